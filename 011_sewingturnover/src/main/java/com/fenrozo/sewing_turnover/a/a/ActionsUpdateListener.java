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
		Object value;
		
		// Enablement is refreshed only when a row is selected. Null leaves the actions
		// unchanged.
		if ((value = controller.e.getValue()) != null
			) {
			
			controller.f.updateActionsEnablement();
		}
	}
}
