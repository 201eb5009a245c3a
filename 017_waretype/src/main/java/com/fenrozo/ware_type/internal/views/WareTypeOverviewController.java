/*
 * Supplies the ware type overview table with its entity class and name, perspective and view IDs,
 * action IDs and tooltips, and reloads its rows. reloadData pushes the current sort state into the
 * data model and asks the warehouse service for all ware types of the session's current user in
 * that order. It then gives the filled row data to the column viewer.
 */
package com.fenrozo.ware_type.internal.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.model.WareType;
import com.fenrozo.ware_type.Messages;
import com.fenrozo.ware_type.WareTypePluginController;
import com.fenrozo.ware_type.forms.WareTypeOverview;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import org.eclipse.ui.PlatformUI;

public class WareTypeOverviewController extends AbstractOverviewController {

    /**
     * Warehouse service
     */
    private IWarehouseService warehouseService;

    /**
     * Creates the controller for the given overview form.
     */
    public WareTypeOverviewController(TableOverviewForm overviewForm) {
        super(overviewForm);
    }

    /**
     * Creates a default WarehouseService on first use, unless one was already set through the
     * setter.
     */
    public IWarehouseService getWarehouseService() {
        if (warehouseService == null) {
            setWarehouseService(new WarehouseService());
        }
        return warehouseService;
    }

    public void setWarehouseService(IWarehouseService wareCardService) {
        this.warehouseService = wareCardService;
    }

    @Override
    public Class<?> getEntityClass() {
        return WareType.class;
    }

    @Override
    public String getEntityName() {
        return Messages.WareTypeOverviewControl_WareType;
    }

    @Override
    public AbstractPluginController getPluginControllerInstance() {
        if (getPluginController() != null) {
            return getPluginController();
        }
        return WareTypePluginController.getInstance();
    }

    @Override
    public String getOverviewPerspectiveId() {
        return WareTypeOverview.PERSPECTIVE_ID;
    }

    @Override
    public String getOverviewViewId() {
        return WareTypeOverview.VIEW_ID;
    }

    @Override
    public String getAddItemActionId() {
        return "5001";
    }

    @Override
    public String getEditItemActionId() {
        return "5002";
    }

    @Override
    public String getDeleteItemActionId() {
        return "5005";
    }

    @Override
    public String getSelectItemActionId() {
        return "5007";
    }

    @Override
    public void reloadData() {
        // Runs first so that the sort column and direction passed to the query match the table's
        // current state.
        updateSortStateInModel();
        try {
            // The service fills the data model passed to it; the rows are then read back from that
            // model as the viewer input.
            getWarehouseService().findAllWareTypes(CoreActivatorRCP
                    .getDefault().getCurrentSession().getCurrentUser(),
                    getSortColumnId(),
                    getOrderAsString(getDataModel().getSortDirection()),
                    getDataModel());
            getColumnViewer().setInput(getDataModel().getRowData());
        } catch (Exception x) {
            DefaultExceptionHandler.handleException(PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow().getShell(), x);
        }
        if (getHeaderControl() != null) {
            getHeaderControl().pack();
        }
        updateActionsEnablement();
    }

    @Override
    public String getAddToolTipText() {
        return Messages.WareTypeOverviewView_AddToolTip;
    }

    @Override
    public String getEditToolTipText() {
        return Messages.WareTypeOverviewView_EditToolTip;
    }

    @Override
    public String getDeleteToolTipText() {
        return Messages.WareTypeOverviewView_DeleteToolTip;
    }

    @Override
    protected String getRefreshToolTipText() {
        return Messages.WareTypeOverviewView_RefreshToolTip;
    }
}
