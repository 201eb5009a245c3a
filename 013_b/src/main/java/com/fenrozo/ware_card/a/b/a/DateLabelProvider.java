/*
 * Renders a row's operation date with the shared date-without-time format from CoreServiceFacade;
 * elements that are not WareCardItemDTO yield null.
 */
package com.fenrozo.ware_card.a.b.a;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.WareCardItemDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class DateLabelProvider extends ColumnLabelProvider {

	public final String getText(final Object element) {
		if (element != null && (element instanceof WareCardItemDTO)) {
			return CoreServiceFacade.getDateWithoutTimeFormat().format(((WareCardItemDTO) element).getOperationDate());
		} else {
			return null;
		}
	}
}
