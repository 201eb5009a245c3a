/*
 * Lazily builds one process-wide JFace ImageRegistry and a map of declared descriptors, both held
 * in static fields and created together by initializeImageRegistry on first use. declareImages
 * locates the ware type icons inside the plug-in bundle and registers them under their file names.
 * getImage serves images from the registry, falling back to the activator's descriptor lookup and
 * then to the workbench's generic element image. dispose frees the registry's images and clears
 * both fields, so the next access rebuilds everything. WareTypeActivator must already be started,
 * because declaring images uses its bundle and log.
 */
package com.fenrozo.ware_type;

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

public class WareTypeImageHelper implements ISharedImages
{

    /**
     * Registry and descriptor map are created and cleared as a pair; each getter rebuilds both
     * when its own field is null.
     */
    private static ImageRegistry                instance;

    private static Map<String, ImageDescriptor> descriptors;
    private static WareTypeImageHelper           plugin;

    public static WareTypeImageHelper getInstance()
    {
        if (plugin == null)
            plugin = new WareTypeImageHelper();
        return plugin;
    }

    private static void initializeImageRegistry()
    {
        instance = new ImageRegistry();
        descriptors = new HashMap<String, ImageDescriptor>();
        declareImages();
    }

    public static ImageRegistry getImageRegistry()
    {
        if (instance == null)
        {
            initializeImageRegistry();
        }
        return instance;
    }

    public Image getImage(String symbolicName)
    {
        Image image = getImageRegistry().get(symbolicName);
        if (image == null)
        {
            // On a registry miss the key is used as a plug-in-relative path; if that gives no
            // descriptor, the shared fallback is returned uncached, so the lookup repeats on every
            // call.
            ImageDescriptor imageDescriptor =  WareTypeActivator.getImageDescriptor(symbolicName );
            if (imageDescriptor == null)
            {
                // Set default image
                image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ELEMENT);
            } else
            {
                // Putting the descriptor and reading it back lets the registry create and own the
                // Image; callers must not dispose it, because dispose() releases it.
                getImageRegistry().put(symbolicName , imageDescriptor);
                image = getImageRegistry().get(symbolicName );
            }
        }
        return image;
    }

    public ImageDescriptor getImageDescriptor(String symbolicName)
    {
        // Returns null for an undeclared key; unlike getImage it has no fallback.
        return (ImageDescriptor) getDescriptors().get(symbolicName);
    }

    private static Map<String, ImageDescriptor> getDescriptors()
    {
        if (descriptors == null)
        {
            initializeImageRegistry();
        }
        return descriptors;
    }

    public static void declareImage(String symbolicName,
            ImageDescriptor descriptor, boolean shared)
    {
        // create the image descriptor declaration
        getDescriptors().put(symbolicName, descriptor);
        // if told to eagerly load the image, do so
        if (shared)
        {
            // The registry stores the descriptor and creates the Image on its first get.
            getImageRegistry().put(symbolicName, descriptor);
        }
    }

    private static final void declareImageDescriptor(String key, String path,
            boolean shared)
    {
        // FileLocator expands the $nl$ segment to a locale folder when one exists; a missing file
        // is only logged and leaves the key undeclared.
        URL url = FileLocator.find(WareTypeActivator.getDefault().getBundle(), new Path(path), null);
        if (url != null)
        {
            ImageDescriptor desc = ImageDescriptor.createFromURL(url);
            declareImage(key, desc, shared);
        } else
        {
            WareTypeActivator.getDefault().logError(
                    "Missed Image for key=" + key + ", path=" + path);
        }
    }

    public static void dispose()
    {
        if (instance != null)
        {
            instance.dispose();
            // Nulling both fields makes the next getter call re-run declareImages.
            instance = null;
        }
        descriptors = null;
    }

    private static final void declareImages()
    {
        // shared images are loaded into the registry right away
        declareImageDescriptor(IMG_WARE_TYPES_HOVER_SMALL, PATH_OBJECT + IMG_WARE_TYPES_HOVER_SMALL, true);
        // The key is the file name, so the path becomes "$nl$/icons/obj16/ware_type_16.png".
        declareImageDescriptor(IMG_WARE_TYPES_SMALL, PATH_OBJECT + IMG_WARE_TYPES_SMALL, true);
    }

    /**
     * Constants
     */
    public static final String          ICONS_PATH           = "$nl$/icons/";
    public static final String          PATH_OBJECT          =  ICONS_PATH + "obj16/";
    public static final String          NAME_PREFIX          =  "com.fenrozo.ware_type"
            + ".";

    //
    // Items Images
    public static String IMG_WARE_TYPES_SMALL                 = "ware_type_16.png";
    public static String IMG_WARE_TYPES_HOVER_SMALL           = "ware_type_16_h.png";
}
