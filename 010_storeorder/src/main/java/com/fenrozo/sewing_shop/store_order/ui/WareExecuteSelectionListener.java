package com.fenrozo.sewing_shop.store_order.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection listener that triggers the controller's ware execution.
 */
final class WareExecuteSelectionListener extends SelectionAdapter {
	private StoreOrderItemEditView3 controller;
	
	/**
	 * @param controller the controller contains the logic for this listener
	 */
	WareExecuteSelectionListener(final StoreOrderItemEditView3 controller) {
		this.controller = controller;
	}
	
	/**
	 * @param e the selection event.
	 */
	@Override
	public final void widgetSelected(final SelectionEvent e) {
		// Runs on every selection, whatever the event carries. Nothing from the event is passed
		// on, and the result is not used.
		controller.getWareExecute();
	}

}
