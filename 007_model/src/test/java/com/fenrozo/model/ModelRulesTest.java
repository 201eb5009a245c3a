package com.fenrozo.model;

import static org.junit.Assert.*;

import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import com.fenrozo.model.dto.ClientDayStateDTO;
import com.fenrozo.model.dto.ClientMonthStateDTO;
import com.fenrozo.model.dto.ClientWareTypeDTO;

public class ModelRulesTest {

	/** The edit view's dirty flag: a clone equals the original until one of them is changed. */
	@Test
	public void cloneIsEqualSeparateAndDirtyAfterChange() throws Exception {
		StoreOrderItem item = new StoreOrderItem();
		item.setPrice(new BigDecimal("2.50"));
		List<PropertyChangeEvent> events = new ArrayList<>();
		item.addPropertyChangeListener(events::add);

		StoreOrderItem copy = (StoreOrderItem) item.clone();
		assertNotSame(item, copy);
		assertEquals(item, copy);
		assertEquals(item.hashCode(), copy.hashCode());

		copy.setPrice(new BigDecimal("3.00"));
		assertFalse(item.equals(copy));
		assertEquals(new BigDecimal("2.50"), item.getPrice());
		assertTrue("the copy must not fire to the original's listeners", events.isEmpty());

		// a new object with another id is never equal
		assertFalse(new InvoiceItem().equals(new InvoiceItem()));
		assertFalse(item.equals(null));
	}

	@Test
	public void setterChangeReachesListener() {
		StoreOrderItem item = new StoreOrderItem();
		List<PropertyChangeEvent> events = new ArrayList<>();
		item.addPropertyChangeListener(StoreOrderItem.QUANTITY, events::add);
		item.setQuantity(BigDecimal.TEN);
		item.setPrice(BigDecimal.ONE);
		assertEquals(1, events.size());
		assertEquals(BigDecimal.TEN, events.get(0).getNewValue());
	}

	/** A save raises the version; an entity held in a hash set is still found and removed after it. */
	@Test
	public void savedEntitiesStayInTheirHashSets() {
		PaySource source = new PaySource();
		PersonContact contact = new PersonContact() {
		};
		Guide1 guide = new Guide1() {
		};
		CarModel model = new CarModel();
		Set<PersistenceObject> set = new HashSet<>(List.of(source, contact, guide, model));
		source.setVersion(2);
		contact.setVersion(2);
		guide.setVersion(2);
		model.setVersion(2);
		for (PersistenceObject entity : List.of(source, contact, guide, model)) {
			assertTrue(entity.getClass().getName(), set.remove(entity));
		}
	}

	/** A ware card's computed amount is its quantity times its price; the stored amount plays no part. */
	@Test
	public void wareCardComputedAmountIsQuantityTimesPrice() {
		WareCard card = new WareCard();
		card.setQuantity(new BigDecimal("3.00"));
		card.setPrice(new BigDecimal("2.50"));
		card.setAmount(new BigDecimal("99"));
		assertEquals(new BigDecimal("7.5000"), card.getComputedAmount());
	}

	@Test
	public void documentNumberPadsAndTrims() {
		Invoice invoice = new Invoice();
		invoice.setTrimmedInvoiceNo("42");
		assertEquals(Invoice.INVOICE_NO_SIZE, invoice.getInvoiceNo().length());
		assertTrue(invoice.getInvoiceNo().endsWith(" 42"));
		assertEquals("42", invoice.getTrimmedInvoiceNo());
		invoice.setTrimmedInvoiceNo(null);
		assertEquals("", invoice.getTrimmedInvoiceNo());
	}

	@Test
	public void stateTotalsTreatNullPartsAsZero() {
		ClientDayStateDTO day = new ClientDayStateDTO(null, new BigDecimal("100"), null,
				new BigDecimal("10"), null, new BigDecimal("30"));
		assertEquals(new BigDecimal("100"), day.getFirstDayTotal());
		assertEquals(new BigDecimal("80"), day.getLastDayTotal());

		ClientMonthStateDTO month = new ClientMonthStateDTO(null, null, null, null, null, null);
		assertEquals(BigDecimal.ZERO, month.getLastDayTotal());
		assertEquals(BigDecimal.ZERO, month.getInvoicesBetweenTotal());
	}

	/** An order row and an invoice row of the same client, day and ware type both stay in the day. */
	@Test
	public void orderAndInvoiceRowsOfOneWareTypeBothKept() {
		Set<ClientWareTypeDTO> rows = new ClientDayStateDTO(null, null, null, null, null, null).getClientWareTypes();
		ClientWareTypeDTO order = new ClientWareTypeDTO("c1", null, "Cotton");
		order.setOrderAmount(BigDecimal.ONE);
		ClientWareTypeDTO invoice = new ClientWareTypeDTO("c1", null, "Cotton");
		invoice.setInvoiceAmount(BigDecimal.ONE);
		rows.add(order);
		rows.add(invoice);
		assertEquals(2, rows.size());
	}
}
