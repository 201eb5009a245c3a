package com.fenrozo.garment_crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fenrozo.testing.OsgiHarness;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

/**
 * Starts the program as config.ini does (Equinox, the bundles of the test classpath, the application
 * com.fenrozo.garment_crm.application, run by ApplicationStart) under Xvfb and checks, once the workbench
 * has started, that the window shows the login perspective with its login view and the menus of
 * ApplicationActionBarAdvisor.
 */
public class ApplicationStartTest {

	private static final String LOGIN_PERSPECTIVE = "com.fenrozo.core.login.LoginPerspective";

	@Test
	public void windowOpensOnLoginPerspectiveWithMenus() throws Exception {
		Map<String, Object> out = OsgiHarness.run(ApplicationStart.class.getName());

		assertNull(String.valueOf(out.get("error")), out.get("error"));
		assertEquals(LOGIN_PERSPECTIVE, out.get("perspective"));
		assertNotNull(out.get("loginView"));
		assertEquals(Arrays.asList(Messages.ApplicationActionBarAdvisor_File, Messages.ApplicationActionBarAdvisor_Home,
				Messages.ApplicationActionBarAdvisor_Clients, Messages.ApplicationActionBarAdvisor_Warehouse,
				Messages.ApplicationActionBarAdvisor_Turnovers, Messages.ApplicationActionBarAdvisor_StoreOrders,
				Messages.ApplicationActionBarAdvisor_Invoices, Messages.ApplicationActionBarAdvisor_Settings,
				Messages.ApplicationActionBarAdvisor_View, Messages.ApplicationActionBarAdvisor_Help), out.get("menus"));
		assertEquals(Arrays.asList(Messages.ApplicationActionBarAdvisor_Preferences,
				Messages.ApplicationActionBarAdvisor_WareTypes, Messages.ApplicationActionBarAdvisor_WareSuppliers,
				Messages.ApplicationActionBarAdvisor_WareRecipients, Messages.ApplicationActionBarAdvisor_WareKinds,
				Messages.ApplicationActionBarAdvisor_ManageUsers, Messages.ApplicationActionBarAdvisor_ManageUserGroups,
				Messages.ApplicationActionBarAdvisor_ChangePassword), out.get("settings"));
	}
}
