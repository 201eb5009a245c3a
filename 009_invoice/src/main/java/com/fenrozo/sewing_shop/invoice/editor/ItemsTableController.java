/*
 * Supplies the rows and actions for the item table of one invoice. setInvoice must be called
 * before reloadData. reloadData queries the warehouse service for that invoice's items in the
 * current sort order, stores the rows in the data model and passes them to the viewer again. The
 * add action passes the invoice to the base class as its parent and can be turned off by the
 * constructor flag.
 */
package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.InvoiceItem;
import com.fenrozo.sewing_shop.invoice.InvoicePluginController;
import com.fenrozo.sewing_shop.invoice.Messages;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.util.Properties;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.ui.PlatformUI;

/**
 * Controller of the items table of one invoice.
 */
public final class ItemsTableController extends AbstractOverviewController {

	/**
	 * Created on the first successful pass of reloadData and reused by later calls.
	 */
	private IWarehouseService warehouseService;

	private Invoice invoice;

	/**
	 * When true, the add action does nothing.
	 */
	private boolean addItemDisabled;

	public ItemsTableController(TableViewer tableViewer, boolean disableAdd) {
		super(tableViewer);
		this.addItemDisabled = disableAdd;
	}

	public void setInvoice(Invoice invoice) {
		this.invoice = invoice;
	}

	@Override
	public Class<?> getEntityClass() {
		return InvoiceItem.class;
	}

	@Override
	public String getEntityName() {
		return Messages.InvoiceItemsOverviewController_InvoiceItem;
	}

	/**
	 * Both ids are empty strings; this controller names no perspective or view of its own.
	 */
	@Override
	public String getOverviewPerspectiveId() {
		return "";
	}

	@Override
	public String getOverviewViewId() {
		return "";
	}

	@Override
	protected String getAddToolTipText() {
		return Messages.InvoiceEditItemsOverviewController_CreateNewItem;
	}

	@Override
	protected String getRefreshToolTipText() {
		return Messages.InvoiceEditItemsOverviewController_RefreshInvoiceItems;
	}

	/**
	 * Needs the invoice; a failing query is shown and leaves the previous rows in the table.
	 */
	@Override
	public void reloadData() {
		// An invoice with no id yet is rejected before any query runs.
		if (invoice == null || invoice.getInvoiceId() == null) {
			throw new IllegalArgumentException("parentInvoiceId not set");
		}
		// The sort state is refreshed first, because the query below reads the sort column id and
		// direction from the model.
		updateSortStateInModel();
		try {
			if (warehouseService == null) {
				warehouseService = new WarehouseService();
			}
			getDataModel().setRowData(warehouseService.findWareInvoiceItems(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
					getSortColumnId(), getOrderAsString(getDataModel().getSortDirection()), invoice.getInvoiceId()));
			// The viewer gets its input again, so it shows the list object just set in the data
			// model.
			getColumnViewer().setInput(getDataModel().getRowData());
		} catch (Exception e) {
			// Any failure, including one during the session or user lookup, is shown in the active
			// window. The rows and input set before the failure stay in place.
			DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
		}
	}

	@Override
	public String getAddItemActionId() {
		return "4813";
	}

	@Override
	public String getEditItemActionId() {
		return "4810";
	}

	@Override
	public String getDeleteItemActionId() {
		return "4812";
	}

	@Override
	public String getRefreshActionId() {
		return "4811";
	}

	/**
	 * Passes the invoice to the add action as its parent, unless adding is disabled.
	 */
	@Override
	protected void addItemExecute(Properties properties) {
		// The parent is stored even when adding is disabled. A null invoice adds no entry.
		if (invoice != null) {
			properties.put("parentPersistenceObject", invoice);
		}
		if (!addItemDisabled) {
			super.addItemExecute(properties);
		}
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// A plugin controller set from outside wins; otherwise the invoice plugin's shared
		// instance is used.
		if (getPluginController() != null) {
			return getPluginController();
		}
		return InvoicePluginController.getInstance();
	}
}
