package com.fenrozo.ware_type;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class WareTypeActivator extends AbstractUIPlugin
{

    // The plug-in ID
    public static final String          PLUGIN_ID = "com.fenrozo.ware_type"; //$NON-NLS-1$

    // The shared instance
    private static WareTypeActivator     plugin;

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        // Set only after super.start returns, so getDefault() stays null if start throws.
        plugin = this;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception
    {
        // Cleared before super.stop, so getDefault() returns null once stopping begins. Callers
        // such as the image helper must not run after that.
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance
     *
     * @return the shared instance
     */
    public static WareTypeActivator getDefault()
    {
        return plugin;
    }

    /**
     * Write errors to log file
     * @param msg
     * @param e
     */
    public void logError(String msg, Exception e)
    {
        // A null message is logged as an empty string.
        if (msg == null)
            msg = ""; //$NON-NLS-1$
        getLog().log(new Status(IStatus.ERROR, this.getBundle().getSymbolicName(), IStatus.ERROR, msg, e));
        // e must be non-null here, because its stack trace is also printed to the console.
        e.printStackTrace();
    }

    /**
     * Write errors to log file
     * @param msg
     */
    public void logError(String msg)
    {
        if (msg == null)
            msg = ""; //$NON-NLS-1$
        getLog().log(new Status(IStatus.ERROR, this.getBundle().getSymbolicName(), msg));
    }

    /**
     * Write info to log file
     * @param msg
     */
    public void logInfo(String msg)
    {
        if (msg == null)
            msg = ""; //$NON-NLS-1$
        getLog().log(new Status(IStatus.INFO, this.getBundle().getSymbolicName(), msg));
    }

    /**
     * Returns an image descriptor for the image file at the given
     * plug-in relative path
     *
     * @param path the path
     * @return the image descriptor
     */
    public static ImageDescriptor getImageDescriptor(final String path)
    {
        // path is relative to the bundle registered under PLUGIN_ID. Returns null when no image is
        // found there.
        return imageDescriptorFromPlugin(PLUGIN_ID, path);
    }
}
