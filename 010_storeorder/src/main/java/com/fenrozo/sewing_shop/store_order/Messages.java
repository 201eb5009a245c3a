/*
 * Supplies the localized UI strings for the store order views, editors and controllers as public
 * static String fields. The static block runs once when the class is first loaded and has Eclipse
 * NLS fill each field from the properties bundle named in BUNDLE_NAME. Each field is matched to
 * the bundle key with exactly the same name. Callers just read the fields; they never call
 * anything.
 */
package com.fenrozo.sewing_shop.store_order;

import org.eclipse.osgi.util.NLS;

public class Messages {
	
	/**
	 * This is a base name, so NLS reads messages.properties in this package plus any locale
	 * variants such as messages_de.properties, with the most specific matching locale winning.
	 */
	private static String BUNDLE_NAME = "com.fenrozo.sewing_shop.store_order.messages";			//$NON-NLS-1$

	/**
	 * A field name must equal its key in the properties file character for character. If a field
	 * is renamed but its key is not, NLS fills the field with its missing-message text instead of
	 * the translation.
	 */
	public static String StoreOrderOverviewControl_StoreOrder;

	public static String StoreOrderOverviewView_StoreOrderList;
	public static String StoreOrderOverviewView_OrderNo;
	public static String StoreOrderOverviewView_OrderDate;
	public static String StoreOrderOverviewView_Actions;
	
	public static String StoreOrderOverviewViewInternal_Description;

	public static String StoreOrderOverviewView_AddStoreOrderToolTip;
	public static String StoreOrderOverviewView_EditStoreOrderToolTip;
	public static String StoreOrderOverviewView_DeleteStoreOrderToolTip;
	public static String StoreOrderOverviewView_RefreshToolTip;

	public static String StoreOrderNewView_NewStoreOrder;
	public static String StoreOrderNewView_Date;
	public static String StoreOrderNewView_WareSupplier;
	public static String StoreOrderNewView_Notice;

	public static String StoreOrderEditView_EditStoreOrder;
	public static String StoreOrderEditViewInternal_InfoLabel;

	public static String StoreOrderEditViewInternal_OrderNo;
	public static String StoreOrderEditViewInternal_TotalAmount;
	/**
	 * NLS matches keys by name only, so the order and grouping of these fields has no effect on
	 * lookup.
	 */
	public static String StoreOrderOverviewView_Supplier;

	public static String StoreOrderDetailViewInternal_Properties;
	public static String StoreOrderDetailViewInternal_ShortCode;
	public static String StoreOrderDetailViewInternal_Description;
	public static String StoreOrderDetailViewInternal_StoreOrderDetails;

	/**
	 * The prefix of this key differs from the other StoreOrder prefixes, but it must stay exactly
	 * as written because the bundle key has to match it.
	 */
	public static String StreetEditViewInternal_StoreOrder;

	public static String StoreOrderNewView_AddItems;

	public static String StoreOrderItemEditView_NewStoreOrderItem;
	public static String StoreOrderItemEditView_EditStoreOrderItem;
	public static String StoreOrderItemEditView_Info;
	public static String StoreOrderItemEditView_OrderNo;
	public static String StoreOrderItemEditView_Date;
	public static String StoreOrderItemEditView_Name;
	public static String StoreOrderItemEditView_Amount;
	public static String StoreOrderItemEditView_Notice;
	public static String StoreOrderItemEditView_Quantity;
	public static String StoreOrderItemEditView_Price;

	public static String StoreOrderItemsOverviewController_StoreOrderItem;
	public static String StoreOrderItemsOverview_ItemNo;
	public static String StoreOrderItemsOverview_Name;
	public static String StoreOrderItemsOverview_Quantity;
	public static String StoreOrderItemsOverview_Price;
	public static String StoreOrderItemsOverview_Amount;
	public static String StoreOrderItemsOverview_Notice;

	/**
	 * Keys that appear in the bundle but have no field here are ignored, so a field must be added
	 * before its text can be used.
	 */
	public static String StoreOrderPluginController_StoreOrder;
	public static String StoreOrderPluginController_StoreOrderItem;

	public static String StoreOrderEditItemsOverviewController_CreateNewItem;
	public static String StoreOrderEditItemsOverviewController_RefreshStoreOrderItems;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
