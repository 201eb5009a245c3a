/*
 * Supplies the ViewForm ids for the invoice overview screen, derived from the canonical names of
 * its view and perspective classes.
 */
package com.fenrozo.sewing_shop.invoice.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.sewing_shop.invoice.perspectives.InvoiceOverviewPerspective;
import com.fenrozo.sewing_shop.invoice.views.InvoiceOverviewView;

public class InvoiceOverview implements ViewForm {
	final public static String VIEW_ID = InvoiceOverviewView.class.getCanonicalName();
	/**
	 * Renaming or moving the perspective class changes this id, since the id is read from the
	 * class.
	 */
	final public static String PERSPECTIVE_ID = InvoiceOverviewPerspective.class.getCanonicalName();

	private static InvoiceOverview instance;

	public static synchronized InvoiceOverview getInstance() {
		if (instance == null) {
			instance = new InvoiceOverview();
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
