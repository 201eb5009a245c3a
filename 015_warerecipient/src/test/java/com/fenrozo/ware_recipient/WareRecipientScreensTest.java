/*
 * Runs one workbench script through the OSGi harness and checks the result map it returns, which
 * holds the recipient list, edit and detail values, the list after deletion and the dialog log.
 * Every test reads keys of that one shared map, so the tests need no particular order.
 */
package com.fenrozo.ware_recipient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrozo.testing.OsgiHarness;

import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Runs {@link WareRecipientScript} in the workbench once; each test checks one job of it. */
public class WareRecipientScreensTest {

	private static Map<String, Object> out;

	@BeforeClass
	public static void runScreens() throws Exception {
		out = OsgiHarness.run(WareRecipientScript.class.getName());
		System.out.println(out);
	}

	@Test
	public void newRecipientsAreListedByClientNameWithTheirDefaultFlag() {
		// Each entry joins a client name and its default flag with a bar, and the list must match
		// in this order.
		assertEquals(Arrays.asList("Alpha|Yes", "Beta|No"), out.get("list"));
	}

	@Test
	public void editShowsTheRecipientAndDetailTheSavedNotice() {
		assertEquals("Beta", out.get("editClient"));
		assertEquals("Beta|second Beta", out.get("detail"));
	}

	@Test
	public void deleteAfterConfirmationRemovesTheRecipient() {
		assertEquals(Arrays.asList("Beta|No"), out.get("afterDelete"));
		assertTrue(out.get("dialogs").toString().startsWith("[answered Yes: Are you sure you want to delete WareRecipient"));
		// This passes when the key is absent as well as when it maps to null.
		assertEquals(null, out.get("error"));
	}
}
