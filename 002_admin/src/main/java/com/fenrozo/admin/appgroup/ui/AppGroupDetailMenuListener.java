/*
 * Forwards each context-menu opening to the detail view, which adds its entries to the menu
 * manager just before the menu appears.
 */
package com.fenrozo.admin.appgroup.ui;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

final class AppGroupDetailMenuListener implements IMenuListener {
	
	private AppGroupDetailView2 detailView;
	
	AppGroupDetailMenuListener(AppGroupDetailView2 detailView) {
		this.detailView = detailView;
	}

	public final void menuAboutToShow(IMenuManager manager) {
		detailView.fillContextMenu(manager);
	}

}
