package com.fenrozo.admin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the workbench under Equinox with every bundle of the test classpath (a module of this build
 * as its folder, classes from target/classes) and target/test-classes as a fragment of the admin
 * bundle, whose application runs the jobs of AdminJobs on the UI thread. H2 lives in a temp dir.
 */
public class AdminJobsTest {

	private static Function<String, Throwable> jobs;
	private static Thread workbench;

	@BeforeClass
	@SuppressWarnings("unchecked")
	public static void startWorkbench() throws Exception {
		File home = Files.createTempDirectory("admin-jobs").toFile();
		System.setProperty("user.home", home.getPath());
		StringBuilder bundles = new StringBuilder();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			File bundle = new File(entry);
			if (entry.endsWith("target" + File.separator + "classes")) {
				// a module of this build: the bundle is its folder, the classes come through osgi.dev
				bundle = bundle.getParentFile().getParentFile();
			}
			String name = symbolicName(bundle);
			if (name != null && !name.equals("org.eclipse.osgi")) {
				bundles.append(bundles.length() == 0 ? "" : ",").append("reference:file:").append(bundle.getAbsolutePath())
						.append(bundle.isDirectory() ? "/" : "").append(name.equals("org.eclipse.core.runtime") ? "@start"
						: name.matches("org.eclipse.equinox.(common|event)|org.apache.felix.scr") ? "@2:start" : "");
			}
		}
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("osgi.bundles", bundles.toString());
		properties.put("osgi.bundles.defaultStartLevel", "4");
		properties.put("osgi.configuration.area", home + "/configuration");
		properties.put("osgi.instance.area", home + "/workspace");
		properties.put("osgi.dev", "target/classes");
		properties.put("osgi.parentClassloader", "app");
		properties.put("org.osgi.framework.bootdelegation", "org.junit,org.junit.*,org.hamcrest,org.hamcrest.*");
		properties.put("eclipse.application", "com.fenrozo.admin.jobs");
		properties.put("eclipse.consoleLog", "true");
		EclipseStarter.setInitialProperties(properties);
		workbench = new Thread(() -> {
			try {
				EclipseStarter.run(new String[0], null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, "workbench");
		workbench.setDaemon(true);
		workbench.start();
		for (int i = 0; i < 1200 && jobs == null; i++) {
			Thread.sleep(100);
			jobs = (Function<String, Throwable>) System.getProperties().get(AdminJobsApplication.JOBS);
		}
		if (jobs == null) {
			throw new IllegalStateException("the workbench did not start");
		}
	}

	private static String symbolicName(File bundle) throws IOException {
		Manifest manifest = null;
		File file = new File(bundle, "META-INF/MANIFEST.MF");
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				manifest = new Manifest(in);
			}
		} else if (bundle.getName().endsWith(".jar")) {
			try (JarFile jar = new JarFile(bundle)) {
				manifest = jar.getManifest();
			}
		}
		String name = manifest == null ? null : manifest.getMainAttributes().getValue("Bundle-SymbolicName");
		return name == null ? null : name.split(";")[0].trim();
	}

	@AfterClass
	public static void stopWorkbench() throws Exception {
		if (jobs != null) {
			jobs.apply("close");
		}
		workbench.join(60000);
	}

	private static void run(String job) throws Throwable {
		Throwable failure = jobs.apply(job);
		if (failure != null) {
			throw failure;
		}
	}

	@Test
	public void users() throws Throwable {
		run("users");
	}

	@Test
	public void userRules() throws Throwable {
		run("userRules");
	}

	@Test
	public void groups() throws Throwable {
		run("groups");
	}

	@Test
	public void changePassword() throws Throwable {
		run("changePassword");
	}

	@Test
	public void registration() throws Throwable {
		run("registration");
	}

	@Test
	public void registrationRules() throws Throwable {
		run("registrationRules");
	}
}
