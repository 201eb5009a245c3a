/*
 * Orders ware cards in a viewer by comparing their ware type names with String.compareTo.
 */
package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.model.WareCard;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts ware cards in alphabetical order by ware type name.
 */
final class WareCardSorter2 extends ViewerSorter {

	WareCardSorter2(AbstractEditView view) {
	}

	@Override
	public int compare(Viewer viewer, Object obj1, Object obj2) {
		try {
			// Returns 0, meaning equal order, when either element is not a WareCard.
			return ((WareCard) obj1).getWareTypeName().compareTo(((WareCard) obj2).getWareTypeName());
		} catch (ClassCastException ce) {
			return 0;
		}
	}
}
