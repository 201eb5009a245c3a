/*
 * Forwards each menu-about-to-show event to the StoreOrderItemsView it was built with, which fills
 * the given menu manager with its entries just before the menu opens.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

final class ItemsOverviewMenuListener implements IMenuListener {

    private StoreOrderItemsView itemsOverview;

    ItemsOverviewMenuListener(StoreOrderItemsView soItemsOverview) {
	this.itemsOverview = soItemsOverview;
    }

    @Override
    public void menuAboutToShow(IMenuManager menuManager) {
	this.itemsOverview.fillMenu(menuManager);
    }

}
