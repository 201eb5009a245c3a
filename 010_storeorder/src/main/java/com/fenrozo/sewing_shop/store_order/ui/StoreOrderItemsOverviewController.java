/*
 * Drives the table of items belonging to one store order. The parent order is set through
 * setStoreOrder, and reloadData asks the warehouse service for that order's items, sorted by the
 * table's current column and direction; the result becomes both the data model rows and the viewer
 * input. addItemExecute attaches the parent order to the action properties and passes on to the
 * inherited add only when adding was enabled at construction. Edit, refresh, delete and add
 * actions are named by fixed id strings, and actions run through the assigned plugin controller or
 * the store order singleton.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.StoreOrderItem;
import com.fenrozo.sewing_shop.store_order.Messages;
import com.fenrozo.sewing_shop.store_order.StoreOrderPluginController;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.util.Properties;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.ui.PlatformUI;

/**
 * Controller for the overview table of the items of a store order.
 */
public final class StoreOrderItemsOverviewController extends
		AbstractOverviewController {

	/**
	 * Created inside reloadData on its first run and reused after that.
	 */
	private IWarehouseService warehouseService;

	// Data model
	// ==========
	private StoreOrder storeOrder = null;

	/**
	 * Replaced by the constructor argument; it must not be null, or addItemExecute throws
	 * NullPointerException at the equals call.
	 */
	private Boolean addItemDisabled = true;

	/**
	 * @param storeOrder
	 *            the storeOrder to set
	 */
	public final void setStoreOrder(StoreOrder storeOrder) {
		this.storeOrder = storeOrder;
	}

	public StoreOrderItemsOverviewController(TableViewer cv, Boolean disableAdd) {
		super(cv);
		this.addItemDisabled = disableAdd;
	}

	@SuppressWarnings("unchecked")
	public final Class getEntityClass() {
		return StoreOrderItem.class;
	}

	public final String getEntityName() {
		return Messages.StoreOrderItemsOverviewController_StoreOrderItem;
	}

	public final String getOverviewPerspectiveId() {
		return "";
	}

	public final String getOverviewViewId() {
		return "";
	}

	@Override
	public final void createActions() {
		super.createActions();
	}

	/*
	 * (non-JavaDoc)
	 * 
	 * @see
	 * com.fenrozo.core.rcp.views.AbstractOverviewController#getAddToolTipText()
	 */
	@Override
	protected final String getAddToolTipText() {
		return Messages.StoreOrderEditItemsOverviewController_CreateNewItem;
	}

	/*
	 * (non-JavaDoc)
	 * 
	 * @see
	 * com.fenrozo.core.rcp.views.AbstractOverviewController#getRefreshToolTipText()
	 */
	@Override
	protected final String getRefreshToolTipText() {
		return Messages.StoreOrderEditItemsOverviewController_RefreshStoreOrderItems;
	}

	@Override
	public final void reloadData() {
		// Both the order and its id must be set before a reload, or it fails with
		// IllegalArgumentException before any query runs.
		if (this.storeOrder == null || this.storeOrder.getStoreOrderId() == null) {
			throw new IllegalArgumentException("parentStoreOrderId not set");
		}

		// The sort state is stored in the model first, so getSortColumnId and getSortDirection
		// below read the table's current sort.
		updateSortStateInModel();

		try {

			// The service is created on first use inside the argument, and the items are fetched
			// for the current session user, sort column, sort direction and parent order.
			getDataModel().setRowData(
					(this.warehouseService == null ? this.warehouseService = new WarehouseService()
							: this.warehouseService).findStoreOrderItems(
							CoreActivatorRCP.getDefault().getCurrentSession()
									.getCurrentUser(), getSortColumnId(),
							getOrderAsString(getDataModel().getSortDirection()),
							this.storeOrder));
			// The viewer input is the same row list that was just stored in the data model.
			getColumnViewer().setInput(getDataModel().getRowData());

		} catch (Exception e) {
			// Any failure is shown in a dialog on the active workbench window's shell; if the
			// fetch itself failed, the model keeps its previous rows.
			DefaultExceptionHandler.handleException(PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getShell(), e);
		}

	}

	public final String getEditItemActionId() {
		return "7719";
	}

	public final String getRefreshActionId() {
		return "7721";
	}

	public final String getDeleteItemActionId() {
		return "7720";
	}

	/**
	 * Passes the parent store order to the add action, unless adding is
	 * disabled.
	 */
	@Override
	protected final void addItemExecute(Properties properties) {
		// The parent order is put into the properties even when adding is disabled, in which case
		// nothing further happens.
		if (storeOrder != null) {
			properties.put("parentPersistenceObject", storeOrder);
		}

		if (!addItemDisabled.equals(Boolean.TRUE)) {
			super.addItemExecute(properties);
		}

	}

	/*
	 * (non-JavaDoc)
	 * 
	 * @see com.fenrozo.core.rcp.views.AbstractOverviewController#
	 * getAddItemActionId()
	 */
	public final String getAddItemActionId() {
		return "4718";
	}

	/**
	 * Uses the assigned controller when there is one, and otherwise falls back to the store order
	 * plugin singleton.
	 */
	public final AbstractPluginController getPluginControllerInstance() {
		if (getPluginController() != null)
			return getPluginController();
		else
			return StoreOrderPluginController.getInstance();
	}

}
