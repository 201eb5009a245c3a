/*
 * Shows the text slot of an Object[] row as column text, or null for any other element.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * The column label provider.
 */
final class ColumnTextLabelProvider extends ColumnLabelProvider {

	ColumnTextLabelProvider(final StoreOrderItemsView ignore) {
	}
	
	@Override
	public final String getText(final Object element) {
		Object[] data;
		if (element == null || !(element instanceof Object[])) {
			return null;
		}
		data = (Object[]) element;
		
		// A non-String value in that slot throws ClassCastException here.
		return (String) data[StoreOrderItemsView.CONTENT_TEXT];
	}
} // class
