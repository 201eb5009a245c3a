/*
 * Supplies the ViewForm ids for the invoice edit screen as the canonical class names of its view
 * and perspective, read through a shared instance that is built lazily.
 */
package com.fenrozo.sewing_shop.invoice.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.sewing_shop.invoice.perspectives.InvoiceEditPerspective;
import com.fenrozo.sewing_shop.invoice.views.InvoiceEditView;

public class InvoiceEdit implements ViewForm {
	final public static String VIEW_ID = InvoiceEditView.class.getCanonicalName();
	final public static String PERSPECTIVE_ID = InvoiceEditPerspective.class.getCanonicalName();

	private static InvoiceEdit instance;

	/**
	 * Synchronized so that concurrent first calls cannot each create their own instance.
	 */
	public static synchronized InvoiceEdit getInstance() {
		if (instance == null) {
			instance = new InvoiceEdit();
		}
		return instance;
	}

	@Override
	public String getViewId() {
		return VIEW_ID;
	}

	@Override
	public String getPerspectiveId() {
		return PERSPECTIVE_ID;
	}

}
