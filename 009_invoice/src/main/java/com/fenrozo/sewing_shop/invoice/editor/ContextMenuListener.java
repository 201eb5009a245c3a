package com.fenrozo.sewing_shop.invoice.editor;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

/**
 * Lets the new invoice view fill the items context menu each time it is about to show.
 */
final class ContextMenuListener implements IMenuListener {

	private InvoiceEditView2 view;

	ContextMenuListener(InvoiceEditView2 view) {
		this.view = view;
	}

	@Override
	public void menuAboutToShow(IMenuManager manager) {
		view.fillContextMenu(manager);
	}
}
