/*
 * Action that asks the new-order view to validate its input when run, and starts the save only if
 * validation passes.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import org.eclipse.jface.action.Action;

final class SaveItemAction extends Action {

    private StoreOrderNewView2 newView;

    SaveItemAction(StoreOrderNewView2 newView, String text) {
		super(text);
		this.newView = newView;
    }

    @Override
    public void run() {
		if (newView.validateInput())
		    newView.saveItemExecute();
    }

}
