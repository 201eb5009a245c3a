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
		// A cleared selection (null) triggers no update, so actions keep the enablement from the
		// last selected row.
		if (owner.selectionObservable.getValue() != null) {
			owner.getOverviewController()
					.updateActionsEnablement();
		}
	}
}
