/*
 * Supplies the ViewForm ids for editing an invoice item, taken from the canonical names of its
 * view and perspective classes.
 */
package com.fenrozo.sewing_shop.invoice.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.sewing_shop.invoice.perspectives.InvoiceItemEditPerspective;
import com.fenrozo.sewing_shop.invoice.views.InvoiceItemEditView;

public class InvoiceItemEdit implements ViewForm {
	/**
	 * Moving or renaming the view class changes this id, since the id is derived from the class
	 * name.
	 */
	final public static String VIEW_ID = InvoiceItemEditView.class.getCanonicalName();
	final public static String PERSPECTIVE_ID = InvoiceItemEditPerspective.class.getCanonicalName();

	private static InvoiceItemEdit instance;

	public static synchronized InvoiceItemEdit getInstance() {
		if (instance == null) {
			instance = new InvoiceItemEdit();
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
