/*
 * Drives the ware card list: reloadData pushes the current sort state into the data model, asks
 * the warehouse service for the current user's cards in that order, and shows the model's rows in
 * the column viewer. When the form's footer is the totals composite, it then fetches and shows the
 * totals row. Errors go to the default handler, and action enablement is refreshed either way.
 * Opening a card uses action 5202, which the plug-in controller turns into the edit screen.
 */
package com.fenrozo.ware_card.a.b;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.WareCard;
import com.fenrozo.ware_card.Messages;
import com.fenrozo.ware_card.WareCardPluginController;
import com.fenrozo.ware_card.forms.WareCardOverview;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * Overview control of the ware cards: loads every card, sorted and filtered as the data model
 * says, and fills the totals footer.
 */
public class WareCardOverviewController extends AbstractOverviewController {

	private TableOverviewForm overviewForm;

	private IWarehouseService warehouseService;

	public WareCardOverviewController(final TableOverviewForm overviewForm) {
		super(overviewForm);
		this.overviewForm = overviewForm;
	}

	public IWarehouseService getWarehouseService() {
		if (warehouseService == null) {
			warehouseService = new WarehouseService();
		}
		return warehouseService;
	}

	@Override
	public Class<?> getEntityClass() {
		return WareCard.class;
	}

	@Override
	public String getEntityName() {
		return Messages.WareCardOverviewControl_WareCard;
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// A controller set from outside wins; otherwise the shared WareCardPluginController
		// singleton handles actions.
		if (getPluginController() != null) {
			return getPluginController();
		} else {
			return WareCardPluginController.getInstance();
		}
	}

	@Override
	public String getOverviewPerspectiveId() {
		return WareCardOverview.PERSPECTIVE_ID;
	}

	@Override
	public String getOverviewViewId() {
		return WareCardOverview.VIEW_ID;
	}

	@Override
	public String getEditItemActionId() {
		// Must match the id that WareCardPluginController.checkWareCard maps to opening
		// WareCardEdit.
		return "5202";
	}

	/**
	 * The header button after the edit and refresh actions: the number of listed cards, which the
	 * paging block would show if paging were on.
	 */
	public IAction getButton() {
		return getRecordsInfoAction();
	}

	@Override
	public void reloadData() {
		// Done first so the sort column and direction passed to the service below reflect the
		// user's latest choice.
		updateSortStateInModel();
		try {
			AppUser user = CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser();
			getWarehouseService().findAllWareCards(user, getSortColumnId(),
					getOrderAsString(getDataModel().getSortDirection()), getDataModel());
			getColumnViewer().setInput(getDataModel().getRowData());
			// Only a WareCardTotalsComposite footer gets totals; any other footer, or none, skips
			// the second query.
			if (overviewForm.getFooterChildComposite() instanceof WareCardTotalsComposite) {
				List<Object[]> totals = getWarehouseService().getWareCardTotals(user, getDataModel());
				// Only the first row is used; a null or empty result leaves the footer showing its
				// earlier values.
				if (totals != null && !totals.isEmpty()) {
					((WareCardTotalsComposite) overviewForm.getFooterChildComposite()).setTotals(totals.get(0));
				}
			}
		} catch (Exception x) {
			DefaultExceptionHandler.handleException(getColumnViewer().getControl().getShell(), x);
		}
		// Outside the try, so it runs whether the load succeeded or failed.
		updateActionsEnablement();
	}
}
