package com.fenrozo.sewing_shop.store_order.ui;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

/**
 * Reagiert auf Änderungen an "selectionObservable"
 */
final class ActionsEnablementListener implements IChangeListener {
	private StoreOrderOverviewView2 owner;

	ActionsEnablementListener(StoreOrderOverviewView2 pOwner) {
		owner = pOwner;
	}

	public final void handleChange(ChangeEvent event) {
		// Enablement is recomputed on every selection change, including a cleared selection.
		owner.getOverviewController()
				.updateActionsEnablement();
	}
}
