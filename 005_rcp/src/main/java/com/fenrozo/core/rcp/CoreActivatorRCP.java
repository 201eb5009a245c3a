package com.fenrozo.core.rcp;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.api.CurrentSession;
import com.fenrozo.core.ProgressMonitor;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
@SuppressWarnings("restriction")
public class CoreActivatorRCP extends AbstractUIPlugin {

    /**
     * Also used as the bundle ID for image lookups and as the preference node name, so it must
     * equal the bundle's symbolic name for those lookups to find this plug-in's files.
     */
    public static final String PLUGIN_ID = "com.fenrozo.core.rcp";
    public static final String LOGIN_PERSPECTIVE_ID = "com.fenrozo.core.login.LoginPerspective";

	// The shared instance
	private static CoreActivatorRCP plugin;
	
	// store for plugin preferences
    private IPreferenceStore preferenceStore = null;
    
    //current application name stored here for user interface convenience
    private String applicationName = null;
    
    /**
	 * returns the plugin controller
	 * 
	 * @return
	 *    the current controller, default controller implementation will be created if 
	 *    not present yet.
	 */
	public CorePluginController getPluginController() { 
		// Creates a controller owned by this activator, separate from
		// CorePluginController.getInstance(). A controller passed to the setter replaces it.
		if (pluginController == null) 
			pluginController = new CorePluginController();
		return pluginController;
	}

	public void setPluginController(CorePluginController pluginController) {
		this.pluginController = pluginController;
	}
	
	// controller of this plugin, created lazily
	private CorePluginController pluginController;

    /**
	 * map with globally registered actions
	 */
	private static Map<String, IAction> actions;

	/**
	 * returns the registered actions
	 * 
	 * @return
	 *        the map of registered actions
	 */
	public Map<String, IAction> getActions() { return actions; }
	
	public CoreActivatorRCP() {
		super();

		// The map is static but replaced here, so each new activator starts with an empty map
		// shared by every caller of getActions.
		actions = new HashMap<String, IAction>();
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set before startCore so that getDefault() inside the startup and its error handlers
		// returns this instance.
		plugin = this;

        // safe run pattern used to handle exception
        SafeRunner.run(new ISafeRunnable() {
            public void run() throws Exception {
                // SafeRunner catches any exception thrown by the startup, so bundle start itself
                // does not fail because of it.
                startCore();
            }

            // Only a CoreException has its status written to the log; any other throwable is not
            // logged by this handler.
            public void handleException(Throwable e) {
                // write exception into eclipse logger
                if (e instanceof CoreException)
                    getDefault().getLog().log(((CoreException) e).getStatus());
            }
        });
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault() returns null during and after shutdown.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static CoreActivatorRCP getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
	
	/**
	 * Runs CoreServiceFacade.startup under a progress dialog that stays hidden until the monitor
	 * reports a long operation.
	 */
	private void startCore() {
		
		// display startup progress dialog
		final Shell parentShell = new Shell(Display.getDefault());
		ProgressMonitorDialog dialog = new ProgressMonitorDialog( parentShell) {
            @Override
            protected Point getInitialLocation(Point initialSize) {     
                Shell shell = getParentShell();
                Display display = shell.getDisplay();
                // center the dialog 
                Rectangle displayBounds = display.getPrimaryMonitor().getBounds();
                Point dialogSize = getInitialSize();
                // Centers on the primary monitor, not the parent shell, by taking half the free
                // space on each axis (>> 1 halves it). For example, a monitor at x 0 and 1920 wide
                // with a 450-wide dialog gives x = (1920 - 450) >> 1 = 735.
                int x = displayBounds.x + ((displayBounds.width - dialogSize.x) >> 1);
                int y = displayBounds.y + ((displayBounds.height - dialogSize.y) >> 1);
                return new Point(x, y);
            }
        };
		// Without this, run() would open the dialog at once; here only beginLongOperation opens
		// it.
		dialog.setOpenOnRun(false);

		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {

                // wrap the monitor so the dialog is opened once a long operation begins
				ProgressMonitor progressMonitor = new ProgressMonitor(monitor) {
					
                    @Override
					public void beginLongOperation() {
						// syncExec opens the dialog on the UI thread and returns afterwards; if
						// the caller is already the UI thread it runs immediately.
						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
							  dialog.open();
							}
						});
					}
				};
				CoreServiceFacade.startup(progressMonitor);
			}
		};
		try {
			// fork=false runs the startup in the calling thread, and cancelable=false shows no
			// cancel button. Startup failures arrive wrapped in InvocationTargetException and are
			// logged, not rethrown.
			dialog.run(false, false, runnable);
		} catch (InvocationTargetException e) {
            getDefault().logError(e.getMessage(), e);
		} catch (InterruptedException e) {
            getDefault().logError(e.getMessage(), e);
		} finally {
			parentShell.dispose();
		}

        
	}

    private CurrentSession currentSession;
    
    public CurrentSession getCurrentSession() {
		// One session per activator, created on first use. Logout keeps this object and only
		// clears its user.
		if (currentSession == null)
    		currentSession = new CurrentSession();
    	return currentSession;
    }
    
    public boolean logout() {
    	getCurrentSession().setCurrentUser(null);
    	return true;
    }

	/**
	 * Logs a error message
	 */
    public void logError(String msg) {
        // A null message is logged as an empty string. This overload also echoes to stderr; the
        // overload with an exception does not.
        if (msg == null)
            msg = "";
		System.err.println(msg);
        getLog().log(new Status(IStatus.ERROR, getBundle().getSymbolicName(), msg));
    }
    /**
	 * Logs a error message
	 */
    public void logError(String msg, Exception e) {
        if (msg == null)
            msg = "";
        getLog().log(new Status(IStatus.ERROR, getBundle().getSymbolicName(), IStatus.ERROR, msg, e));
    }
    /**
	 * Logs a warning message
	 */
    public void logWarning(String msg) {
        if (msg == null)
            msg = "";
		// Echoed to stdout as well as the platform log.
		System.out.println(msg);
        getLog().log(new Status(IStatus.WARNING, getBundle().getSymbolicName(), msg));
    }
    
    public void setApplicationTitle(String title) {

    	// Needs an active workbench window, and title must not be null because
    	// StringBuilder(String) throws on null. The result is "<title> - <application name>", and
    	// a null name is appended as "null".
    	PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()
            .setText(new StringBuilder(title).append(" - ").append( getApplicationName() ).toString());
    }
    
	public IPreferenceStore getPreferenceStore()
	{
		// Preferences are kept in configuration scope under PLUGIN_ID rather than in the default
		// store of AbstractUIPlugin. The store is created once and reused.
		if(preferenceStore == null)
			preferenceStore = 
    				(IPreferenceStore)new ScopedPreferenceStore(new ConfigurationScope(), CoreActivatorRCP.PLUGIN_ID);
		
	    return preferenceStore;
	}
    
    public String getApplicationName()
    {
    	if(applicationName == null)
    		return null;
        else
            return applicationName;
    }
    
    public void setApplicationName(String applicationName) {
    	this.applicationName = applicationName;
    }
    
    /**
     * Check whether the core service is connected
     * */
    public boolean isConnected()
    {
    	return CoreServiceFacade.isConnected();
    }
    
    /**
     * authenticate the current session
     * */
    public boolean login() throws Exception {
		
    	// Authenticates the session created on demand by getCurrentSession; exceptions from the
    	// facade propagate to the caller.
    	return CoreServiceFacade.authenticate(getCurrentSession());
    }
    
}
