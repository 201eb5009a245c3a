/*
 * Supplies a table column's cell text: when the row element is an Object array, it returns the
 * entry at the shared text-column index; otherwise it returns null.
 */
package com.fenrozo.sewing_shop.invoice.editor;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class ColumnTextLabelProvider extends ColumnLabelProvider {

	ColumnTextLabelProvider(InvoiceItemsOverview overview) {
	}

	@Override
	public final String getText(Object element) {
		if (element != null && element instanceof Object[]) {
			return (String) ((Object[]) element)[InvoiceItemsOverview.textColumnIndex];
		} else {
			return null;
		}

	}

}
