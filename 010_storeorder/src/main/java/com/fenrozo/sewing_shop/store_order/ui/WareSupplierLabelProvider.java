/*
 * Gives the ware supplier name for a table column; a null name shows as an empty string, and a
 * null element or one that is not a StoreOrderDTO gives null.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.model.dto.StoreOrderDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class WareSupplierLabelProvider extends ColumnLabelProvider {

	WareSupplierLabelProvider(StoreOrderOverviewView2 view) {}

	public String getText(Object element) {
		if (element != null) {
			if (element instanceof StoreOrderDTO)
				if (((StoreOrderDTO)element).getWareSupplierName() == null) {
					return "";
				}
				else {
					return (((StoreOrderDTO)element).getWareSupplierName());
				}
		}
		return null;
	}
}
