/*
 * Orders WareType elements in a viewer by comparing their names with String.compareTo, which is
 * case-sensitive: "Zipper" comes before "button".
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.model.WareType;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

final class WareTypeSorter extends ViewerSorter {

	WareTypeSorter(StoreOrderItemEditView3 view) {}

	@Override
	public int compare(Viewer viewer, Object obj1, Object obj2) {
		// Stays 0 when a cast fails, so a pair that includes a non-WareType counts as equal.
		int result = 0;
		try {
			WareType a = (WareType) obj1;
			WareType b = (WareType) obj2;
			result = a.getWareTypeName().compareTo(b.getWareTypeName());
		} catch (ClassCastException e) {
			// something went wrong with the types in this list
		}
		return result;
	}
}
