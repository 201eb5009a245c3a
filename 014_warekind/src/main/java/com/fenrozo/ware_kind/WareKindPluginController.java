/*
 * Routes ware kind actions to navigation, save and delete steps in the workbench UI. On the first
 * getInstance call, the singleton is created and a Navigation entry is registered under the
 * WareKind class's simple name, with the edit, detail and overview perspective and view ids.
 * processAction sends actions to checkWareKind only while the session's current business process
 * id is 4900. There, most handled actions either open the edit form or end by going back to the
 * overview; one switches to the home perspective.
 */
package com.fenrozo.ware_kind;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Navigation;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.model.WareKind;
import com.fenrozo.ware_kind.forms.WareKindDetail;
import com.fenrozo.ware_kind.forms.WareKindEdit;
import com.fenrozo.ware_kind.forms.WareKindOverview;
import com.fenrozo.ware_kind.views.WareKindOverviewView;

import java.util.Properties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

public class WareKindPluginController extends AbstractPluginController {
    private static WareKindPluginController instance;

    public static synchronized WareKindPluginController getInstance() {
        if (instance == null) {
            instance = new WareKindPluginController();
            getNavigationMap().put(WareKind.class.getSimpleName(), new Navigation(WareKind.class.getSimpleName(),
                    WareKindEdit.PERSPECTIVE_ID, WareKindEdit.VIEW_ID,
                    WareKindDetail.PERSPECTIVE_ID, WareKindDetail.VIEW_ID,
                    WareKindOverview.PERSPECTIVE_ID, WareKindOverview.VIEW_ID));
        }
        return instance;
    }

    private void processRefreshWareKind(Properties properties) {
        // Returns to the overview perspective and view and passes along the same properties.
        super.back(WareKindOverview.PERSPECTIVE_ID, WareKindOverview.VIEW_ID, properties, true);
    }

    @Override
    public void processAction(String actionId, Properties properties) {
        String businessProcessId = CoreActivatorRCP.getDefault().getCurrentSession().getCurrentBusinessProcessId();
        // Any other business process falls through to the base controller's generic handling.
        if (businessProcessId.equals("4900")) {
            checkWareKind(actionId, properties, this);
        } else {
            super.processAction(actionId, properties);
        }
    }

    /**
     * Action ids with no branch here are ignored; the controller argument is passed on to the add
     * and edit navigation.
     */
    public void checkWareKind(String actionId, Properties properties, AbstractPluginController controller) {
        if (actionId.equals("4901")) {
            super.gotoEntityAdd(WareKind.class, WareKindEdit.PERSPECTIVE_ID, WareKindEdit.VIEW_ID, controller);
        } else if (actionId.equals("4902")) {
            super.gotoEntityEdit(WareKind.class, WareKindEdit.PERSPECTIVE_ID, WareKindEdit.VIEW_ID, controller, properties);
        } else if (actionId.equals("4903")) {
            processRefreshWareKind(properties);
        } else if (actionId.equals("4904")) {
            // Runs the save for the edit form first, then returns to the overview.
            processSaveAction(WareKindEdit.PERSPECTIVE_ID, WareKindEdit.VIEW_ID, properties);
            processRefreshWareKind(properties);
        } else if (actionId.equals("4905")) {
            // The overview is refreshed after the delete step whether or not the user confirmed
            // it.
            processDeleteWareKind(properties);
            processRefreshWareKind(properties);
        } else if (actionId.equals("4906")) {
            switchPerspective("com.fenrozo.garment_crm.home.HomePerspective");
        } else if (actionId.equals("4909")) {
            processRefreshWareKind(properties);
        }
    }

    /**
     * Deletes the entity whose id is in the selectedObjectId property after asking the user.
     * Nothing happens unless the overview view is open in the active page and an id is present,
     * because the dialogs use that view's shell.
     */
    public void processDeleteWareKind(Properties properties) {
        Object persistenceObjectId = properties.get("selectedObjectId");
        WareKindOverviewView view = (WareKindOverviewView)
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(WareKindOverview.VIEW_ID);
        if (view != null) {
            WareKind entity = null;

            if (persistenceObjectId != null) {

                try {
                    // Loads the entity for the current session user; if none is found, no dialog
                    // is shown.
                    entity = (WareKind) CoreServiceFacade.findById(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), WareKind.class, persistenceObjectId);

                    if (entity != null) {
                        boolean canDelete=true;
                        if (!canDelete) {
                            Dialog dlg = new MessageDialog(view.getForm().getShell(), null, null, "CanNotDeleteWareKind", MessageDialog.INFORMATION, new String[]{"Close"}, 0);
                            dlg.open();
                        } else {
                            Dialog dlg = new MessageDialog(view.getForm().getShell(), "Confirm", null, com.fenrozo.core.rcp.Messages.AbstractOverviewControl_AreYouSureDelete + " " + "WareKind" + ": '" + entity.getLinkName() + "'", MessageDialog.QUESTION, new String[]{com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes, com.fenrozo.core.rcp.Messages.AbstractOverviewControl_No}, 0);
                            dlg.open();
                            // Return code 0 is the first button, the Yes label, which is also the
                            // default, so only that choice deletes.
                            if (dlg.getReturnCode() == 0) {
                                CoreServiceFacade.deleteObject(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), entity);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors from loading or deleting are printed and then shown through the
                    // shared exception handler on the workbench window's shell.
                    DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
                }
            }
        }
    }
}
