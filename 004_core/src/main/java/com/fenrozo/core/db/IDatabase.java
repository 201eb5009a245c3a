package com.fenrozo.core.db;

import java.util.Map;

public interface IDatabase {
	/**
	 * Selector values for setSelectedDatabase. Values without an implementation fall back to
	 * Derby.
	 */
	int DB_H2 = 0;
	int DB_POSTGRESQL = 1;
	int DB_DERBY = 2;
	int DB_ORACLE = 3;
	int DB_MYSQL  = 4;
	int DB_MSSQL  = 5;

	/**
	 * Property keys passed to the JPA provider when the factory is created.
	 */
	String TARGET_DATABASE = "eclipselink.target-database";
	String JDBC_DRIVER     = "javax.persistence.jdbc.driver";
	String JDBC_URL        = "javax.persistence.jdbc.url";
	String JDBC_USER       = "javax.persistence.jdbc.user";
	String JDBC_PASSWORD   = "javax.persistence.jdbc.password";

	/**
	 * Prepares the database, e.g. loads its JDBC driver.
	 */
	void init();

	/**
	 * Connection properties for the database.
	 */
	Map<String, Object> getProperties();
	/**
	 * Replaces the map that getProperties returns.
	 */
	void setProperties( Map<String, Object> properties );

	/**
	 * Sample Jdbc Url string
	 */
	String getSampleUrl();
}
