/*
 * Backs the ware-kind overview table with data, entity metadata and view and action identifiers.
 * reloadData asks the warehouse service for every ware kind of the current user, sorted as the
 * data model says. The results go into that shared data model, whose row data becomes the viewer
 * input. The service is created lazily unless a caller sets one first.
 */
package com.fenrozo.ware_kind.internal.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.model.WareKind;
import com.fenrozo.ware_kind.Messages;
import com.fenrozo.ware_kind.WareKindPluginController;
import com.fenrozo.ware_kind.forms.WareKindOverview;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import org.eclipse.ui.PlatformUI;

public class WareKindOverviewController extends AbstractOverviewController {

	private IWarehouseService warehouseService;

	/**
	 * Creates a WarehouseService on first use. A different IWarehouseService passed to
	 * setWarehouseService before the first reload is used instead.
	 */
	public IWarehouseService getWarehouseService() {
		if (warehouseService == null)
			setWarehouseService(new WarehouseService());
		return warehouseService;
	}

	public void setWarehouseService(IWarehouseService warehouseService) {
		this.warehouseService = warehouseService;
	}

	/**
	 * Constructor.
	 * 
	 * @param overviewForm
	 */
	public WareKindOverviewController(TableOverviewForm overviewForm) {
		super(overviewForm);
	}

	@Override
	public Class<?> getEntityClass() {
		return WareKind.class;
	}

	@Override
	public String getEntityName() {
		return Messages.WareKindOverviewControl_WareKind;
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		if (getPluginController() != null)
			return getPluginController();
		else
			return WareKindPluginController.getInstance();
	}

	@Override
	public String getOverviewPerspectiveId() {
		return WareKindOverview.PERSPECTIVE_ID;
	}

	@Override
	public String getOverviewViewId() {
		return WareKindOverview.VIEW_ID;
	}

	@Override
	public String getAddItemActionId() {
		return "4901";
	}

	@Override
	public String getEditItemActionId() {
		return "4902";
	}

	@Override
	public String getDeleteItemActionId() {
		return "4905";
	}

	@Override
	public String getSelectItemActionId() {
		return "4907";
	}
	
	/**
	 * @see AbstractOverviewController#reloadData()
	 */
	public void reloadData() {
		// Runs before the query, whose sort column and direction arguments are read from the
		// controller and its data model.
		updateSortStateInModel();
		try {
			// The data model is passed as the last argument. Its row data is then handed to the
			// viewer, so results reach the table through the model, not through a return value.
			getWarehouseService().findAllWareKinds(
					CoreActivatorRCP.getDefault().getCurrentSession()
							.getCurrentUser(), getSortColumnId(),
					getOrderAsString(getDataModel().getSortDirection()),
					getDataModel());
			getColumnViewer().setInput(getDataModel().getRowData());
		} catch (Exception x) {
			DefaultExceptionHandler.handleException(PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getShell(), x);
		}

		// Skipped when no header control exists.
		if (getHeaderControl() != null)
			getHeaderControl().pack();

		// Recomputed after every reload, successful or not, since the rows the actions apply to
		// may have changed.
		updateActionsEnablement();
	}

}
