package com.fenrozo.sewing_turnover.a.a;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

/**
 * Updates actions enablement on data selection change
 */
final class ActionsUpdateListener implements IChangeListener {
	private TurnoverOverviewViewInternal view;
	
	ActionsUpdateListener(TurnoverOverviewViewInternal view) {
		this.view = view;
	}
	
	/**
	 * @see IChangeListener#handleChange(ChangeEvent)
	 */
	public void handleChange(ChangeEvent event) {
		// Enablement is refreshed on every selection change, including when the
		// selection is cleared.
		view.overviewController.updateActionsEnablement();
	}
}
