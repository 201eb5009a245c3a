/*
 * Supplies the ViewForm ids for adding a new invoice item, derived from the canonical names of its
 * view and perspective classes.
 */
package com.fenrozo.sewing_shop.invoice.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.sewing_shop.invoice.perspectives.InvoiceItemNewPerspective;
import com.fenrozo.sewing_shop.invoice.views.InvoiceItemNewView;

public class InvoiceItemNew implements ViewForm {
	final public static String VIEW_ID = InvoiceItemNewView.class.getCanonicalName();
	final public static String PERSPECTIVE_ID = InvoiceItemNewPerspective.class.getCanonicalName();

	private static InvoiceItemNew instance;

	/**
	 * Creates the instance on the first call; later calls return that same object.
	 */
	public static synchronized InvoiceItemNew getInstance() {
		if (instance == null) {
			instance = new InvoiceItemNew();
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
