package com.fenrozo.sewing_turnover.a.a;

import com.fenrozo.model.dto.TurnoverClientDayStateDTO;
import com.fenrozo.model.dto.TurnoverDayStateDTO;
import com.fenrozo.model.dto.TurnoverMonthStateDTO;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The input is the row list of month states. A month holds its days, a day its clients and a
 * client its ware types, which have no children.
 */
final class TurnoverContentProvider implements ITreeContentProvider {

	TurnoverContentProvider(TurnoverOverviewViewInternal view) {
		super();
	}

	public Object[] getElements(Object inputElement) {
		return ((Collection<?>) inputElement).toArray();
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof TurnoverMonthStateDTO) {
			return ((TurnoverMonthStateDTO) parentElement).getTurnoverDayStates().toArray();
		}
		if (parentElement instanceof TurnoverDayStateDTO) {
			return ((TurnoverDayStateDTO) parentElement).getTurnoverClientDayStates().toArray();
		}
		if (parentElement instanceof TurnoverClientDayStateDTO) {
			return ((TurnoverClientDayStateDTO) parentElement).getClientWareTypes().toArray();
		}
		return new Object[0];
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
