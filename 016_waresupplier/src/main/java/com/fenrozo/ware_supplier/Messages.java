/*
 * Holds the ware supplier plug-in's user interface strings. The static initializer passes
 * bundleName and this class to Eclipse NLS, which fills each public static String field from the
 * message bundle entry whose key matches the field name.
 */
package com.fenrozo.ware_supplier;

import org.eclipse.osgi.util.NLS;

public class Messages {

	/**
	 * Static initializers run in textual order, so this value is set before the static block reads
	 * it. Changing it later has no effect, because the bundle is loaded only once, when the class
	 * initializes.
	 */
	static String bundleName = "com.fenrozo.ware_supplier.messages";
	public static String WareSupplierOverviewView_WareSupplierList;
	public static String WareSupplierOverviewView_Actions;
	public static String WareSupplierEditView_NewWareSupplier;
	public static String WareSupplierEditView_EditWareSupplier;
	public static String WareSupplierEditView_InfoLabel;
	public static String WareSupplierEditView_Name;
	public static String WareSupplierEditView_Notice;
	public static String WareSupplierOverviewControl_WareSupplier;
	public static String WareSupplierOverviewView_Notice;
	public static String WareSupplierDetailView_Properties;
	public static String WareSupplierDetailView_Name;
	public static String WareSupplierDetailView_Notice;
	public static String WareSupplierDetailView_WareSupplierDetails;
	public static String WareSupplierEditView_IsDefault;
	public static String WareSupplierEditView_YesNo;
	public static String WareSupplierController_Confirm;
	public static String WareSupplierController_CanNotDeleteWareSupplier;
	/**
	 * Each field name here must equal a key in the bundle for NLS to assign it a text.
	 */
	public static String WareSupplierController_WareSupplier;

	static {
		// initialize resource bundle
		NLS.initializeMessages(Messages.bundleName, Messages.class);
	}

}
