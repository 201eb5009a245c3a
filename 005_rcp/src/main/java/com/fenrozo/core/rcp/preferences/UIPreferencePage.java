/*
 * Preference page with one check box that turns the modern menu on or off. The value is stored as
 * a boolean under USE_MODERN_MENU in the configuration-scoped store for the core RCP node. Its
 * default constant, false, is kept in PreferenceConstants.
 */
package com.fenrozo.core.rcp.preferences;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class UIPreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {

	public UIPreferencePage() {
		super(GRID);
		this.setPreferenceStore(new ScopedPreferenceStore(new ConfigurationScope(),
				"com.fenrozo.core.rcp")); //$NON-NLS-1$
		setDescription(Messages.UIPreferencePage_Description);
	}

	@Override
	protected void createFieldEditors() {
		BooleanFieldEditor useModernMenuBoolEditor = new BooleanFieldEditor(
				PreferenceConstants.USE_MODERN_MENU,
				Messages.UIPreferencePage_UseModernMenu, getFieldEditorParent());
		addField(useModernMenuBoolEditor);
	}

	/**
	 * No workbench setup is needed, since the store and description are set in the constructor.
	 */
	public void init(IWorkbench workbench) {
	}
}
