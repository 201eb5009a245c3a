/*
 * Shows the getNpp value as text via String.valueOf for the item number column; anything other
 * than a WareCardItemDTO gives null.
 */
package com.fenrozo.ware_card.a.b.a;

import com.fenrozo.model.dto.WareCardItemDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class ItemNoLabelProvider extends ColumnLabelProvider {

	public final String getText(final Object element) {
		if (element != null && (element instanceof WareCardItemDTO)) {
			return String.valueOf(((WareCardItemDTO) element).getNpp());
		} else {
			return null;
		}
	}
}
