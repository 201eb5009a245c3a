/*
 * Holds the localized text of the administration screens. The messages bundle is loaded once, when
 * the class is first used, and each value goes into the public static field whose name matches its
 * key. The fields are grouped by screen: user overview, edit and detail; change password; group
 * overview, edit and detail; and registration. A field must stay public, static and non-final, and
 * its name must equal its key in the properties file. Renaming either one alone leaves the field
 * without its text.
 */
package com.fenrozo.admin;

import org.eclipse.osgi.util.NLS;

/**
 * Holds the localized UI strings of this bundle as static fields, filled from the messages bundle
 * by field name.
 */
public class Messages {

	/**
	 * Declared before the static block, so the name is set when the block reads it. The base name
	 * maps to com/fenrozo/admin/messages*.properties, with locale variants chosen by the platform.
	 */
	static String bundleName = "com.fenrozo.admin.messages";

	// User overview
	public static String AppUserOverviewView_UserList;
	/**
	 * A key missing from the properties file makes NLS fill the field with its missing-message
	 * text instead of leaving it null.
	 */
	public static String AppUserOverviewView_UserID;
	public static String AppUserOverviewView_FirstName;
	public static String AppUserOverviewView_LastName;
	public static String AppUserOverviewView_Email;
	public static String AppUserOverviewView_EntityName;

	// User edit
	public static String AppUserEditView_Title;
	public static String AppUserEditView_NewUser;
	public static String AppUserEditView_EditUser;
	public static String AppUserEditView_UserProperties;
	public static String AppUserEditView_InfoMessage;
	public static String AppUserEditView_UserID;
	public static String AppUserEditView_FirstName;
	public static String AppUserEditView_LastName;
	public static String AppUserEditView_Email;
	public static String AppUserEditView_Password;
	public static String AppUserEditView_AssignedGroups;
	public static String AppUserEditView_AvailableGroups;
	public static String AppUserEditView_AssignAll;
	public static String AppUserEditView_UnassignAll;
	public static String AppUserEditView_AssignGroup;
	public static String AppUserEditView_UnassignGroup;
	public static String AppUserEditView_Save;
	public static String AppUserEditView_Cancel;

	// User detail
	public static String AppUserDetailView_Title;
	public static String AppUserDetailView_Properties;
	public static String AppUserDetailView_UserID;
	public static String AppUserDetailView_FirstName;
	public static String AppUserDetailView_LastName;
	public static String AppUserDetailView_Email;
	public static String AppUserDetailView_Created;
	public static String AppUserDetailView_Updated;
	public static String AppUserDetailView_Close;

	// Change password
	public static String AppUserChangePasswordView_ChangePassword;
	public static String AppUserChangePasswordView_PasswordData;
	public static String AppUserChangePasswordView_OldPassword;
	public static String AppUserChangePasswordView_NewPassword;

	// Group overview
	public static String AppGroupOverviewViewInternal_UserGroupList;
	public static String AppGroupOverviewViewInternal_GroupName;
	/**
	 * The comment blocks only group the fields for reading. Loading goes by field name alone, so
	 * this differently prefixed key is filled like the others.
	 */
	public static String UserGroupOverviewComposite_Title;

	// Group edit
	public static String AppGroupEditComposite_Edit;
	public static String AppGroupEditComposite_Properties;
	public static String AppGroupEditComposite_RequiredFieldsLabel;
	public static String AppGroupEditComposite_GroupName;
	public static String AppGroupEditComposite_Note;
	public static String AppGroupEditComposite_Save;
	public static String AppGroupEditComposite_Cancel;
	public static String AppGroupEditViewInternal_New;
	public static String AppGroupEditViewInternal_Edit;

	// Group detail
	public static String AppGroupDetailComposite_UserGroup;
	public static String AppGroupDetailComposite_Properties;
	public static String AppGroupDetailComposite_Name;
	public static String AppGroupDetailComposite_Note;
	public static String AppGroupDetailComposite_Created;
	public static String AppGroupDetailComposite_Updated;
	public static String AppGroupDetailComposite_Close;
	public static String AppGroupDetailViewInternal_Details;

	// Registration
	public static String RegistrationInfoComposite_Title;
	public static String RegistrationInfoComposite_RegistrationData;
	public static String RegistrationInfoComposite_InfoMessage;
	public static String RegistrationInfoComposite_Name;
	public static String RegistrationInfoComposite_Email;
	public static String RegistrationInfoComposite_RegistrationCode;
	public static String RegistrationInfoComposite_Save;
	/**
	 * The message fields have no initializers. A field with one, declared after the static block,
	 * would overwrite the loaded text with its own value.
	 */
	public static String RegistrationInfoComposite_Cancel;

	static {
		// initialize resource bundle
		NLS.initializeMessages(bundleName, Messages.class);
	}

}
