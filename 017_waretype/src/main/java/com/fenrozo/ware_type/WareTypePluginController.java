/*
 * Routes user actions from the ware type screens to navigation and persistence. getInstance
 * creates the singleton and registers a Navigation under "WareType" naming the edit, detail and
 * overview perspective and view ids. processAction handles actions only while the session's
 * current business process id is "5000" and sends all others to the base controller. checkWareType
 * maps action ids to new, edit, refresh, save-then-refresh, delete-then-refresh and a
 * home-perspective switch. Data arrives in Properties: "persistenceObject" carries the entity to
 * save and "selectedObjectId" the id to delete. The warehouse service is created on first use
 * unless one was set beforehand.
 */
package com.fenrozo.ware_type;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Navigation;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.model.Measure;
import com.fenrozo.model.WareGroup;
import com.fenrozo.model.WareKind;
import com.fenrozo.model.WareType;
import com.fenrozo.ware_type.forms.WareTypeDetail;
import com.fenrozo.ware_type.forms.WareTypeEdit;
import com.fenrozo.ware_type.forms.WareTypeOverview;
import com.fenrozo.ware_type.views.WareTypeOverviewView;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.util.Properties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

/**
 * Singleton
 */
public class WareTypePluginController extends AbstractPluginController
{
    private static WareTypePluginController      instance;

    /**
     * Created only when still null; setWarehouseService can replace it at any time.
     */
    private IWarehouseService warehouseService;

    public IWarehouseService getWarehouseService()
    {
        if(warehouseService == null)
        {
            setWarehouseService(new WarehouseService());
        }
        return warehouseService;
    }

    public void setWarehouseService(IWarehouseService wareCardService)
    {
        this.warehouseService = wareCardService;
    }

    public WareTypePluginController()
    {
        super();
    }

    /**
     * Synchronized so concurrent first calls cannot build two instances; the navigation entry is
     * registered only when the instance is created.
     */
    public static synchronized WareTypePluginController getInstance()
    {
        if (instance == null)
        {
            instance = new WareTypePluginController();
            instance.getNavigationMap().put(WareType.class.getSimpleName(),
                            new Navigation(WareType.class.getSimpleName(),
                                            WareTypeEdit.PERSPECTIVE_ID,
                                            WareTypeEdit.VIEW_ID,
                                            WareTypeDetail.PERSPECTIVE_ID,
                                            WareTypeDetail.VIEW_ID,
                                            WareTypeOverview.PERSPECTIVE_ID,
                                            WareTypeOverview.VIEW_ID));

        }

        return instance;
    }

    private void processRefreshWareType(Properties properties)
    {
        // Returns to the overview view with the caller's properties, so the list is shown again
        // after each change.
        super.back(WareTypeOverview.PERSPECTIVE_ID,
                WareTypeOverview.VIEW_ID,
                properties, true);
    }

    public void processAction(String actionId, Properties properties)
    {
        String businessProcessId = CoreActivatorRCP.getDefault().getCurrentSession().getCurrentBusinessProcessId();
        // Any other business process falls through to the base controller's own action handling.
        if (businessProcessId.equals("5000"))
        {
            checkWareType(actionId, properties,  this);
        } else
            super.processAction(actionId, properties);
    }

    /**
     * The controller argument is passed on to gotoEntityAdd and gotoEntityEdit; processAction
     * passes this. An unmatched action id does nothing.
     */
    public void checkWareType(String actionId, Properties properties,  AbstractPluginController controller)
    {
        if (actionId.equals("5001"))
        {
            processNewWareType(properties, controller);
        } else if (actionId.equals("5002"))
        {
            super.gotoEntityEdit(WareType.class,
                    WareTypeEdit.PERSPECTIVE_ID,
                    WareTypeEdit.VIEW_ID,
                    controller,
                    properties);
        } else if (actionId.equals("5003"))
        {
            processRefreshWareType(properties);
        } else if (actionId.equals("5004"))
        {
            // Saving first means the refresh that follows shows the stored entity.
            processSaveWareType(properties);
            processRefreshWareType(properties);
        } else if (actionId.equals("5005"))
        {
            processDeleteWareType(properties);
            // The refresh runs even when the user declined, or the delete failed, since
            // processDeleteWareType catches its own exceptions.
            processRefreshWareType(properties);
        } else if (actionId.equals("5006"))
        {
            // Switches to a home perspective by a fixed id defined outside this plug-in.
            switchPerspective("com.fenrozo.garment_crm.home.HomePerspective");
        } else if (actionId.equals("5009"))
        {
            // Action 5009 is handled the same way as 5003.
            processRefreshWareType(properties);
        }
    }

