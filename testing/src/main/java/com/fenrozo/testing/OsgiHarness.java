package com.fenrozo.testing;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;

/**
 * Test side (flat class path): starts Equinox in this JVM with every bundle of the test class
 * path plus the module under test (its folder's manifest, plugin.xml and icons with
 * target/classes), and runs an application of a fragment made of the test classes and this jar,
 * mostly a {@link WorkbenchScript}. The user home, and so the embedded H2 database, lies in a temp dir.
 */
public final class OsgiHarness {

	/** Runs the class (an IApplication of the test classes) as the application and returns its result. */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> run(String applicationClass) throws Exception {
		Path tmp = Files.createTempDirectory("fenrozo-ui");
		System.setProperty("user.home", tmp.toString());
		Path host = tmp.resolve("host"), tests = tmp.resolve("tests");
		for (String n : new String[] { "META-INF", "plugin.xml", "icons" }) {
			copy(Paths.get(n), host.resolve(n));
		}
		copy(Paths.get("target/classes"), host);
		copy(Paths.get("target/test-classes"), tests);
		copy(Paths.get(OsgiHarness.class.getProtectionDomain().getCodeSource().getLocation().toURI()), tests);
		String bsn;
		try (InputStream in = Files.newInputStream(Paths.get("META-INF/MANIFEST.MF"))) {
			bsn = bundleName(new Manifest(in));
		}
		Files.createDirectories(tests.resolve("META-INF"));
		Files.write(tests.resolve("META-INF/MANIFEST.MF"), ("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
				+ "Bundle-SymbolicName: " + bsn + ".tests;singleton:=true\nBundle-Version: 1.0.0\nFragment-Host: " + bsn
				+ "\nRequire-Bundle: org.eclipse.equinox.app,com.fenrozo.core,com.fenrozo.warehouseservice,jakarta.persistence\n")
				.getBytes());
		Files.write(tests.resolve("fragment.xml"), ("<?xml version=\"1.0\"?><fragment><extension id=\"tests\" "
				+ "point=\"org.eclipse.core.runtime.applications\"><application><run class=\"" + applicationClass
				+ "\"/></application></extension></fragment>").getBytes());
		List<String> bundles = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String name = null;
			if (entry.endsWith(".jar") && !entry.endsWith("-tests.jar")) {
				try (JarFile jar = new JarFile(entry)) {
					name = jar.getManifest() == null ? null : bundleName(jar.getManifest());
				}
			}
			if (name != null && !name.equals("org.eclipse.osgi")) {
				boolean early = List.of("org.eclipse.equinox.common", "org.apache.felix.scr", "org.eclipse.equinox.event").contains(name);
				bundles.add("reference:file:" + entry + (early ? "@2:start" : name.equals("org.eclipse.core.runtime") ? "@start" : ""));
			}
		}
		bundles.add("reference:file:" + host + "/");
		bundles.add("reference:file:" + tests + "/");
		Map<String, String> props = new HashMap<>();
		props.put("osgi.bundles", String.join(",", bundles));
		props.put("osgi.bundles.defaultStartLevel", "4");
		props.put("osgi.configuration.area", tmp.resolve("configuration").toString());
		props.put("osgi.instance.area", tmp.resolve("workspace").toString());
		props.put("eclipse.application", bsn + ".tests");
		EclipseStarter.setInitialProperties(props);
		try {
			return (Map<String, Object>) EclipseStarter.run(new String[] { "-consoleLog" }, null);
		} finally {
			try (Stream<Path> s = Files.walk(tmp)) {
				s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	/**
	 * Fails with what the job of the script threw ({@link WorkbenchScript#job}), when the script did
	 * not run it, or when a dialog came up that the script did not answer.
	 */
	public static void check(Map<String, Object> out, String job) throws Throwable {
		if (out == null || !out.containsKey(job)) {
			throw new AssertionError("job " + job + " did not run: " + out);
		}
		if (out.get(job) != null) {
			throw (Throwable) out.get(job);
		}
		if (!unanswered(out).isEmpty()) {
			throw new AssertionError("unexpected dialogs: " + unanswered(out));
		}
	}

	/** The dialogs the script did not answer: the harness closed them so that the script could go on. */
	public static List<String> unanswered(Map<String, Object> out) {
		List<String> closed = new ArrayList<>();
		for (Object dialog : (List<?>) out.get("dialogs")) {
			if (dialog.toString().startsWith("closed ")) {
				closed.add(dialog.toString());
			}
		}
		return closed;
	}

	/**
	 * Stands for the OSGi start of an activator (tests without a framework): sets its shared instance
	 * and gives it a bundle that has no files, so its images are not found and its log goes to the console.
	 */
	public static void setInstance(Class<?> activator, Plugin instance) throws Exception {
		Field field = activator.getDeclaredField("plugin");
		field.setAccessible(true);
		field.set(null, instance);
		field = Plugin.class.getDeclaredField("bundle");
		field.setAccessible(true);
		field.set(instance, Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? activator.getName()
						: method.getReturnType() == long.class ? 0L : method.getReturnType() == int.class ? 0
						: method.getReturnType() == boolean.class ? false : null));
	}

	private static String bundleName(Manifest manifest) {
		String bsn = manifest.getMainAttributes().getValue("Bundle-SymbolicName");
		return bsn == null ? null : bsn.split(";")[0].trim();
	}

	/** Copies a folder, or unpacks a jar, into the target folder. */
	private static void copy(Path from, Path to) throws Exception {
		if (Files.isRegularFile(from) && from.toString().endsWith(".jar")) {
			try (JarFile jar = new JarFile(from.toFile())) {
				for (JarEntry e : (Iterable<JarEntry>) jar.stream()::iterator) {
					Path t = to.resolve(e.getName());
					Files.createDirectories(e.isDirectory() ? t : t.getParent());
					if (!e.isDirectory()) {
						Files.copy(jar.getInputStream(e), t, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		} else if (Files.exists(from)) {
			try (Stream<Path> s = Files.walk(from)) {
				for (Path p : (Iterable<Path>) s::iterator) {
					Path t = to.resolve(from.relativize(p).toString());
					if (Files.isDirectory(p)) {
						Files.createDirectories(t);
					} else {
						Files.createDirectories(t.getParent());
						Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		}
	}
}
