package com.fenrozo.sewing_shop.client;

import com.fenrozo.testing.OsgiHarness;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the Clients screens, run in the real workbench under Equinox on an H2 database in a
 * temporary home folder. Each job is a method of {@link ClientSewingScenarios}, run in the workbench once.
 */
public class ClientSewingTest {

	private static Map<String, Object> out;

	@BeforeClass
	public static void runJobs() throws Exception {
		out = OsgiHarness.run(ClientSewingScenarios.class.getName());
	}

	@Test
	public void listIsSortedByTheClickedColumn() throws Throwable {
		OsgiHarness.check(out, "list");
	}

	@Test
	public void newClientIsSavedWithTheNextAccountNo() throws Throwable {
		OsgiHarness.check(out, "add");
	}

	@Test
	public void editedClientIsSaved() throws Throwable {
		OsgiHarness.check(out, "edit");
	}

	@Test
	public void detailShowsTheClientAndCloses() throws Throwable {
		OsgiHarness.check(out, "detail");
	}

	@Test
	public void deleteAsksAndOnlyYesDeletes() throws Throwable {
		OsgiHarness.check(out, "delete");
	}

	@Test
	public void emptyRequiredFieldIsRefused() throws Throwable {
		OsgiHarness.check(out, "required");
	}

	@Test
	public void newClientCanBeClientOfSupplierAndRecipient() throws Throwable {
		OsgiHarness.check(out, "supplierAndRecipient");
	}

	@Test
	public void newClientTakesTheDefaultCustomerType() throws Throwable {
		OsgiHarness.check(out, "companyDefault");
	}
}
