/*
 * Preference page for the auto-import service's address, port and number of tries, kept in the
 * core RCP activator's preference store. The field editors sit in a grid and read and write the
 * keys from PreferenceConstants. Their starting values are the defaults that PreferenceInitializer
 * puts in the same store.
 */
package com.fenrozo.core.rcp.preferences;

import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class AutoImportServicePreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {

	public AutoImportServicePreferencePage() {
		super(GRID);
		// Uses the activator's store, which PreferenceInitializer fills with defaults, so the
		// fields show those values until the user changes them.
		this.setPreferenceStore(CoreActivatorRCP.getDefault().getPreferenceStore());
	}

	@Override
	public void createFieldEditors() {
		addField(new StringFieldEditor(PreferenceConstants.AUTO_IMPORT_SERVICE_ADDRESS, Messages.AutoImportServicePreferencePage_Address,
				getFieldEditorParent()));
		// Integer editors reject non-numeric text, which keeps the page from being saved until the
		// port and tries are whole numbers.
		addField(new IntegerFieldEditor(PreferenceConstants.AUTO_IMPORT_SERVICE_PORT, Messages.AutoImportServicePreferencePage_Port, getFieldEditorParent()));
		addField(new IntegerFieldEditor(PreferenceConstants.AUTO_IMPORT_SERVICE_TRIES, Messages.AutoImportServicePreferencePage_Tries, getFieldEditorParent()));
	}

	/**
	 * Nothing to prepare from the workbench, since the store is set in the constructor.
	 */
	public void init(IWorkbench workbench) {
	}
}
