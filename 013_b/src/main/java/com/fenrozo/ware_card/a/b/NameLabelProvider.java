/*
 * Gives a ware card's linked name as cell text, passing a null name through unchanged; elements
 * that are not ware cards get null.
 */
package com.fenrozo.ware_card.a.b;

import com.fenrozo.model.dto.WareCardDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class NameLabelProvider extends ColumnLabelProvider {
	NameLabelProvider(WareCardOverviewView wareCardOverviewView) {
		super();
	}

	public final String getText(Object element) {
		if(element != null
				&& element instanceof WareCardDTO) {
			return ((WareCardDTO)element).getLinkName();
		}
		return null;
	}
}
