package com.fenrozo.ware_supplier;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Bundle activator that keeps the running instance for shared access and logging.
 */
public class WareSupplierActivator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.fenrozo.ware_supplier";

	// The shared instance
	private static WareSupplierActivator plugin;

	/**
	 * The constructor
	 */
	public WareSupplierActivator() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The instance is published only after the superclass has started.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops, so getDefault returns null before start and after
		// stop.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static WareSupplierActivator getDefault() {
		return plugin;
	}

	/**
	 * A null message is logged as an empty string. The exception is also printed to standard
	 * error.
	 */
	public void logError(String msg, Exception e) {
		if (msg == null) {
			msg = ""; //$NON-NLS-1$
		}
		getLog().log(
				new Status(IStatus.ERROR, getBundle().getSymbolicName(),
						IStatus.ERROR, msg, e));
		e.printStackTrace();
	}

	public void logError(String msg) {
		if (msg == null) {
			msg = ""; //$NON-NLS-1$
		}
		getLog().log(new Status(IStatus.ERROR, getBundle().getSymbolicName(),
				msg));

	}

	public void logInfo(String msg) {
		if (msg == null) {
			msg = ""; //$NON-NLS-1$
		}
		getLog().log(
				new Status(IStatus.INFO, getBundle().getSymbolicName(), msg));
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in
	 * relative path
	 * 
	 * @param path
	 *            the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		// Looks the path up in the bundle named by PLUGIN_ID, not by this bundle's symbolic name,
		// and returns null when no image is found.
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

}
