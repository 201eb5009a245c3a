/*
 * Holds the plug-in's user-interface texts as static String fields that Eclipse NLS fills from the
 * messages properties bundle named by BUNDLE_NAME. This happens once, when the class is first
 * initialized. Each field name is the key it is looked up by, and callers read the fields
 * directly. The private constructor keeps the class from being instantiated.
 */
package com.fenrozo.core.rcp;

import org.eclipse.osgi.util.NLS;

/**
 * The Class Messages.
 */
public class Messages extends NLS {
    
    /** The Constant BUNDLE_NAME. */
    private static String BUNDLE_NAME = "com.fenrozo.core.rcp.messages"; //$NON-NLS-1$
    
    /**
     * Fields must stay public, static and non-final, because NLS assigns them by reflection during
     * class initialization; a final field could not be filled.
     */
    public static String AutoImportServicePreferencePage_Address;
    public static String AutoImportServicePreferencePage_Tries;
    public static String AutoImportServicePreferencePage_Port;
    /**
     * Each field name is the exact, case-sensitive key in the properties files, so renaming a
     * field requires the same rename in every locale file.
     */
    public static String PersistenceExceptionDialog_ErrorOccured;
    public static String ApplicationWorkbenchWindowAdvisor_Title;
    public static String AccessDeniedDialog_ServiceDeniedRequest;
    public static String UnexpectedExceptionDialog_Message;	
    public static String UnexpectedExceptionDialog_StackTrace;
    public static String UnexpectedExceptionDialog_UnexpectedException;
    /**
     * A key absent from the bundle does not leave its field null; NLS fills it with a notice that
     * the message is missing.
     */
    public static String ValueMustBeSpecified_Message;
    public static String ValueMustBeEquals_Message;
    public static String UserDoesNotExists_Message;
    public static String InvalidPassword_Message;

    /**
     * The text before the underscore is simply part of the key and groups related entries; it
     * plays no other role in the lookup.
     */
    public static String LoginPreferencePage_Description;
    public static String LoginPreferencePage_RememberLastUserName;
    public static String LoginPreferencePage_Autologin;
    
    /**
     * Values are read a single time, in the static block, so a locale change while the application
     * runs does not reload them.
     */
    public static String LoginComposite_Title;
    public static String LoginComposite_LoginAction;
    public static String LoginComposite_InfoMessage;
    public static String LoginComposite_UserName;
    public static String LoginComposite_Password;
	public static String LoginComposite_LoginProperties;
	public static String LoginComposite_LoginPleaseStandBy;
	public static String LoginComposite_LostPassword;
	public static String LoginComposite_RestorePassword;
	public static String LoginComposite_HaveNoAccount;
	public static String LoginComposite_CreateAccount;
    
	public static String AbstractDetailViewInternal_Edit;
    public static String RequiredField_CantBeEmpty;
    
	public static String CreateAccountComposite_Title;
	public static String CreateAccountComposite_InfoMessage;
	
    public static String RestorePasswordComposite_RestorePassword;
    
	public static String LoginView_Help;
	public static String LoginView_Error;
	public static String LoginView_DatabaseConnectionError;
	public static String LoginView_Close;
	
	/**
	 * NLS picks the properties file for the current locale by suffix, e.g. messages_de.properties
	 * beside messages.properties, falling back to the base file for keys the localized file lacks.
	 */
	public static String LoginView_DatabaseConnect;
	public static String LoginView_DatabaseConnectPleaseStandBy;
	public static String AbstractOverviewView_Confirm;
	public static String AbstractOverviewView_Yes;
	public static String AbstractOverviewView_No;
	public static String AbstractOverviewView_CreateNew;
	public static String AbstractOverviewView_Add;
	public static String AbstractOverviewView_Edit;
	public static String AbstractOverviewView_EditTooltip;
	/**
	 * This key and AbstractOverviewView_details below differ only in case and are separate entries
	 * with separate texts; the same holds for the two AbstractOverviewControl details keys.
	 */
	public static String AbstractOverviewView_Details;
	public static String AbstractOverviewView_Show;
	public static String AbstractOverviewView_details;
	public static String AbstractOverviewView_Delete;
	public static String AbstractOverviewView_DeleteTooltip;
	public static String AbstractOverviewView_Refresh;
	public static String AbstractOverviewView_RefreshTooltip;
	public static String AbstractOverviewView_list;
	public static String AbstractOverviewView_AreYouSureDelete;
	public static String AbstractOverviewView_Back;
	public static String AbstractOverviewView_BackToolTip;
	public static String AbstractOverviewView_AllPerionds;
	public static String AbstractOverviewView_CurrentMonth;
	public static String AbstractOverviewView_PreviousMonth;
	public static String AbstractOverviewView_CurrentYear;
	public static String AbstractOverviewView_PreviousYear;
	public static String AbstractOverviewView_SelectedPeriond;
	public static String AbstractOverviewView_Today;
	
