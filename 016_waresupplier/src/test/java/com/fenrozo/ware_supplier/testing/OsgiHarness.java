package com.fenrozo.ware_supplier.testing;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.eclipse.core.runtime.adaptor.EclipseStarter;

/**
 * Test side (flat class path): starts Equinox in this JVM with every bundle of the test class
 * path plus the module under test (its folder's manifest, plugin.xml and icons with
 * target/classes), and runs a {@link WorkbenchScript} as the application, from a fragment made of
 * the test classes. The user home, and so the embedded H2 database, lies in a temp dir.
 */
public final class OsgiHarness {

	@SuppressWarnings("unchecked")
	public static Map<String, Object> run(String scriptClass) throws Exception {
		Path tmp = Files.createTempDirectory("fenrozo-ui");
		System.setProperty("user.home", tmp.toString());
		Path host = tmp.resolve("host"), tests = tmp.resolve("tests");
		for (String n : new String[] { "META-INF", "plugin.xml", "icons" }) {
			copy(Paths.get(n), host.resolve(n));
		}
		copy(Paths.get("target/classes"), host);
		copy(Paths.get("target/test-classes"), tests);
		copy(Paths.get(WorkbenchScript.class.getProtectionDomain().getCodeSource().getLocation().toURI()), tests);
		String bsn;
		try (InputStream in = Files.newInputStream(Paths.get("META-INF/MANIFEST.MF"))) {
			bsn = new Manifest(in).getMainAttributes().getValue("Bundle-SymbolicName").split(";")[0].trim();
		}
		Files.createDirectories(tests.resolve("META-INF"));
		Files.write(tests.resolve("META-INF/MANIFEST.MF"), ("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
				+ "Bundle-SymbolicName: " + bsn + ".tests;singleton:=true\nBundle-Version: 1.0.0\nFragment-Host: " + bsn
				+ "\nRequire-Bundle: org.eclipse.equinox.app,com.fenrozo.core\n").getBytes());
		Files.write(tests.resolve("fragment.xml"), ("<?xml version=\"1.0\"?><fragment><extension id=\"tests\" "
				+ "point=\"org.eclipse.core.runtime.applications\"><application><run class=\"" + scriptClass
				+ "\"/></application></extension></fragment>").getBytes());
		List<String> bundles = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String name = entry.endsWith(".jar") && !entry.endsWith("-tests.jar") ? bundleName(entry) : null;
			if (name != null && !name.equals("org.eclipse.osgi")) {
				boolean early = Arrays.asList("org.eclipse.equinox.common", "org.apache.felix.scr",
						"org.eclipse.equinox.event").contains(name);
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
				s.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	private static String bundleName(String jar) throws Exception {
		try (JarFile j = new JarFile(jar)) {
			Manifest m = j.getManifest();
			String bsn = m == null ? null : m.getMainAttributes().getValue("Bundle-SymbolicName");
			return bsn == null ? null : bsn.split(";")[0].trim();
		}
	}

	/** Copies a folder, or unpacks a jar, into the target folder. */
	private static void copy(Path from, Path to) throws Exception {
		if (Files.isRegularFile(from) && from.toString().endsWith(".jar")) {
			try (JarFile j = new JarFile(from.toFile())) {
				for (var e : (Iterable<java.util.jar.JarEntry>) j.stream()::iterator) {
					Path t = to.resolve(e.getName());
					Files.createDirectories(e.isDirectory() ? t : t.getParent());
					if (!e.isDirectory()) {
						Files.copy(j.getInputStream(e), t, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		} else if (Files.exists(from)) {
			try (Stream<Path> s = Files.walk(from)) {
				for (Path p : (Iterable<Path>) s::iterator) {
					Path t = Files.isDirectory(from) ? to.resolve(from.relativize(p).toString()) : to;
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
