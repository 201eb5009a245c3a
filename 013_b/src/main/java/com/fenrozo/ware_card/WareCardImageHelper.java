package com.fenrozo.ware_card;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * This class controls all image bundling
 */
public class WareCardImageHelper {

	// The shared instance.
	private static WareCardImageHelper instance;

	private static ImageRegistry imageRegistry;

	// Relative path for icons
	public static final String PATH_OBJECT = "icons/obj16/"; //$NON-NLS-1$

	/**
	 * The value is both the registry key and the file name under PATH_OBJECT.
	 */
	public static String IMG_BOXES_HOVER_SMALL = "boxes_16_h.png";

	/**
	 * Provides a singelton instance for this class
	 * 
	 * @return the singleton instance
	 */
	public static WareCardImageHelper getInstance() {
		if (instance == null) {
			instance = new WareCardImageHelper();
		}
		return instance;
	}

	private static ImageRegistry getImageRegistry() {
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
		}
		return imageRegistry;
	}

	/**
	 * Returns the image of the given IMG_xxx name, loaded from PATH_OBJECT of this plug-in on
	 * first use, or null when the file cannot be found.
	 * 
	 * @param symbolicName
	 * @return the image for that name
	 */
	public Image getImage(String symbolicName) {
		Image image = getImageRegistry().get(symbolicName);
		if (image == null) {
			ImageDescriptor imageDescriptor = WareCardActivator
					.getImageDescriptor(PATH_OBJECT + symbolicName);
			if (imageDescriptor != null) {
				getImageRegistry().put(symbolicName, imageDescriptor);
				image = getImageRegistry().get(symbolicName);
			}
		}
		return image;
	}

}
