/*
 * Derby implementation of IDatabase that supplies embedded-connection settings for EclipseLink.
 * getProperties fills and caches a map holding the target platform, driver, URL and user. The URL
 * comes from getSampleUrl, which takes its path from getDerbyDatabasePath. That path is chosen per
 * user and per osgi.nl value from os.name and user.home. init loads whichever driver class that
 * map names.
 */
package com.fenrozo.core.db;

import java.util.HashMap;
import java.util.Map;

public class DerbyDatabaseImpl implements IDatabase {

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
	 * Derby jdbc Url
	 */
	@Override
    public String getSampleUrl() {
		// Example: jdbc:derby:/home/u/.fenrozo/Fenrozo/bf_crm/db/derby;create=true.
		// create=true makes Derby create the database when it is missing.
		String dbUrl = getDerbyDatabasePath();
		StringBuilder properties = new StringBuilder();
        StringBuilder url = new StringBuilder(properties.length() + 30);
        url.append("jdbc:derby:").append( dbUrl );
        url.append(";").append("create=true").append(properties);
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
			properties.put( IDatabase.TARGET_DATABASE, "Derby" );
			properties.put( IDatabase.JDBC_DRIVER, "org.apache.derby.jdbc.EmbeddedDriver" );
			properties.put( IDatabase.JDBC_URL, getSampleUrl() );
			properties.put( IDatabase.JDBC_USER, "bf_crm" );
			properties.put( IDatabase.JDBC_PASSWORD, "manager" );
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

	public String getDerbyDatabasePath() {
		String FENROZO = "/Fenrozo/bf_crm";
		String path = null;
		String osname = System.getProperty( "os.name" );

        // Each osgi.nl value gets its own directory. For example, nl=de gives
        // /Fenrozo/bf_crm_de/db/derby.
        String nl = System.getProperty("osgi.nl");
        StringBuilder sb = new StringBuilder(FENROZO);
        if (nl != null)
            sb.append("_").append(nl);
        sb.append("/db/derby");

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

		// Example: with os.name Linux, user.home /home/u and osgi.nl unset, the result is
		// /home/u/.fenrozo/Fenrozo/bf_crm/db/derby.
		return path.replace( '\\', '/' );
	}
}
