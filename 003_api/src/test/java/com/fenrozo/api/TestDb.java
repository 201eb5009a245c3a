package com.fenrozo.api;

import com.fenrozo.core.data.DataModelActivator;
import com.fenrozo.core.service.ConnectionDetails;
import com.fenrozo.core.service.ServiceManagerInternal;
import com.fenrozo.model.AppUser;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.persistence.EntityManager;

import org.eclipse.core.databinding.observable.Realm;
import org.osgi.framework.BundleContext;

/**
 * One embedded H2 database per test JVM: user.home points into a fresh temp dir, so the URL that
 * H2DatabaseImpl builds lands there. The core bundle is started as the framework starts it, the
 * services as CoreActivatorRCP starts them, and the first login runs on an empty database.
 * Shared as test jar with the warehouse service tests.
 */
public class TestDb extends Realm {

	public static final String EMAIL = "owner@shop.test";
	public static final String PASSWORD = "secret";
	public static boolean emptyBeforeFirstLogin;
	private static CurrentSession session;

	@Override
	public boolean isCurrent() {
		return true;
	}

	public static synchronized CurrentSession session() throws Exception {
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

	public static AppUser user() throws Exception {
		return session().getCurrentUser();
	}

	/** Logs in as LoginController does: on a worker thread without a data-binding realm. */
	public static CurrentSession login(String email, String password) throws Exception {
		CurrentSession s = new CurrentSession();
		s.setConnectionDetails(new ConnectionDetails(email, password));
		FutureTask<Boolean> task = new FutureTask<Boolean>(() -> CoreServiceFacade.authenticate(s));
		new Thread(task).start();
		task.get();
		return s;
	}

	/** Reads straight from the database, past EclipseLink's shared cache. */
	public static List<?> query(String jpql, Object... params) {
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
}
