/*
 * Supplies the ware recipient overview with its entity type, view ids and action ids, and reloads
 * its table from the warehouse service. reloadData fetches all ware recipients for the current
 * user, sorted as the model says, into the shared data model and then shows its rows in the
 * viewer.
 */
package com.fenrozo.ware_recipient.internal.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.model.WareRecipient;
import com.fenrozo.ware_recipient.Messages;
import com.fenrozo.ware_recipient.WareRecipientPluginController;
import com.fenrozo.ware_recipient.forms.WareRecipientOverview;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import org.eclipse.ui.PlatformUI;

public class WareRecipientOverviewController extends AbstractOverviewController
{
    private IWarehouseService warehouseService;

    public IWarehouseService getWarehouseService()
    {
	// Creates a default WarehouseService on first use unless one was set beforehand through the
	// setter.
	if (warehouseService == null)
	    setWarehouseService(new WarehouseService());
	return warehouseService;
    }

    public void setWarehouseService(IWarehouseService warehouseService)
    {
	this.warehouseService = warehouseService;
    }

    public WareRecipientOverviewController(TableOverviewForm overviewForm)
    {
	super(overviewForm);
    }

    @Override
    public Class<?> getEntityClass()
    {
	return WareRecipient.class;
    }

    @Override
    public String getEntityName()
    {
	return Messages.WareRecipientOverviewControl_WareRecipient;
    }

    @Override
    public AbstractPluginController getPluginControllerInstance()
    {
	if (getPluginController() != null)
	    return getPluginController();
	else
	    return WareRecipientPluginController.getInstance();
    }

    @Override
    public String getOverviewPerspectiveId()
    {
	return WareRecipientOverview.PERSPECTIVE_ID;
    }

    @Override
    public String getOverviewViewId()
    {
	return WareRecipientOverview.VIEW_ID;
    }

    @Override
    public String getAddItemActionId()
    {
	return "5401";
    }

    @Override
    public String getEditItemActionId()
    {
	return "5402";
    }

    @Override
    public String getDeleteItemActionId()
    {
	return "5405";
    }

    @Override
    public String getSelectItemActionId()
    {
	return "5407";
    }

    @Override
    public void reloadData()
    {
	// The sort state is pushed into the model first so the query below uses the current sort
	// column and direction.
	updateSortStateInModel();

	try
	{
	    // The service fills getDataModel() in place, and the viewer input is replaced only when
	    // this call returns without an exception.
	    getWarehouseService().findAllWareRecipients(
		    CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), 
		    getSortColumnId(),
                    getOrderAsString(getDataModel().getSortDirection()),
                    getDataModel());
	    getColumnViewer().setInput(getDataModel().getRowData());
	}
	catch (Exception x)
	{
	    // An error goes to the default handler with the active window's shell, and the header pack
	    // and action update below still run.
	    DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), x);
	}
	// Runs whether or not loading failed, resizing the header and refreshing which actions are
	// enabled.
	if (getHeaderControl() != null)
	    getHeaderControl().pack();
	updateActionsEnablement();
    }
}
