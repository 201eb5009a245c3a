/*
 * Asserts on the result map that one run of the supplier script leaves behind: the listed rows,
 * the edit and detail values, and the dialogs met while deleting.
 */
package com.fenrozo.ware_supplier;

import static org.junit.Assert.assertEquals;

import com.fenrozo.testing.OsgiHarness;

import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Runs {@link WareSupplierScript} in the workbench once; each test checks one job of it. */
public class WareSupplierScreensTest {

	/**
	 * The map is filled once before any test and only read afterwards, so the tests do not depend
	 * on the order they run in.
	 */
	private static Map<String, Object> out;

	@BeforeClass
	public static void runScreens() throws Exception {
		out = OsgiHarness.run(WareSupplierScript.class.getName());
		System.out.println(out);
	}

	@Test
	public void newSuppliersAreListedByClientNameWithTheirDefaultFlag() {
		// Each row reads as client name and default flag. Alpha comes first even though Beta was
		// added first.
		assertEquals(Arrays.asList("Alpha|Yes", "Beta|No"), out.get("list"));
	}

	@Test
	public void editShowsTheSupplierAndSavesTheChangedNotice() {
		assertEquals("Beta", out.get("editClient"));
		assertEquals("Beta|second Beta", out.get("detail"));
	}

	@Test
	public void onlyASupplierNoStoreOrderUsesIsDeleted() {
		assertEquals(Arrays.asList("Alpha|Yes"), out.get("afterDelete"));
		// The refused delete comes before the confirmed one, matching the order in which the
		// script deletes rows 0 and 1.
		assertEquals(Arrays.asList(
				"answered Close: This ware supplier is used by store orders and cannot be deleted.",
				"answered Yes: Are you sure you want to delete ware supplier: 'Beta'"), out.get("dialogs"));
		assertEquals(null, out.get("error"));
	}
}
