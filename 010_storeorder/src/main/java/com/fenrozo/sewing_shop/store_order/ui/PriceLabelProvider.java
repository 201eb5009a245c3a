/*
 * Formats the price slot of an Object[] row with the CoreServiceFacade decimal formatter for
 * display in a table column.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.api.CoreServiceFacade;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * The column label provider.
 */
final class PriceLabelProvider extends ColumnLabelProvider {

	PriceLabelProvider(final StoreOrderItemsView ignore) {
	}
	
	@Override
	public final String getText(final Object element) {
		Object[] data;
		if (element == null || !(element instanceof Object[])) {
			return null;
		}
		
		data = (Object[]) element;
		// No price gives an empty cell; an element that is not an Object[] gives null instead.
		if (data[StoreOrderItemsView.CONTENT_PRICE] == null) {
			return "";
		}
		return CoreServiceFacade.getDecimalFormatter().format(data[StoreOrderItemsView.CONTENT_PRICE]);
	}
	
} // class
