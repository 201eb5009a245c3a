/*
 * Supplies the ViewForm ids for the invoice detail screen. Both the view id and the perspective id
 * are canonical class names, and callers reach them through a shared instance that is created
 * lazily.
 */
package com.fenrozo.sewing_shop.invoice.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.sewing_shop.invoice.perspectives.InvoiceDetailPerspective;
import com.fenrozo.sewing_shop.invoice.views.InvoiceDetailView;

public class InvoiceDetail implements ViewForm {
	/**
	 * Equals the view class's canonical name,
	 * "com.fenrozo.sewing_shop.invoice.views.InvoiceDetailView", so renaming or moving that
	 * class changes this id.
	 */
	final public static String VIEW_ID = InvoiceDetailView.class.getCanonicalName();
	/**
	 * Built the same way from the perspective class, so moving or renaming that class changes this
	 * id too.
	 */
	final public static String PERSPECTIVE_ID = InvoiceDetailPerspective.class.getCanonicalName();

	private static InvoiceDetail instance;

	public static synchronized InvoiceDetail getInstance() {
		if (instance == null) {
			instance = new InvoiceDetail();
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
