/*
 * Formats a row's receipt amount with the shared decimal formatter for its column; elements that
 * are not WareCardItemDTO give null.
 */
package com.fenrozo.ware_card.a.b.a;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.WareCardItemDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class ReceiptAmountLabelProvider extends ColumnLabelProvider {

	public final String getText(final Object element) {
		if (element != null && (element instanceof WareCardItemDTO)) {
			// A null receipt amount becomes an empty cell instead of reaching the formatter.
			if (((WareCardItemDTO) element).getReceiptAmount() == null) {
				return "";
			} else {
				return CoreServiceFacade.getDecimalFormatter().format(((WareCardItemDTO) element).getReceiptAmount());
			}

		} else {
			return null;
		}
	}
}
