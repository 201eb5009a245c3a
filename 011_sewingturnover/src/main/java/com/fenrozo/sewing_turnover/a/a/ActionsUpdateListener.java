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
		
		// Enablement is refreshed only when the observed value is an array. Null or any other
		// value leaves the actions unchanged.
		if ((value = controller.e.getValue()) != null && 
				value instanceof Object[] 
			) {
			
			controller.f.updateActionsEnablement();
		}
	}
}
