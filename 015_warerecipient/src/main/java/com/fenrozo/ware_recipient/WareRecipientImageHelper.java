/*
 * Keeps a lazily built, process-wide ImageRegistry and a symbolic-name-to-descriptor map for the
 * plugin's icons. The first access to either one creates both and declares the two obj16 icons
 * from the bundle. getImage looks in the registry, then treats the key as a plugin path, then
 * falls back to a workbench shared image. dispose frees the registry's images and resets both
 * fields, so the next access rebuilds them. Building requires the activator to be started, because
 * bundle lookup goes through WareRecipientActivator.getDefault().
 */
package com.fenrozo.ware_recipient;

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

public class WareRecipientImageHelper implements ISharedImages {
	
    private static WareRecipientImageHelper instance;
	
	public static WareRecipientImageHelper getInstance() {
		if (instance == null) {
			instance = new WareRecipientImageHelper();
		}
		return instance;
	}
	
	private static ImageRegistry imageRegistry;
	  private static Map<String,ImageDescriptor> descriptors;
	  /**
	   * Both fields are assigned before declareImages runs, because declareImage reaches them
	   * through getDescriptors and getImageRegistry, which would otherwise start initialization
	   * again.
	   */
	  private static void initializeImageRegistry() {
		    imageRegistry = new ImageRegistry();
		    descriptors = new HashMap<String,ImageDescriptor>();
		    declareImages();
	  }
	public static ImageRegistry getImageRegistry() {
	    if (imageRegistry == null) {
	    	initializeImageRegistry();
	    }
	    return imageRegistry;
	 }
	 /**
	  * Lookup order is the registry, then the key read as a plugin-relative path, which is
	  * registered on first use. Otherwise the workbench shared image IMG_OBJ_ELEMENT is used.
	  */
	 public Image getImage(String key) {
		 Image image = getImageRegistry().get(key);
		 if (image==null) {
			 ImageDescriptor imageDescriptor = WareRecipientActivator.getImageDescriptor(key);
			 if (imageDescriptor==null) {
				 image = PlatformUI.getWorkbench().getSharedImages().getImage(IMG_OBJ_ELEMENT);
			 } else {
				 // The descriptor is put and then read back so the registry creates the Image and
				 // owns it; it is released when dispose disposes the registry.
				 getImageRegistry().put(key, imageDescriptor);
				 image = getImageRegistry().get(key);
			 }
		 }
		 return image;
	  }
	public ImageDescriptor getImageDescriptor(String symbolicName) {
	    return getDescriptors().get(symbolicName);
	  }
	private static Map<String,ImageDescriptor> getDescriptors() {
	    if (descriptors == null) {
	      initializeImageRegistry();
	    }
	    return descriptors;
	  }
	public static void declareImage(String symbolicName, ImageDescriptor descriptor, boolean shared) {
	    // A descriptor declared with shared false goes only into the map: getImageDescriptor finds
	    // it, but getImage with that key does not find it in the registry.
	    getDescriptors().put(symbolicName, descriptor);
	    if (shared) {
	      getImageRegistry().put(symbolicName, descriptor);
	    }
	  }
	private final static void declareImageDescriptor(String symbolicName, String path, boolean shared) {
	    // The $nl$ segment of the path lets FileLocator choose a locale-specific copy; for
	    // example, the small icon resolves from "$nl$/icons/obj16/street_16.png".
	    URL u = FileLocator.find(WareRecipientActivator.getDefault().getBundle(), new Path(path), null);
	    if (u != null) {
	      ImageDescriptor desc = ImageDescriptor.createFromURL(u);
	      declareImage(symbolicName, desc, shared);
	    } else {
	    	// A missing file is only logged. The key stays undeclared, so getImage later retries
	    	// with the key itself as a plugin path.
	    	WareRecipientActivator.getDefault().logError("Missed Image for key="+symbolicName+", path="+path);
	    }
	  }
	public static void dispose() {
	    if (imageRegistry != null) {
	      imageRegistry.dispose();
	      imageRegistry = null;
	    }
	    // The map is cleared even when no registry was built, so the next lookup declares the
	    // images again.
	    descriptors = null;
	  }
	
    public static final String ICONS_PATH = "$nl$/icons/"; //$NON-NLS-1$

    /**
     * Each icon's symbolic key equals its file name; declareImages prefixes PATH_OBJECT to form
     * the bundle path.
     */
    public static String IMG_WARE_RECIPIENTS_SMALL = "street_16.png";
    public static String IMG_WARE_RECIPIENTS_HOVER_SMALL = "street_16_h.png";

	public static final String PATH_OBJECT = ICONS_PATH + "obj16/"; //$NON-NLS-1$

	public final static String NAME_PREFIX = "com.fenrozo.ware_recipient."; //$NON-NLS-1$
    private final static void declareImages() {
        declareImageDescriptor(IMG_WARE_RECIPIENTS_HOVER_SMALL,
        		PATH_OBJECT + IMG_WARE_RECIPIENTS_HOVER_SMALL,true);
        declareImageDescriptor(IMG_WARE_RECIPIENTS_SMALL,
        		PATH_OBJECT + IMG_WARE_RECIPIENTS_SMALL,true);
    }

}
