/*
 * Table overview controller for ware suppliers: it supplies the entity class, name, perspective
 * and view ids and fixed action ids to AbstractOverviewController, and reloads the table through
 * the warehouse service. reloadData is the data path: the sort state goes into the data model, the
 * service fills that model for the current user, and the model's rows become the viewer input.
 */
package com.fenrozo.ware_supplier.internal.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.ware_supplier.Messages;
import com.fenrozo.ware_supplier.WareSupplierPluginController;
import com.fenrozo.ware_supplier.forms.WareSupplierOverview;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import org.eclipse.ui.PlatformUI;

/**
 * Internal implementation of the overview control for the ware suppliers.
 */
public class WareSupplierOverviewController extends AbstractOverviewController {
	/** Service layer. */
	private IWarehouseService warehouseService;

	/**
	 * Creates a default WarehouseService on first use unless setWarehouseService supplied another
	 * implementation before.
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

	/**
	 * Constructor.
	 * 
	 * @param overviewForm
	 *            the overviewForm
	 */
	public WareSupplierOverviewController(final TableOverviewForm overviewForm) {
		super(overviewForm);
	}

	@Override
	public Class<?> getEntityClass() {
		return WareSupplier.class;
	}

	@Override
	public String getEntityName() {
		return Messages.WareSupplierOverviewControl_WareSupplier;
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// An injected controller wins; otherwise the plugin's shared instance is used.
		if (getPluginController() != null) {
			return getPluginController();
		} else {
			return WareSupplierPluginController.getInstance();
		}
	}

	@Override
	public String getOverviewPerspectiveId() {
		return WareSupplierOverview.PERSPECTIVE_ID;
	}

	@Override
	public String getOverviewViewId() {
		return WareSupplierOverview.VIEW_ID;
	}

	@Override
	public String getAddItemActionId() {
		return "5301";
	}

	@Override
	public String getEditItemActionId() {
		return "5302";
	}

	@Override
	public String getDeleteItemActionId() {
		return "5305";
	}

	@Override
	public String getSelectItemActionId() {
		return "5307";
	}

	@Override
	public void reloadData() {
		// Sort state is copied into the model first so the sort column and direction passed below
		// match the table's current sorting.
		updateSortStateInModel();
		try {
			getWarehouseService().findAllWareSuppliers(
					CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
					getSortColumnId(), getOrderAsString(getDataModel().getSortDirection()),
					getDataModel());
			getColumnViewer().setInput(getDataModel().getRowData());

		} catch (Exception x) {
			// On any failure the error is shown against the active workbench window and the viewer
			// keeps its previous input, since setInput is skipped.
			DefaultExceptionHandler.handleException(PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getShell(), x);
		}
		// Header packing and action enablement run whether or not the load succeeded.
		if (getHeaderControl() != null) {
			getHeaderControl().pack();
		}
		updateActionsEnablement();
	}
}
