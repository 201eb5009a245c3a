/*
 * Checks the results that the InvoiceJobs script leaves in a shared map: the script runs once
 * before all tests, and each test reads one or more keys from that map. A missing key means the
 * script stopped before that step, so get fails and prints the whole map. Each read also fails
 * unless OsgiHarness.unanswered(out) prints as an empty list. Expected values are the strings the
 * script built, such as table rows joined by | followed by a total.
 */
package com.fenrozo.sewing_shop.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrozo.testing.OsgiHarness;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The invoice jobs, each done from its screen in a running workbench on embedded H2 (the steps
 * are in InvoiceJobs; they build on each other in this order).
 */
public class InvoiceJobsTest {

	/**
	 * Expected messages end with "@" and the active perspective id, which is this prefix plus a
	 * suffix such as NewPerspective.
	 */
	private static final String PERSPECTIVES = "com.fenrozo.sewing_shop.invoice.perspectives.Invoice";
	private static Map<String, Object> out;

	@BeforeClass
	public static void runJobs() throws Exception {
		// The script runs once for the class and every test reads the same map, so the order in
		// which tests run does not change their results.
		out = OsgiHarness.run("com.fenrozo.sewing_shop.invoice.InvoiceJobs");
	}

	private static String get(String key) {
		assertTrue("script stopped: " + out, out != null && out.containsKey(key));
		// This is checked on every read, so a leftover dialog fails each test, not only the test
		// for the step that caused it.
		assertEquals("unexpected dialogs in " + out, "[]", OsgiHarness.unanswered(out).toString());
		return String.valueOf(out.get(key));
	}

	@Test
	public void newInvoiceGetsNextNumberAndToday() {
		assertEquals("1 true", get("new"));
	}

	@Test
	public void missingRecipientOrNumberAndNonNumericPriceAreRefused() {
		assertEquals("1 error detected / The value must be specified @" + PERSPECTIVES + "NewPerspective", get("noRecipient"));
		assertEquals("1 error detected / The value must be specified @" + PERSPECTIVES + "NewPerspective", get("noInvoiceNo"));
		// The refused text "ten" is echoed in brackets; the rest of the message may be any text.
		assertTrue(get("priceNotANumber"), get("priceNotANumber").matches("1 error detected / \\[ten\\] .+ @" + PERSPECTIVES + "ItemNewPerspective"));
	}

	@Test
	public void addedItemsGetTheirAmountAndTheInvoiceTotal() {
		// compareTo ignores scale, so a field showing 10.00 still equals ten.
		assertEquals(0, BigDecimal.TEN.compareTo(new BigDecimal(get("priceFromWareCard"))));
		// In each row the last three numbers multiply, 3 x 10 = 30; the total adds the row
		// amounts, 30 + 8 = 38.
		assertEquals("[1|Silk|3|10|30] total 30", get("firstItem"));
		assertEquals("[1|Silk|3|10|30, 2|Wool|2|4|8] total 38", get("secondItem"));
	}

	@Test
	public void editedItemChangesAmountAndTotal() {
		// Wool drops from 2 to 1, so its amount is 1 x 4 = 4 and the total is 30 + 4 = 34.
		assertEquals("[1|Silk|3|10|30, 2|Wool|1|4|4] total 34", get("editedItem"));
	}

	@Test
	public void deletedItemLeavesTheInvoiceAndTotal() {
		assertEquals("[2|Wool|1|4|4] total 4", get("deletedItem"));
	}

	@Test
	public void invoicesLowerTheWareCards() {
		// Each pair is Silk/Wool stock. The stock is 10/6 once the invoice is gone, so selling 3
		// and 2 leaves 7/4. Deleting the Silk item and cutting Wool to 1 leaves 10/5.
		assertEquals("7/4", get("cardsAfterAdd"));
		assertEquals("10/5", get("cardsAfterEdit"));
	}

	@Test
	public void savedInvoiceIsListedWithRecipientAndAmount() {
		// The column matched by .+ may hold any text; the recipient, the amount of 4 and the
		// notice must match exactly.
		assertTrue(get("list"), get("list").matches("\\[INV-1\\|.+\\|Rosa\\|4\\|first sale\\] @" + PERSPECTIVES + "OverviewPerspective"));
	}

	@Test
	public void detailShowsNumberAndNoticeAndEditsTheInvoice() {
		assertEquals("INV-1/first sale", get("detail"));
		assertEquals(PERSPECTIVES + "EditPerspective INV-1", get("detailEdit"));
	}

	@Test
	public void deletedInvoiceLeavesTheListAndGivesTheWareBack() {
		// Deleting the saved invoice returns all its ware, 10/6; deleting the one left unsaved
		// also returns Silk to 10.
		assertEquals("[] 10/6", get("deletedInvoice"));
		assertEquals("[] 10", get("deletedUnsavedInvoice"));
	}
}
