/*
 * Formats a row's quantity with the shared decimal formatter for the quantity column; elements
 * that are not WareCardItemDTO give null.
 */
package com.fenrozo.ware_card.a.b.a;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.WareCardItemDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class QuantityLabelProvider extends ColumnLabelProvider {

	public final String getText(final Object element) {
		if (element != null && (element instanceof WareCardItemDTO)) {
			// A null quantity becomes an empty cell instead of reaching the formatter.
			if (((WareCardItemDTO) element).getQuantity() == null) {
				return "";
			} else {
				return CoreServiceFacade.getDecimalFormatter().format(((WareCardItemDTO) element).getQuantity());
			}

		} else {
			return null;
		}
	}
}
