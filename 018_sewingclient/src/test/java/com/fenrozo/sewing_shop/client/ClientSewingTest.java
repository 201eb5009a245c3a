package com.fenrozo.sewing_shop.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * The jobs of the Clients screens, run in the real workbench under Equinox (the bundles of the
 * test class path, this one as a folder bundle) on an H2 database in a temporary home folder.
 * Each job is a scenario of {@link ClientSewingScenarios}, which runs inside the bundle.
 */
public class ClientSewingTest {

	private static File home;
	private static Function<String, Object> scenarios;

	@BeforeClass
	@SuppressWarnings("unchecked")
	public static void startWorkbench() throws Exception {
		home = Files.createTempDirectory("clients").toFile();
		// The database lives under the user's home folder.
		System.setProperty("user.home", home.getPath());
		// Every bundle on the class path: jars, and module folders whose classes are in target/classes
		// (this one among them; it also gets its test classes).
		StringBuilder bundles = new StringBuilder();
		StringBuilder devClassPaths = new StringBuilder();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			File file = new File(entry).getAbsoluteFile();
			File folder = file.getParentFile().getParentFile();
			String name = null;
			if (file.isFile() && entry.endsWith(".jar")) {
				try (JarFile jar = new JarFile(file)) {
					name = symbolicName(jar.getManifest());
				}
			} else if (file.getName().equals("classes") && new File(folder, "META-INF/MANIFEST.MF").isFile()) {
				try (InputStream in = new FileInputStream(new File(folder, "META-INF/MANIFEST.MF"))) {
					name = symbolicName(new Manifest(in));
				}
				devClassPaths.append(name).append("=target/classes")
						.append(name.equals(ClientSewingActivator.PLUGIN_ID) ? ",target/test-classes\n" : "\n");
				file = folder;
			}
			if (name == null || name.equals("org.eclipse.osgi")) {
				continue;
			}
			String start = name.matches("org.eclipse.equinox.(common|event)|org.apache.felix.scr") ? "@2:start"
					: name.equals("org.eclipse.core.runtime") ? "@start" : "";
			bundles.append(bundles.length() == 0 ? "" : ",").append("reference:file:").append(file.getPath())
					.append(start);
		}
		File dev = new File(home, "dev.properties");
		Files.write(dev.toPath(), devClassPaths.toString().getBytes());
		Map<String, String> props = new HashMap<String, String>();
		props.put("osgi.bundles", bundles.toString());
		props.put("osgi.bundles.defaultStartLevel", "4");
		props.put("osgi.configuration.area", new File(home, "configuration").getPath());
		props.put("osgi.instance.area", new File(home, "workspace").getPath());
		props.put("osgi.dev", dev.toURI().toString());
		props.put("eclipse.ignoreApp", "true");
		props.put("osgi.noShutdown", "true");
		EclipseStarter.setInitialProperties(props);
		for (Bundle bundle : EclipseStarter.startup(new String[0], null).getBundles()) {
			if (bundle.getSymbolicName().equals(ClientSewingActivator.PLUGIN_ID)) {
				String scenariosClass = ClientSewingTest.class.getPackage().getName() + ".ClientSewingScenarios";
				scenarios = (Function<String, Object>) bundle.loadClass(scenariosClass).getConstructor().newInstance();
			}
		}
		scenarios.apply("start");
	}

	private static String symbolicName(Manifest manifest) {
		String name = manifest == null ? null : manifest.getMainAttributes().getValue("Bundle-SymbolicName");
		return name == null ? null : name.split(";")[0].trim();
	}

	@AfterClass
	public static void stopWorkbench() throws Exception {
		if (scenarios != null) {
			scenarios.apply("stop");
		}
		EclipseStarter.shutdown();
		try (Stream<Path> files = Files.walk(home.toPath())) {
			files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}

	@Test
	public void listIsSortedByTheClickedColumn() {
		scenarios.apply("list");
	}

	@Test
	public void newClientIsSavedWithTheNextAccountNo() {
		scenarios.apply("add");
	}

	@Test
	public void editedClientIsSaved() {
		scenarios.apply("edit");
	}

	@Test
	public void detailShowsTheClientAndCloses() {
		scenarios.apply("detail");
	}

	@Test
	public void deleteAsksAndOnlyYesDeletes() {
		scenarios.apply("delete");
	}

	@Test
	public void emptyRequiredFieldIsRefused() {
		scenarios.apply("required");
	}

	@Test
	public void newClientCanBeClientOfSupplierAndRecipient() {
		scenarios.apply("supplierAndRecipient");
	}
}
