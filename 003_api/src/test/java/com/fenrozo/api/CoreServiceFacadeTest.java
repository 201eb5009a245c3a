/*
 * Checks CoreServiceFacade against the embedded H2 database that TestDb starts once per JVM. It
 * covers the account made at first login, password checks, session logging, saving a licence and
 * merging it repeatedly, the default database choice, plain persists, the sequence counter and
 * contact kinds. All tests share TestDb's one session and database, so rows saved by one test stay
 * visible to the others.
 */
package com.fenrozo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrozo.core.db.IDatabase;
import com.fenrozo.model.AppLic;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.ContactKind;
import com.fenrozo.model.Measure;
import com.fenrozo.model.SessionLog;
import com.fenrozo.model.YesNo;

import java.util.Date;

import org.junit.Test;

/** Jobs of the facade on embedded H2. */
public class CoreServiceFacadeTest {

	@Test
	public void firstLoginCreatesAccountAndLaterLoginsCheckThePassword() throws Exception {
		AppUser user = TestDb.user();
		// TestDb records this flag before its own login, so a true value shows the owner account
		// came from that login rather than from data already stored.
		assertTrue(TestDb.emptyBeforeFirstLogin);
		assertEquals(TestDb.EMAIL, user.getEmail());
		assertFalse(CoreServiceFacade.isUserExist("nobody@shop.test"));
		assertTrue(TestDb.login(TestDb.EMAIL, TestDb.PASSWORD).isAuthenticated());
		// A wrong password or an unknown e-mail leaves the session's current user null, which is
		// all isAuthenticated tests.
		assertFalse(TestDb.login(TestDb.EMAIL, "wrong").isAuthenticated());
		assertFalse(TestDb.login("nobody@shop.test", TestDb.PASSWORD).isAuthenticated());
		// later logins add nothing; the seed holds what the warehouse screens need
		assertEquals(1, TestDb.query("select U from AppUser U").size());
		assertNotNull(CoreServiceFacade.findDefaultWarehouse(user));
		assertNotNull(CoreServiceFacade.findDefaultMeasure(user));
		// The YesNo rows are keyed by short ids, so the literals are cast to short; id 0 is "No"
		// and id 1 is "Yes".
		assertEquals("No", ((YesNo) CoreServiceFacade.findById(user, YesNo.class, (short) 0)).getYesNoName());
		assertEquals("Yes", ((YesNo) CoreServiceFacade.findById(user, YesNo.class, (short) 1)).getYesNoName());
		assertNotNull(CoreServiceFacade.findDefaultDBVersion());
	}

	@Test
	public void sessionLogAndRegistrationAreStored() throws Exception {
		CurrentSession session = TestDb.session();
		AppUser user = session.getCurrentUser();
		// Two calls are needed because each call moves the old current id into previous: after
		// "1000" then "5300", previous is "1000".
		session.setCurrentBusinessProcessId("1000");
		session.setCurrentBusinessProcessId("5300");
		CoreServiceFacade.logSession(session, "5301", "opened");
		SessionLog log = (SessionLog) TestDb.query("select L from SessionLog L where L.sessionId = ?1", session.getSessionId()).get(0);
		// The log row takes the session's previous process id, while the action id is the one
		// passed to logSession.
		assertEquals("1000", log.getPrevBusinessProcessId());
		assertEquals("5301", log.getActionId());

		AppLic lic = new AppLic();
		lic.setAppCode(session.getApplicationId());
		lic.setName("Shop");
		lic.setEmail(TestDb.EMAIL);
		lic.setRegistrationCode("code");
		lic.setRegType(1L);
		lic.setRegDate(new Date().getTime());
		lic.setAppCompany(user.getSelectedCompany());
		lic.setCreated(new Date());
		CoreServiceFacade.persistObject(user, lic);
		// the registration screen saves the same object again without reloading it
		AppLic edited = (AppLic) CoreServiceFacade.findById(user, AppLic.class, lic.getId());
		edited.setName("Shop 2");
		CoreServiceFacade.merge(user, edited);
		edited.setName("Shop 3");
		// The same detached instance is merged a second time and must still save; the last name,
		// "Shop 3", has to win.
		CoreServiceFacade.merge(user, edited);
		// The result is discarded; the call only evicts EclipseLink's shared cache, so the lookup
		// below reads the stored row.
		TestDb.query("select L from AppLic L");
		assertEquals("Shop 3", CoreServiceFacade.findAppLic(user, "sewing_crm").getName());
	}

	@Test
	public void databaseIsH2ByDefault() throws Exception {
		TestDb.session();
		assertEquals(IDatabase.DB_H2, CoreServiceFacade.getSelectedDatabase());
		// TestDb points user.home at a temp dir, so the default H2 file URL lands inside it.
		assertTrue(CoreServiceFacade.getDatabaseSampleUrl().startsWith("jdbc:h2:file:" + System.getProperty("user.home")));
		assertTrue(CoreServiceFacade.isConnected());
	}

	@Test
	public void plainPersistTransactionsSequencesAndContactKinds() throws Exception {
		AppUser user = TestDb.user();
		Measure measure = new Measure();
		measure.setMeasureName("m");
		measure.setAppCompany(user.getSelectedCompany());
		measure.setUpdated(new Date());
		CoreServiceFacade.persistObject(measure);
		assertEquals(1, TestDb.query("select M from Measure M where M.measureName = 'm'").size());

		assertEquals(Long.valueOf(1), CoreServiceFacade.getNextSequence("TEST_SEQ"));
		// The counter for a new name starts at 1 and rises by 1 on each call.
		assertEquals(Long.valueOf(2), CoreServiceFacade.getNextSequence("TEST_SEQ"));
		CoreServiceFacade.beginTransaction();
		assertEquals(1, CoreServiceFacade.nativeExecuteUpdate("UPDATE APP_SEQUENCE SET SEQ_COUNT = 7 WHERE SEQ_NAME = 'TEST_SEQ'"));
		CoreServiceFacade.commitTransaction();
		// The expected values fit a counter that hands out the stored SEQ_COUNT and then advances
		// it: 1, then 2, then the 7 written by the native update.
		assertEquals(Long.valueOf(7), CoreServiceFacade.getNextSequence("TEST_SEQ"));

		ContactKind phone = new ContactKind(user.getSelectedCompany(), 1, "Phone", "Phone");
		// The kind is built with code 1 and id "1", and findPhoneContactKind is expected to find
		// it.
		phone.setContactKindId("1");
		CoreServiceFacade.persistObject(user, phone);
		assertEquals("Phone", CoreServiceFacade.findPhoneContactKind(user).getContactKindName());
	}
}
