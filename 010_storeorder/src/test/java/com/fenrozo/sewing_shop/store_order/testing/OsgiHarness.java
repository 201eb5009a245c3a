package com.fenrozo.sewing_shop.store_order.testing;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.eclipse.core.runtime.adaptor.EclipseStarter;

/**
 * Test side: starts Equinox in this JVM with every bundle of the test class path, the module under
 * test (its folder's manifest, plugin.xml and icons with target/classes) and a fragment of it made
 * of the test classes, which runs a {@link WorkbenchScript} as the application. The user home, and
 * so the embedded H2 database, lies in a temp dir.
 */
public final class OsgiHarness {

	@SuppressWarnings("unchecked")
	public static Map<String, Object> run(String scriptClass) throws Exception {
		Path tmp = Files.createTempDirectory("fenrozo-ui");
		System.setProperty("user.home", tmp.toString());
		Path host = tmp.resolve("host"), tests = tmp.resolve("tests");
		for (String name : new String[] { "META-INF", "plugin.xml", "icons", "target/classes" }) {
			copy(Paths.get(name), name.startsWith("target") ? host : host.resolve(name));
		}
		copy(Paths.get("target/test-classes"), tests);
		// The harness itself, when it comes from another module's test jar.
		copy(Paths.get(OsgiHarness.class.getProtectionDomain().getCodeSource().getLocation().toURI()), tests);
		String bsn;
		try (InputStream in = Files.newInputStream(host.resolve("META-INF/MANIFEST.MF"))) {
			bsn = bundleName(new Manifest(in));
		}
		Files.createDirectories(tests.resolve("META-INF"));
		Files.write(tests.resolve("META-INF/MANIFEST.MF"), ("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: "
				+ bsn + ".tests;singleton:=true\nBundle-Version: 1.0.0\nFragment-Host: " + bsn + "\nRequire-Bundle: org.eclipse.equinox.app\n").getBytes());
		Files.write(tests.resolve("fragment.xml"), ("<?xml version=\"1.0\"?><fragment><extension id=\"tests\" point=\"org.eclipse.core."
				+ "runtime.applications\"><application><run class=\"" + scriptClass + "\"/></application></extension></fragment>").getBytes());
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
		return (Map<String, Object>) EclipseStarter.run(new String[] { "-consoleLog" }, null);
	}

	private static String bundleName(Manifest manifest) {
		String bsn = manifest.getMainAttributes().getValue("Bundle-SymbolicName");
		return bsn == null ? null : bsn.split(";")[0].trim();
	}

	/** Copies a folder, or unpacks a jar, into the target folder. */
	private static void copy(Path from, Path to) throws Exception {
		if (from.toString().endsWith(".jar")) {
			try (JarFile jar = new JarFile(from.toFile())) {
				for (JarEntry e : (Iterable<JarEntry>) jar.stream()::iterator) {
					if (!e.isDirectory()) {
						Files.createDirectories(to.resolve(e.getName()).getParent());
						Files.copy(jar.getInputStream(e), to.resolve(e.getName()), StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		} else if (Files.exists(from)) {
			try (Stream<Path> files = Files.walk(from)) {
				for (Path p : (Iterable<Path>) files::iterator) {
					Path t = to.resolve(from.relativize(p).toString());
					if (Files.isDirectory(p)) {
						Files.createDirectories(t);
					} else {
						Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		}
	}
}
