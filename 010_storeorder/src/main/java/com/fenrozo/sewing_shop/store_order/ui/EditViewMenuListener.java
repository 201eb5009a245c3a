package com.fenrozo.sewing_shop.store_order.ui;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

/**
 * Menu listener that lets the new store order view fill its context menu
 */
final class EditViewMenuListener implements IMenuListener {

    private StoreOrderNewView2 newView;

    EditViewMenuListener(StoreOrderNewView2 newView) {
	this.newView = newView;
    }

    @Override
    public void menuAboutToShow(IMenuManager menuManager) {
	this.newView.fillContextMenu(menuManager);
    }

}
