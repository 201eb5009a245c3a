package com.fenrozo.admin;

import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.service.ConnectionDetails;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * Test application: runs the workbench, logs in on a fresh database (which creates the first user
 * ADMIN/PASSWORD) and offers AdminJobsTest a function that runs one static method of AdminJobs on
 * the UI thread and returns its failure, or null.
 */
public class AdminJobsApplication implements IApplication {

	public static final String JOBS = "com.fenrozo.admin.jobs";
	static final String ADMIN = "admin@fenrozo.test";
	static final String PASSWORD = "secret";

	@Override
	public Object start(IApplicationContext context) throws Exception {
		final Display display = PlatformUI.createDisplay();
		PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
			@Override
			public String getInitialWindowPerspectiveId() {
				return "com.fenrozo.core.home.HomePerspective";
			}

			@Override
			public void postStartup() {
				try {
					CoreActivatorRCP.getDefault().getCurrentSession().setConnectionDetails(new ConnectionDetails(ADMIN, PASSWORD));
					CoreActivatorRCP.getDefault().login();
					CoreActivatorRCP.getDefault().getCurrentSession().setCurrentBusinessProcessId("1000");
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				System.getProperties().put(JOBS, (Function<String, Throwable>) job -> run(display, job));
			}
		});
		return EXIT_OK;
	}

	private static Throwable run(Display display, String job) {
		CompletableFuture<Throwable> result = new CompletableFuture<Throwable>();
		display.asyncExec(() -> {
			try {
				if (job.equals("close")) {
					PlatformUI.getWorkbench().close();
				} else {
					AdminJobs.class.getDeclaredMethod(job).invoke(null);
				}
				result.complete(null);
			} catch (InvocationTargetException e) {
				result.complete(e.getCause());
			} catch (Throwable e) {
				result.complete(e);
			}
		});
		try {
			return result.get(120, TimeUnit.SECONDS);
		} catch (Exception e) {
			return e;
		}
	}

	@Override
	public void stop() {
	}
}
