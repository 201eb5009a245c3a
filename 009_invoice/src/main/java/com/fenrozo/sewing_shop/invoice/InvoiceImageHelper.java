package com.fenrozo.sewing_shop.invoice;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * This class contains all the images needed by the invoice plugin.
 */
public class InvoiceImageHelper implements ISharedImages {

	/**
	 * Created lazily without synchronization. Instances hold no state because the registry and map
	 * are static.
	 */
	private static InvoiceImageHelper sharedInstance;

	/**
	 * The "$nl$" segment lets FileLocator check locale-specific icon folders before the plain one.
	 */
	public static final String ICONS_PATH = "$nl$/icons/"; //$NON-NLS-1$
	public static final String PATH_OBJECT = ICONS_PATH + "obj16/"; //$NON-NLS-1$

	public static final String NAME_PREFIX = InvoiceActivator.PLUGIN_ID + ".";  //$NON-NLS-1$
	public static String IMG_INVOICES_SMALL = "item_invoice_16.png";
	private static Map imageMap;

	private static ImageRegistry imageRegistry;

	public static String IMG_INVOICES_HOVER_SMALL = "item_invoice_16_h.png";

	/** Returns the single instance of this class */
	public static InvoiceImageHelper getInstance() {
		if (sharedInstance == null) {
			sharedInstance = new InvoiceImageHelper();
		}
		return sharedInstance;
	}

	/**
	 * Builds the registry and the descriptor map together, because either getter calls this when
	 * its own field is null.
	 */
	private static void initializeRegistries() {
		imageRegistry = new ImageRegistry();
		imageMap = new HashMap();

		// The keys are the file names. A file that cannot be found is logged, and its key is left
		// out.
		loadImage(IMG_INVOICES_HOVER_SMALL, PATH_OBJECT + IMG_INVOICES_HOVER_SMALL, true);
		loadImage(IMG_INVOICES_SMALL, PATH_OBJECT + IMG_INVOICES_SMALL, true);
	}

	/**
	 * Returns the shared image registry.
	 * 
	 * @returns ImageRegistry the shared image registry.
	 */
	public static ImageRegistry getImageRegistry() {
		if (imageRegistry == null) {
			initializeRegistries();
		}
		return imageRegistry;
	}

	/** Returns the image for the given key, loading it from the plugin if needed */
	public Image getImage(String key) {
		// Lookup order is the registry first, then a descriptor loaded from the plugin with the
		// key used as a path, then the workbench shared image IMG_OBJ_ELEMENT.
		Image image = getImageRegistry().get(key);

		if (image == null) {

			ImageDescriptor imageDescriptor = InvoiceActivator.getImageDescriptor(key);

			if (imageDescriptor == null) {
				image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ELEMENT);
			} else {
				// Caching the descriptor means later calls are answered by the registry, which
				// creates and owns the Image.
				getImageRegistry().put(key, imageDescriptor);
				image = getImageRegistry().get(key);
			}
		}

		return image;

	}

	public ImageDescriptor getImageDescriptor(String key) {
		return (ImageDescriptor) getImageMap().get(key);
	}

	private static Map getImageMap() {

		if (imageMap == null) {
			initializeRegistries();
		}

		return imageMap;
	}
	
	/**
	 * Sets a datum in image registries.
	 * 
	 * @param key java.lang.String the key to store the image
	 * @param descriptor ImageDescriptor the image descriptor to store
	 * @param shared If true also add to the shared image registry.
	 */
	public static void declareImage(String key, ImageDescriptor descriptor, boolean shared) {
		getImageMap().put(key, descriptor);
		if (shared)
			getImageRegistry().put(key, descriptor);
	}

	/**
	 * Convenience method to add the image with the specified path to the image
	 * registry associated with this workspace plug-in.
	 */
	private static final void loadImage(String key, String iconPath, boolean shared) {
		// Needs the plugin to be started, because getDefault is null at any other time.
		Bundle bundle = InvoiceActivator.getDefault().getBundle();
		URL url = FileLocator.find(bundle, new Path(iconPath), null);

		if (url != null) {
			declareImage(key, ImageDescriptor.createFromURL(url), true);
		} else
			InvoiceActivator.getDefault().logError("Missed Image for key=" + key + ", path=" + iconPath); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Disposing the registry releases the images it created. Nulling both fields lets the next
	 * access rebuild them.
	 */
	public static void dispose() {
		if (imageRegistry != null) {
			imageRegistry.dispose();
			imageRegistry = null;
		}
		imageMap = null;
	}
}
