import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Used by start.sh (run as `java BundleNames.java <folder>`): prints "<symbolic name> <jar>" for each
 * jar of the folder, with "-" as the name of a jar that is no OSGi bundle.
 */
public class BundleNames {

	public static void main(String[] args) throws IOException {
		File[] jars = new File(args[0]).listFiles((dir, name) -> name.endsWith(".jar"));
		Arrays.sort(jars);
		for (File jar : jars) {
			String name = null;
			try (JarFile file = new JarFile(jar)) {
				Manifest manifest = file.getManifest();
				if (manifest != null)
					name = manifest.getMainAttributes().getValue("Bundle-SymbolicName");
			}
			System.out.println((name == null ? "-" : name.split(";")[0].trim()) + " " + jar.getAbsolutePath());
		}
	}
}
