/*
 * Drives the warehouse service and the facade the way the screens do, against the shared embedded
 * database. Each test stores documents through TestDb, recalculates stored balances, then reloads
 * rows past the cache and checks the numbers traced from quantities and prices. Every test makes
 * its own clients and ware types, so rows left by other tests in the same database don't disturb
 * the checks, which filter or look up by id. Some checks also cover list sorting and paging, and
 * what a delete refused by the database leaves behind.
 */
package com.fenrozo.warehouseservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.data.DataModel;
import com.fenrozo.internal.WarehouseServiceImpl;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.PaySource;
import com.fenrozo.model.Payment;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.StoreOrderItem;
import com.fenrozo.model.WareCard;
import com.fenrozo.model.WareKind;
import com.fenrozo.model.WareRecipient;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.model.WareType;
import com.fenrozo.model.dto.ClientWareTypeDTO;
import com.fenrozo.model.dto.TurnoverClientDayStateDTO;
import com.fenrozo.model.dto.TurnoverDayStateDTO;
import com.fenrozo.model.dto.TurnoverMonthStateDTO;
import com.fenrozo.model.dto.WareCardDTO;
import com.fenrozo.model.dto.WareCardItemDTO;
import com.fenrozo.model.dto.WareTypeDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;

/** Jobs of the warehouse service, called as the screens call it, on embedded H2. */
public class WarehouseServiceTest {

	/**
	 * JUnit creates a new test instance for each test method, so each test gets its own service
	 * object.
	 */
	private final IWarehouseService service = new WarehouseService();

