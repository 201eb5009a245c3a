/*
 * Keeps one application-wide set of plug-in icons in a static descriptor map and a static JFace
 * ImageRegistry. Both are created together on first use of either, then filled with every icon
 * named in IImages, found under the obj16 folder and keyed by its file name. getImage reads the
 * registry; for a name never declared it loads the name as a plug-in relative path and caches it,
 * or else returns the workbench's generic element image. dispose releases the registry's images
 * and drops both stores, so the next access rebuilds and redeclares them.
 */
package com.fenrozo.core.rcp;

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
 * The Class ImageHelper.
 */
public class ImageHelper implements ISharedImages {
    
    /** The descriptors. */
    private static Map<String, ImageDescriptor> descriptors; // image describers shared map
    
    /** The image registry. */
    private static ImageRegistry imageRegistry; // image registry shared registry
    
    /** The instance. */
    private static ImageHelper instance; // image helper
    
    /**
     * Gets the single instance of ImageHelper.
     *
     * @return single instance of ImageHelper
     */
    public static ImageHelper getInstance() {
        // The object holds no state of its own; every store is static, so it only gives access to
        // getImage and getImageDescriptor.
        if (instance == null)
            instance = new ImageHelper();
        return instance;
    }
    
    /**
     * Initialize image registry.
     */
    private static void initializeImageRegistry() {
        // The no-argument ImageRegistry binds to the current thread's Display, so the first access
        // must run on the UI thread. Both fields are set before declareImages, because declaring
        // writes through the getters and would otherwise re-enter this method.
        imageRegistry = new ImageRegistry();
        descriptors = new HashMap<String, ImageDescriptor>();
        declareImages();
    }
    
    /**
     * Gets the image registry.
     *
     * @return the image registry
     */
    public static ImageRegistry getImageRegistry() {
        if (imageRegistry == null)
            initializeImageRegistry();
        return imageRegistry;
    }
    
