/*
 * Supplies the ViewForm ids for creating a new invoice, both derived from the canonical names of
 * its view and perspective classes.
 */
package com.fenrozo.sewing_shop.invoice.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.sewing_shop.invoice.perspectives.InvoiceNewPerspective;
import com.fenrozo.sewing_shop.invoice.views.InvoiceNewView;

public class InvoiceNew implements ViewForm {
	final public static String VIEW_ID = InvoiceNewView.class.getCanonicalName();
	final public static String PERSPECTIVE_ID = InvoiceNewPerspective.class.getCanonicalName();

	private static InvoiceNew instance;

	/**
	 * Creation is synchronized and lazy, so callers racing on the first call share one instance.
	 */
	public static synchronized InvoiceNew getInstance() {
		if (instance == null) {
			instance = new InvoiceNew();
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
