/*
 * Plug-in activator that stores the running instance in a static field on start and clears it on
 * stop, so other classes reach it through getDefault. It writes error and info entries to the
 * plug-in log under the bundle's symbolic name and resolves image descriptors relative to this
 * plug-in's ID.
 */
package com.fenrozo.sewing_shop.invoice;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plugin life cycle
 */
public class InvoiceActivator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.fenrozo.sewing_shop.invoice";

	/**
	 * Null before start and after stop; getDefault returns whatever is held here at the time.
	 */
	private static InvoiceActivator defaultPlugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		defaultPlugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		defaultPlugin = null;
		super.stop(context);
	}

	public static InvoiceActivator getDefault() {
		return defaultPlugin;
	}

	public void logError(String msg, Exception ex) {
		// A null message becomes an empty string before a Status is built, in each of the three
		// log methods.
		if (msg == null)
			msg = ""; //$NON-NLS-1$
		getLog().log(new Status(IStatus.ERROR, getBundle().getSymbolicName(), IStatus.ERROR, msg, ex));
		ex.printStackTrace();
	}

	public void logError(String msg) {
		if (msg == null)
			msg = ""; //$NON-NLS-1$
		getLog().log(new Status(IStatus.ERROR, getBundle().getSymbolicName(), msg));
	}

	public void logInfo(String msg) {
		if (msg == null)
			msg = ""; //$NON-NLS-1$
		getLog().log(new Status(IStatus.INFO, getBundle().getSymbolicName(), msg));
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
