/*
 * Lets the store order detail view fill its own context menu: each time the menu is about to open,
 * the manager is passed to the owner's fillContextMenu.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

final class ContextMenuListener implements IMenuListener {

    private StoreOrderDetailView2 owner;

    ContextMenuListener(StoreOrderDetailView2 owner) {
        this.owner = owner;
    }

    public final void menuAboutToShow(IMenuManager manager) {
        owner.fillContextMenu(manager);
    }
}
