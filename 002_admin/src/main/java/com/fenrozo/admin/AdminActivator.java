package com.fenrozo.admin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Bundle activator of the administration plug-in, kept for shared access to the bundle and for
 * logging.
 */
public class AdminActivator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.fenrozo.admin";

	// The shared instance
	private static AdminActivator plugin;

	public AdminActivator() {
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
	 */
	public static AdminActivator getDefault() {
		return plugin;
	}

	public void logError(String msg) {
		if (msg == null) {
			msg = ""; //$NON-NLS-1$
		}
		getLog().log(new Status(IStatus.ERROR, getBundle().getSymbolicName(), msg));
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in relative path
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

}
