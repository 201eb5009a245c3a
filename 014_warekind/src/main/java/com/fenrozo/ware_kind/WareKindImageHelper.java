/*
 * Keeps one static image registry and descriptor map for the ware kind icons, built lazily. The
 * first call to getImageRegistry or getDescriptors creates both and declares each icon file found
 * under the bundle's icons/obj16 folder. getImage serves images from the registry and loads and
 * caches unknown keys as plug-in paths. dispose tears everything down, so the next access builds
 * it again.
 */
package com.fenrozo.ware_kind;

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

public class WareKindImageHelper implements ISharedImages {
    private static Map<String, ImageDescriptor> descriptors;
    private static ImageRegistry imageRegistry;
    private static WareKindImageHelper instance;

    public static final String ICONS_PATH = "$nl$/icons/";
    public static final String PATH_OBJECT = ICONS_PATH + "obj16/";
    public static final String NAME_PREFIX = WareKindActivator.PLUGIN_ID + ".";

    // Icons for Ware Kind
    //***********************************

    public static String IMG_WARE_KINDS_SMALL = "street_16.png";
    public static String IMG_WARE_KINDS_HOVER_SMALL = "street_16_h.png";

    public static WareKindImageHelper getInstance() {
        if (instance == null) {
            instance = new WareKindImageHelper();
        }
        return instance;
    }

    private static void initializeImageRegistry() {
        imageRegistry = new ImageRegistry();
        descriptors = new HashMap<String, ImageDescriptor>();
        declareImages();
    }

    public static ImageRegistry getImageRegistry() {
        if (imageRegistry == null) {
            initializeImageRegistry();
        }
        return imageRegistry;
    }

    /**
     * Looks in the registry first. On a miss the key is used as a plug-in-relative path and the
     * image is cached; if no descriptor is found, the workbench's generic element image is used
     * instead.
     */
    public Image getImage(String symbolicName) {
        Image image = getImageRegistry().get(symbolicName);
        if (image == null) {
            ImageDescriptor imageDescriptor = WareKindActivator.getImageDescriptor(symbolicName);
            if (imageDescriptor == null) {
                image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ELEMENT);
            } else {
                getImageRegistry().put(symbolicName, imageDescriptor);
                image = getImageRegistry().get(symbolicName);
            }
        }
        return image;
    }

    /**
     * Returns only declared descriptors and null for any other key, with no fallback as in
     * getImage.
     */
    public ImageDescriptor getImageDescriptor(String symbolicName) {
        return (ImageDescriptor) getDescriptors().get(symbolicName);
    }

    private static Map<String, ImageDescriptor> getDescriptors() {
        if (descriptors == null)
            initializeImageRegistry();
        return descriptors;
    }

    /**
     * Each declared descriptor goes into the map; shared ones also go into the registry, so
     * getImage finds them by key.
     */
    public static void declareImage(String symbolicName, ImageDescriptor descriptor, boolean shared) {
        getDescriptors().put(symbolicName, descriptor);
        if (shared)
            getImageRegistry().put(symbolicName, descriptor);
    }

    private static final void declareImageDescriptor(String key, String path, boolean shared) {
        // The $nl$ segment lets FileLocator search locale-specific folders; a file that is not
        // found is logged and its key stays undeclared.
        URL url = FileLocator.find(WareKindActivator.getDefault()
                .getBundle(), new Path(path), null);
        if (url != null) {
            ImageDescriptor desc = ImageDescriptor.createFromURL(url);
            declareImage(key, desc, shared);
        } else {
            WareKindActivator.getDefault().logError(
                    "Missed Image for key=" + key + ", path=" + path);
        }
    }

    /**
     * With both fields null, the next lazy accessor builds and declares everything again.
     */
    public static void dispose() {
        if (imageRegistry != null) {
            imageRegistry.dispose();
            imageRegistry = null;
        }
        descriptors = null;
    }

    private static final void declareImages() {
        // Keys are the bare file names, e.g. street_16.png maps to $nl$/icons/obj16/street_16.png.
        declareImageDescriptor(IMG_WARE_KINDS_HOVER_SMALL, PATH_OBJECT + IMG_WARE_KINDS_HOVER_SMALL, true);
        declareImageDescriptor(IMG_WARE_KINDS_SMALL, PATH_OBJECT + IMG_WARE_KINDS_SMALL, true);
    }
}
