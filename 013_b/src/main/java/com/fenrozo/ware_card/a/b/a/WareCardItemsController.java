/*
 * Drives the ware card items table: it loads the rows of one parent ware card through the
 * warehouse service into the overview data model and the viewer, and lets adding items through
 * only when the table is not read-only. setParentWareCard must be called before reloadData, which
 * throws otherwise. The service is built on the first reload and reused afterwards. Fixed action
 * ids are supplied for add, edit, delete and refresh.
 */
package com.fenrozo.ware_card.a.b.a;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.model.WareCard;
import com.fenrozo.ware_card.WareCardPluginController;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.util.Properties;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.ui.PlatformUI;

/**
 * Controller of wareCardItems table
 */
public final class WareCardItemsController extends AbstractOverviewController {

	private WareCard parentWareCard = null;

	/**
	 * Must not be null, because addItemExecute calls equals on it.
	 */
	private Boolean readOnly = Boolean.TRUE;

	private IWarehouseService itemService;

	@Override
	public final void createActions() {
		super.createActions();
	}

	public final void setParentWareCard(final WareCard parentWareCard) {
		this.parentWareCard = parentWareCard;
	}

	public WareCardItemsController(final TableViewer columnViewer, final Boolean readOnly) {
		super(columnViewer);
		this.readOnly = readOnly;
	}

	@Override
	protected final void addItemExecute(final Properties eventProperties) {
		// The parent is put under parentPersistenceObject before the read-only check, so the
		// properties change even when the add is skipped.
		if (parentWareCard != null) {
			eventProperties.put("parentPersistenceObject", parentWareCard);
		}

		// Only a flag other than TRUE passes the add on to the base class; a read-only table
		// ignores the request.
		if (!this.readOnly.equals(Boolean.TRUE)) {
			super.addItemExecute(eventProperties);
		}
	}

	@Override
	public final void reloadData() {
		// Both a parent and its id are required; a parent whose id is null also ends in the
		// IllegalArgumentException below.
		if (parentWareCard != null && parentWareCard.getWareCardId() != null) {
			// Runs before the query because the sort column id and direction passed to the service
			// are read after it.
			updateSortStateInModel();
			try {
				// service is created on first use
				if (itemService == null) {
					itemService = new WarehouseService();
				}
				// Rows come from findWareCardItems for the session's current user, ordered by the
				// current sort column and direction, and replace the model's row data; the viewer
				// then receives that same row data as input.
				getDataModel().setRowData(
						itemService.findWareCardItems(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
								getSortColumnId(), getOrderAsString(getDataModel().getSortDirection()),
								parentWareCard.getWareCardId()));
				getColumnViewer().setInput(getDataModel().getRowData());
			} catch (Exception exception) {
				// Any failure is reported through the default handler on the active window's shell
				// and not rethrown, so a failed query leaves the model's rows unchanged.
				DefaultExceptionHandler.handleException(
						(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()), exception);
			}
		} else {
			throw new IllegalArgumentException("parentWareCardId not set");
		}
	}

	@Override
	public final String getAddItemActionId() {
		return "4718";//$NON-NLS-1$
	}

	@Override
	public final String getDeleteItemActionId() {
		return "7718";//$NON-NLS-1$
	}

	@Override
	public final String getEditItemActionId() {
		return "7717";//$NON-NLS-1$
	}

	@Override
	public final String getEntityName() {
		return "";//$NON-NLS-1$
	}

	@Override
	public final Class getEntityClass() {
		return null;
	}

	@Override
	public final String getOverviewPerspectiveId() {
		return "";//$NON-NLS-1$
	}

	@Override
	public final String getOverviewViewId() {
		return "";//$NON-NLS-1$
	}

	@Override
	public final AbstractPluginController getPluginControllerInstance() {
		// A plugin controller set on this instance wins; otherwise the shared
		// WareCardPluginController instance is used.
		if (getPluginController() != null) {
			return getPluginController();
		} else {
			return WareCardPluginController.getInstance();
		}
	}

	@Override
	public final String getRefreshActionId() {
		return "7719";//$NON-NLS-1$
	}
}
