/*
 * Builds and stores the rows these tests need, each tied to the selected company of the test user
 * and persisted through the facade. Document and item numbers come from the facade's and the
 * service's next-number lookups, made before the save. Suppliers and recipients take the default
 * warehouse, and orders take the warehouse from their supplier. Item prices are copied from the
 * card, and card prices from the ware type. A date builder gives exact calendar days, and reload
 * reads a row straight from the database so that tests see what was really stored.
 */
package com.fenrozo.warehouseservice;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.data.DataModelActivator;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.InvoiceItem;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.StoreOrderItem;
import com.fenrozo.model.WareCard;
import com.fenrozo.model.WareRecipient;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.model.WareType;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.EntityManager;

/**
 * The embedded H2 database of the api tests (one per test JVM, first login on an empty database),
 * with the documents and dictionary rows these tests store, filled as the edit views fill them and
 * saved through the facade.
 */
final class TestDb extends com.fenrozo.api.TestDb {

	/**
	 * Returns the same instance it persisted. Callers chain on it and read getId() from it
	 * afterwards.
	 */
	static <T extends PersistenceObject> T save(T object) throws Exception {
		CoreServiceFacade.persistObject(user(), object);
		return object;
	}

	/**
	 * The short name is set to the full name, so the client lists show the same text in both
	 * columns.
	 */
	static ClientSewing client(String name) throws Exception {
		ClientSewing client = new ClientSewing();
		client.setClientName(name);
		client.setShortName(name);
		client.setAppCompany(user().getSelectedCompany());
		return save(client);
	}

	static WareSupplier supplier(Client client) throws Exception {
		WareSupplier supplier = new WareSupplier();
		supplier.setClient(client);
		// Each call looks up the default warehouse again, so suppliers and recipients built here
		// share one warehouse.
		supplier.setWarehouse(CoreServiceFacade.findDefaultWarehouse(user()));
		supplier.setAppCompany(user().getSelectedCompany());
		return save(supplier);
	}

	static WareRecipient recipient(Client client) throws Exception {
		WareRecipient recipient = new WareRecipient();
		recipient.setClient(client);
		recipient.setWarehouse(CoreServiceFacade.findDefaultWarehouse(user()));
		recipient.setAppCompany(user().getSelectedCompany());
		return save(recipient);
	}

	/**
	 * The price is parsed from a string, so "2.50" keeps its exact decimal value. Kind, group and
	 * measure are the company defaults.
	 */
	static WareType wareType(String name, String price) throws Exception {
		IWarehouseService service = new WarehouseService();
		WareType type = new WareType();
		type.setWareTypeName(name);
		type.setPrice(new BigDecimal(price));
		type.setWareKind(service.findDefaultWareKind(user()));
		type.setWareGroup(service.findDefaultWareGroup(user()));
		type.setMeasure(CoreServiceFacade.findDefaultMeasure(user()));
		type.setAppCompany(user().getSelectedCompany());
		return save(type);
	}

	static WareCard card(WareType type) throws Exception {
		WareCard card = new WareCard();
		// The number is taken before this card is saved, so each card needs its own call and save
		// in turn.
		card.setWareCardNo(new WarehouseService().findNextWareCardNo(user()));
		card.setWareCardDate(new Date());
		card.setWareType(type);
		card.setPrice(type.getPrice());
		card.setAppCompany(user().getSelectedCompany());
		return save(card);
	}

	static StoreOrder order(WareSupplier supplier, Date date) throws Exception {
		StoreOrder order = new StoreOrder();
		order.setStoreOrderNo(CoreServiceFacade.findNextStoreOrderNo(user()));
		order.setStoreOrderDate(date);
		order.setWareSupplier(supplier);
		order.setWarehouse(supplier.getWarehouse());
		order.setStoreOrderType(new WarehouseService().findDefaultStoreOrderType(user()));
		order.setAppCompany(user().getSelectedCompany());
		return save(order);
	}

	static StoreOrderItem orderItem(StoreOrder order, WareCard card, String quantity) throws Exception {
		StoreOrderItem item = new StoreOrderItem();
		item.setStoreOrder(order);
		// The item number is asked for the order before the save. Items must therefore be added
		// one by one, each saved before the next lookup.
		item.setStoreOrderItemNo(CoreServiceFacade.findNextStoreOrderItemNo(user(), order));
		item.setWareCard(card);
		item.setQuantity(new BigDecimal(quantity));
		item.setPrice(card.getPrice());
		// Quantity times the card price, e.g. 10 × 2.50 = 25.00.
		item.setAmount(item.getQuantity().multiply(item.getPrice()));
		item.setAppCompany(user().getSelectedCompany());
		return save(item);
	}

	static Invoice invoice(WareRecipient recipient, Date date) throws Exception {
		Invoice invoice = new Invoice();
		invoice.setInvoiceNo(CoreServiceFacade.findNextInvoiceNo(user()));
		invoice.setInvoiceDate(date);
		invoice.setWareRecipient(recipient);
		invoice.setAppCompany(user().getSelectedCompany());
		return save(invoice);
	}

	static InvoiceItem invoiceItem(Invoice invoice, WareCard card, String quantity) throws Exception {
		InvoiceItem item = new InvoiceItem();
		item.setInvoice(invoice);
		item.setInvoiceItemNo(CoreServiceFacade.findNextInvoiceItemNo(user(), invoice));
		item.setWareCard(card);
		item.setQuantity(new BigDecimal(quantity));
		item.setPrice(card.getPrice());
		// Same rule as store order items, e.g. 4 × 2.50 = 10.00.
		item.setAmount(item.getQuantity().multiply(item.getPrice()));
		item.setAppCompany(user().getSelectedCompany());
		return save(item);
	}

	/**
	 * clear() zeroes the time fields, so the result is midnight in the default time zone. The
	 * month is given from 1, while Calendar counts from 0: date(2022, 3, 10) sets month 2, which
	 * is 10 March 2022.
	 */
	static Date date(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, day);
		return calendar.getTime();
	}

	/** The stored row, read past the shared cache. */
	static <T> T reload(Class<T> entityClass, Object id) {
		// Evicting the shared cache and using a fresh entity manager makes find read the database.
		// It returns null once the row is deleted, which the delete checks rely on.
		DataModelActivator.getDefault().getEntityManagerFactory().getCache().evictAll();
		EntityManager em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
		try {
			return em.find(entityClass, id);
		} finally {
			em.close();
		}
	}
}
