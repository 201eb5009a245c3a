/*
 * Preference page with one radio group that picks whether new customers default to person or
 * company. The choice is stored under IS_COMPANY_DEFAULT in the configuration-scoped store for the
 * core RCP node, as the string "false" or "true".
 */
package com.fenrozo.core.rcp.preferences;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class CustomerPreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {

	public CustomerPreferencePage() {
		super(GRID);
		this.setPreferenceStore(new ScopedPreferenceStore(new ConfigurationScope(),
				"com.fenrozo.core.rcp")); //$NON-NLS-1$
	}

	@Override
	public void createFieldEditors() {
		// One column of radios; each row pairs a label with the value written to the store, so
		// readers can parse it as a boolean.
		addField(new RadioGroupFieldEditor(PreferenceConstants.IS_COMPANY_DEFAULT,
				Messages.GeneralPreferencePage_DefaultCustomerType, 1, new String[][] {
						{ Messages.GeneralPreferencePage_Person, String.valueOf(false) },
						{ Messages.GeneralPreferencePage_Company, String.valueOf(true) } },
				getFieldEditorParent()));
	}

	public void init(IWorkbench workbench) {
	}

}
