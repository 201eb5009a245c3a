package com.fenrozo.sewing_shop.invoice.editor;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

/**
 * Fills an empty price field with the chosen ware card's price when the field gets the focus.
 */
final class PriceFocusListener extends FocusAdapter {

	private InvoiceItemEditView3 owner;

	PriceFocusListener(InvoiceItemEditView3 owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.fillDefaultPrice();
	}
}
