/*
 * Supplies the customer column text: a WareCardItemDTO row's customer name, and null for any other
 * element or for null.
 */
package com.fenrozo.ware_card.a.b.a;

import com.fenrozo.model.dto.WareCardItemDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class CustomerLabelProvider extends ColumnLabelProvider {

	public final String getText(final Object element) {
		if (element != null && (element instanceof WareCardItemDTO)) {
			return ((WareCardItemDTO) element).getCustomerName();
		} else {
			return null;
		}
	}
}
