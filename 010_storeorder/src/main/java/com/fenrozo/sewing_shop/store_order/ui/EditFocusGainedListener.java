/*
 * Focus listener that, whenever its control gains focus, asks the item edit view to fill the price
 * from the selected ware type.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

final class EditFocusGainedListener extends FocusAdapter {

	private StoreOrderItemEditView2 owner;
	
	EditFocusGainedListener(StoreOrderItemEditView2 owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.fillPriceFromWareType();
	}
}
