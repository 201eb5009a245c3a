/*
 * Runs the ware type script once, before any test, through the OSGi harness; keeps its result map
 * in a static field and prints it. Each test then compares some of that map's keys with the values
 * the script should have recorded.
 */
package com.fenrozo.ware_type;

import static org.junit.Assert.assertEquals;

import com.fenrozo.testing.OsgiHarness;

import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Runs {@link WareTypeScript} in the workbench once; each test checks one job of it. */
public class WareTypeScreensTest {

	private static Map<String, Object> out;

	@BeforeClass
	public static void runScreens() throws Exception {
		out = OsgiHarness.run(WareTypeScript.class.getName());
		System.out.println(out);
	}

	@Test
	public void anEmptyNameIsRefusedWithAMessage() {
		// The value is the form's message type, a space, and whether its first child message is
		// the value-must-be-specified text.
		assertEquals("3 true", out.get("required"));
		assertEquals("[] true", out.get("afterRequired"));
	}

	@Test
	public void newWareTypesAreListedByName() {
		assertEquals(true, out.get("fieldsShown"));
		// Coat comes first although Shirt was saved first, and Shirt's notice was entered as "
		// blue ".
		assertEquals(Arrays.asList("Coat|C2|30|", "Shirt|M1|12.5|blue"), out.get("list"));
	}

	@Test
	public void editShowsTheWareTypeAndSavesTheChange() {
		assertEquals("Shirt|12.5", out.get("edit"));
		assertEquals(Arrays.asList("Coat|C2|30|", "Shirt|M9|12.5|blue"), out.get("afterEdit"));
	}

	@Test
	public void detailShowsNameAndModel() {
		assertEquals("Shirt|M9", out.get("detail"));
	}

	@Test
	public void deleteAfterConfirmationRemovesTheWareType() {
		assertEquals(Arrays.asList("Shirt|M9|12.5|blue"), out.get("afterDelete"));
		assertEquals(Arrays.asList("answered Yes: Are you sure you want to delete ware type: 'Coat C2'"), out.get("dialogs"));
		assertEquals(null, out.get("error"));
	}
}