    /**
     * Gets the image.
     *
     * @param symbolicName the symbolic name
     * @return the image
     */
    public Image getImage(String symbolicName) {
        // A declared key such as "plus16.png" is found here directly; the registry creates the
        // Image on first get and owns it, so callers must not dispose it.
        Image image = getImageRegistry().get(symbolicName);
        if (image == null) {
            // load image by using defined symbolic name
            ImageDescriptor imageDescriptor = CoreActivatorRCP.getImageDescriptor(symbolicName);
            // The name is now taken as a path from the plug-in root, e.g.
            // "icons/obj16/plus16.png"; an unfound path gives the shared workbench image, which is
            // not cached, so the same lookup repeats on every call.
            if (imageDescriptor == null)
                // put default image
                image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ELEMENT);
            else {
                // add loaded image into repository
                getImageRegistry().put(symbolicName, imageDescriptor);
                // Caching under the requested name lets later calls for it take the first branch.
                image = getImageRegistry().get(symbolicName);
            }
        }
        return image;
    }
    
    /**
     * Gets the image descriptor.
     *
     * @param symbolicName the symbolic name
     * @return the image descriptor
     */
    public ImageDescriptor getImageDescriptor(String symbolicName) {
        // Only descriptors declared through declareImage come back; names that getImage loaded by
        // path live in the registry alone, so this gives null for them.
        return getDescriptors().get(symbolicName);
    }
    
    /**
     * Gets the descriptors.
     *
     * @return the descriptors
     */
    private static Map<String, ImageDescriptor> getDescriptors() {
        if (descriptors == null)
            initializeImageRegistry();
        return descriptors;
    }
    
    /**
     * Adds image declaration.
     *
     * @param symbolicName image name
     * @param descriptor image describer
     * @param shared image registry flag
     */
    public static void declareImage(String symbolicName, ImageDescriptor descriptor, boolean shared) {
        // The map is written first; when shared is true the key must be new to the registry, since
        // ImageRegistry.put rejects a taken key with an exception and the map entry stays.
        getDescriptors().put(symbolicName, descriptor);
        if (shared)
            getImageRegistry().put(symbolicName, descriptor);
    }
    
    /**
     * Declare image descriptor.
     *
     * @param key image key
     * @param path resource path
     * @param shared shared descriptor flag
     */
    private static final void declareImageDescriptor(String key, String path, boolean shared) {
        // FileLocator resolves the $nl$ segment to the bundle's locale folders, falling back to
        // the plain path; the null map means no overrides. The activator must already be started,
        // or getDefault returns null.
        URL url = FileLocator.find(CoreActivatorRCP.getDefault().getBundle(), new Path(path), null);
        if (url != null) {
            ImageDescriptor desc = ImageDescriptor.createFromURL(url);
            declareImage(key, desc, shared);
        } else {
            // A missing file is only logged; the key stays undeclared, so getImage later tries the
            // bare key as a plug-in path.
            CoreActivatorRCP.getDefault().logError(new StringBuilder("Missed Image for key=").append(key).append(", path=").append(path).toString());
        }
    }
    
    /**
     * Dispose.
     */
    public static void dispose() {
        // Nulling the fields, not just disposing, makes the getters rebuild the registry and
        // redeclare every icon on next use.
        if (imageRegistry != null) {
            imageRegistry.dispose();
            imageRegistry = null;
        }
        descriptors = null;
    }
    
    /**
     * Declare all images.
     */
    private static final void declareImages() {
        // Every icon is declared shared, so each file found lands in both stores; e.g. key
        // "plus16.png" is read from "$nl$/icons/obj16/plus16.png".
        try {
            boolean shared = true;
            // add all project images
            declareImageDescriptor(IImages.IMG_ADD_SMALL, IImages.PATH_OBJECT + IImages.IMG_ADD_SMALL, shared);
            declareImageDescriptor(IImages.IMG_PLUS_HOVER_SMALL, IImages.PATH_OBJECT + IImages.IMG_PLUS_HOVER_SMALL, shared);
            declareImageDescriptor(IImages.IMG_EDIT_SMALL, IImages.PATH_OBJECT + IImages.IMG_EDIT_SMALL, shared);
            declareImageDescriptor(IImages.IMG_EDIT_HOVER_SMALL, IImages.PATH_OBJECT + IImages.IMG_EDIT_HOVER_SMALL, shared);
            declareImageDescriptor(IImages.IMG_SELECT_SMALL, IImages.PATH_OBJECT + IImages.IMG_SELECT_SMALL, shared);
            declareImageDescriptor(IImages.IMG_SELECT_HOVER_SMALL, IImages.PATH_OBJECT + IImages.IMG_SELECT_HOVER_SMALL, shared);
            declareImageDescriptor(IImages.IMG_DELETE_SMALL, IImages.PATH_OBJECT + IImages.IMG_DELETE_SMALL, shared);
            declareImageDescriptor(IImages.IMG_DELETE_HOVER_SMALL, IImages.PATH_OBJECT + IImages.IMG_DELETE_HOVER_SMALL, shared);
            declareImageDescriptor(IImages.IMG_SEARCH_SMALL, IImages.PATH_OBJECT + IImages.IMG_SEARCH_SMALL, shared);
            declareImageDescriptor(IImages.IMG_SEARCH_HOVER_SMALL, IImages.PATH_OBJECT + IImages.IMG_SEARCH_HOVER_SMALL, shared);
            declareImageDescriptor(IImages.IMG_DETAIL_SMALL, IImages.PATH_OBJECT + IImages.IMG_DETAIL_SMALL, shared);
            declareImageDescriptor(IImages.IMG_DETAIL_HOVER_SMALL, IImages.PATH_OBJECT + IImages.IMG_DETAIL_HOVER_SMALL, shared);
            declareImageDescriptor(IImages.IMG_REFRESH_SMALL, IImages.PATH_OBJECT + IImages.IMG_REFRESH_SMALL, shared);
            declareImageDescriptor(IImages.IMG_REFRESH_HOVER_SMALL, IImages.PATH_OBJECT + IImages.IMG_REFRESH_HOVER_SMALL, shared);
            declareImageDescriptor(IImages.IMG_FIRST_SMALL, IImages.PATH_OBJECT + IImages.IMG_FIRST_SMALL, shared);
            declareImageDescriptor(IImages.IMG_FIRST_HOVER_SMALL, IImages.PATH_OBJECT + IImages.IMG_FIRST_HOVER_SMALL, shared);
            declareImageDescriptor(IImages.IMG_LAST_SMALL, IImages.PATH_OBJECT + IImages.IMG_LAST_SMALL, shared);
            declareImageDescriptor(IImages.IMG_LAST_HOVER_SMALL, IImages.PATH_OBJECT + IImages.IMG_LAST_HOVER_SMALL, shared);
            declareImageDescriptor(IImages.IMG_PREVIOUS_SMALL, IImages.PATH_OBJECT + IImages.IMG_PREVIOUS_SMALL, shared);
            declareImageDescriptor(IImages.IMG_PREVIOUS_HOVER_SMALL, IImages.PATH_OBJECT + IImages.IMG_PREVIOUS_HOVER_SMALL, shared);
            declareImageDescriptor(IImages.IMG_NEXT_SMALL, IImages.PATH_OBJECT + IImages.IMG_NEXT_SMALL, shared);
            declareImageDescriptor(IImages.IMG_NEXT_HOVER_SMALL, IImages.PATH_OBJECT + IImages.IMG_NEXT_HOVER_SMALL, shared);
            declareImageDescriptor(IImages.IMG_KEY_SMALL, IImages.PATH_OBJECT + IImages.IMG_KEY_SMALL, shared);
            declareImageDescriptor(IImages.IMG_KEY_HOVER_SMALL, IImages.PATH_OBJECT + IImages.IMG_KEY_HOVER_SMALL, shared);
            declareImageDescriptor(IImages.IMG_HELP_SMALL, IImages.PATH_OBJECT + IImages.IMG_HELP_SMALL, shared);
            declareImageDescriptor(IImages.IMG_PRINTER_SMALL, IImages.PATH_OBJECT + IImages.IMG_PRINTER_SMALL, shared);
            declareImageDescriptor(IImages.IMG_PRINTER_HOVER_SMALL, IImages.PATH_OBJECT + IImages.IMG_PRINTER_HOVER_SMALL, shared);
            declareImageDescriptor(IImages.IMG_BACK_SMALL, IImages.PATH_OBJECT + IImages.IMG_BACK_SMALL, shared);
            declareImageDescriptor(IImages.IMG_BACK_HOVER_SMALL, IImages.PATH_OBJECT + IImages.IMG_BACK_HOVER_SMALL, shared);
        } catch (Exception e) {
            // An exception stops the remaining declarations, but images declared before it stay
            // registered.
            CoreActivatorRCP.getDefault().logError("declareImages()", e);
        }
    }
    
}
