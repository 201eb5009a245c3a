package com.fenrozo.admin;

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
 * Image registry of the administration plug-in. Each IMG_ value is both the registry key and the
 * file name under PATH_OBJECT.
 */
public class AppUserImageHelper implements ISharedImages {

	// The shared instance.
	private static AppUserImageHelper instance;
	private static ImageRegistry imageRegistry;
	private static java.util.Map<String, ImageDescriptor> descriptors;

	public static final String ICONS_PATH = "$nl$/icons/"; //$NON-NLS-1$

	// Relative paths for icons
	public static final String PATH_OBJECT = ICONS_PATH + "obj16/"; //$NON-NLS-1$

	public static String IMG_USERS_SMALL = "users_16.png";
	public static String IMG_USER_GROUPS_SMALL = "user_groups_16.png";
	public static String IMG_ASSIGN = "assign_16.png";
	public static String IMG_ASSIGN_HOVER = "assign_16_h.png";
	public static String IMG_UNASSIGN = "unassign_16.png";
	public static String IMG_UNASSIGN_HOVER = "unassign_16_h.png";

	/**
	 * Provides a singleton instance for this class
	 */
	public static AppUserImageHelper getInstance() {
		if (instance == null) {
			instance = new AppUserImageHelper();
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
	 * Returns an image given by the name defined as IMG_xxx; an unknown name is tried as a path
	 * inside the plug-in, and when nothing is found the shared element image is returned.
	 */
	public Image getImage(String symbolicName) {
		Image image = getImageRegistry().get(symbolicName);
		if (image == null) {
			ImageDescriptor imageDescriptor = AdminActivator.getImageDescriptor(symbolicName);
			if (imageDescriptor == null) {
				image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ELEMENT);
			} else {
				getImageRegistry().put(symbolicName, imageDescriptor);
				image = getImageRegistry().get(symbolicName);
			}
		}
		return image;
	}

	public ImageDescriptor getImageDescriptor(String symbolicName) {
		return (ImageDescriptor) getDescriptors().get(symbolicName);
	}

	private static java.util.Map<String, ImageDescriptor> getDescriptors() {
		if (descriptors == null) {
			initializeImageRegistry();
		}
		return descriptors;
	}

	public static void declareImage(String key, ImageDescriptor descriptor, boolean shared) {
		getDescriptors().put(key, descriptor);
		if (shared) {
			getImageRegistry().put(key, descriptor);
		}
	}

	/**
	 * Declares an image by its path relative to the root of the plug-in.
	 */
	private static final void declareImageDescriptor(String key, String path, boolean shared) {
		URL url = FileLocator.find(AdminActivator.getDefault().getBundle(), new Path(path), null);
		if (url != null) {
			ImageDescriptor desc = ImageDescriptor.createFromURL(url);
			AppUserImageHelper.declareImage(key, desc, shared);
		} else {
			AdminActivator.getDefault().logError("Missed Image for key=" + key + ", path=" + path);
		}
	}

	public static void dispose() {
		if (imageRegistry != null) {
			imageRegistry.dispose();
			imageRegistry = null;
		}
		descriptors = null;
	}

	private static final void declareImages() {
		declareImageDescriptor(IMG_USERS_SMALL, PATH_OBJECT + IMG_USERS_SMALL, true);
		declareImageDescriptor(IMG_USER_GROUPS_SMALL, PATH_OBJECT + IMG_USER_GROUPS_SMALL, true);
		declareImageDescriptor(IMG_ASSIGN, PATH_OBJECT + IMG_ASSIGN, true);
		declareImageDescriptor(IMG_ASSIGN_HOVER, PATH_OBJECT + IMG_ASSIGN_HOVER, true);
		declareImageDescriptor(IMG_UNASSIGN, PATH_OBJECT + IMG_UNASSIGN, true);
		declareImageDescriptor(IMG_UNASSIGN_HOVER, PATH_OBJECT + IMG_UNASSIGN_HOVER, true);
	}

}
