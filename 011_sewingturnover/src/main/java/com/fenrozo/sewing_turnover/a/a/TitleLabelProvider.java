package com.fenrozo.sewing_turnover.a.a;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.ClientWareTypeDTO;
import com.fenrozo.model.dto.TurnoverClientDayStateDTO;
import com.fenrozo.model.dto.TurnoverDayStateDTO;
import com.fenrozo.model.dto.TurnoverMonthStateDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Text for the first column: the month of a month row, the date of a day row, the client name of
 * a client row and the ware type name of a ware-type row.
 */
final class TitleLabelProvider extends ColumnLabelProvider {

	TitleLabelProvider(TurnoverOverviewViewInternal view) {
		super();
	}

	/**
	 * @see ColumnLabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		if (element instanceof TurnoverMonthStateDTO) {
			return CoreServiceFacade.getMonthDateFormat().format(((TurnoverMonthStateDTO) element).getFirstDay());
		}
		if (element instanceof TurnoverDayStateDTO) {
			return CoreServiceFacade.getDateWithoutTimeFormat().format(((TurnoverDayStateDTO) element).getDay());
		}
		if (element instanceof TurnoverClientDayStateDTO) {
			return ((TurnoverClientDayStateDTO) element).getClientName();
		}
		if (element instanceof ClientWareTypeDTO) {
			return ((ClientWareTypeDTO) element).getWareTypeName();
		}
		return null;
	}
}
