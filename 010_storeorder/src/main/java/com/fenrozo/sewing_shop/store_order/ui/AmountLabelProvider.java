/*
 * Builds the amount column text for store orders: a null amount shows as an empty cell, any other
 * amount goes through CoreServiceFacade's shared decimal formatter.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.StoreOrderDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class AmountLabelProvider extends ColumnLabelProvider {

	AmountLabelProvider(StoreOrderOverviewView2 view) {}

	public String getText(Object element) {
		if (element != null) {
			if (element instanceof StoreOrderDTO)
				if (((StoreOrderDTO)element).getAmount() == null) {
					return "";
				}
				else {
					return (CoreServiceFacade.getDecimalFormatter())
							.format(((StoreOrderDTO)element).getAmount());
				}
		}
		// Null elements and elements that are not a StoreOrderDTO end up here.
		return null;
	}
}
