/*
 * Supplies the user-group overview table with its identifying values and its rows. reloadData
 * first records the table's current sort state in the model, then fetches all groups for the
 * session's current user in that column and direction, stores them as the model's row data and
 * sets that data as the column viewer's input. An exception during loading goes to the default
 * handler with the active workbench window's shell instead of being thrown on.
 */
package com.fenrozo.admin.appgroup.ui;

import com.fenrozo.admin.AdminPluginController;
import com.fenrozo.admin.forms.AppGroupOverview;
import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.model.AppUserGroup;

import org.eclipse.ui.PlatformUI;

public final class AppGroupOverviewController extends AbstractOverviewController {
	/****************************************************************
	 * Constructors
	 ****************************************************************/
	public AppGroupOverviewController(TableOverviewForm overviewForm) {
		super(overviewForm);
	}

	/****************************************************************
	 * HELPER
	 ****************************************************************/
	@Override
	public final Class getEntityClass() {
		return AppUserGroup.class;
	}

	@Override
	public final String getEntityName() {
		// A fixed English string, not a localized message.
		return "User Group";
	}

	@Override
	public final AbstractPluginController getPluginControllerInstance() {
		if (getPluginController() != null) {
			return getPluginController();
		} else {
			return AdminPluginController.getInstance();
		}
	}

	@Override
	public final String getOverviewPerspectiveId() {
		return AppGroupOverview.PERSPECTIVE_ID;
	}

	@Override
	public final String getOverviewViewId() {
		return AppGroupOverview.VIEW_ID;
	}

	@Override
	public final String getAddItemActionId() {
		return AdminPluginController.ADD_USER_GROUP_ACTION_ID;
	}

	@Override
	public final void reloadData() {
		// update the sort state in model
		updateSortStateInModel();
		
		try {
			// The sort column and direction are read after updateSortStateInModel, so the query
			// uses the current sort state; the direction is turned into its string form before the
			// call.
			getDataModel().setRowData(CoreServiceFacade.findAllAppGroups(
					CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
					getSortColumnId(), getOrderAsString(getDataModel().getSortDirection())));
	
			// set the row data as input of the column viewer
			getColumnViewer().setInput(getDataModel().getRowData());
		} catch (Exception e) {
			DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().
					getActiveWorkbenchWindow().getShell(), e);
		}
	}
}
