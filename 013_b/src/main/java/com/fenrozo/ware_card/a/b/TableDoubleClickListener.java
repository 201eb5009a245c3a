/*
 * Hands every double click on the table, wherever it lands, to the overview controller's
 * doubleClickExecute.
 */
package com.fenrozo.ware_card.a.b;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

final class TableDoubleClickListener extends MouseAdapter {
	private WareCardOverviewView view;

	TableDoubleClickListener(WareCardOverviewView wareCardOverviewView) {
		this.view = wareCardOverviewView;
	}

	public final void mouseDoubleClick(MouseEvent e) {
		view.getOverviewController().doubleClickExecute();
	}
}
