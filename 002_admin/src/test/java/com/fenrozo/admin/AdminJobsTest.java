package com.fenrozo.admin;

import com.fenrozo.testing.OsgiHarness;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the jobs of AdminJobs once in the workbench under Equinox (application AdminJobsApplication,
 * H2 in a temp dir); each test fails with what its job threw.
 */
public class AdminJobsTest {

	private static Map<String, Object> out;

	@BeforeClass
	public static void runJobs() throws Exception {
		// AdminJobs asserts with JUnit inside the framework: its classes come from the class path.
		System.setProperty("osgi.parentClassloader", "app");
		System.setProperty("org.osgi.framework.bootdelegation", "org.junit,org.junit.*,org.hamcrest,org.hamcrest.*");
		out = OsgiHarness.run(AdminJobsApplication.class.getName());
	}

	@Test
	public void users() throws Throwable {
		OsgiHarness.check(out, "users");
	}

	@Test
	public void userRules() throws Throwable {
		OsgiHarness.check(out, "userRules");
	}

	@Test
	public void groups() throws Throwable {
		OsgiHarness.check(out, "groups");
	}

	@Test
	public void changePassword() throws Throwable {
		OsgiHarness.check(out, "changePassword");
	}

	@Test
	public void registration() throws Throwable {
		OsgiHarness.check(out, "registration");
	}

	@Test
	public void registrationRules() throws Throwable {
		OsgiHarness.check(out, "registrationRules");
	}
}
