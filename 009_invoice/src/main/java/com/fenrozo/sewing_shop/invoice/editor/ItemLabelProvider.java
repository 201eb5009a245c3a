package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.api.CoreServiceFacade;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Shows one entry of an items row (an Object[]): a String as it is, a number with the shared
 * decimal formatter, a missing value as empty text.
 */
final class ItemLabelProvider extends ColumnLabelProvider {

	private int index;

	ItemLabelProvider(int index) {
		this.index = index;
	}

	@Override
	public String getText(Object element) {
		if (!(element instanceof Object[])) {
			return null;
		}
		Object value = ((Object[]) element)[index];
		if (value == null) {
			return "";
		}
		return value instanceof String ? (String) value : CoreServiceFacade.getDecimalFormatter().format(value);
	}
}
