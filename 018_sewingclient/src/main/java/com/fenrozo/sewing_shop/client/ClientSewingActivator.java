package com.fenrozo.sewing_shop.client;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Bundle activator that keeps the running instance for shared access and logging.
 */
public class ClientSewingActivator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.fenrozo.sewing_shop.client";

	// The shared instance
	private static ClientSewingActivator plugin;

	public ClientSewingActivator() {
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static ClientSewingActivator getDefault() {
		return plugin;
	}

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
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

}
