package com.fenrozo.ware_card.a.b;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

/**
 * Updates action enablement only when something is selected. Clearing the selection leaves the
 * actions as they were.
 */
final class SelectionChangeListener implements IChangeListener {
	private WareCardOverviewView view;

	SelectionChangeListener(WareCardOverviewView wareCardOverviewView) {
		this.view = wareCardOverviewView;
	}

	public final void handleChange(ChangeEvent event) {
		if (view.selectionObservable.getValue() != null) {
			view.getOverviewController().updateActionsEnablement();
		}
	}
}
