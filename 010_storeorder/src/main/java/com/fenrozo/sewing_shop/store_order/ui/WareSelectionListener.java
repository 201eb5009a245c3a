/*
 * Selection listener that, on each selection event of its widget, calls the item edit view's
 * getWareExecute.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class WareSelectionListener extends SelectionAdapter {

	private StoreOrderItemEditView2 owner;

	WareSelectionListener(StoreOrderItemEditView2 owner) {
		this.owner = owner;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		owner.getWareExecute();
	}
}
