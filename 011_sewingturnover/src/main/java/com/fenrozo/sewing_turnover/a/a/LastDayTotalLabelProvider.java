/*
 * Supplies the last-day-total column text for month, day and client-day turnover rows, formatting
 * each row's last-day total with the decimal formatter from CoreServiceFacade. The three branches
 * differ only in the cast. A null total gives an empty string, while a null element or any other
 * row type gives null.
 */
package com.fenrozo.sewing_turnover.a.a;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.TurnoverClientDayStateDTO;
import com.fenrozo.model.dto.TurnoverDayStateDTO;
import com.fenrozo.model.dto.TurnoverMonthStateDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class LastDayTotalLabelProvider extends ColumnLabelProvider {
	
	/**
	 * Создает экземпляр класса 
	 */
	LastDayTotalLabelProvider(TurnoverOverviewViewInternal view) {
		super();		
	}

	/**
	 * @see ColumnLabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		if (element == null) {
			return null;
		}

		// Types are tested in order and the first match returns, so each row is formatted at most
		// once.
		if (element instanceof TurnoverMonthStateDTO) {
			TurnoverMonthStateDTO data = (TurnoverMonthStateDTO) element;
			if (data.getLastDayTotal() == null) {
				return ""; //$NON-NLS-1$
			}
			return CoreServiceFacade.getDecimalFormatter().format(data.getLastDayTotal()); 
		}

		if (element instanceof TurnoverDayStateDTO) {
			TurnoverDayStateDTO data = (TurnoverDayStateDTO) element;
			if (data.getLastDayTotal() == null) {
				return ""; //$NON-NLS-1$
			}
			return CoreServiceFacade.getDecimalFormatter().format(data.getLastDayTotal());
		}

		if (element instanceof TurnoverClientDayStateDTO) {
			TurnoverClientDayStateDTO data = (TurnoverClientDayStateDTO) element;
			if (data.getLastDayTotal() == null) {
				return ""; //$NON-NLS-1$
			}
			return CoreServiceFacade.getDecimalFormatter().format(data.getLastDayTotal());
		}

		// Ware-type rows and other element kinds fall through here and show no last-day total.
		return null;		
	}
}
