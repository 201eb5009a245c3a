/*
 * Preference page with two check boxes: one to remember the last user name and one to log in
 * automatically. Both are booleans stored under the keys from PreferenceConstants, in the
 * configuration-scoped store for the core RCP node. performOk only saves the editors and returns
 * their result.
 */
package com.fenrozo.core.rcp.preferences;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class LoginPreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {

	public LoginPreferencePage() {
		super(GRID);
		this.setPreferenceStore(new ScopedPreferenceStore(new ConfigurationScope(),
				"com.fenrozo.core.rcp")); //$NON-NLS-1$
		setDescription(Messages.LoginPreferencePage_Description);
	}

	@Override
	public void createFieldEditors() {
		// The remember option is shown first and auto-login below it, in the order they are added.
		BooleanFieldEditor rememberLastUserNameBoolEditor = new BooleanFieldEditor(
				PreferenceConstants.REMEMBER_LAST_USER_NAME,
				Messages.LoginPreferencePage_RememberLastUserName, getFieldEditorParent());
		addField(rememberLastUserNameBoolEditor);
		BooleanFieldEditor boolEditor = new BooleanFieldEditor(PreferenceConstants.AUTO_LOGIN,
				Messages.LoginPreferencePage_Autologin, getFieldEditorParent());
		addField(boolEditor);
	}

	public void init(IWorkbench workbench) {
	}

	@Override
	public boolean performOk() {
		// Saving is left to the base page; nothing further happens after the store is written.
		boolean result = super.performOk();
		return result;
	}

}
