/*
 * Lays out the invoice detail perspective: after the base logo layout, it hides and fixes the
 * editor area, then fills the page with the detail view.
 */
package com.fenrozo.sewing_shop.invoice.perspectives2;

import com.fenrozo.core.rcp.perspective.LogoPerspective;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceDetail;

import org.eclipse.ui.IPageLayout;

public class InvoiceDetailPerspective2 extends LogoPerspective {

	public InvoiceDetailPerspective2() {
		super();
	}

	@Override
	public void createInitialLayout(IPageLayout layout) {
		super.createInitialLayout(layout);

		// get editor area
		String editorAreaId = layout.getEditorArea();

		layout.setEditorAreaVisible(false);
		layout.setFixed(true);

		// Ratio 1.0 above the hidden editor area gives the view all the space; false hides its
		// title.
		layout.addStandaloneView(InvoiceDetail.VIEW_ID, false,
				IPageLayout.TOP, 1.0f, editorAreaId);
	}

}
