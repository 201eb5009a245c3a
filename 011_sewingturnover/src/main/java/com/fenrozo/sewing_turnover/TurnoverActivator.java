package com.fenrozo.sewing_turnover;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Bundle activator that keeps the running instance for shared access.
 */
public class TurnoverActivator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.fenrozo.sewing_turnover";

	// The shared instance
	private static TurnoverActivator plugin;

	public TurnoverActivator() {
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
	public static TurnoverActivator getDefault() {
		return plugin;
	}

}
