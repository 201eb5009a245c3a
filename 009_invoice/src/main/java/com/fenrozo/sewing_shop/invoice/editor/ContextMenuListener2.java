/*
 * Forwards every context-menu show event to the detail view given at construction, so that view
 * fills the menu itself.
 */
package com.fenrozo.sewing_shop.invoice.editor;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

final class ContextMenuListener2 implements IMenuListener {
	private DetailViewBase view;

	ContextMenuListener2(DetailViewBase newView) {
		this.view = newView;
	}

	@Override
	public final void menuAboutToShow(IMenuManager manager) {
		view.fillContextMenu(manager);
	}

}
