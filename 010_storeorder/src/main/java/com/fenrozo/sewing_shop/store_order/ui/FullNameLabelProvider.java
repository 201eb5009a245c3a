/*
 * Builds a column label from the first-name and surname slots of an Object[] row, joined by one
 * space.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class FullNameLabelProvider extends ColumnLabelProvider {
	FullNameLabelProvider(final StoreOrderItemsView ignore) {
	}
	
	@Override
	public final String getText(final Object element) {
		Object[] data;
		if (element == null || !(element instanceof Object[])) {
			return null;
		}
		data = (Object[]) element;
		
		// Each null name becomes an empty string while the space stays, so a null first name with
		// surname "X" gives " X".
		return new StringBuilder(
				(String) data[StoreOrderItemsView.CONTENT_FIRST_NAME] == null ? "" : (String) data[StoreOrderItemsView.CONTENT_FIRST_NAME]).append(" ").append(
				(String) data[StoreOrderItemsView.CONTENT_SURNAME] == null ? "" : (String) data[StoreOrderItemsView.CONTENT_SURNAME])
				.toString();
	}

}
