/*
 * Holds the preference keys and some default values shared by the preference pages, the
 * initializer and other code. Each key is a namespaced string. The boolean constants beside some
 * keys are their defaults, while LAST_USER_NAME and IS_COMPANY_DEFAULT have none here.
 */
package com.fenrozo.core.rcp.preferences;

public class PreferenceConstants {
	public static final String AUTO_LOGIN = "com.fenrozo.core.login.autoLoginPreference"; //$NON-NLS-1$
	public static final boolean AUTO_LOGIN_DEFAULT = true;

	public static final String REMEMBER_LAST_USER_NAME = "com.fenrozo.core.login.rememberLastUserNamePreference"; //$NON-NLS-1$
	public static final boolean REMEMBER_LAST_USER_NAME_DEFAULT = true;

	/**
	 * No preference page in this document edits this key; it holds a remembered value, not a user
	 * option.
	 */
	public static final String LAST_USER_NAME = "com.fenrozo.core.login.lastUserNamePreference"; //$NON-NLS-1$

	public static final String IS_COMPANY_DEFAULT = "com.fenrozo.customer.isCompanyDefault"; //$NON-NLS-1$

	public static final String USE_MODERN_MENU = "com.fenrozo.core.rcp.useModernMenu"; //$NON-NLS-1$
	public static final boolean USE_MODERN_MENU_DEFAULT = false;
	
	/* database */
	public static final String DATABASE_TYPE = "com.fenrozo.core.databaseType"; //$NON-NLS-1$
	/**
	 * These database keys repeat the literal strings used in DatabasePreferencePage, so changing
	 * one needs the same change in the other.
	 */
	public static final String DATABASE_URL = "com.fenrozo.core.databaseUrl"; //$NON-NLS-1$
	public static final String DATABASE_USER = "com.fenrozo.core.databaseUser"; //$NON-NLS-1$
	public static final String DATABASE_PASSWORD = "com.fenrozo.core.databasePassword"; //$NON-NLS-1$
	
	/* auto import */
	public static final String AUTO_IMPORT_SERVICE_ADDRESS = "com.fenrozo.auto.serviceAddress"; //$NON-NLS-1$
	/**
	 * The auto-import keys are edited by AutoImportServicePreferencePage and given defaults in
	 * PreferenceInitializer.
	 */
	public static final String AUTO_IMPORT_SERVICE_TRIES = "com.fenrozo.auto.tries"; //$NON-NLS-1$
	public static final String AUTO_IMPORT_SERVICE_PORT = "com.fenrozo.auto.servicePort"; //$NON-NLS-1$
}
