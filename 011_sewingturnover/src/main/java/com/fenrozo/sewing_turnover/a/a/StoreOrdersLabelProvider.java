/*
 * Supplies the store-orders column text for a viewer of turnover DTOs, formatting values with the
 * decimal formatter from CoreServiceFacade. Month rows show the between-dates store-order total,
 * day and client-day rows their own store-order total, and ware-type rows an order line of
 * quantity x price (amount). A null total gives an empty string, while a null element or
 * unrecognised type gives null.
 */
package com.fenrozo.sewing_turnover.a.a;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.ClientWareTypeDTO;
import com.fenrozo.model.dto.TurnoverClientDayStateDTO;
import com.fenrozo.model.dto.TurnoverDayStateDTO;
import com.fenrozo.model.dto.TurnoverMonthStateDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class StoreOrdersLabelProvider extends ColumnLabelProvider {
	
	/**
	 * Создает экземпляр класса 
	 */
	StoreOrdersLabelProvider(TurnoverOverviewViewInternal view) {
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
			if (data.getStoreOrdersBetweenTotal() == null) {
				return ""; //$NON-NLS-1$
			}
			return CoreServiceFacade.getDecimalFormatter().format(data.getStoreOrdersBetweenTotal()); 
		}

		if (element instanceof TurnoverDayStateDTO) {
			TurnoverDayStateDTO data = (TurnoverDayStateDTO) element;
			if (data.getStoreOrderTotal() == null) {
				return ""; //$NON-NLS-1$
			}
			return CoreServiceFacade.getDecimalFormatter().format(data.getStoreOrderTotal());
		}

		if (element instanceof TurnoverClientDayStateDTO) {
			TurnoverClientDayStateDTO data = (TurnoverClientDayStateDTO) element;
			if (data.getStoreOrderTotal() == null) {
				return ""; //$NON-NLS-1$
			}
			return CoreServiceFacade.getDecimalFormatter().format(data.getStoreOrderTotal());
		}

		if (element instanceof ClientWareTypeDTO) {
			ClientWareTypeDTO data = (ClientWareTypeDTO) element;
			// Only the order amount is checked for null; quantity and price are formatted as they
			// are. Quantity 4, price 10 and amount 40 render as "4 x 10 (40)" in the formatter's
			// pattern.
			if (data.getOrderAmount() != null) {
				return new StringBuilder(CoreServiceFacade.getDecimalFormatter().format(data.getOrderQuantity()))
						.append(" x ") //$NON-NLS-1$ 
						.append(CoreServiceFacade.getDecimalFormatter().format(data.getOrderPrice()))
						.append(" (") //$NON-NLS-1$
						.append(CoreServiceFacade.getDecimalFormatter().format(data.getOrderAmount()))
						.append(")") //$NON-NLS-1$
						.toString();
			}
		}

		// Reached for other row types and for ware-type rows with no order amount.
		return null;		
	}
}
