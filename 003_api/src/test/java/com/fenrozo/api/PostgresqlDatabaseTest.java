package com.fenrozo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrozo.core.db.IDatabase;

import java.util.Map;

import org.junit.Test;

/**
 * The database choice of the login screen: PostgreSQL on a local server. Settings come from the
 * system properties fenrozo.pg.url, fenrozo.pg.user and fenrozo.pg.password (defaults: database
 * bf_crm on localhost:5432, user bf_crm, password manager).
 */
public class PostgresqlDatabaseTest {

	@Test
	public void switchingToPostgresqlConnectsAndCreatesTheSchema() throws Exception {
		TestDb.session();
		try {
			CoreServiceFacade.setSelectedDatabase(IDatabase.DB_POSTGRESQL);
			Map<String, Object> properties = CoreServiceFacade.getDatabase().getProperties();
			assertEquals("org.postgresql.Driver", properties.get(IDatabase.JDBC_DRIVER));
			// as LoginController puts the preference values into the selected database
			properties.put(IDatabase.JDBC_URL, System.getProperty("fenrozo.pg.url", "jdbc:postgresql://localhost:5432/bf_crm"));
			properties.put(IDatabase.JDBC_USER, System.getProperty("fenrozo.pg.user", "bf_crm"));
			properties.put(IDatabase.JDBC_PASSWORD, System.getProperty("fenrozo.pg.password", "manager"));
			assertTrue(CoreServiceFacade.pingServerConnection(null));
			assertTrue(TestDb.login("pg@shop.test", "pg-secret").isAuthenticated());
			assertTrue(((Number) TestDb.query("select count(W) from WareKind W").get(0)).longValue() > 0);
		} finally {
			CoreServiceFacade.setSelectedDatabase(IDatabase.DB_H2);
		}
	}
}