	/**
	 * compareTo ignores scale, so "37.50" equals 37.5 or 37.500. The message shows both values
	 * when they differ.
	 */
	static void assertAmount(String expected, BigDecimal actual) {
		assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo(actual));
	}

	/**
	 * Stored card and client balances only change through these calls, so each document change is
	 * followed by a recalc before any assertion.
	 */
	private void recalc(WareCard card, Client client) throws Exception {
		service.recalcWareCardBalance(TestDb.user(), card.getWareCardId());
		service.recalcClientBalance(TestDb.user(), client);
	}

	/**
	 * Reloads both rows past the cache, so the check sees what the recalculation wrote.
	 */
	private void assertBalances(WareCard card, String quantity, String amount, Client client, String debt) {
		WareCard stored = TestDb.reload(WareCard.class, card.getId());
		assertAmount(quantity, stored.getQuantity());
		assertAmount(amount, stored.getAmount());
		assertAmount(debt, TestDb.reload(Client.class, client.getId()).getDebtSum());
	}

	@Test
	public void documentsMoveWareCardsAndClientBalances() throws Exception {
		AppUser user = TestDb.user();
		ClientSewing maker = TestDb.client("Maker");
		ClientSewing buyer = TestDb.client("Buyer");
		WareRecipient recipient = TestDb.recipient(buyer);
		WareCard card = TestDb.card(TestDb.wareType("Thread", "2.50"));
		StoreOrder order = TestDb.order(TestDb.supplier(maker), new Date());
		TestDb.orderItem(order, card, "10");
		StoreOrderItem second = TestDb.orderItem(order, card, "5");
		recalc(card, maker);
		// 10 + 5 = 15 pieces at 2.50 make 37.50, and the maker's debt is the same 37.50.
		assertBalances(card, "15", "37.50", maker, "37.50");
		assertEquals(2, service.findStoreOrderItems(user, null, null, order).size());
		// The returned value is not used. The check reads the amount this call sets on the order
		// object itself.
		service.getStoreOrderAmount(user, order);
		assertAmount("37.50", order.getAmount());

		Invoice invoice = TestDb.invoice(recipient, new Date());
		TestDb.invoiceItem(invoice, card, "4");
		assertEquals("Thread", ((Object[]) CoreServiceFacade.findInvoiceItems(user, 1, "asc", invoice.getInvoiceId()).get(0))[2]);
		recalc(card, buyer);
		// 15 − 4 = 11 pieces, worth 27.50. The buyer's debt is −10, which is 4 × 2.50 invoiced to
		// them.
		assertBalances(card, "11", "27.50", buyer, "-10");

		// The row is fetched again by id before the delete, rather than deleting the instance this
		// test holds.
		CoreServiceFacade.deleteObject(user, CoreServiceFacade.findById(user, StoreOrderItem.class, second.getId()));
		recalc(card, maker);
		// Removing the 5-piece item leaves 10 − 4 = 6 pieces worth 15, and the maker's debt drops
		// to 10 × 2.50 = 25.
		assertBalances(card, "6", "15", maker, "25");
		CoreServiceFacade.deleteObject(user, CoreServiceFacade.findById(user, Invoice.class, invoice.getId()));
		recalc(card, buyer);
		// Deleting the invoice restores its 4 pieces: 10 pieces worth 25, and the buyer's debt is
		// back to 0.
		assertBalances(card, "10", "25", buyer, "0");
		CoreServiceFacade.deleteObject(user, CoreServiceFacade.findById(user, StoreOrder.class, order.getId()));
		recalc(card, maker);
		// Deleting the order also removes its remaining 10-piece item, so the card and the maker
		// end at zero.
		assertBalances(card, "0", "0", maker, "0");
	}

	private static <T> List<T> column(List<?> rows, Function<Object, T> cell) {
		List<T> values = new ArrayList<T>();
		for (Object row : rows) {
			values.add(cell.apply(row));
		}
		return values;
	}

	/**
	 * Sorts a copy, so the list as returned by the service stays intact for the comparison.
	 */
	private static List<String> sortedCopy(List<String> values, boolean descending) {
		List<String> sorted = new ArrayList<String>(values);
		sorted.sort(descending ? java.util.Comparator.<String>reverseOrder() : java.util.Comparator.<String>naturalOrder());
		return sorted;
	}

	/** Lists a page sorted by name both ways, then checks that page 2 goes on after page 1. */
	private void assertListed(String list, List<String> expected, Function<Object, String> name) throws Exception {
		for (boolean descending : new boolean[] { false, true }) {
			DataModel model = new DataModel();
			model.setPageSize(100);
			model.setPagingSupport(true);
			find(list, descending ? "desc" : "asc", model);
			List<String> names = column(model.getRowData(), name);
			// The service's order must match Java's natural String order in both directions.
			assertEquals(sortedCopy(names, descending), names);
			assertTrue(names.containsAll(expected));
			assertEquals(names.size(), model.getRowCount());
		}
		DataModel model = new DataModel();
		model.setPagingSupport(true);
		model.setPageSize(1);
		find(list, "asc", model);
		// The table asks for as many rows as the page holds, not for all rows of the list.
		assertEquals(1, model.getRowCount());
		String first = name.apply(model.getRowData().get(0));
		// Page 2 with a page size of 1 must give a different row than page 1. A service that
		// ignored the page number would return the same first row again.
		model.setCurrentPage(2);
		find(list, "asc", model);
		assertEquals(1, model.getRowData().size());
		assertNotEquals(first, name.apply(model.getRowData().get(0)));
	}

	/**
	 * Sorts every list by column 1. An unknown key leaves the model untouched, and the caller's
	 * checks then fail on its empty rows.
	 */
	private void find(String list, String direction, DataModel model) throws Exception {
		AppUser user = TestDb.user();
		if (list.equals("types")) service.findAllWareTypes(user, 1, direction, model);
		if (list.equals("suppliers")) service.findAllWareSuppliers(user, 1, direction, model);
		if (list.equals("recipients")) service.findAllWareRecipients(user, 1, direction, model);
		if (list.equals("kinds")) service.findAllWareKinds(user, 1, direction, model);
	}

	/** A search text that the database matches but that no short name starts with stops at the last page. */
	@Test
	public void clientSearchWithoutAPrefixMatchStops() throws Exception {
		TestDb.client("Abe");
		// Runs once with paging and once without. Abe must be in column 2 in both cases, within a
		// page of 1000.
		for (boolean paging : new boolean[] { true, false }) {
			DataModel model = new DataModel();
			model.setPageSize(1000);
			model.setPagingSupport(paging);
			model.setSearchText("A_");
			service.findClientSewingsList(TestDb.user(), 1, "asc", model);
			assertTrue(column(model.getRowData(), row -> (String) ((Object[]) row)[2]).contains("Abe"));
		}
	}

	@Test
	public void dictionariesListSortPageSaveAndDelete() throws Exception {
		AppUser user = TestDb.user();
		WareType linen = TestDb.wareType("Linen", "3");
		TestDb.wareType("Cotton", "1");
		assertListed("types", List.of("Linen", "Cotton"), row -> ((WareTypeDTO) row).getWareTypeName());
		// The service delete gets a fresh copy of Linen by id. The reused model below must then
		// lack Linen.
		service.deleteWareType(user, (WareType) CoreServiceFacade.findById(user, WareType.class, linen.getId()));
		DataModel model = new DataModel();
		service.findAllWareTypes(user, 1, "asc", model);
		assertFalse(column(model.getRowData(), row -> ((WareTypeDTO) row).getWareTypeName()).contains("Linen"));

		ClientSewing zed = TestDb.client("Zed");
		ClientSewing abe = TestDb.client("Abe");
		WareSupplier used = TestDb.supplier(zed);
		WareSupplier unused = TestDb.supplier(abe);
		// Only the supplier used by an order is reported as tied to a store order.
		TestDb.order(used, new Date());
		assertListed("suppliers", List.of("Zed", "Abe"), row -> (String) ((Object[]) row)[1]);
		assertTrue(service.isWareSupplierForStoreOrder(user, used.getWareSupplierId()));
		assertFalse(service.isWareSupplierForStoreOrder(user, unused.getWareSupplierId()));
		CoreServiceFacade.deleteObject(user, CoreServiceFacade.findById(user, WareSupplier.class, unused.getId()));
		// A null from reload proves the row is gone from the database, not just from the cache.
		assertEquals(null, TestDb.reload(WareSupplier.class, unused.getId()));

		TestDb.recipient(zed);
		WareRecipient abeRecipient = TestDb.recipient(abe);
		assertListed("recipients", List.of("Zed", "Abe"), row -> (String) ((Object[]) row)[1]);
		CoreServiceFacade.deleteObject(user, CoreServiceFacade.findById(user, WareRecipient.class, abeRecipient.getId()));
		assertEquals(null, TestDb.reload(WareRecipient.class, abeRecipient.getId()));

		WareKind wool = new WareKind();
		wool.setWareKindName("Wool");
		wool.setAppCompany(user.getSelectedCompany());
		TestDb.save(wool);
		assertListed("kinds", List.of("Wool"), row -> (String) ((Object[]) row)[1]);
		CoreServiceFacade.deleteObject(user, CoreServiceFacade.findById(user, WareKind.class, wool.getId()));
		assertEquals(null, TestDb.reload(WareKind.class, wool.getId()));
		// A delete that the database refuses leaves the table usable.
		WareKind usedKind = service.findDefaultWareKind(user);
		assertThrows(Exception.class, () -> CoreServiceFacade.deleteObject(user, usedKind));
		service.findAllWareKinds(user, 1, "asc", model);
		// This reuses the model from the ware type list and replaces its rows. Wool is deleted by
		// now, so the default kind alone is left.
		assertEquals(List.of(usedKind.getWareKindName()), column(model.getRowData(), row -> (String) ((Object[]) row)[1]));
	}

	@Test
	public void wareCardsListWithNonZeroFilterTotalsAndMovements() throws Exception {
		AppUser user = TestDb.user();
		ClientSewing tailor = TestDb.client("Tailor");
		WareCard buttons = TestDb.card(TestDb.wareType("Buttons", "0.50"));
		WareCard empty = TestDb.card(TestDb.wareType("Zippers", "1"));
		// 30 buttons come in on 3 May and 12 go out on 4 May, at 0.50 each. Only the buttons card
		// is recalculated.
		TestDb.orderItem(TestDb.order(TestDb.supplier(tailor), TestDb.date(2021, 5, 3)), buttons, "30");
		TestDb.invoiceItem(TestDb.invoice(TestDb.recipient(tailor), TestDb.date(2021, 5, 4)), buttons, "12");
		service.recalcWareCardBalance(user, buttons.getWareCardId());

		DataModel model = new DataModel();
		// With the non-zero filter, the zipper card, which has no movement, is left out of the
		// list.
		model.getFilters().put(WarehouseServiceImpl.NON_ZERO_FILTER_KEY, Boolean.TRUE);
		service.findAllWareCards(user, 1, "asc", model);
		List<String> ids = column(model.getRowData(), row -> ((WareCardDTO) row).getWareCardId());
		assertTrue(ids.contains(buttons.getWareCardId()));
		assertFalse(ids.contains(empty.getWareCardId()));
		BigDecimal quantity = BigDecimal.ZERO;
		BigDecimal amount = BigDecimal.ZERO;
		for (Object row : model.getRowData()) {
			quantity = quantity.add(((WareCardDTO) row).getQuantity());
			amount = amount.add(((WareCardDTO) row).getAmount());
		}
		// The totals follow the same filter as the list, so they equal the sums of the rows just
		// loaded.
		Object[] totals = service.getWareCardTotals(user, model).get(0);
		assertAmount(quantity.toString(), (BigDecimal) totals[0]);
		assertAmount(amount.toString(), (BigDecimal) totals[1]);

		List<?> items = service.findWareCardItems(user, null, null, buttons.getWareCardId());
		assertEquals(2, items.size());
		WareCardItemDTO in = (WareCardItemDTO) items.get(0);
		WareCardItemDTO out = (WareCardItemDTO) items.get(1);
		// The movement rows are numbered from 1 in date order. The receipt on 3 May comes first:
		// 30 × 0.50 = 15 received, then 12 × 0.50 = 6 invoiced.
		assertEquals(List.of("In", "Tailor", 1), List.of(in.getOperation(), in.getCustomerName(), in.getNpp()));
		assertAmount("30", in.getQuantity());
		assertAmount("15", in.getReceiptAmount());
		assertEquals(List.of("Out", 2), List.of(out.getOperation(), out.getNpp()));
		assertAmount("6", out.getInvoiceAmount());
	}

	@Test
	public void turnoversByMonthDayClientAndWareType() throws Exception {
		AppUser user = TestDb.user();
		ClientSewing maker = TestDb.client("Weaver");
		ClientSewing buyer = TestDb.client("Atelier");
		WareCard card = TestDb.card(TestDb.wareType("Lace", "10"));
		// Lace at 10: 3 pieces in and 1 piece out, both on 10 March 2019. Then 7 is paid on 5
		// April.
		TestDb.orderItem(TestDb.order(TestDb.supplier(maker), TestDb.date(2019, 3, 10)), card, "3");
		TestDb.invoiceItem(TestDb.invoice(TestDb.recipient(buyer), TestDb.date(2019, 3, 10)), card, "1");
		PaySource cash = new PaySource();
		cash.setPaySourceName("Cash");
		cash.setAppCompany(user.getSelectedCompany());
		TestDb.save(cash);
		Payment payment = new Payment();
		payment.setDocNo("P1");
		payment.setPaySource(cash);
		payment.setClient(buyer);
		payment.setPayDate(TestDb.date(2019, 4, 5));
		payment.setPaySum(new BigDecimal("7"));
		payment.setAppCompany(user.getSelectedCompany());
		TestDb.save(payment);

		DataModel model = new DataModel();
		// The period covers all of 2019. No other test here stores documents in that year, so only
		// months with these movements appear: March and April.
		model.getFilters().put(DataModel.PERIOD_FILTER_KEY, DataModel.SELECTED_PERIOD);
		model.getFilters().put(DataModel.FROM_DATE, TestDb.date(2019, 1, 1));
		model.getFilters().put(DataModel.TILL_DATE, TestDb.date(2019, 12, 31));
		service.findAllTurnovers(user, null, null, model);
		List<?> months = model.getRowData();
		assertEquals(2, months.size());
		TurnoverMonthStateDTO march = (TurnoverMonthStateDTO) months.get(0);
		TurnoverMonthStateDTO april = (TurnoverMonthStateDTO) months.get(1);
		assertAmount("30", march.getStoreOrdersBetweenTotal());
		assertAmount("10", march.getInvoicesBetweenTotal());
		// March ends at 30 − 10 = 20. April adds the payment of 7 to that carried balance: 20 + 7
		// = 27.
		assertAmount("20", march.getLastDayTotal());
		assertAmount("7", april.getPaymentsBetweenTotal());
		assertAmount("27", april.getLastDayTotal());

		TurnoverDayStateDTO day = march.getTurnoverDayStates().iterator().next();
		assertEquals(1, march.getTurnoverDayStates().size());
		assertAmount("30", day.getStoreOrderTotal());
		assertAmount("10", day.getInvoiceTotal());
		// One state per client on that day: Weaver for the order and Atelier for the invoice.
		assertEquals(2, day.getTurnoverClientDayStates().size());
		for (TurnoverClientDayStateDTO client : day.getTurnoverClientDayStates()) {
			ClientWareTypeDTO lace = client.getClientWareTypes().iterator().next();
			assertEquals("Lace", lace.getWareTypeName());
			// Weaver is checked on the order amount (3 × 10 = 30), and Atelier on the invoice
			// amount (1 × 10 = 10).
			assertAmount(client.getClientName().equals("Weaver") ? "30" : "10",
					client.getClientName().equals("Weaver") ? lace.getOrderAmount() : lace.getInvoiceAmount());
		}
		TurnoverDayStateDTO payday = april.getTurnoverDayStates().iterator().next();
		assertAmount("7", payday.getPaymentsTotal());
		assertEquals("Atelier", payday.getTurnoverClientDayStates().iterator().next().getClientName());
	}
}
