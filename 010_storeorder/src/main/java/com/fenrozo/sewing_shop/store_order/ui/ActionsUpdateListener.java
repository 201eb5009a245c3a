package com.fenrozo.sewing_shop.store_order.ui;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

/**
 * A listener responsible for updating the enablement of the actions
 * when the selection changes.
 */
final class ActionsUpdateListener implements IChangeListener {
	
	private StoreOrderItemsView owner;

	ActionsUpdateListener(final StoreOrderItemsView owner) {
		this.owner = owner;
	}

	@Override
	public final void handleChange(final ChangeEvent event) {
		Object currentSelection;
		currentSelection =  owner.selectionObservable.getValue();
		// Only a row held as an Object[] refreshes enablement. A cleared or foreign selection
		// leaves the actions as they were.
		if (currentSelection == null || !(currentSelection instanceof Object[])) {
			return;
		}
		owner.getController().updateActionsEnablement();
	}
	
} // class
