package com.fenrozo.sewing_shop.store_order;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in lifecycle holder and logging helper. The shared instance exists only between start and
 * stop.
 */
public class StoreOrderActivator extends AbstractUIPlugin {
	
	public static final String PLUGIN_ID = "com.fenrozo.sewing_shop.store_order"; //$NON-NLS-1$
	
	// The shared instance
	private static StoreOrderActivator plugin;
	
	/**
	 * The constructor
	 */
	public StoreOrderActivator() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		// The shared instance is published only after the superclass has started. getDefault never
		// returns a half-started plug-in.
		super.start(context);
		plugin = this;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops, so getDefault returns null once shutdown begins.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns null before start and after stop. Callers such as the image loader depend on it
	 * being set.
	 */
	public static StoreOrderActivator getDefault() {
		return plugin;
	}

	public void logError(String msg, Exception e) {
		if ( null == msg ){
			msg = ""; //$NON-NLS-1$
		}
		
		getLog().log(
			new Status(	IStatus.ERROR,
						getBundle().getSymbolicName(),
						IStatus.ERROR,msg,e) );
		
		// e must not be null: it is dereferenced here after the log entry has been written.
		e.printStackTrace();
	}	
	
	public void logError(String msg) {
			if ( null == msg ){
				msg = ""; //$NON-NLS-1$
			}
			getLog().log(
				new Status(	IStatus.ERROR,
							getBundle().getSymbolicName(),
							msg) );
	}	
	
	public void logInfo(String msg) {
		if ( null == msg ){
			msg = ""; //$NON-NLS-1$
		}

		// Info messages also go to standard output, in addition to the platform log.
		System.out.println(msg);		

		getLog().log(
			new Status(	IStatus.INFO,
						getBundle().getSymbolicName(),
						msg) );
	}	
	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path.
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		// This literal repeats PLUGIN_ID and must change with it.
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.fenrozo.sewing_shop.store_order", path); //$NON-NLS-1$
	}
}
