/*
 * Orders sibling rows in the turnover viewer by date, reading the direction on every comparison
 * from the data model held by the view's overview controller. Month rows compare by first day and
 * day rows by day; SWT.UP gives ascending order and any other value descending. Mixed or other
 * pairs, and failed casts, compare as equal.
 */
package com.fenrozo.sewing_turnover.a.a;

import com.fenrozo.model.dto.TurnoverDayStateDTO;
import com.fenrozo.model.dto.TurnoverMonthStateDTO;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;

final class TurnoverSorter extends ViewerSorter {
	private TurnoverOverviewViewInternal view;

	/**
	 * Создает экземпляр класса 
	 */
	private TurnoverSorter(TurnoverOverviewViewInternal view, byte unused) {
		super();
		this.view = view;
	}

	TurnoverSorter(TurnoverOverviewViewInternal view) {
		this(view, (byte) 0);
	}

	/**
	 * @see ViewerSorter#compare(Viewer, Object, Object)
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {
		try {
			if (e1 instanceof TurnoverMonthStateDTO &&
					e2 instanceof TurnoverMonthStateDTO) {
				
				//Sort by date
				if (view.getOverviewController().getDataModel().getSortDirection() == SWT.UP) {
					return ((TurnoverMonthStateDTO) e1).getFirstDay().compareTo(((TurnoverMonthStateDTO) e2).getFirstDay());
				}
				
				// Swapping the operands reverses the order: days 1 and 5 compare negative under
				// SWT.UP and positive otherwise.
				return ((TurnoverMonthStateDTO) e2).getFirstDay().compareTo(((TurnoverMonthStateDTO) e1).getFirstDay());
			}
			
			if (e1 instanceof TurnoverDayStateDTO &&
					e2 instanceof TurnoverDayStateDTO) {
				
				//Sort by date
				if (view.getOverviewController().getDataModel().getSortDirection() == SWT.UP) {
					return ((TurnoverDayStateDTO) e1).getDay().compareTo(((TurnoverDayStateDTO) e2).getDay());
				}
				
				return ((TurnoverDayStateDTO) e2).getDay().compareTo(((TurnoverDayStateDTO) e1).getDay());
			}
		
			return 0;
		
		} catch (ClassCastException e) {
			
			return 0;
		}
	}
}
