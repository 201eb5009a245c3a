package com.fenrozo.core.rcp;

/**
 * The Class CorePluginController.
 */
public class CorePluginController extends AbstractPluginController {
    
    /** The instance. */
    private static CorePluginController instance;
    
    /**
     * Gets the single instance of CorePluginController.
     *
     * @return single instance of CorePluginController
     */
    public static CorePluginController getInstance() {
        // Created on first call. CoreActivatorRCP.getPluginController makes its own instance, not
        // this one.
        if (instance == null)
            instance = new CorePluginController();
        return instance;
    }
}
