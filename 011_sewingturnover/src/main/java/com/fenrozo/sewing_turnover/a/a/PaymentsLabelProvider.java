/*
 * Supplies the payments column text for month, day and client-day turnover rows, formatting the
 * matching payments figure with the decimal formatter from CoreServiceFacade. A null figure gives
 * an empty string, while a null element or any other row type gives null.
 */
package com.fenrozo.sewing_turnover.a.a;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.TurnoverClientDayStateDTO;
import com.fenrozo.model.dto.TurnoverDayStateDTO;
import com.fenrozo.model.dto.TurnoverMonthStateDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class PaymentsLabelProvider extends ColumnLabelProvider {
	
	/**
	 * Создает экземпляр класса 
	 */
	PaymentsLabelProvider(TurnoverOverviewViewInternal view) {
		super();		
	}

	/**
	 * @see ColumnLabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		if (element == null) {
			return null;
		}

		// Month rows read the between-dates payments total, whereas day and client-day rows read
		// their own payments total.
		if (element instanceof TurnoverMonthStateDTO) {
			TurnoverMonthStateDTO data = (TurnoverMonthStateDTO) element;
			if (data.getPaymentsBetweenTotal() == null) {
				return ""; //$NON-NLS-1$
			}
			return CoreServiceFacade.getDecimalFormatter().format(data.getPaymentsBetweenTotal()); 
		}

		if (element instanceof TurnoverDayStateDTO) {
			TurnoverDayStateDTO data = (TurnoverDayStateDTO) element;
			if (data.getPaymentsTotal() == null) {
				return ""; //$NON-NLS-1$
			}
			return CoreServiceFacade.getDecimalFormatter().format(data.getPaymentsTotal());
		}

		if (element instanceof TurnoverClientDayStateDTO) {
			TurnoverClientDayStateDTO data = (TurnoverClientDayStateDTO) element;
			if (data.getPaymentsTotal() == null) {
				return ""; //$NON-NLS-1$
			}
			return CoreServiceFacade.getDecimalFormatter().format(data.getPaymentsTotal());
		}

		// Ware-type rows get no payments text.
		return null;		
	}
}
