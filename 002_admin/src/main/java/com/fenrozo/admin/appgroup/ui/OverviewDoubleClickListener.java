/*
 * Runs the controller's double-click action on any double click in the table; the event itself is
 * not looked at.
 */
package com.fenrozo.admin.appgroup.ui;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

final class OverviewDoubleClickListener extends MouseAdapter {

	private AppGroupOverviewView2 overviewView	= null;
	
	OverviewDoubleClickListener(AppGroupOverviewView2 overviewView) {
		this.overviewView = overviewView;
	}
	
	public final void mouseDoubleClick(MouseEvent event) {
		overviewView.getOverviewController().doubleClickExecute();
	}

}
