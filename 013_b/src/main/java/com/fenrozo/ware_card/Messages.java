/*
 * Gives the ware card plug-in its translated UI texts: on first use of the class the static block
 * passes bundleName and the class itself to NLS, which loads the bundle once and writes its
 * entries into the public static String fields that other classes then read directly, as the
 * totals footer and the edit view do.
 */
package com.fenrozo.ware_card;

import org.eclipse.osgi.util.NLS;

public class Messages {

	/**
	 * Base name of the properties bundle; only the static block reads it, so changing it after the
	 * class has loaded has no effect.
	 */
	static String bundleName = "com.fenrozo.ware_card.messages";
	/**
	 * NLS fills each public static String field from the bundle entry whose key equals the field
	 * name.
	 */
	public static String WareCardOverviewView_WareCardList;
	/**
	 * Each field name doubles as a bundle key, so renaming a field needs the same rename in the
	 * properties files.
	 */
	public static String WareCardOverviewView_WareCards;
	public static String WareCardOverviewView_CardNo;
	public static String WareCardOverviewView_OpenWareCard;
	public static String WareCardOverviewView_TotalQuantity;
	public static String WareCardOverviewView_TotalAmount;
	public static String WareCardOverviewViewInternal_Notice;
	public static String WareCardOverviewControl_WareCard;
	public static String WareCardEditView_All;
	public static String WareCardEditView_NoZeroItems;
	public static String WareCardEditView_WareCard;
	public static String WareCardEditView_Name;
	public static String WareCardEditView_Movements;
	public static String WareCardEditItemsOverview_ItemNo;
	public static String WareCardEditItemsOverview_Operation;
	public static String WareCardEditItemsOverview_Date;
	public static String WareCardEditItemsOverview_Customer;
	public static String WareCardEditItemsOverview_Quantity;
	public static String WareCardEditItemsOverview_Price;
	public static String WareCardEditItemsOverview_Amount;
	public static String WareCardEditItemsOverview_ReceiptAmount;
	public static String WareCardEditItemsOverview_InvoiceAmount;

	static {
		// initialize resource bundle
		NLS.initializeMessages(Messages.bundleName, Messages.class);
	}

}
