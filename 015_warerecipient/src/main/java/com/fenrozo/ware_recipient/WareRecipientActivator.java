/*
 * OSGi activator for the ware recipient UI plugin. start publishes the running instance in a
 * static field for getDefault, and stop clears it. The logging helpers write Status entries to the
 * plugin log under the bundle's symbolic name. getImageDescriptor resolves plugin-relative image
 * paths inside this same bundle by PLUGIN_ID.
 */
package com.fenrozo.ware_recipient;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WareRecipientActivator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.fenrozo.ware_recipient";

	private static WareRecipientActivator plugin;
	
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start succeeds, so getDefault returns null before startup completes
		// and again after stop.
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}


	public static WareRecipientActivator getDefault() {
		return plugin;
	}
	
	public void logError(String message,Exception e) {
		// A null message is replaced by an empty string before the Status is built, so every log
		// entry carries some message text.
		if (message==null) {
			message = "";
		}
		this.getLog().log(new Status(
				 IStatus.ERROR,this.getBundle().getSymbolicName(),IStatus.ERROR,message,e));
		e.printStackTrace();
	}

	public void logError(String message) {
		if (message==null) {
			message = "";
		}
		// This overload records no exception, only the severity, bundle name and message.
		this.getLog().log(new Status(
				 IStatus.ERROR,this.getBundle().getSymbolicName(),message));
	}

	public void logInfo(String message) {
		if (message==null) {
			message = "";
		}
		this.getLog().log(new Status(
				 IStatus.INFO,this.getBundle().getSymbolicName(),message));
	}
	
    public static ImageDescriptor getImageDescriptor(String imageFilePath) {
        return imageDescriptorFromPlugin(PLUGIN_ID,imageFilePath);
    }

}