	public static String AbstractEditView_ValueMustBeSpecified;
	public static String AbstractEditView_InvalidEmail;
	/**
	 * If a text holds a {0}-style placeholder, reading the field gives the raw pattern; the value
	 * has to be filled with NLS.bind.
	 */
	public static String AbstractEditView_MinValueSize;
	public static String AbstractEditView_MaxValueSize;
	public static String AbstractEditView_InvalidDecimalFormat;
	
	public static String GeneralPreferencePage_DefaultCustomerType;
	public static String GeneralPreferencePage_Company;
	public static String GeneralPreferencePage_Person;
	public static String NavigatorComposite_Operations;
	public static String NavigatorView_Customers;
	public static String NavigatorView_Payments;
	public static String SelectMonthYearComposite_Select;
	public static String SelectMonthYearComposite_Cancel;
	public static String AbstractEditView_Save;
	public static String AbstractEditView_SaveToolTipText;
	public static String AbstractEditView_Cancel;
	public static String AbstractEditView_ValueMustBeGreaterThanZero;
	public static String AbstractEditView_InvalidDateFormat;
	/**
	 * Keys under different prefixes are independent even when their words match, e.g.
	 * AbstractOverviewControl_Edit and AbstractOverviewView_Edit, so changing one text leaves the
	 * other as it is.
	 */
	public static String AbstractOverviewControl_Add;
	public static String AbstractOverviewControl_Delete;
	public static String AbstractOverviewControl_Confirm;
	public static String AbstractOverviewControl_AreYouSureDelete;
	public static String AbstractOverviewControl_Yes;
	public static String AbstractOverviewControl_No;
	public static String AbstractOverviewControl_Details;
	public static String AbstractOverviewControl_details;
	public static String AbstractOverviewControl_Edit;
	public static String AbstractOverviewControl_Refresh;
	public static String AbstractOverviewControl_list;
	public static String AbstractOverviewControl_InvalidIitemType;
	public static String AbstractOverviewControl_Show;
	public static String AbstractOverviewControl_CreateNew;
	public static String AbstractOverviewView_Updated;
	public static String AbstractOverviewView_Created;
	public static String AbstractOverviewView_Name;
	public static String AbstractOverviewView_Actions;
	public static String AbstractOverviewView_ParentOverviewControlNotSet;
	public static String AbstractOverviewView_Help;
	public static String AbstractOverviewView_HelpToolTip;
	public static String AbstractDetailView_Close;
	
	public static String UIPreferencePage_Description;
	public static String UIPreferencePage_UseModernMenu;
	/**
	 * Keys without a prefix, like this one or Sample, are looked up in the same way as the rest.
	 */
	public static String DatabasePreferencePage;
	public static String DatabaseType;
	public static String DatabaseUrl;
	public static String DatabaseUser;
	public static String DatabasePassword;
	public static String AbstractOverviewControl_Total;
	public static String Sample;
	public static String AbstractOverviewControl_Pages;
	public static String AbstractOverviewControl_Rec;
	public static String ConditionList_AddFilterCondition;
	public static String ConditionList_AddCondition;
	public static String FilterConditionItem_DeleteFilterCondition;
	public static String AbstractOverviewView_IsDefault;
	public static String AbstractEditView_IsDefault;
	public static String ServiceTypeEditView_YesNo;
	public static String AbstractOverviewView_Select;
	public static String AbstractOverviewControl_Select;
	public static String AbstractOverviewController_FirstPage;
	public static String AbstractOverviewController_FirstPageToolTip;
	public static String AbstractOverviewController_LastPage;
	public static String AbstractOverviewController_LastPageToolTip;
	public static String AbstractOverviewController_NextPage;
	public static String AbstractOverviewController_NextPageToolTip;
	public static String AbstractOverviewController_PreviousPage;
	public static String AbstractOverviewController_PreviousPageToolTip;
	public static String AbstractOverviewController_ThereAre;
	public static String AbstractOverviewController_Records;
	public static String AbstractOverviewController_Page;
	public static String AbstractOverviewController_Of;
	public static String AbstractOverviewController_GotoPage;
	/**
	 * All keys resolve against this one bundle name, so an entry with the same key in another
	 * bundle never fills these fields.
	 */
	public static String MessageManager_sMessageSummary;
	public static String MessageManager_sWarningSummary;
	public static String MessageManager_sErrorSummary;
	public static String MessageManager_pMessageSummary;
	public static String MessageManager_pWarningSummary;
	public static String MessageManager_pErrorSummary;
	public static String ToggleHyperlink_accessibleColumn;
	public static String ToggleHyperlink_accessibleName;
	public static String PluginController_Confirm;
	public static String LoginComposite_label_text;
	
	/**
	 * The static block below runs after the field declarations in textual order; BUNDLE_NAME must
	 * stay declared above it, or it would still be null when the bundle is loaded.
	 */
	public static String LoginComposite_lblNewLabel_text;
	public static String LoginComposite_hprlnkNewHyperlink_text;

	static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
    
    /**
     * Instantiates a new messages.
     */
    private Messages() {
    }
}
