package com.fenrozo.sewing_shop.invoice.editor;

import org.eclipse.jface.action.Action;

/**
 * "Add items" of the new invoice view: saves the invoice, and so opens its first item, only when
 * the input is valid.
 */
final class AddItemsAction extends Action {

	private InvoiceEditView2 view;

	AddItemsAction(InvoiceEditView2 view, String text) {
		super(text);
		this.view = view;
	}

	@Override
	public void run() {
		if (view.validateInput()) {
			view.saveItemExecute();
		}
	}
}
