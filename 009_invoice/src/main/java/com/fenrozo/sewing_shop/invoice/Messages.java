/*
 * Holds the invoice module's localized UI strings in public static fields that
 * NLS.initializeMessages fills from the messages bundle when the class is first initialized. Each
 * field is matched to the bundle key with the same name, so renaming a field needs the same change
 * in the properties files.
 */
package com.fenrozo.sewing_shop.invoice;

import org.eclipse.osgi.util.NLS;

public class Messages {
	/**
	 * Base name of the bundle; NLS resolves it to messages.properties and its locale variants in
	 * this package.
	 */
	private static String bundleName = "com.fenrozo.sewing_shop.invoice.messages";

	/**
	 * The fields are not final because NLS assigns them by reflection; a field with no key in the
	 * bundle gets a placeholder text naming the missing key rather than null.
	 */
	public static String InvoiceOverviewView_InvoiceList;
	public static String InvoiceOverviewView_Actions;
	public static String InvoiceOverviewView_AddInvoiceToolTip;
	public static String InvoiceOverviewView_RefreshToolTip;
	public static String InvoiceOverviewView_EditInvoiceToolTip;
	public static String InvoiceOverviewView_DeleteInvoiceToolTip;
	/**
	 * This field and the next are read by the controller when it builds the delete confirmation
	 * texts for an invoice and an invoice item.
	 */
	public static String InvoiceOverviewView_Invoice;
	public static String InvoiceOverviewView_InvoiceItem;
	public static String InvoiceItemEditView_Cannot_Find_Ware;
	public static String InvoiceItemEditView_Close;
	public static String InvoiceItemsOverview_Notice;
	public static String InvoiceEditView_NewInvoice;
	public static String InvoiceEditView_EditInvoice;
	public static String InvoiceEditViewInternal_InfoLabel;
	public static String InvoiceEditViewInternal_ShortName;
	public static String InvoiceEditViewInternal_Description;
	public static String InvoiceOverviewControl_Invoice;
	public static String InvoiceOverviewViewInternal_Description;
	public static String InvoiceDetailViewInternal_Properties;
	public static String InvoiceDetailViewInternal_ShortCode;
	public static String InvoiceDetailViewInternal_Description;
	public static String InvoiceDetailViewInternal_InvoiceDetails;


	public static String InvoiceItemsOverview_ItemNo;
	public static String InvoiceItemsOverview_Amount;
	public static String InvoiceItemsOverviewController_InvoiceItem;
	public static String InvoiceEditItemsOverviewController_CreateNewItem;
	public static String InvoiceEditItemsOverviewController_RefreshInvoiceItems;

	public static String InvoiceItemEditView_NewInvoiceItem;
	public static String InvoiceItemEditView_EditInvoiceItem;
	public static String InvoiceOverviewView_InvoiceNo;
	public static String InvoiceOverviewView_Date;

	public static String InvoiceOverviewView_Receipt;
	public static String InvoiceNewView_NewInvoice;
	public static String InvoiceNewView_AddItems;
	public static String InvoiceEditView_Date;

	public static String InvoiceEditView_DocNo;
	public static String InvoiceEditView_WareRecipient;
	public static String InvoiceEditView_Notice;
	public static String InvoiceEditView_TotalAmount;

	public static String InvoiceItemEditView_Info;
	public static String InvoiceItemEditView_DocNo;
	public static String InvoiceItemEditView_Date;
	public static String InvoiceItemEditView_Ware;
	public static String InvoiceItemEditView_Quantity;
	public static String InvoiceItemEditView_Price;
	public static String InvoiceItemEditView_Amount;
	public static String InvoiceItemEditView_Notice;

	public static String InvoiceItemsOverview_Price;
	public static String InvoiceItemsOverview_Quantity;
	public static String InvoiceItemsOverview_Name;


	static {
		// initialize resource bundle
		NLS.initializeMessages(bundleName, Messages.class);
	}

}
