/*
 * Provides the plug-in's icons through a static JFace ImageRegistry and a map of descriptors, both
 * built lazily. The first call to getImageRegistry or getDescriptors runs initialize, which finds
 * two icon files in the bundle and registers them under their file names. The activator must
 * already be started at that point, because the lookup goes through
 * StoreOrderActivator.getDefault(). getImage checks the registry first and falls back through two
 * other sources. dispose clears the static state, so the next access runs initialize again.
 */
package com.fenrozo.sewing_shop.store_order;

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

/**
 * ISharedImages is implemented so that the IMG_OBJ_ELEMENT constant used in the getImage fallback
 * can be referenced directly.
 */
public class StoreOrderImageHelper implements ISharedImages {

	private static StoreOrderImageHelper instance;
	private static ImageRegistry imageRegistry;
	private static Map descriptors;
	
	/**
	 * $nl$ is resolved by FileLocator to locale-specific folders, with the plain icons folder as
	 * the fallback.
	 */
	public static final String ICONS_PATH = "$nl$/icons/";	
	
	public static final String PATH_OBJECT = ICONS_PATH + "obj16/";
	public static final String NAME_PREFIX = "com.fenrozo.sewing_shop.store_order.";
	
	/**
	 * The key is the bare file name. For example, "store_order_16.png" is loaded from
	 * "$nl$/icons/obj16/store_order_16.png".
	 */
	public static String IMG_STORE_ORDERS_SMALL = "store_order_16.png";
	public static String IMG_STORE_ORDERS_HOVER_SMALL =	"store_order_16_h.png";

	public static StoreOrderImageHelper getInstance() {
		if (instance == null) {
			instance = new StoreOrderImageHelper();			
		}
		
		return instance;
	}

	private static void initialize() {
		// The no-argument ImageRegistry needs an SWT Display on the calling thread, so the first
		// access must happen on the UI thread.
		imageRegistry = new ImageRegistry();
		descriptors = new HashMap();
		
		/**
		 * list small icons
		 */		
		loadImage(IMG_STORE_ORDERS_HOVER_SMALL, PATH_OBJECT + IMG_STORE_ORDERS_HOVER_SMALL, true);
		loadImage(IMG_STORE_ORDERS_SMALL, PATH_OBJECT + IMG_STORE_ORDERS_SMALL, true);
	}
	
	public static ImageRegistry getImageRegistry() {
		if (imageRegistry == null) {
			initialize();
		}
		
		return imageRegistry;
	}
	
	/**
	 * Lookup order is: the registry; then a descriptor from the activator that treats symbolicName
	 * as a plug-in path and caches it; then the workbench's generic element image.
	 */
	public Image getImage(String symbolicName) {
		Image result = getImageRegistry().get(symbolicName);
		if (result == null) {
			ImageDescriptor descriptor = 
				StoreOrderActivator.getImageDescriptor(symbolicName);
			if (descriptor != null) {
				getImageRegistry().put(symbolicName, descriptor); // XXX if a descriptor is provided and an image is needed create an image at the same time ?
				result = getImageRegistry().get(symbolicName);
			} else {
				result = PlatformUI.getWorkbench().getSharedImages().getImage(IMG_OBJ_ELEMENT);
			}
		}
		return result;
	}

	
	/**
	 * Reads only the descriptor map, with no fallback, so an unknown name returns null.
	 */
	public ImageDescriptor getImageDescriptor(String symbolicName) {
		ImageDescriptor result= (ImageDescriptor)getDescriptors().get(symbolicName);
		return result;
	}	

	
	private static Map getDescriptors() {
		if (descriptors == null) {
			initialize();
		}
		
		return descriptors;
	}	

	/**
	 * ImageRegistry.put throws if the key is already present, so each managed name can be declared
	 * only once between calls to dispose.
	 */
	public static void declareImage(String symbolicName, ImageDescriptor desc, boolean managed) {
		getDescriptors().put(symbolicName, desc);
		if (managed) {
			getImageRegistry().put(symbolicName, desc);
		}
	}
	
	private static final void loadImage(String relativePath, String key, boolean managed) {
		URL url = null;	
		url = FileLocator.find(StoreOrderActivator.getDefault().getBundle(), new Path(key), null);
		
		if (url != null ) {			
			ImageDescriptor desc = ImageDescriptor.createFromURL(url);
			declareImage(relativePath, desc, true);
		} else {
			// A missing file is only logged, and the key stays unregistered. getImage then falls
			// back for that name.
			StoreOrderActivator.getDefault().logError("Missed Image for key=" + relativePath + ", path=" + key ); //$NON-NLS-1$ //$NON-NLS-2$				
		}		
	}

	/**
	 * Disposing the registry also disposes the images it created. This step must run only after
	 * the widgets using them have stopped drawing.
	 */
	public static void dispose() {
		if (imageRegistry != null) {
			imageRegistry.dispose();
			imageRegistry = null;
		}
		
		descriptors = null;
	}
}
