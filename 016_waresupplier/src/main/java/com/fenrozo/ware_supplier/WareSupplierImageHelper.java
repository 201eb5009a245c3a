package com.fenrozo.ware_supplier;

import java.net.URL;
import java.util.HashMap;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * This class controls all image bundling
 */
public class WareSupplierImageHelper implements ISharedImages {

	// The shared instance.
	private static WareSupplierImageHelper instance;
	/**
	 * Both are created together on first access and both are reset to null by dispose.
	 */
	private static ImageRegistry imageRegistry;
	private static java.util.Map<String, ImageDescriptor> descriptors;

	public static final String ICONS_PATH = "$nl$/icons/"; //$NON-NLS-1$

	// Relative paths for icons
	public static final String PATH_OBJECT = ICONS_PATH + "obj16/"; //$NON-NLS-1$

	public static final String NAME_PREFIX = WareSupplierActivator.PLUGIN_ID
			+ "."; //$NON-NLS-1$

	/**
	 * Each value is both the registry key and the file name under PATH_OBJECT.
	 */
	public static String IMG_WARE_SUPPLIERS_SMALL = "street_16.png";
	public static String IMG_WARE_SUPPLIERS_HOVER_SMALL = "street_16_h.png";

	/**
	 * Provides a singelton instance for this class
	 * 
	 * @return the singleton instance
	 */
	public static WareSupplierImageHelper getInstance() {
		if (instance == null) {
			instance = new WareSupplierImageHelper();
		}
		return instance;
	}

	/**
	 * initialisation of the image registry
	 */
	private static void initializeImageRegistry() {
		imageRegistry = new ImageRegistry();
		descriptors = new HashMap<String, ImageDescriptor>();
		declareImages();
	}

	/**
	 * Provides a singleton instance of the image registry.
	 * 
	 * @return the registry
	 */
	public static ImageRegistry getImageRegistry() {
		// The first access declares all images, so the activator must already be started.
		if (imageRegistry == null) {
			initializeImageRegistry();
		}
		return imageRegistry;
	}

	/**
	 * returns an image given by the path defined as IMG_xxx
	 * 
	 * @param symbolicName
	 * @return the image for that path
	 */
	public Image getImage(String symbolicName) {
		// On a miss the name is treated as a path inside the plug-in and cached. If nothing is
		// found, the workbench shared image IMG_OBJ_ELEMENT is returned instead.
		Image image = getImageRegistry().get(symbolicName);
		if (image == null) {
			ImageDescriptor imageDescriptor = WareSupplierActivator
					.getImageDescriptor(symbolicName);
			if (imageDescriptor == null) {
				image = PlatformUI.getWorkbench().getSharedImages()
						.getImage(ISharedImages.IMG_OBJ_ELEMENT);
			} else {
				// The registry now owns the image and disposes it in dispose().
				getImageRegistry().put(symbolicName, imageDescriptor);
				image = getImageRegistry().get(symbolicName);
			}
		}
		return image;
	}

	/**
	 * returns an imageDescriptor given by the path defined as IMG_xxx
	 * 
	 * @param symbolicName
	 * @return the image descriptor for that path
	 */
	public ImageDescriptor getImageDescriptor(String symbolicName) {
		// Only keys passed to declareImage are found here. Unknown names give null and get no path
		// fallback.
		return (ImageDescriptor) getDescriptors().get(symbolicName);
	}

	/**
	 * Provides a singleton instance of the descriptors map
	 * 
	 * @return the map
	 */
	private static java.util.Map<String, ImageDescriptor> getDescriptors() {
		if (descriptors == null) {
			initializeImageRegistry();
		}
		return descriptors;
	}

	/**
	 * Adds an image to the descriptor registry
	 * 
	 * @param key
	 *            for the image
	 * @param descriptor
	 *            the descriptor for the image
	 * @param shared
	 *            if shared, the image is added to the imageRegistry too
	 */
	public static void declareImage(String key, ImageDescriptor descriptor,
			boolean shared) {
		// ImageRegistry.put rejects a key that is already present, so declaring the same key twice
		// as shared throws.
		getDescriptors().put(key, descriptor);
		if (shared) {
			// Provide also a normal registry for images in the form of images
			getImageRegistry().put(key, descriptor);
		}
	}

	/**
	 * Declares a Image using the path names The path is a path relativ to the
	 * root of the plug-in. The path MUST have the form '$nl$/icons/.../<name>'
	 * 
	 * @param key
	 *            the key to be associated with the image
	 * @param path
	 *            the path to the image file within the plug-in
	 * @param shared
	 *            share the image
	 */
	private static final void declareImageDescriptor(String key, String path,
			boolean shared) {
		// FileLocator replaces $nl$ with locale-specific segments while searching.
		URL url = FileLocator.find(WareSupplierActivator.getDefault()
				.getBundle(), new Path(path), null);
		if (url != null) {
			ImageDescriptor desc = ImageDescriptor.createFromURL(url);
			WareSupplierImageHelper.declareImage(key, desc, shared);
		} else {
			// A missing icon is only logged and its key stays undeclared, so getImage later tries
			// the key as a path.
			WareSupplierActivator.getDefault().logError(
					"Missed Image for key=" + key + ", path=" + path);
		}
	}

	/**
	 * De-initialisation of the image registry
	 */
	public static void dispose() {
		if (imageRegistry != null) {
			// Frees the SWT images. The next registry access declares everything again.
			imageRegistry.dispose();
			imageRegistry = null;
		}
		descriptors = null;
	}

	/**
	 * Relative paths for images are passed and declared with an abbreviation
	 * for later access
	 */
	private static final void declareImages() {

		declareImageDescriptor(IMG_WARE_SUPPLIERS_HOVER_SMALL, PATH_OBJECT
				+ IMG_WARE_SUPPLIERS_HOVER_SMALL, true);

		declareImageDescriptor(IMG_WARE_SUPPLIERS_SMALL, PATH_OBJECT
				+ IMG_WARE_SUPPLIERS_SMALL, true);

	}

}
