package com.fenrozo.garment_crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Starts the program as config.ini does (Equinox, the bundles of the test classpath, the application
 * com.fenrozo.garment_crm.application) under Xvfb and checks, once the workbench has started, that the
 * window shows the login perspective with its login view and the menus of ApplicationActionBarAdvisor.
 * The bundles' classes live in the framework's class loaders, so the check reaches them by reflection.
 */
public class ApplicationStartTest {

	private static final String LOGIN_PERSPECTIVE = "com.fenrozo.core.login.LoginPerspective";
	private static final String LOGIN_VIEW = "com.fenrozo.core.login.LoginView";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private volatile String perspectiveId;
	private volatile Object loginView;
	private final List<String> menus = new ArrayList<String>();
	private final List<String> settings = new ArrayList<String>();
	private volatile Throwable failure;

	@Test
	public void windowOpensOnLoginPerspectiveWithMenus() throws Exception {
		// The H2 database and the workbench's files go below the temporary folder.
		System.setProperty("user.home", tmp.newFolder("home").getPath());
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("osgi.bundles", bundles());
		properties.put("osgi.bundles.defaultStartLevel", "4");
		properties.put("osgi.configuration.area", tmp.newFolder("configuration").toURI().toString());
		properties.put("osgi.instance.area", tmp.newFolder("workspace").toURI().toString());
		properties.put("eclipse.application", "com.fenrozo.garment_crm.application");
		properties.put("eclipse.consoleLog", "true");
		EclipseStarter.setInitialProperties(properties);
		BundleContext context = EclipseStarter.startup(new String[0], null);
		Thread checker = new Thread(() -> check(context), "check workbench");
		checker.start();
		try {
			EclipseStarter.run(null);
		} finally {
			checker.join(60000);
			EclipseStarter.shutdown();
		}

		assertNull(String.valueOf(failure), failure);
		assertEquals(LOGIN_PERSPECTIVE, perspectiveId);
		assertNotNull(loginView);
		assertEquals(Arrays.asList(Messages.ApplicationActionBarAdvisor_File, Messages.ApplicationActionBarAdvisor_Home,
				Messages.ApplicationActionBarAdvisor_Clients, Messages.ApplicationActionBarAdvisor_Warehouse,
				Messages.ApplicationActionBarAdvisor_Turnovers, Messages.ApplicationActionBarAdvisor_StoreOrders,
				Messages.ApplicationActionBarAdvisor_Invoices, Messages.ApplicationActionBarAdvisor_Settings,
				Messages.ApplicationActionBarAdvisor_View, Messages.ApplicationActionBarAdvisor_Help), menus);
		assertEquals(Arrays.asList(Messages.ApplicationActionBarAdvisor_Preferences,
				Messages.ApplicationActionBarAdvisor_WareTypes, Messages.ApplicationActionBarAdvisor_WareSuppliers,
				Messages.ApplicationActionBarAdvisor_WareRecipients, Messages.ApplicationActionBarAdvisor_WareKinds,
				Messages.ApplicationActionBarAdvisor_ManageUsers, Messages.ApplicationActionBarAdvisor_ManageUserGroups,
				Messages.ApplicationActionBarAdvisor_ChangePassword), settings);
	}

