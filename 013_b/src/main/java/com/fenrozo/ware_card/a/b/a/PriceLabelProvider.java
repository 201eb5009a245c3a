/*
 * Formats a row's price with the shared decimal formatter for the price column; elements that are
 * not WareCardItemDTO give null.
 */
package com.fenrozo.ware_card.a.b.a;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.WareCardItemDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class PriceLabelProvider extends ColumnLabelProvider {

	public final String getText(final Object element) {
		if (element != null && (element instanceof WareCardItemDTO)) {
			// A null price becomes an empty cell instead of reaching the formatter.
			if (((WareCardItemDTO) element).getPrice() == null) {
				return "";
			} else {
				return CoreServiceFacade.getDecimalFormatter().format(((WareCardItemDTO) element).getPrice());
			}

		} else {
			return null;
		}
	}
}
