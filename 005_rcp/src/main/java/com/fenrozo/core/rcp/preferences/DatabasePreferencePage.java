/*
 * Preference page for the database connection: type, URL, user and password, kept in the
 * configuration-scoped store for the core RCP node. When the user presses OK, the page first saves
 * every field. It then reads the type back from the activator's preference store and passes it to
 * CoreServiceFacade. The nested URL editor has a button that fills the field with a sample URL
 * supplied by the facade.
 */
package com.fenrozo.core.rcp.preferences;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Messages;

import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.preference.StringButtonFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class DatabasePreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {

	private RadioGroupFieldEditor databaseTypeEditor;

	public DatabasePreferencePage() {
		super(GRID);
		this.setPreferenceStore(new ScopedPreferenceStore(new ConfigurationScope(),
				"com.fenrozo.core.rcp")); //$NON-NLS-1$
		setDescription(Messages.DatabasePreferencePage);
	}

	@Override
	protected void createFieldEditors() {
		// Stores 0 for H2 and 1 for Postgresql; the final true argument draws the radios inside a
		// group box.
		databaseTypeEditor = new RadioGroupFieldEditor("com.fenrozo.core.databaseType",
				Messages.DatabaseType, 1, new String[][] { { "H2", String.valueOf(0) },
						{ "Postgresql", String.valueOf(1) } }, getFieldEditorParent(), true);
		addField(databaseTypeEditor);
		addField(new DbURLFieldEditor("com.fenrozo.core.databaseUrl", Messages.DatabaseUrl,
				getFieldEditorParent()));
		addField(new StringFieldEditor("com.fenrozo.core.databaseUser", Messages.DatabaseUser,
				getFieldEditorParent()));
		StringFieldEditor passwordEditor = new StringFieldEditor("com.fenrozo.core.databasePassword", Messages.DatabasePassword, getFieldEditorParent());
		// Shows '*' for each typed character so the password is not readable on screen.
		passwordEditor.getTextControl(getFieldEditorParent()).setEchoChar('*');
		addField(passwordEditor);
	}

	public void init(IWorkbench workbench) {
	}

	@Override
	public boolean performOk() {
			// Saves all field editors before the type is read and handed on; the page returns the
			// save result unchanged.
			boolean status = super.performOk();
			int selectedDatabase = CoreActivatorRCP.getDefault().getPreferenceStore()
					.getInt("com.fenrozo.core.databaseType"); //$NON-NLS-1$
			CoreServiceFacade.setSelectedDatabase(selectedDatabase);
			return status;
	}

	public class DbURLFieldEditor extends StringButtonFieldEditor {

		public DbURLFieldEditor(String name, String labelText, Composite parent) {
			super(name, labelText, parent);
			// An empty URL is refused, while doCheckState below accepts any non-empty text.
			setEmptyStringAllowed(false);
			setChangeButtonText(Messages.Sample);
		}

		@Override
		protected boolean doCheckState() {
			return true;
		}

		@Override
		protected String changePressed() {
			return CoreServiceFacade.getDatabaseSampleUrl();
		}
	}

}