	/** Waits for the started workbench, reads its window on the UI thread and closes the workbench. */
	private void check(BundleContext context) {
		Object workbench = null;
		try {
			Class<?> platformUI = bundle(context, "org.eclipse.ui.workbench").loadClass("org.eclipse.ui.PlatformUI");
			long deadline = System.currentTimeMillis() + 120000;
			while (!(Boolean) platformUI.getMethod("isWorkbenchRunning").invoke(null)
					|| (Boolean) call(workbench = platformUI.getMethod("getWorkbench").invoke(null), "isStarting")) {
				assertTrue("workbench not started", System.currentTimeMillis() < deadline);
				Thread.sleep(200);
			}
			Object display = call(workbench, "getDisplay");
			Runnable read = () -> {
				try {
					Object page = call(call(platformUI.getMethod("getWorkbench").invoke(null), "getActiveWorkbenchWindow"),
							"getActivePage");
					perspectiveId = (String) call(call(page, "getPerspective"), "getId");
					loginView = call(page, "findView", LOGIN_VIEW);
					Object window = call(page, "getWorkbenchWindow");
					for (Object item : (Object[]) call(call(window, "getMenuManager"), "getItems")) {
						if (method(item, "getMenuText") == null)
							continue;
						menus.add((String) call(item, "getMenuText"));
						if (Messages.ApplicationActionBarAdvisor_Settings.equals(call(item, "getMenuText")))
							for (Object entry : (Object[]) call(item, "getItems"))
								if (method(entry, "getAction") != null)
									settings.add((String) call(call(entry, "getAction"), "getText"));
					}
				} catch (Throwable e) {
					failure = e;
				}
			};
			display.getClass().getMethod("syncExec", Runnable.class).invoke(display, read);
		} catch (Throwable e) {
			failure = e;
		} finally {
			if (workbench != null) {
				Object toClose = workbench;
				try {
					Object display = call(toClose, "getDisplay");
					display.getClass().getMethod("asyncExec", Runnable.class).invoke(display, (Runnable) () -> {
						try {
							call(toClose, "close");
						} catch (Exception e) {
							failure = e;
						}
					});
				} catch (Exception e) {
					failure = e;
				}
			}
		}
	}

	/**
	 * The bundles of the test classpath as osgi.bundles, with the start levels of runtime/start.sh; this
	 * module's own classes become a bundle jar with the module's manifest.
	 */
	private String bundles() throws IOException {
		StringBuilder bundles = new StringBuilder();
		String classpath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		for (String entry : classpath.split(File.pathSeparator)) {
			File file = new File(entry);
			if (file.isDirectory() && new File(file, "com/fenrozo/garment_crm/Application.class").exists())
				file = bundleOf(file);
			if (!file.isFile())
				continue;
			String name;
			try (JarFile jar = new JarFile(file)) {
				Manifest manifest = jar.getManifest();
				name = manifest == null ? null : manifest.getMainAttributes().getValue("Bundle-SymbolicName");
			}
			if (name == null || name.startsWith("org.eclipse.osgi;") || name.equals("org.eclipse.osgi"))
				continue;
			name = name.split(";")[0].trim();
			String start = "";
			if (name.equals("org.eclipse.equinox.common") || name.equals("org.apache.felix.scr")
					|| name.equals("org.eclipse.equinox.event"))
				start = "@2:start";
			else if (name.equals("org.eclipse.core.runtime"))
				start = "@start";
			bundles.append(bundles.length() == 0 ? "" : ",").append("reference:file:").append(file.getAbsolutePath())
					.append(start);
		}
		return bundles.toString();
	}

	private File bundleOf(File classes) throws IOException {
		File jar = new File(tmp.getRoot(), "com.fenrozo.garment_crm.jar");
		Manifest manifest;
		try (InputStream in = new FileInputStream("META-INF/MANIFEST.MF")) {
			manifest = new Manifest(in);
		}
		Path root = classes.toPath();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest);
				Stream<Path> files = Files.walk(root)) {
			for (Path path : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				out.putNextEntry(new JarEntry(root.relativize(path).toString().replace(File.separatorChar, '/')));
				Files.copy(path, out);
				out.closeEntry();
			}
		}
		return jar;
	}

	private static Bundle bundle(BundleContext context, String name) {
		for (Bundle bundle : context.getBundles())
			if (name.equals(bundle.getSymbolicName()))
				return bundle;
		throw new IllegalStateException("no bundle " + name);
	}

	private static Method method(Object target, String name) {
		for (Method method : target.getClass().getMethods())
			if (method.getName().equals(name))
				return method;
		return null;
	}

	private static Object call(Object target, String name, Object... args) throws Exception {
		for (Method method : target.getClass().getMethods())
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				method.setAccessible(true);
				return method.invoke(target, args);
			}
		throw new NoSuchMethodException(target.getClass().getName() + "." + name);
	}
}
