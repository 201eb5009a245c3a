/*
 * Orders ware recipients in a viewer by their client name.
 */
package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.model.WareRecipient;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

final class WareRecipientSorter2 extends ViewerSorter {

	private WareRecipientSorter2(InvoiceEditView2 view, byte marker) {
	}

	/**
	 * When an element of another type makes the cast fail, the pair compares as equal (0).
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {
		try {
			return ((WareRecipient) e1).getClientName().compareTo(
					((WareRecipient) e2).getClientName());
		} catch (ClassCastException cce) {
			return 0;
		}
	}

	WareRecipientSorter2(InvoiceEditView2 view) {
		this(view, (byte) 0);
	}
}
