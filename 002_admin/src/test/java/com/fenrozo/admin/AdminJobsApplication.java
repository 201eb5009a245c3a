package com.fenrozo.admin;

import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.service.ConnectionDetails;
import com.fenrozo.testing.WorkbenchScript;

/**
 * Test application: logs in on a fresh database (which creates the first user ADMIN/PASSWORD)
 * and runs each job of AdminJobs on the UI thread, recording its failure for AdminJobsTest.
 */
public class AdminJobsApplication extends WorkbenchScript {

	static final String ADMIN = "admin@fenrozo.test";
	static final String PASSWORD = "secret";

	@Override
	protected ConnectionDetails account() {
		return new ConnectionDetails(ADMIN, PASSWORD);
	}

	@Override
	protected void script() {
		CoreActivatorRCP.getDefault().getCurrentSession().setCurrentBusinessProcessId("1000");
		for (String job : new String[] { "registrationRules", "registration", "groups", "users", "userRules", "changePassword" }) {
			job(AdminJobs.class, job);
		}
	}
}
