/*
 * Shows a ware card's notice through toString, an empty string when there is none, and null for
 * elements that are not ware cards.
 */
package com.fenrozo.ware_card.a.b;

import com.fenrozo.model.dto.WareCardDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class NoticeLabelProvider extends ColumnLabelProvider {
	NoticeLabelProvider(WareCardOverviewView wareCardOverviewView) {
		super();
	}

	public final String getText(Object element) {
		if(element != null
				&& element instanceof WareCardDTO) {
			if(((WareCardDTO)element).getNotice() == null) {
				return "";
			}
			return ((WareCardDTO)element).getNotice().toString();
		}
		return null;
	}
}
