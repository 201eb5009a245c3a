/*
 * Stores a bank pay source, a card pay method, two pay documents and two payments by one client,
 * then reads them back through the facade lists and the warehouse service totals. Each assertion
 * is traced from these stored values: D1's sum of 100 less the 40 and 25 paid against it leaves
 * 35, and the client's payments add up to 65.
 */
package com.fenrozo.warehouseservice;

import static com.fenrozo.warehouseservice.WarehouseServiceTest.assertAmount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.data.DataModel;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.PayDoc;
import com.fenrozo.model.PayMethod;
import com.fenrozo.model.PaySource;
import com.fenrozo.model.Payment;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.databinding.observable.set.WritableSet;
import org.junit.Test;

/** Payments and pay documents: the facade lists and the client payment totals. */
public class PaymentsTest {

	/**
	 * Stores a payment dated the 10th of the given month of 2022, numbered "N" plus the month. The
	 * sum is parsed from a string so that its decimal value is exact.
	 */
	private static Payment pay(PaySource source, PayDoc doc, ClientSewing client, int month, String sum) throws Exception {
		Payment payment = new Payment();
		payment.setDocNo("N" + month);
		payment.setPaySource(source);
		payment.setPayDoc(doc);
		payment.setClient(client);
		payment.setPayDate(TestDb.date(2022, month, 10));
		payment.setPaySum(new BigDecimal(sum));
		payment.setAppCompany(TestDb.user().getSelectedCompany());
		return TestDb.save(payment);
	}

	@Test
	public void paymentsAndPayDocuments() throws Exception {
		AppUser user = TestDb.user();
		IWarehouseService service = new WarehouseService();
		PaySource bank = new PaySource();
		bank.setPaySourceName("Bank");
		// The test later expects findDefaultPaySource to return this source.
		bank.setDefaultSign((short) 1);
		bank.setAppCompany(user.getSelectedCompany());
		TestDb.save(bank);
		PayMethod card = new PayMethod();
		card.setPayMethodName("Card");
		card.setAppCompany(user.getSelectedCompany());
		TestDb.save(card);
		PayDoc doc = new PayDoc();
		doc.setPayDocNo("D1");
		doc.setPayDocSum(new BigDecimal("100"));
		doc.setPaySource(bank);
		doc.setAppCompany(user.getSelectedCompany());
		TestDb.save(doc);
		ClientSewing payer = TestDb.client("Payer");
		// Pays 40 in January and 25 in March: 65 in all, which leaves 35 of D1's 100 unpaid.
		pay(bank, doc, payer, 1, "40");
		pay(bank, doc, payer, 3, "25");

		// Picks D1's row by the id in column 0. Rows of other tests share the database, so the
		// rows are filtered rather than indexed.
		Object[] row = (Object[]) CoreServiceFacade.findAllPayDocs(user, 1, "asc").stream()
				.filter(r -> doc.getId().equals(((Object[]) r)[0])).findFirst().get();
		// Column 9 is read through toString, so any numeric type the query returns compares by
		// value.
		assertAmount("35", new BigDecimal(row[9].toString()));
		PayDoc unpaid = new PayDoc();
		unpaid.setPayDocNo("D2");
		unpaid.setPayDocSum(new BigDecimal("50"));
		unpaid.setPaySource(bank);
		unpaid.setAppCompany(user.getSelectedCompany());
		TestDb.save(unpaid);
		// Sorted by what is left to pay: 35 of D1 before 50 of D2, though D1's sum is larger.
		assertEquals(List.of("D1", "D2"), CoreServiceFacade.findAllPayDocs(user, 9, "asc").stream()
				.map(r -> ((Object[]) r)[1]).filter(no -> no.equals("D1") || no.equals("D2")).collect(Collectors.toList()));
		// One model serves both lists, and each call replaces its rows, so each check reads the
		// list just loaded.
		DataModel model = new DataModel();
		CoreServiceFacade.findPaySources(user, 1, "asc", model);
		assertTrue(model.getRowData().stream().anyMatch(r -> "Bank".equals(((Object[]) r)[1])));
		CoreServiceFacade.findPayMethods(user, 1, "asc", model);
		assertTrue(model.getRowData().stream().anyMatch(r -> "Card".equals(((Object[]) r)[1])));
		assertEquals(bank, CoreServiceFacade.findDefaultPaySource(user));
		WritableSet sources = CoreServiceFacade.getPaySourceSet(user);
		assertEquals(PaySource.class, sources.getElementType());
		assertTrue(sources.contains(bank));

		assertAmount("65", (BigDecimal) ((List<?>) service.getClientPaymentsTotals(user, payer)).get(0));
		// Only March's 25 falls after 1 February; January's 40 is left out.
		assertAmount("25", (BigDecimal) ((List<?>) service.getClientPaymentsTotalsAfterDate(user, payer, TestDb.date(2022, 2, 1))).get(0));
		// With no orders or invoices stored for this client, the recalculated debt equals the 65
		// paid.
		assertAmount("65", service.recalcClientBalance(user, payer).getDebtSum());
	}
}
