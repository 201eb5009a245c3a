package com.fenrozo.ware_card.a.b;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

/**
 * Updates action enablement on every selection change, including a cleared selection.
 */
final class SelectionChangeListener implements IChangeListener {
	private WareCardOverviewView view;

	SelectionChangeListener(WareCardOverviewView wareCardOverviewView) {
		this.view = wareCardOverviewView;
	}

	public final void handleChange(ChangeEvent event) {
		view.getOverviewController().updateActionsEnablement();
	}
}
