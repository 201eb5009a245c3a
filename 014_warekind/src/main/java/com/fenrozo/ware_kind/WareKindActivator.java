/*
 * Runs as the bundle's UI plug-in activator: it publishes itself as a shared instance between
 * start and stop, and offers error and info logging plus image lookup by plug-in-relative path.
 * Other classes reach it through getDefault, so those calls only work while the bundle is started.
 */
package com.fenrozo.ware_kind;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WareKindActivator extends AbstractUIPlugin {
    public static final String PLUGIN_ID = "com.fenrozo.ware_kind"; //$NON-NLS-1$
    // The shared instance
    private static WareKindActivator plugin;

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Set only after the superclass start returns, so getDefault never hands out a plug-in
        // whose start failed.
        plugin = this;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        // Cleared before the superclass stop, so getDefault returns null during and after
        // shutdown.
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance
     *
     * @return the shared instance
     */
    public static WareKindActivator getDefault() {
        return plugin;
    }

    /**
     * Logs the error and its exception to the plug-in log under this bundle's symbolic name, and
     * also prints the stack trace; a null message is logged as empty text.
     */
    public void logError(String msg, Exception e) {
        if (msg == null)
            msg = "";
        getLog().log(new Status(IStatus.ERROR, getBundle().getSymbolicName(),
                IStatus.ERROR, msg, e));
        e.printStackTrace();
    }

    public void logError(String msg) {
        if (msg == null)
            msg = "";
        getLog().log(new Status(IStatus.ERROR, getBundle().getSymbolicName(), msg));
    }

    public void logInfo(String msg) {
        if (msg == null)
            msg = "";
        getLog().log(new Status(IStatus.INFO, getBundle().getSymbolicName(), msg));
    }

    public static ImageDescriptor getImageDescriptor(String path) {
        return imageDescriptorFromPlugin(PLUGIN_ID, path);
    }
}
