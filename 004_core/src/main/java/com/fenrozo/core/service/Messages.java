/*
 * Exposes localized text as public static String fields filled by Eclipse NLS. The static
 * initializer calls NLS.initializeMessages with the bundle base name. NLS then assigns each field
 * the value of the properties key that matches its name, taken from the locale variant of the
 * bundle. Callers read the fields directly, for example Messages.CoreService_All, and never create
 * an instance.
 */
package com.fenrozo.core.service;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS is what lets initializeMessages fill these static fields by reflection.
 */
public class Messages extends NLS {

	/* Don't forget to add field into "public static String" section! */
	private static final String BUNDLE_NAME = "com.fenrozo.core.service.messages";

	/**
	 * Field names must match the property keys exactly, including case, so renaming a field
	 * without renaming its key in every messages properties file leaves the field without its
	 * text.
	 */
	public static String CoreService_All;

	public static String CoreService_PrimaryKeyIsNull;

	/**
	 * The first access to any field initializes the class, which runs the static block at the end,
	 * so values are in place before a caller reads them.
	 */
	public static String InitialDataGenerator_NotSet;

	public static String InitialDataGenerator_NotSetShort;

	public static String InitialDataGenerator_Activation;

	public static String InitialDataGenerator_Administrators;

	public static String InitialDataGenerator_SysAdministrators;

	public static String InitialDataGenerator_Operators;

	public static String InitialDataGenerator_StoreKeepers;

	public static String InitialDataGenerator_Belarus;

	public static String InitialDataGenerator_Brest;

	public static String InitialDataGenerator_Deactivation;

	public static String InitialDataGenerator_DefaultCopmaniesGroup;

	public static String InitialDataGenerator_English;

	public static String InitialDataGenerator_Kiev;

	public static String InitialDataGenerator_Managers;

	public static String InitialDataGenerator_Minsk;

	public static String InitialDataGenerator_MyCompany;

	public static String InitialDataGenerator_NA;

	public static String InitialDataGenerator_ReActivarion;

	public static String InitialDataGenerator_ReDeactivation;

	public static String InitialDataGenerator_Russia;

	public static String InitialDataGenerator_America;

	public static String InitialDataGenerator_NewYork;

	public static String InitialDataGenerator_Russian;

	public static String InitialDataGenerator_ShortStreet;

	public static String InitialDataGenerator_Single;

	public static String InitialDataGenerator_StreetDescription;

	public static String InitialDataGenerator_Subscribe;

	public static String InitialDataGenerator_Ukraine;

	public static String InitialDataGenerator_UnitedStates;

	public static String InitialDataGenerator_Yes;

	public static String InitialDataGenerator_No;

	public static String InitialDataGenerator_PreregistrationStart;

	public static String InitialDataGenerator_PreregistrationOk;

	public static String InitialDataGenerator_PreregistrationFail;

	public static String InitialDataGenerator_WorkPhone;

	public static String InitialDataGenerator_WorkPhoneDescription;

	public static String InitialDataGenerator_WorkDescription;

	public static String InitialDataGenerator_SewingWorkshop;

	public static String InitialDataGenerator_HomePhone;

	public static String InitialDataGenerator_HomePhoneDescription;

	public static String InitialDataGenerator_MobilePhone;

	public static String InitialDataGenerator_MobilePhoneDescription;

	public static String InitialDataGenerator_OtherPhone;

	public static String InitialDataGenerator_OtherPhoneDescription;

	public static String InitialDataGenerator_WorkFax;

	public static String InitialDataGenerator_HomeFax;

	public static String InitialDataGenerator_HomeFaxDescription;

	public static String InitialDataGenerator_OtherFax;

	public static String InitialDataGenerator_OtherFaxDescription;

	public static String InitialDataGenerator_PhoneShort;

	public static String InitialDataGenerator_Phone;

	public static String InitialDataGenerator_FaxShort;

	public static String InitialDataGenerator_Fax;

	public static String InitialDataGenerator_EmailShort;

	public static String InitialDataGenerator_Email;

	public static String InitialDataGenerator_Connected;

	public static String InitialDataGenerator_Disconnected;

	public static String InitialDataGenerator_ON;

	public static String InitialDataGenerator_OFF;

	public static String InitialDataGenerator_Office;

	public static String InitialDataGenerator_Week;

	public static String InitialDataGenerator_WeekShort;

	/**
	 * A Java identifier may contain a digit after its first character, so 2Weeks is legal here and
	 * its key must be spelled InitialDataGenerator_2Weeks.
	 */
	public static String InitialDataGenerator_2Weeks;

	public static String InitialDataGenerator_2WeeksShort;

	public static String InitialDataGenerator_Month;

	public static String InitialDataGenerator_MonthShort;

	public static String InitialDataGenerator_QuarterShort;

	public static String InitialDataGenerator_Quarter;

	public static String InitialDataGenerator_YearShort;

	public static String InitialDataGenerator_Year;

	public static String InitialDataGenerator_FreeShort;

	public static String InitialDataGenerator_Free;

	public static String InitialDataGenerator_OneTimeShort;

	public static String InitialDataGenerator_OneTime;

	public static String InitialDataGenerator_City;

	public static String InitialDataGenerator_CityShort;

	public static String InitialDataGenerator_Moscow;

	public static String InitialDataGenerator_Pcs;

	public static String CoreService_In;

	public static String CoreService_Out;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor prevents instantiation, since the class only holds static message
	 * fields.
	 */
	private Messages() {
	}
}
