/*
 * Gives the ware card number as cell text, or an empty string when the card has none; elements
 * that are not ware cards get null.
 */
package com.fenrozo.ware_card.a.b;

import com.fenrozo.model.dto.WareCardDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class CardNoLabelProvider extends ColumnLabelProvider {
	CardNoLabelProvider(WareCardOverviewView wareCardOverviewView) {
		super();
	}

	public final String getText(Object element) {
		if(element != null
				&& element instanceof WareCardDTO) {
			if(((WareCardDTO)element).getWareCardNo() == null) {
				return "";
			}
			return ((WareCardDTO)element).getWareCardNo();
		}
		return null;
	}
}
