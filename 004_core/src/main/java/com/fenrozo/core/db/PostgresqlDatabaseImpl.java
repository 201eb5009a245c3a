package com.fenrozo.core.db;

import java.util.HashMap;
import java.util.Map;

/**
 * PostgreSQL server on this machine, with the same predefined user as the embedded databases.
 */
public class PostgresqlDatabaseImpl implements IDatabase {

	private Map<String, Object> properties = null;

	@Override
    public void setProperties( Map<String, Object> properties ) {
		this.properties = properties;
	}

	/**
	 * PostgreSQL jdbc Url
	 */
	@Override
    public String getSampleUrl() {
		return "jdbc:postgresql://localhost:5432/bf_crm";
	}

	/**
	 * Connection properties, built once and returned as the same instance.
	 */
	@Override
    public Map<String, Object> getProperties() {
		if ( properties == null ) {
			properties = new HashMap<String, Object>();
			properties.put( IDatabase.TARGET_DATABASE, "PostgreSQL" );
			properties.put( IDatabase.JDBC_DRIVER, "org.postgresql.Driver" );
			properties.put( IDatabase.JDBC_URL, getSampleUrl() );
			properties.put( IDatabase.JDBC_USER, "bf_crm" );
			properties.put( IDatabase.JDBC_PASSWORD, "manager" );
		}
		return properties;
	}

	@Override
    public void init() {
		// A missing driver is only printed. init never throws.
		try {
			Class.forName( (String) getProperties().get( IDatabase.JDBC_DRIVER ) );
		} catch ( ClassNotFoundException e ) {
			e.printStackTrace();
		}
	}
}
