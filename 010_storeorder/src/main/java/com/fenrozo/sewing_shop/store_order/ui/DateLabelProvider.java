/*
 * Turns a store order's date into column text with the core date-without-time format, so only the
 * calendar day shows.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.StoreOrderDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class DateLabelProvider extends ColumnLabelProvider {

	DateLabelProvider(StoreOrderOverviewView2 view) {}

	public String getText(Object element) {
		if (element != null) {
			if (element instanceof StoreOrderDTO)
				return CoreServiceFacade.getDateWithoutTimeFormat()
						.format(((StoreOrderDTO)element)
								.getStoreOrderDate());
		}
		// Reached for null elements and anything that is not a StoreOrderDTO.
		return null;
	}
}
