/*
 * Loads the turnover tree for the overview. reloadData first pushes the sort state into the shared
 * data model. It then asks the lazily created warehouse service for all turnovers of the current
 * user in that order, hands the model's row data to the viewer and refreshes action enablement.
 * The remaining overrides tell the base class which entity, label, perspective and view belong to
 * this overview, and which plug-in controller receives its actions.
 */
package com.fenrozo.sewing_turnover.a.a;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.widgets.TreeOverviewComposite;
import com.fenrozo.model.dto.TurnoverMonthStateDTO;
import com.fenrozo.sewing_turnover.Messages;
import com.fenrozo.sewing_turnover.TurnoverPluginController;
import com.fenrozo.sewing_turnover.forms.TurnoverOverview;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

/**
 * Overview control of the turnovers: loads the month, day, client and ware-type states of the
 * period held in the data model's filters.
 */
public class TurnoverOverviewController extends AbstractOverviewController {

	private IWarehouseService warehouseService;

	public TurnoverOverviewController(final TreeOverviewComposite overviewComposite) {
		super(overviewComposite);
	}

	/**
	 * Created on the first call and reused on later calls.
	 */
	public IWarehouseService getWarehouseService() {
		if (warehouseService == null) {
			warehouseService = new WarehouseService();
		}
		return warehouseService;
	}

	@Override
	public Class<?> getEntityClass() {
		return TurnoverMonthStateDTO.class;
	}

	@Override
	public String getEntityName() {
		return Messages.TurnoverOverviewControl_Turnover;
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// A plug-in controller set on this instance, as the view does with its own, takes
		// precedence over the shared singleton.
		if (getPluginController() != null) {
			return getPluginController();
		} else {
			return TurnoverPluginController.getInstance();
		}
	}

	@Override
	public String getOverviewPerspectiveId() {
		return TurnoverOverview.PERSPECTIVE_ID;
	}

	@Override
	public String getOverviewViewId() {
		return TurnoverOverview.VIEW_ID;
	}

	/**
	 * The period filter ("periodFilter", "fromDate", "tillDate") must be set before the first
	 * call; the view's period drop-down sets it.
	 */
	@Override
	public void reloadData() {
		updateSortStateInModel();
		try {
			// The return value is not used: the service fills the passed data model, and the next
			// line reads its row data back.
			getWarehouseService().findAllTurnovers(
					CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
					getSortColumnId(), getOrderAsString(getDataModel().getSortDirection()),
					getDataModel());
			getColumnViewer().setInput(getDataModel().getRowData());
		} catch (Exception x) {
			// On failure the error is shown on the viewer's shell and the viewer keeps its
			// previous input.
			DefaultExceptionHandler.handleException(getColumnViewer().getControl().getShell(), x);
		}
		// Runs after both success and failure, so action states follow the current selection
		// either way.
		updateActionsEnablement();
	}
}
