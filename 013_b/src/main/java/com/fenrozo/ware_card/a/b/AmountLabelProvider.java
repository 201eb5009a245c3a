/*
 * Turns a ware card's amount into cell text with the decimal formatter from CoreServiceFacade,
 * fetched on each call; a card without an amount gives an empty cell, any other element gives
 * null.
 */
package com.fenrozo.ware_card.a.b;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.WareCardDTO;

import java.text.Format;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class AmountLabelProvider extends ColumnLabelProvider {
	AmountLabelProvider(WareCardOverviewView wareCardOverviewView) {
		super();
	}

	public final String getText(Object element) {
		if(element != null
				&& element instanceof WareCardDTO) {
			if(((WareCardDTO)element).getAmount() == null) {
				return "";
			}
			Format decimalFormat = CoreServiceFacade.getDecimalFormatter();
			return decimalFormat.format(((WareCardDTO)element).getAmount());
		}
		return null;
	}
}
