/*
 * Gives the store order number for a table column; a null number shows as an empty string, and a
 * null element or one that is not a StoreOrderDTO gives null.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.model.dto.StoreOrderDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class StoreOrderNoLabelProvider extends ColumnLabelProvider {

	StoreOrderNoLabelProvider(StoreOrderOverviewView2 view) {}

	public String getText(Object element) {
		if (element != null) {
			if (element instanceof StoreOrderDTO)
				if (((StoreOrderDTO)element).getStoreOrderNo() == null) {
					return "";
				}
				else {
					return ((StoreOrderDTO)element).getStoreOrderNo();
				}
		}
		return null;
	}
}
