package com.fenrozo.testing;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.data.DataModelActivator;
import com.fenrozo.core.data.init.InitialDataGenerator;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.model.*;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Date;

import javax.persistence.EntityManager;

/**
 * Tests without a framework: the program started on an embedded H2 database in a temp dir with its
 * initial data, and rows stored straight through an entity manager in one transaction.
 */
public final class ShopData {

	/** Starts the program and returns an entity manager with a begun transaction; {@link #login} ends it. */
	public static EntityManager start(String home) throws Exception {
		System.setProperty("user.home", Files.createTempDirectory(home).toString());
		OsgiHarness.setInstance(DataModelActivator.class, new DataModelActivator());
		OsgiHarness.setInstance(CoreActivatorRCP.class, new CoreActivatorRCP());
		CoreServiceFacade.startup(null);
		new InitialDataGenerator().validateInitialData("admin@shop.org", "secret", "sewing_crm");
		EntityManager em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
		em.getTransaction().begin();
		return em;
	}

	/** Commits, and makes the user of the initial data the current one, in the business process. */
	public static void login(EntityManager em, String businessProcessId) {
		AppUser user = user(em);
		em.getTransaction().commit();
		em.close();
		CoreActivatorRCP.getDefault().getCurrentSession().setCurrentUser(user);
		CoreActivatorRCP.getDefault().getCurrentSession().setCurrentBusinessProcessId(businessProcessId);
	}

	static AppUser user(EntityManager em) {
		return em.createQuery("select U from AppUser U", AppUser.class).getSingleResult();
	}

	/** A ware type of the initial kind, group and measure. */
	public static WareType wareType(EntityManager em, String name) {
		WareType type = new WareType();
		type.setWareTypeName(name);
		type.setWareKind(em.createQuery("select K from WareKind K", WareKind.class).getSingleResult());
		type.setWareGroup(em.createQuery("select G from WareGroup G", WareGroup.class).getSingleResult());
		type.setMeasure(em.createQuery("select M from Measure M", Measure.class).getSingleResult());
		type.setDefaultSign((short) 0);
		type.setAppCompany(user(em).getSelectedCompany());
		type.setUpdated(new Date());
		em.persist(type);
		return type;
	}

	/**
	 * The client "Acme", who brings 7 x 2 (14) of the card on store order S1 of 10.3.2020 and takes
	 * 2 x 4 (8) on invoice I1 of 15.4.2020.
	 */
	public static ClientSewing acmeInAndOut(EntityManager em, WareCard card) {
		AppCompany company = user(em).getSelectedCompany();
		Warehouse warehouse = em.createQuery("select W from Warehouse W", Warehouse.class).getSingleResult();
		ClientSewing acme = new ClientSewing();
		acme.setClientName("Acme");
		acme.setShortName("Acme");
		acme.setDefaultSign((short) 0);
		acme.setAppCompany(company);
		acme.setUpdated(new Date());
		em.persist(acme);
		StoreOrder order = new StoreOrder();
		order.setStoreOrderNo("S1");
		order.setStoreOrderDate(new Date(120, 2, 10));
		order.setWareSupplier(new WareSupplier(warehouse, acme, company));
		order.setWarehouse(warehouse);
		order.setStoreOrderType(em.createQuery("select T from StoreOrderType T", StoreOrderType.class).getSingleResult());
		order.setAppCompany(company);
		order.setUpdated(new Date());
		em.persist(order.getWareSupplier());
		em.persist(order);
		StoreOrderItem in = new StoreOrderItem();
		in.setStoreOrder(order);
		in.setStoreOrderItemNo("1");
		in.setWareCard(card);
		in.setQuantity(new BigDecimal("7"));
		in.setPrice(new BigDecimal("2"));
		in.setAmount(new BigDecimal("14"));
		in.setAppCompany(company);
		in.setUpdated(new Date());
		em.persist(in);
		Invoice invoice = new Invoice();
		invoice.setInvoiceNo("I1");
		invoice.setInvoiceDate(new Date(120, 3, 15));
		invoice.setWareRecipient(new WareRecipient(warehouse, acme, company));
		invoice.setAppCompany(company);
		invoice.setUpdated(new Date());
		em.persist(invoice.getWareRecipient());
		em.persist(invoice);
		InvoiceItem out = new InvoiceItem();
		out.setInvoice(invoice);
		out.setInvoiceItemNo("1");
		out.setWareCard(card);
		out.setQuantity(new BigDecimal("2"));
		out.setPrice(new BigDecimal("4"));
		out.setAmount(new BigDecimal("8"));
		out.setAppCompany(company);
		out.setUpdated(new Date());
		em.persist(out);
		return acme;
	}
}
