/*
 * Returns a row's operation text unchanged for the operation column; elements that are not
 * WareCardItemDTO give null.
 */
package com.fenrozo.ware_card.a.b.a;

import com.fenrozo.model.dto.WareCardItemDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class OperationLabelProvider extends ColumnLabelProvider {

	public final String getText(final Object element) {
		if (element != null && (element instanceof WareCardItemDTO)) {
			return ((WareCardItemDTO) element).getOperation();
		} else {
			return null;
		}
	}

}
