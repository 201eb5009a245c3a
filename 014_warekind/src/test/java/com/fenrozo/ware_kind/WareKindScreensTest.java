/*
 * Runs WareKindScript once in the workbench before all tests and keeps the values it stores by key
 * in out. Each test then compares one or two of those values, and with builds the expected list
 * from the kinds that existed before the script added any.
 */
package com.fenrozo.ware_kind;

import static org.junit.Assert.assertEquals;

import com.fenrozo.testing.OsgiHarness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Runs {@link WareKindScript} in the workbench once; each test checks one job of it. */
public class WareKindScreensTest {

	private static Map<String, Object> out;

	@BeforeClass
	public static void runScreens() throws Exception {
		// The map is printed so a failing test can be read against every recorded value.
		out = OsgiHarness.run(WareKindScript.class.getName());
		System.out.println(out);
	}

	/** The kinds listed before the test added any (the initial data's) and these, by name. */
	@SuppressWarnings("unchecked")
	private static List<String> with(String... names) {
		// Copies the stored list so it stays unchanged, appends the names and sorts, e.g.
		// with("Linen") gives the initial kinds plus Linen in name order.
		List<String> list = new ArrayList<>((List<String>) out.get("before"));
		list.addAll(Arrays.asList(names));
		Collections.sort(list);
		return list;
	}

	@Test
	public void emptyNameAndWeightAreRefusedWithAMessage() {
		// The value joins the form's message type with whether its first message is the
		// required-value text.
		assertEquals("3 true", out.get("required"));
		assertEquals(out.get("before"), out.get("afterRequired"));
	}

	@Test
	public void newWareKindsAreListedByName() {
		assertEquals(with("Cotton", "Wool"), out.get("list"));
	}

	@Test
	public void editShowsTheWareKindAndSavesTheNewName() {
		assertEquals("Wool|1.5", out.get("edit"));
		assertEquals(with("Cotton", "Linen"), out.get("afterEdit"));
	}

	@Test
	public void detailShowsNameAndWeight() {
		assertEquals("Linen|1.5", out.get("detail"));
	}

	@Test
	public void deleteAfterConfirmationRemovesTheWareKind() {
		assertEquals(with("Linen"), out.get("afterDelete"));
		assertEquals(null, out.get("error"));
	}
}
