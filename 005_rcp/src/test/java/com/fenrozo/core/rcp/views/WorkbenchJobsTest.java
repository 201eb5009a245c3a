/*
 * Builds a one-off Equinox installation in a temp directory, launches it once before any test, and
 * keeps the map the launched application returns. Setup copies compiled classes into two directory
 * bundles: the main one and a generated one whose manifest and plugin.xml declare the application.
 * Every jar on the class path that carries a bundle symbolic name is then added to osgi.bundles. A
 * daemon watchdog halts the JVM if the launch has not returned within five minutes. Each test only
 * reads the shared static results map, where assertSame pairs a key with its ".expected"
 * companion.
 */
package com.fenrozo.core.rcp.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts Equinox with the bundles of the test class path, this bundle (target/classes with
 * META-INF/MANIFEST.MF) and a bundle of the test classes whose application WorkbenchJobs runs the
 * workbench once; then checks what each job left in its results. H2 database and preferences live in a temp dir.
 */
public class WorkbenchJobsTest {

	private static Map<String, String> results;

	@BeforeClass
	public static void runJobsInWorkbench() throws Exception {
		Path home = Files.createTempDirectory("rcp-jobs");
		// Any code that resolves paths from user.home during the run writes under the temp
		// directory instead of the real home.
		System.setProperty("user.home", home.toString());
		Path bundle = home.resolve("com.fenrozo.core.rcp");
		copy(Path.of("target/classes"), bundle);
		// META-INF is copied after the classes with REPLACE_EXISTING, so the project's manifest
		// overwrites any manifest already in target/classes.
		copy(Path.of("META-INF"), bundle.resolve("META-INF"));
		// The jobs run as an application of a second bundle holding the test classes.
		Path jobs = home.resolve("com.fenrozo.core.rcp.jobs");
		copy(Path.of("target/test-classes"), jobs);
		Files.createDirectories(jobs.resolve("META-INF"));
		// singleton:=true is needed because this bundle contributes an extension through
		// plugin.xml, and the Require-Bundle list lets the test classes load workbench,
		// databinding and model classes.
		Files.writeString(jobs.resolve("META-INF/MANIFEST.MF"), "Manifest-Version: 1.0\n"
				+ "Bundle-ManifestVersion: 2\nBundle-SymbolicName: com.fenrozo.core.rcp.jobs;singleton:=true\n"
				+ "Bundle-Version: 1.0.0\nRequire-Bundle: com.fenrozo.core.rcp,org.eclipse.ui,org.eclipse.ui.forms,"
				+ "org.eclipse.core.runtime,org.eclipse.core.databinding,org.eclipse.core.databinding.beans,"
				+ "org.eclipse.jface.databinding,com.fenrozo.api,com.fenrozo.core,com.fenrozo.model,com.fenrozo.util\n");
		// The extension id "application", prefixed with this bundle's symbolic name, gives
		// com.fenrozo.core.rcp.jobs.application, the id set as eclipse.application below.
		Files.writeString(jobs.resolve("plugin.xml"), "<?xml version=\"1.0\"?><plugin><extension id=\"application\" "
				+ "point=\"org.eclipse.core.runtime.applications\"><application><run class=\""
				+ "com.fenrozo.core.rcp.views.WorkbenchJobs\"/></application></extension></plugin>");
		// reference:file: makes Equinox use each directory or jar in place instead of copying it
		// into its own storage.
		StringBuilder bundles = new StringBuilder("reference:file:" + bundle + ",reference:file:" + jobs);
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String name = symbolicName(entry);
			// Directories and jars without a symbolic name are skipped, and so is org.eclipse.osgi
			// because it already runs as the framework. Jars whose path contains "eclipselink-"
			// are left out even when they are bundles.
			if (name == null || name.equals("org.eclipse.osgi") || entry.contains("eclipselink-")) {
				continue;
			}
			bundles.append(",reference:file:").append(entry);
			// These three start at level 2, below the default level 4 set below, so they are
			// active before the other bundles start; core.runtime is started at the default level.
			if (name.equals("org.eclipse.equinox.common") || name.equals("org.apache.felix.scr")
					|| name.equals("org.eclipse.equinox.event")) {
				bundles.append("@2:start");
			} else if (name.equals("org.eclipse.core.runtime")) {
				bundles.append("@start");
			}
		}
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("osgi.bundles", bundles.toString());
		properties.put("osgi.bundles.defaultStartLevel", "4");
		properties.put("osgi.install.area", home.toUri().toString());
		// Both areas sit inside the temp directory, and the -clean argument discards any cached
		// configuration at launch.
		properties.put("osgi.configuration.area", home.resolve("configuration").toUri().toString());
		properties.put("osgi.instance.area", home.resolve("workspace").toUri().toString());
		properties.put("eclipse.application", "com.fenrozo.core.rcp.jobs.application");
		EclipseStarter.setInitialProperties(properties);
		// halt rather than exit, so shutdown hooks or stuck threads cannot keep a hung run alive;
		// daemon, so it never holds the JVM open by itself.
		Thread watchdog = new Thread(() -> {
			try {
				Thread.sleep(300_000);
				System.err.println("Workbench jobs hang: stopped");
				Runtime.getRuntime().halt(1);
			} catch (InterruptedException e) {
				// finished in time
			}
		});
		watchdog.setDaemon(true);
		watchdog.start();
		@SuppressWarnings("unchecked")
		Map<String, String> r = (Map<String, String>) EclipseStarter.run(new String[] { "-clean" }, null);
		results = r;
		watchdog.interrupt();
	}

	private static void copy(Path from, Path to) throws Exception {
		try (Stream<Path> files = Files.walk(from)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				// Files.walk yields a directory before its contents, so parent directories exist
				// before files are copied. Example: target/classes/a/B.class goes to
				// bundle/a/B.class.
				Path target = to.resolve(from.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(target);
				} else {
					Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	private static String symbolicName(String entry) throws Exception {
		// Directory entries such as target/classes return null and are therefore never listed as
		// bundles.
		if (!entry.endsWith(".jar")) {
			return null;
		}
		try (JarFile jar = new JarFile(entry)) {
			String name = jar.getManifest() == null ? null
					: jar.getManifest().getMainAttributes().getValue("Bundle-SymbolicName");
			// Drops directives after the first ";", so "org.eclipse.ui; singleton:=true" yields
			// "org.eclipse.ui".
			return name == null ? null : name.split(";")[0].trim();
		}
	}

	private static String result(String key) {
		// Fails with the whole map in the message, which separates a missing key from a key whose
		// value is null.
		assertTrue("no result " + key + " in " + results, results.containsKey(key));
		return results.get(key);
	}

	private static void assertSame(String key) {
		// The expected value comes from the job's own "<key>.expected" entry, and the key itself
		// is the failure message.
		assertEquals(key, result(key + ".expected"), result(key));
	}

	@Test
	public void loginScreen() {
		assertSame("login.firstAccountOffered");
		assertSame("login.emptyName");
		assertSame("login.notEmail");
		assertSame("login.switched");
		assertEquals("true", result("login.homeViewShown"));
		assertSame("login.rememberedName");
		assertSame("login.nameSaved");
	}

	@Test
	public void overviewSortsPagesAndFilters() {
		// These keys have no ".expected" entry and are checked against fixed list strings instead.
		assertEquals("[1 ASC p1, 1 DESC p1, 2 ASC p1]", result("overview.sorting"));
		assertEquals("[4, 10, 7, 1]", result("overview.paging"));
		assertSame("overview.periods");
		assertSame("overview.selectedPeriod");
		assertSame("overview.linkDoubleClick");
	}

	@Test
	public void editViewSavesOnlyChangedAndComplete() {
		assertEquals("[false, true, false]", result("edit.saveEnabled"));
		assertSame("edit.requiredMessage");
		assertEquals("[0, 1]", result("edit.saves"));
		assertSame("edit.comboLayout");
	}

	@Test
	public void preferencesReachDataLayerAndLogin() {
		assertSame("preferences.sampleUrl");
		assertSame("preferences.database");
		assertEquals("true", result("preferences.rememberFlagRead"));
	}

	@Test
	public void fullScreenToggles() {
		assertEquals("[true, false]", result("fullScreen"));
	}
}
