package com.fenrozo.sewing_turnover.a.a;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for a column that stays blank for every row.
 */
final class EmptyLabelProvider extends ColumnLabelProvider {
	
	/**
	 * Создает экземпляр класса 
	 */
	EmptyLabelProvider(TurnoverOverviewViewInternal view) {
		super();		
	}

	/**
	 * @see ColumnLabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		// this column shows no text
		return null;		
	}
}
