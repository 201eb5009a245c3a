/*
 * Renders the amount slot of an Object[] row as column text, using the shared decimal formatter
 * from CoreServiceFacade.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.api.CoreServiceFacade;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * The column label provider.
 */
final class AmountLabelProvider2 extends ColumnLabelProvider {
	AmountLabelProvider2(final StoreOrderItemsView ignore) {
	}
	
	@Override
	public final String getText(final Object element) {
		Object[] data;
		if (element == null || !(element instanceof Object[])) {
			return null;
		}
		data = (Object[]) element;
		// A row with no amount shows an empty cell rather than formatter output.
		if (data[StoreOrderItemsView.CONTENT_AMOUNT] == null) {
			return "";
		}
		return CoreServiceFacade.getDecimalFormatter().format(data[StoreOrderItemsView.CONTENT_AMOUNT]);
	}
	
} // class