    /**
     * Process Save
     *
     * @param properties
     */
    private void processSaveWareType(Properties properties)
    {
        // A missing key means nothing is saved; a value of another type would throw
        // ClassCastException.
        WareType wareType = (WareType) properties.get("persistenceObject");
        if(wareType != null)
        {
            // A null updated value is treated as never stored, so the entity is inserted;
            // otherwise its changes are merged.
            if(wareType.getUpdated() == null)
            {
                persistEntity(wareType);
            } else
            {
                merge(wareType);
            }
        }
    }

    /**
     * Process New
     *
     * @param properties
     */
    private void processNewWareType(Properties properties,  AbstractPluginController controller)
    {

        // Uses a fresh Properties rather than the incoming one, so only the found defaults reach
        // the add view. Each default is put only when non-null, because Properties, as a
        // Hashtable, rejects null values.
        Properties beanProperties = new Properties();
        // fill in default values for the new ware type
        WareKind defaultWareKind = getWarehouseService()
                .findDefaultWareKind(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser());
        if (defaultWareKind != null)
            beanProperties.put(WareType.WARE_KIND, defaultWareKind);
        WareGroup defaultWareGroup = getWarehouseService()
                .findDefaultWareGroup(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser());
        if (defaultWareGroup != null)
            beanProperties.put(WareType.WARE_GROUP, defaultWareGroup);
        Measure defaultMeasure = CoreServiceFacade.findDefaultMeasure(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser());
        if (defaultMeasure != null)
            beanProperties.put(WareType.MEASURE, defaultMeasure);

        super.gotoEntityAdd(WareType.class,
                WareTypeEdit.PERSPECTIVE_ID,
                WareTypeEdit.VIEW_ID,
                controller,
                beanProperties);

    }

    /**
     *  Process Delete WareType
     * @param properties
     */
    public void processDeleteWareType(Properties properties)
    {
        // Without an open overview view nothing happens, since its shell parents the dialogs.
        Object persistenceObjectId = properties.get("selectedObjectId");
        WareTypeOverviewView view = (WareTypeOverviewView) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                .getActivePage().findView(WareTypeOverview.VIEW_ID);
        if (view != null)
        {
            WareType wareType = null;
            if (persistenceObjectId != null)
            {
                try
                {
                    // Reloads the entity by id for the current user, so the name shown and the
                    // object deleted come from the service, not from the view.
                    wareType = (WareType) CoreServiceFacade.findById(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
                            WareType.class, persistenceObjectId);
                    if (wareType != null)
                    {
                        // Check can delete WareType
                        boolean canDelete = true;
                        if (!canDelete)
                        {
                                Dialog dlg = new MessageDialog(view.getForm().getShell(),
                                        null, null, "CanNotDeleteWareType", MessageDialog.INFORMATION,
                                        new String[] { "Close"}, 0);
                                dlg.open();

                        } else
                        {
                            // Yes is button index 0, and MessageDialog returns the pressed
                            // button's index, so Yes gives 0, which equals OK; No gives 1 and
                            // skips the delete.
                            Dialog dlg = new MessageDialog(view.getForm().getShell(),
                                    Messages.WareTypePluginController_Confirm, null, com.fenrozo.core.rcp.Messages.AbstractOverviewControl_AreYouSureDelete
                                    + " " + Messages.WareTypePluginController_WareType + ": '" + wareType.getLinkName() + "'",
                                    MessageDialog.QUESTION, new String[] { com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes,
                                            com.fenrozo.core.rcp.Messages.AbstractOverviewControl_No }, 0);
                            dlg.open();
                            if (dlg.getReturnCode() == MessageDialog.OK)
                            {
                                getWarehouseService().
                                deleteWareType(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
                                        wareType);
                            }
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    // Any failure in lookup, dialog or delete is reported to the user over the
                    // active workbench window's shell.
                    DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                            .getShell(), e);
                }
            }
        }
    }
}
