/*
 * Drives the StoreOrder overview table. It gives the base controller a fixed entity class,
 * perspective and view ids, action id strings and tooltip texts. It also provides reloadData,
 * which fetches the current user's store orders into the data model using the current sort column
 * and direction, then pushes the row count and rows into the table viewer.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.sewing_shop.store_order.Messages;
import com.fenrozo.sewing_shop.store_order.StoreOrderPluginController;
import com.fenrozo.sewing_shop.store_order.forms.StoreOrderOverview;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import org.eclipse.jface.viewers.AbstractTableViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.ui.PlatformUI;

/**
 * Klasa sterownika przegladaczu obiektow StoreOrder
 */
public final class StoreOrderOverviewController extends
	AbstractOverviewController {
    /**
     * Created on the first reloadData call and reused afterwards.
     */
    private IWarehouseService warehouseService;

    public final Class getEntityClass() {
	return StoreOrder.class;
    }

    public final String getEntityName() {
	return Messages.StoreOrderOverviewControl_StoreOrder;
    }

    /**
     * Uses the injected controller if present, otherwise the StoreOrderPluginController singleton.
     */
    public final AbstractPluginController getPluginControllerInstance() {
	return (AbstractPluginController) (getPluginController() != null ? 
		(AbstractPluginController) getPluginController() : 
		    StoreOrderPluginController.getInstance());
    }

    public final String getOverviewPerspectiveId() {
	return StoreOrderOverview.PERSPECTIVE_ID;
    }

    public final String getOverviewViewId() {
	return StoreOrderOverview.VIEW_ID;
    }

    public final String getAddItemActionId() {
	return "4701";
    }

    public final String getEditItemActionId() {
	return "4702";
    }

    public final String getDeleteItemActionId() {
	return "4705";
    }

    public final String getDetailItemActionId() {
	return "4708";
    }

   public final String getSelectItemActionId() {
	return "4707";
   }

    public final String getAddToolTipText() {
	return Messages.StoreOrderOverviewView_AddStoreOrderToolTip;
    }

    public final String getEditToolTipText() {
	return Messages.StoreOrderOverviewView_EditStoreOrderToolTip;
    }

    public final String getDeleteToolTipText() {
	return Messages.StoreOrderOverviewView_DeleteStoreOrderToolTip;
    }

    protected final String getRefreshToolTipText() {
	return Messages.StoreOrderOverviewView_RefreshToolTip;
    }

    public StoreOrderOverviewController(TableViewer columnViewer) {
	super(columnViewer);
    }

    @Override
    public final void reloadData() {
	try {
	    // The finally block clears the busy state even if pack or updateActionsEnablement throws;
	    // exceptions from the fetch itself are caught and shown inside.
	    setBusy(true);
	    // Called before the query, which reads the sort column and direction from the model.
	    updateSortStateInModel();
	    try {
		if (warehouseService==null) {
		   warehouseService = new WarehouseService();
		}
		
		// findAllStoreOrders fills getDataModel in place; the item count is set on the viewer
		// before the input, so the table knows how many rows to expect.
		warehouseService
		.findAllStoreOrders(
			CoreActivatorRCP.getDefault()
				.getCurrentSession().getCurrentUser(),
			getSortColumnId(),
			getOrderAsString(getDataModel().getSortDirection()),
			getDataModel());
		
		((AbstractTableViewer) getColumnViewer()).setItemCount(getDataModel().getRowCount());
		getColumnViewer().setInput(getDataModel().getRowData());
		
	    } catch (Exception e) {
		DefaultExceptionHandler.handleException(PlatformUI
			.getWorkbench().getActiveWorkbenchWindow()
			.getShell(), e);
	    }
	    // Runs after a failed fetch too, so the header and action states are updated from whatever
	    // the model holds.
	    if (getHeaderControl() != null)
		getHeaderControl().pack();
	    updateActionsEnablement();
	} finally {
	    setBusy(false);
	}
    }
}
