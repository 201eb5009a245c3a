/*
 * Supplies the plugin's localized UI strings: when the class is first loaded, the static block has
 * Eclipse NLS fill each public static String field from the properties bundle named by bundleName,
 * matching property keys to field names.
 */
package com.fenrozo.ware_recipient;

import org.eclipse.osgi.util.NLS;

public class Messages {
	/**
	 * Read only once, by the static initializer, so assigning a different name later does not
	 * reload the fields.
	 */
	static String bundleName = "com.fenrozo.ware_recipient.messages"; //$NON-NLS-1$

	public static String WareRecipientOverviewView_WareRecipientList;
	public static String WareRecipientOverviewView_Actions;
	public static String WareRecipientEditView_NewWareRecipient;
	public static String WareRecipientEditView_EditWareRecipient;
	public static String WareRecipientEditView_InfoLabel;
	public static String WareRecipientEditView_Name;
	public static String WareRecipientEditView_Notice;
	public static String WareRecipientOverviewControl_WareRecipient;
	public static String WareRecipientOverviewView_Notice;
	public static String WareRecipientDetailView_Properties;
	public static String WareRecipientDetailView_Name;
	public static String WareRecipientDetailView_Notice;
	public static String WareRecipientDetailView_WareRecipientDetails;
	public static String WareRecipientEditView_IsDefault;
	public static String WareRecipientEditView_YesNo;

	static {
		// Runs on first use of Messages, so every field is populated before any caller can read
		// it.
		NLS.initializeMessages(bundleName, Messages.class);
	}
}
