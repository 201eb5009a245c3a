/*
 * Controller behind the clients overview table: it names the entity, the overview perspective and
 * view, and the add, edit, delete and detail action ids the base controller uses. reloadData
 * pushes the sort state into the data model, asks the warehouse service to fill that model for the
 * current user, and hands the model's rows to the column viewer. The service is created on first
 * use unless one was set before.
 */
package com.fenrozo.sewing_shop.client.internal.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.IModelConstants;
import com.fenrozo.sewing_shop.client.ClientSewingPluginController;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.forms.ClientSewingOverview;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import org.eclipse.ui.PlatformUI;

/**
 * Internal implementation of the overview control for the sewing shop clients.
 */
public class ClientSewingOverviewController extends AbstractOverviewController {
	/** Service layer. */
	private IWarehouseService warehouseService;

	/**
	 * Creates a default WarehouseService the first time one is needed; an IWarehouseService set
	 * through the setter before that is kept instead.
	 */
	public IWarehouseService getWarehouseService() {
		if (warehouseService == null) {
			setWarehouseService(new WarehouseService());
		}
		return warehouseService;
	}

	public void setWarehouseService(IWarehouseService warehouseService) {
		this.warehouseService = warehouseService;
	}

	public ClientSewingOverviewController(final TableOverviewForm overviewForm) {
		super(overviewForm);
	}

	@Override
	public Class<?> getEntityClass() {
		return ClientSewing.class;
	}

	@Override
	public String getEntityName() {
		return Messages.ClientSewingOverviewControl_ClientSewing;
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// A plugin controller set on this controller wins; otherwise the plugin's shared instance
		// is used.
		if (getPluginController() != null) {
			return getPluginController();
		} else {
			return ClientSewingPluginController.getInstance();
		}
	}

	@Override
	public String getOverviewPerspectiveId() {
		return ClientSewingOverview.PERSPECTIVE_ID;
	}

	@Override
	public String getOverviewViewId() {
		return ClientSewingOverview.VIEW_ID;
	}

	@Override
	public String getAddItemActionId() {
		return IModelConstants.ADD_CLIENT_SEWING_ACTION_ID;
	}

	@Override
	public String getEditItemActionId() {
		return IModelConstants.EDIT_CLIENT_SEWING_ACTION_ID;
	}

	@Override
	public String getDeleteItemActionId() {
		return IModelConstants.DELETE_CLIENT_SEWING_ACTION_ID;
	}

	@Override
	public String getDetailItemActionId() {
		return IModelConstants.DETAIL_CLIENT_SEWING_ACTION_ID;
	}

	@Override
	public void reloadData() {
		// The sort state must reach the model first, because the query reads the sort column and
		// the order from it.
		updateSortStateInModel();
		try {
			// The result of the call is not read: the service writes into the data model passed
			// last, and the viewer input is then taken from that model's row data.
			getWarehouseService().findClientSewingsList(
					CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
					getSortColumnId(), getOrderAsString(getDataModel().getSortDirection()),
					getDataModel());
			getColumnViewer().setInput(getDataModel().getRowData());

		} catch (Exception x) {
			// Any failure is shown in the active window's shell, and the steps after the try still
			// run, so the header is packed and action enablement refreshed on failure too.
			DefaultExceptionHandler.handleException(PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getShell(), x);
		}
		// The header control may not exist yet, hence the null check.
		if (getHeaderControl() != null) {
			getHeaderControl().pack();
		}
		updateActionsEnablement();
	}
}
