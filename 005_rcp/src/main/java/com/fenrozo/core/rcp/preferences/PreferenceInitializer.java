/*
 * Puts default values into the core RCP activator's preference store for the auto-import service
 * and the database connection. Address, port and tries get fixed defaults. The database URL, user
 * and password are copied from the properties of the data model's default database, so they follow
 * that configuration.
 */
package com.fenrozo.core.rcp.preferences;

import com.fenrozo.core.data.DataModelActivator;
import com.fenrozo.core.rcp.CoreActivatorRCP;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

public class PreferenceInitializer extends AbstractPreferenceInitializer {

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences
	 * ()
	 */
	@Override
	public void initializeDefaultPreferences() {
		CoreActivatorRCP.getDefault().getPreferenceStore()
				.setDefault(PreferenceConstants.AUTO_IMPORT_SERVICE_ADDRESS, "192.168.1.4"); //$NON-NLS-1$
		// Default port 7000 and one try; the integer editors on the auto-import page show these
		// until the user changes them.
		CoreActivatorRCP.getDefault().getPreferenceStore()
				.setDefault(PreferenceConstants.AUTO_IMPORT_SERVICE_PORT, 7000);
		CoreActivatorRCP.getDefault().getPreferenceStore()
				.setDefault(PreferenceConstants.AUTO_IMPORT_SERVICE_TRIES, 1);
		// Reads the standard JPA JDBC URL property of the default database; the user and password
		// below come from the same properties under their JPA keys. The cast throws
		// ClassCastException if the stored value is not a String.
		String urlString = (String) DataModelActivator.getDefault().getDefaultDatabase()
				.getProperties().get("javax.persistence.jdbc.url");
		CoreActivatorRCP.getDefault().getPreferenceStore()
				.setDefault(PreferenceConstants.DATABASE_URL, urlString);
		String userString = (String) DataModelActivator.getDefault().getDefaultDatabase()
				.getProperties().get("javax.persistence.jdbc.user");
		CoreActivatorRCP.getDefault().getPreferenceStore()
				.setDefault(PreferenceConstants.DATABASE_USER, userString);
		String passwordString = (String) DataModelActivator.getDefault().getDefaultDatabase()
				.getProperties().get("javax.persistence.jdbc.password");
		CoreActivatorRCP.getDefault().getPreferenceStore()
				.setDefault(PreferenceConstants.DATABASE_PASSWORD, passwordString);
	}

}
