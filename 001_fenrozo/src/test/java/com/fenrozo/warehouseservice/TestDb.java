package com.fenrozo.warehouseservice;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.api.CurrentSession;
import com.fenrozo.core.data.DataModelActivator;
import com.fenrozo.core.service.ConnectionDetails;
import com.fenrozo.core.service.ServiceManagerInternal;
import com.fenrozo.model.AppUser;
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

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.persistence.EntityManager;

import org.eclipse.core.databinding.observable.Realm;
import org.osgi.framework.BundleContext;

/**
 * One embedded H2 database per test JVM: user.home points into a fresh temp dir, so the URL that
 * H2DatabaseImpl builds lands there. The core bundle is started as the framework starts it, the
 * services as CoreActivatorRCP starts them, and the first login runs on an empty database.
 */
final class TestDb extends Realm {

	static final String EMAIL = "owner@shop.test";
	static final String PASSWORD = "secret";
	static boolean emptyBeforeFirstLogin;
	private static CurrentSession session;

	@Override
	public boolean isCurrent() {
		return true;
	}

	static synchronized CurrentSession session() throws Exception {
		if (session == null) {
			System.setProperty("user.home", Files.createTempDirectory("fenrozo").toString());
			new DataModelActivator().start((BundleContext) Proxy.newProxyInstance(TestDb.class.getClassLoader(),
					new Class<?>[] { BundleContext.class }, (proxy, method, args) -> null));
			CoreServiceFacade.startup(null);
			emptyBeforeFirstLogin = ServiceManagerInternal.getDefault().getCoreService().isDatabaseEmpty();
			session = login(EMAIL, PASSWORD);
			setDefault(new TestDb());
		}
		return session;
	}

	static AppUser user() throws Exception {
		return session().getCurrentUser();
	}

	/** Logs in as LoginController does: on a worker thread without a data-binding realm. */
	static CurrentSession login(String email, String password) throws Exception {
		CurrentSession s = new CurrentSession();
		s.setConnectionDetails(new ConnectionDetails(email, password));
		FutureTask<Boolean> task = new FutureTask<Boolean>(() -> CoreServiceFacade.authenticate(s));
		new Thread(task).start();
		task.get();
		return s;
	}

	/** Reads straight from the database, past EclipseLink's shared cache. */
	static List<?> query(String jpql, Object... params) {
		DataModelActivator.getDefault().getEntityManagerFactory().getCache().evictAll();
		EntityManager em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
		try {
			javax.persistence.Query q = em.createQuery(jpql);
			for (int i = 0; i < params.length; i++) {
				q.setParameter(i + 1, params[i]);
			}
			return q.getResultList();
		} finally {
			em.close();
		}
	}

	// Documents and dictionary rows, filled as the edit views fill them and saved through the facade.

	static <T extends PersistenceObject> T save(T object) throws Exception {
		CoreServiceFacade.persistObject(user(), object);
		return object;
	}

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
		item.setStoreOrderItemNo(CoreServiceFacade.findNextStoreOrderItemNo(user(), order));
		item.setWareCard(card);
		item.setQuantity(new BigDecimal(quantity));
		item.setPrice(card.getPrice());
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
		item.setAmount(item.getQuantity().multiply(item.getPrice()));
		item.setAppCompany(user().getSelectedCompany());
		return save(item);
	}

	static Date date(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, day);
		return calendar.getTime();
	}

	/** The stored row, read past the shared cache. */
	static <T> T reload(Class<T> entityClass, Object id) {
		DataModelActivator.getDefault().getEntityManagerFactory().getCache().evictAll();
		EntityManager em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
		try {
			return em.find(entityClass, id);
		} finally {
			em.close();
		}
	}
}
