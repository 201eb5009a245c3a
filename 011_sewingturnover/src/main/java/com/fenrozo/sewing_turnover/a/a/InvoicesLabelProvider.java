/*
 * Supplies the invoices column text for a viewer whose rows are turnover DTOs of several kinds.
 * getText tests the element's type in turn and formats the matching invoice figure with the shared
 * decimal formatter from CoreServiceFacade. Month rows use the between-dates total, day and
 * client-day rows their own invoice total, and ware-type rows a quantity x price (amount) line.
 */
package com.fenrozo.sewing_turnover.a.a;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.ClientWareTypeDTO;
import com.fenrozo.model.dto.TurnoverClientDayStateDTO;
import com.fenrozo.model.dto.TurnoverDayStateDTO;
import com.fenrozo.model.dto.TurnoverMonthStateDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class InvoicesLabelProvider extends ColumnLabelProvider {
	
	/**
	 * Создает экземпляр класса 
	 */
	InvoicesLabelProvider(TurnoverOverviewViewInternal view) {
		super();		
	}

	/**
	 * @see ColumnLabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		if (element == null) {
			return null;
		}

		if (element instanceof TurnoverMonthStateDTO) {
			TurnoverMonthStateDTO data = (TurnoverMonthStateDTO) element;
			// A null total yields an empty string, which blanks the cell, while a null element or
			// an unknown type yields null.
			if (data.getInvoicesBetweenTotal() == null) {
				return ""; //$NON-NLS-1$
			}
			return CoreServiceFacade.getDecimalFormatter().format(data.getInvoicesBetweenTotal()); 
		}

		if (element instanceof TurnoverDayStateDTO) {
			TurnoverDayStateDTO data = (TurnoverDayStateDTO) element;
			if (data.getInvoiceTotal() == null) {
				return ""; //$NON-NLS-1$
			}
			return CoreServiceFacade.getDecimalFormatter().format(data.getInvoiceTotal());
		}

		if (element instanceof TurnoverClientDayStateDTO) {
			TurnoverClientDayStateDTO data = (TurnoverClientDayStateDTO) element;
			if (data.getInvoiceTotal() == null) {
				return ""; //$NON-NLS-1$
			}
			return CoreServiceFacade.getDecimalFormatter().format(data.getInvoiceTotal());
		}

		if (element instanceof ClientWareTypeDTO) {
			ClientWareTypeDTO data = (ClientWareTypeDTO) element;
			// Only the amount is checked for null; quantity and price go to the formatter as they
			// are. With quantity 3, price 12.5 and amount 37.5 the text is "3 x 12.5 (37.5)", each
			// number in the formatter's pattern.
			if (data.getInvoiceAmount() != null) {
				return new StringBuilder(CoreServiceFacade.getDecimalFormatter().format(data.getInvoiceQuantity()))
						.append(" x ") //$NON-NLS-1$ 
						.append(CoreServiceFacade.getDecimalFormatter().format(data.getInvoicePrice()))
						.append(" (") //$NON-NLS-1$
						.append(CoreServiceFacade.getDecimalFormatter().format(data.getInvoiceAmount()))
						.append(")") //$NON-NLS-1$
						.toString();
			}
		}

		// Reached for unrecognised row types and for ware-type rows with no invoice amount.
		return null;		
	}
}
