/*
 * Holds the localized texts for the menus and window title as public static String fields. The
 * static block has Eclipse NLS fill each field from the resource bundle named by bundleName when
 * the class first loads. Each field is filled from the bundle key with exactly the same name, so a
 * renamed field needs the same change in the properties file. Locale variants of the bundle are
 * picked in the usual way, with suffixes such as _de before .properties.
 */
package com.fenrozo.garment_crm;

import org.eclipse.osgi.util.NLS;

public class Messages {
	/**
	 * A base name, not a path: NLS resolves it to com/fenrozo/garment_crm/messages.properties on
	 * the class path.
	 */
	static String bundleName ="com.fenrozo.garment_crm.messages"; //$NON-NLS-1$
	
	// Menu
	public static String ApplicationActionBarAdvisor_Home;
	/**
	 * Fields must stay public static and non-final so NLS can assign them by reflection. A field
	 * with no matching key gets a placeholder text from NLS instead of null.
	 */
	public static String ApplicationActionBarAdvisor_Company;
	public static String ApplicationActionBarAdvisor_ManageCompanies;
	public static String ApplicationActionBarAdvisor_Customers;
	public static String ApplicationActionBarAdvisor_Turnovers;
	public static String ApplicationActionBarAdvisor_Employees;
	public static String ApplicationActionBarAdvisor_ManageEmployees;
	public static String ApplicationActionBarAdvisor_ManageProfessions;
	public static String ApplicationActionBarAdvisor_Persons;
	public static String ApplicationActionBarAdvisor_Administration;
	public static String ApplicationActionBarAdvisor_Settings;
	public static String ApplicationActionBarAdvisor_View;
	public static String ApplicationActionBarAdvisor_ManageUsers;
	public static String ApplicationActionBarAdvisor_ManageUserGroups;
	public static String ApplicationActionBarAdvisor_ManageCountries;
	public static String ApplicationActionBarAdvisor_ManageCities;
	public static String ApplicationActionBarAdvisor_Login;
	public static String ApplicationActionBarAdvisor_ManageStreets;
	public static String ApplicationActionBarAdvisor_FullScreen;
	public static String ApplicationActionBarAdvisor_File;
	public static String ApplicationActionBarAdvisor_Help;
	public static String ApplicationActionBarAdvisor_Quit;
	public static String ApplicationActionBarAdvisor_Preferences;
	public static String ApplicationActionBarAdvisor_ManageHouses;
	public static String ApplicationActionBarAdvisor_Clients;
	public static String ApplicationActionBarAdvisor_ServiceTypes;
	public static String ApplicationActionBarAdvisor_ServicesTarifs;
	public static String ApplicationActionBarAdvisor_Payments;
	public static String ApplicationActionBarAdvisor_PaySources;
	public static String ApplicationActionBarAdvisor_StreetTypes;
	public static String ApplicationActionBarAdvisor_ManageRegions;
	public static String ApplicationActionBarAdvisor_ManageAreas;
	public static String ApplicationActionBarAdvisor_ServicePackages;
	public static String ApplicationActionBarAdvisor_PayMethods;
	public static String ApplicationActionBarAdvisor_ApplicationName;
	public static String ApplicationActionBarAdvisor_Warehouse;
	public static String ApplicationActionBarAdvisor_StoreOrders;
	public static String ApplicationActionBarAdvisor_Invoices;
	public static String ApplicationActionBarAdvisor_WareTypes;
	public static String ApplicationActionBarAdvisor_WareKinds;
	public static String ApplicationActionBarAdvisor_Measures;
	public static String ApplicationActionBarAdvisor_WareCards;
	public static String ApplicationActionBarAdvisor_WareSuppliers;
	public static String ApplicationActionBarAdvisor_WareRecipients;
	public static String ApplicationActionBarAdvisor_ChangePassword;
	public static String ApplicationActionBarAdvisor_RegisterProduct;
	
	static {
		// Runs once, the first time any field of this class is read, so every text is set before
		// the advisors use it.
		NLS.initializeMessages(bundleName, Messages.class);
	}

}
