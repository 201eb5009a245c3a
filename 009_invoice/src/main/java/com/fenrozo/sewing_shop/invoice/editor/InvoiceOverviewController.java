/*
 * Adapts the generic overview controller to invoices by supplying the entity class and name,
 * perspective and view ids, action ids and tooltips. It reloads the table through reloadData. The
 * plugin controller falls back to the invoice plugin's singleton when none is injected. The
 * warehouse service is created on the first reload and reused after that.
 */
package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.model.Invoice;
import com.fenrozo.sewing_shop.invoice.InvoicePluginController;
import com.fenrozo.sewing_shop.invoice.Messages;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceOverview;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.ui.PlatformUI;

public final class InvoiceOverviewController extends AbstractOverviewController {

	private IWarehouseService warehouseService;

	public InvoiceOverviewController(TableViewer tableViewer) {
		super(tableViewer);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Class getEntityClass() {
		return Invoice.class;
	}

	@Override
	public String getEntityName() {
		return Messages.InvoiceOverviewControl_Invoice;
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		if (this.getPluginController() != null) {
			return this.getPluginController();
		} else {
			return InvoicePluginController.getInstance();
		}
	}

	@Override
	public String getOverviewPerspectiveId() {
		return InvoiceOverview.PERSPECTIVE_ID;
	}

	@Override
	public String getOverviewViewId() {
		return InvoiceOverview.VIEW_ID;
	}

	@Override
	public void reloadData() {
		// Sort state is copied into the data model first, so the query uses the current sort
		// column and direction.
		updateSortStateInModel();
		try {
			if (this.warehouseService == null) {
				this.warehouseService = new WarehouseService();
			}
			// Fills the data model with the current user's invoices; its row data then becomes the
			// viewer input.
			this.warehouseService.findAllInvoices(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), getSortColumnId(), getOrderAsString(getDataModel().getSortDirection()),
					getDataModel());
			getColumnViewer().setInput(getDataModel().getRowData());
		} catch (Exception e) {
			DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					e);
		}
		if (getHeaderControl() != null) {
			getHeaderControl().pack();
		}
		updateActionsEnablement();
	}

	@Override
	public String getAddItemActionId() {
		return "4801";
	}

	@Override
	public String getEditItemActionId() {
		return "4802";
	}

	@Override
	public String getDeleteItemActionId() {
		return "4805";
	}

	@Override
	public String getDetailItemActionId() {
		return "4808";
	}

	@Override
	public String getSelectItemActionId() {
		return "4807";
	}

	@Override
	public String getAddToolTipText() {
		return Messages.InvoiceOverviewView_AddInvoiceToolTip;
	}

	@Override
	public String getEditToolTipText() {
		return Messages.InvoiceOverviewView_EditInvoiceToolTip;
	}

	@Override
	public String getDeleteToolTipText() {
		return Messages.InvoiceOverviewView_DeleteInvoiceToolTip;
	}

	@Override
	protected String getRefreshToolTipText() {
		return Messages.InvoiceOverviewView_RefreshToolTip;
	}

}
