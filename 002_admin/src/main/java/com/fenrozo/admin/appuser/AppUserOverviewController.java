/*
 * Supplies the application-user specifics to the generic table overview: entity class and name,
 * plugin controller, perspective, view and add-action ids, and the reload that fills the table.
 * reloadData pushes the current sort state into the model. It then fetches all users for the
 * session's current user, sorted by the chosen column and direction, stores them as row data and
 * hands that list to the column viewer.
 */
package com.fenrozo.admin.appuser;

import com.fenrozo.admin.AdminPluginController;
import com.fenrozo.admin.Messages;
import com.fenrozo.admin.forms.AppUserOverview;
import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.model.AppUser;

import org.eclipse.ui.PlatformUI;

/**
 * Overview controller for the application users.
 * 
 */

public final class AppUserOverviewController extends AbstractOverviewController
{

    public AppUserOverviewController(TableOverviewForm overviewForm )
    {
        super(overviewForm);
    }

    @Override
    public Class getEntityClass()
    {
        return AppUser.class;
    }

    @Override
    public String getEntityName()
    {
        return Messages.AppUserOverviewView_EntityName;
    }

    @Override
    public AbstractPluginController getPluginControllerInstance()
    {
        return AdminPluginController.getInstance();
    }


    @Override
    public void reloadData()
    {
        // Must run before the query, so that the sort column and direction read below reflect the
        // latest header click.
        updateSortStateInModel();
        try
        {
            getDataModel().setRowData(
                    CoreServiceFacade.findAllAppUsers(
                            CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
                            getSortColumnId(), getOrderAsString( getDataModel().getSortDirection() ) ) );

            getColumnViewer().setInput( getDataModel().getRowData() );

        }
        catch ( Exception e )
        {
            // Any exception from the fetch or the viewer update is shown in a dialog on the active
            // window's shell. When the fetch itself fails, the row data and viewer input are left
            // as they were.
            DefaultExceptionHandler.handleException( PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow()
                    .getShell(), e );
        }
    }

	public String getOverviewPerspectiveId() {
		return AppUserOverview.PERSPECTIVE_ID;
	}

	public String getOverviewViewId() {
		return AppUserOverview.VIEW_ID;
	}

	@Override
	public String getAddItemActionId() {
		return AdminPluginController.ADD_USER_ACTION_ID;
	}

}
