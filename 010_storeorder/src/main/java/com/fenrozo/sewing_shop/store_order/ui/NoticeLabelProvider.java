/*
 * Shows a store order's notice in a table column with surrounding whitespace trimmed; a null
 * notice becomes an empty string, and null or non-DTO elements give null.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.model.dto.StoreOrderDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class NoticeLabelProvider extends ColumnLabelProvider {

	NoticeLabelProvider(StoreOrderOverviewView2 view) {}

	public String getText(Object element) {
		if (element != null) {
			if (element instanceof StoreOrderDTO)
				if (((StoreOrderDTO)element).getNotice() == null) {
					return "";
				}
				else {
					return ((StoreOrderDTO)element).getNotice().trim();
				}
		}
		return null;
	}
}
