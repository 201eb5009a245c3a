/*
 * Checks the results that the StoreOrderJobs script leaves in a shared map, filled by one run
 * before all tests. get fails, printing the map, when a key is missing because the script stopped
 * early. It also fails unless OsgiHarness.unanswered(out) prints as an empty list. Expected values
 * are the strings the script built from rows, totals and card quantities.
 */
package com.fenrozo.sewing_shop.store_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrozo.testing.OsgiHarness;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The store order jobs, each done from its screen in a running workbench on embedded H2 (the
 * steps are in StoreOrderJobs; they build on each other in this order).
 */
public class StoreOrderJobsTest {

	/**
	 * The expected texts end with "@" and this prefix plus a perspective suffix, which shows the
	 * screen that stayed active.
	 */
	private static final String PERSPECTIVES = "com.fenrozo.sewing_shop.store_order.perspectives.StoreOrder";
	private static Map<String, Object> out;

	@BeforeClass
	public static void runJobs() throws Exception {
		// One run for the whole class; the tests only read its map.
		out = OsgiHarness.run("com.fenrozo.sewing_shop.store_order.StoreOrderJobs");
	}

	private static String get(String key) {
		assertTrue("script stopped: " + out, out != null && out.containsKey(key));
		assertEquals("unexpected dialogs in " + out, "[]", OsgiHarness.unanswered(out).toString());
		return String.valueOf(out.get(key));
	}

	@Test
	public void newOrderGetsNextNumberAndToday() {
		assertEquals("1 true", get("new"));
	}

	@Test
	public void missingSupplierOrNumberAndNonNumericQuantityAreRefused() {
		assertEquals("1 error detected / The value must be specified @" + PERSPECTIVES + "NewPerspective", get("noSupplier"));
		assertEquals("1 error detected / The value must be specified @" + PERSPECTIVES + "NewPerspective", get("noOrderNo"));
		// Only the bracketed "two" and the perspective are fixed; the text before and after them
		// may vary.
		assertTrue(get("quantityNotANumber"), get("quantityNotANumber").matches(".* / \\[two\\] .+ @" + PERSPECTIVES + "ItemNewPerspective"));
	}

	@Test
	public void addedItemsGetTheirAmountAndTheOrderTotal() {
		// compareTo ignores scale, so 10 and 10.00 both pass.
		assertEquals(0, new BigDecimal("10").compareTo(new BigDecimal(get("priceFromWareType"))));
		// The last three numbers of a row multiply: 2 x 10 = 20. The ware name is followed by a
		// space in the row text.
		assertEquals("[1|Silk |2|10|20] total 20", get("firstItem"));
		assertEquals("[1|Silk |2|10|20, 2|Wool |3|4|12] total 32", get("secondItem"));
	}

	@Test
	public void editedItemChangesAmountAndTotal() {
		// Wool at 5 x 4 = 20 gives the total 20 + 20 = 40.
		assertEquals("[1|Silk |2|10|20, 2|Wool |5|4|20] total 40", get("editedItem"));
	}

	@Test
	public void deletedItemLeavesTheOrderAndTotal() {
		assertEquals("[2|Wool |5|4|20] total 20", get("deletedItem"));
	}

	@Test
	public void wareCardsShowTheReceivedQuantity() {
		// Silk/Wool cards show what was received, 2 and 3. After Silk's item is deleted and Wool
		// is raised to 5, they show 0/5.
		assertEquals("2/3", get("cardsAfterAdd"));
		assertEquals("0/5", get("cardsAfterEdit"));
	}

	@Test
	public void savedOrderIsListedWithSupplierAndAmount() {
		// The column matched by .+ may hold any text; the supplier, the amount of 20 and the
		// notice must match exactly.
		assertTrue(get("list"), get("list").matches("\\[SO-1\\|.+\\|Cloth Ltd\\|20\\|spring sale\\] @" + PERSPECTIVES + "OverviewPerspective"));
	}

	@Test
	public void detailShowsNumberAndNotice() {
		assertEquals("SO-1/spring sale", get("detail"));
	}

	@Test
	public void deletedOrderLeavesTheListAndTheWareCards() {
		// Both deletes empty the list and take the received quantities back off the cards.
		assertEquals("[] 0/0", get("deletedOrder"));
		assertEquals("[] 0", get("deletedUnsavedOrder"));
	}
}
