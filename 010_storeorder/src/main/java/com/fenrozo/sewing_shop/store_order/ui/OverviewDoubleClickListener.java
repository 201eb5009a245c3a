/*
 * Passes a mouse double click on the overview to the view's controller, which runs its
 * double-click action.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

final class OverviewDoubleClickListener extends MouseAdapter {

	private StoreOrderOverviewView2 view;

	OverviewDoubleClickListener(StoreOrderOverviewView2 view) {
		this.view = view;
	}

	@Override
	public void mouseDoubleClick(MouseEvent e) {
		// The controller is looked up at click time, so the view must already have one.
		view.getOverviewController().doubleClickExecute();
	}
}
