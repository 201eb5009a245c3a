package com.fenrozo.sewing_turnover.a.a;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

/**
 * Updates actions enablement on data selection change
 */
final class ActionsUpdateListener implements IChangeListener {
	private c controller;
	
	ActionsUpdateListener(c controller) {
		this.controller = controller;
	}
	
	/**
	 * @see IChangeListener#handleChange(ChangeEvent)
	 */
	public void handleChange(ChangeEvent event) {
		// Enablement is refreshed on every selection change, including when the
		// selection is cleared.
		controller.f.updateActionsEnablement();
	}
}
