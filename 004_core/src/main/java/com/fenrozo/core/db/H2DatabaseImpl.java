/*
 * H2 implementation of IDatabase that supplies file-based connection settings for EclipseLink.
 * getProperties fills and caches a map holding a custom platform class, the H2 driver, the URL and
 * the user. The URL comes from getSampleUrl, which takes its path from getH2DatabasePath. That
 * path is chosen per user and per osgi.nl value from os.name and user.home. init loads whichever
 * driver class that map names.
 */
package com.fenrozo.core.db;

import java.util.HashMap;
import java.util.Map;

public class H2DatabaseImpl implements IDatabase {

	/**
	 * This stays null until getProperties or setProperties fills it. Once it is filled, later
	 * changes to os.name, user.home or osgi.nl no longer alter the URL.
	 */
	private Map<String, Object> properties = null;
	
	@Override
    public void setProperties( Map<String, Object> properties ) {
		this.properties = properties;
	}
	/**
	 * H2 jdbc Url
	 */
	@Override
    public String getSampleUrl() {
		// Example: jdbc:h2:file:/home/u/.fenrozo/Fenrozo/bf_crm/db/h2 followed by the options
		// appended below.
		String dbUrl = getH2DatabasePath();
        StringBuilder properties = new StringBuilder();
        StringBuilder url = new StringBuilder( properties.length() + 30 );
        url.append( "jdbc:h2:" ).append( "file" ).append( ":" ).append( dbUrl );
        // DATABASE_TO_UPPER=false keeps the case of unquoted identifiers instead of upper-casing
        // them. Example full URL:
        // jdbc:h2:file:/home/u/.fenrozo/Fenrozo/bf_crm/db/h2;DATABASE_TO_UPPER=false?characterEncoding=UTF-8;create=true.
        url.append( ";DATABASE_TO_UPPER=false?characterEncoding=UTF-8" ).append( ";create=true" ).append( properties );
        return url.toString();
	}

	/**
	 * Connection properties for the embedded database with a predefined user.
	 */
	@Override
    public Map<String, Object> getProperties() {
		// Only the first call builds the map; a map given to setProperties is returned as is.
		if ( properties == null ) {
			properties = new HashMap<String, Object>();
			// The target database is a platform class name rather than a short name like the Derby
			// one, so EclipseLink must be able to load that class.
			properties.put( IDatabase.TARGET_DATABASE, "com.fenrozo.db.h2.H2Platform" );
			properties.put( IDatabase.JDBC_DRIVER, "org.h2.Driver" );
			properties.put( IDatabase.JDBC_URL, getSampleUrl() );
			properties.put( IDatabase.JDBC_USER, "bf_crm"  );
			properties.put( IDatabase.JDBC_PASSWORD, "manager"  );
		}
		return properties;
	}
	
	@Override
    public void init() {
		try {
			// Loads the driver class named in the current map, which may have come from
			// setProperties, so its static initialiser runs.
			Class.forName( (String) getProperties().get( IDatabase.JDBC_DRIVER ) );
		} catch ( ClassNotFoundException e ) {
			e.printStackTrace();
		}
	}

	public String getH2DatabasePath() {
		String FENROZO = "/Fenrozo/bf_crm";
		String path = null;
		String osname = System.getProperty( "os.name" );

        // Each osgi.nl value gets its own directory. For example, nl=de gives
        // /Fenrozo/bf_crm_de/db/h2.
        String nl = System.getProperty("osgi.nl");
        StringBuilder sb = new StringBuilder(FENROZO);
        if (nl != null)
            sb.append("_").append(nl);
        sb.append("/db/h2");

        FENROZO = sb.toString();

		// Here Vista uses AppData/Roaming, while DataModelActivator.getSettingsPath uses
		// AppData/Local.
		if (osname.indexOf( "Windows Vista" ) != -1) {
			path = new StringBuilder( System.getProperty( "user.home" ) ).append( "/AppData/Roaming" ).append( FENROZO ).toString();
		} else if (osname.indexOf( "Windows" ) != -1) {
			path = new StringBuilder( System.getProperty( "user.home" ) ).append( "/Application Data" ).append( FENROZO ).toString();
		} else if (osname.indexOf( "Unix" ) != -1 || osname.indexOf( "Linux" ) != -1) {
			path = new StringBuilder( System.getProperty( "user.home" ) ).append( "/.fenrozo" ).append( FENROZO ).toString();
		} else {
			path = new StringBuilder( System.getProperty( "user.home" ) ).append( "/Application Data" ).append( FENROZO ).toString();
		}

		// Example: with os.name Linux, user.home /home/u and osgi.nl set to de, the result is
		// /home/u/.fenrozo/Fenrozo/bf_crm_de/db/h2.
		return path.replace( '\\', '/' );
	}
}
