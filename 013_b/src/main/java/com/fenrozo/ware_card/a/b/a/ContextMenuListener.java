/*
 * Handles the about-to-show callback of the items table's context menu; it adds no entries, so the
 * menu opens empty.
 */
package com.fenrozo.ware_card.a.b.a;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

/**
 * Listener for construction Context Menu
 */
final class ContextMenuListener implements IMenuListener {

	private WareCardItemsView view;

	ContextMenuListener(WareCardItemsView view) {
		this.view = view;
	}

	public final void menuAboutToShow(final IMenuManager manager) {
	}
}
