/*
 * The static block fills each public String field from the properties bundle named by bundleName
 * the first time the class is used, matching keys to field names. A field renamed without its key
 * loses its text; for such fields NLS puts a missing-message text in place of null.
 */
package com.fenrozo.sewing_shop.client;

import org.eclipse.osgi.util.NLS;

/**
 * Holds the localized UI strings of this bundle as static fields.
 */
public class Messages {

	/**
	 * Base name of the properties bundle read by NLS.
	 */
	static String bundleName = "com.fenrozo.sewing_shop.client.messages";

	/**
	 * Keys in the properties file must match these names exactly.
	 */
	public static String ClientSewingOverviewView_ClientSewingList;
	public static String ClientSewingOverviewView_AccountNo;
	public static String ClientSewingOverviewView_ShortName;
	public static String ClientSewingOverviewView_PhoneNo;
	public static String ClientSewingOverviewView_DebtSum;
	public static String ClientSewingOverviewView_Notice;
	public static String ClientSewingOverviewControl_ClientSewing;
	public static String ClientSewingEditView_NewClientSewing;
	public static String ClientSewingEditView_EditClientSewing;
	public static String ClientSewingEditView_InfoLabel;
	public static String ClientSewingEditView_AccountNo;
	public static String ClientSewingEditView_ClientName;
	public static String ClientSewingEditView_ShortName;
	public static String ClientSewingEditView_PhoneNo;
	public static String ClientSewingEditView_DebtSum;
	public static String ClientSewingEditView_Notice;
	/**
	 * Read by the detail view's translateLabels and fireUpdateCaptions.
	 */
	public static String ClientSewingDetailView_Properties;
	public static String ClientSewingDetailView_ClientSewingDetails;
	public static String ClientSewingDetailView_AccountNo;
	public static String ClientSewingDetailView_ClientName;
	public static String ClientSewingDetailView_ShortName;
	public static String ClientSewingDetailView_PhoneNo;
	public static String ClientSewingDetailView_DebtSum;
	public static String ClientSewingDetailView_Notice;
	/**
	 * Title of the delete confirmation dialog. ClientSewing names the record type in its question,
	 * after the are-you-sure text and before the client's link name.
	 */
	public static String ClientSewingController_Confirm;
	public static String ClientSewingController_ClientSewing;

	static {
		// initialize resource bundle
		NLS.initializeMessages(Messages.bundleName, Messages.class);
	}

}
