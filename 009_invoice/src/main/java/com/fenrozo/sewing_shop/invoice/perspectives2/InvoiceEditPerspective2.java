/*
 * Sets up the invoice edit perspective with a fixed layout: the editor area is hidden and the edit
 * view placed over it.
 */
package com.fenrozo.sewing_shop.invoice.perspectives2;

import com.fenrozo.core.rcp.perspective.LogoPerspective;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceEdit;

import org.eclipse.ui.IPageLayout;

public class InvoiceEditPerspective2 extends LogoPerspective {

	public InvoiceEditPerspective2() {
		super();
	}

	@Override
	public void createInitialLayout(IPageLayout layout) {
		super.createInitialLayout(layout);

		// get editor area
		String editorAreaId = layout.getEditorArea();

		layout.setEditorAreaVisible(false);
		layout.setFixed(true);

		// Placed on top of the editor area at ratio 1.0, so it takes the whole page without a
		// title bar.
		layout.addStandaloneView(InvoiceEdit.VIEW_ID, false,
				IPageLayout.TOP, 1.0f, editorAreaId);

	}

}
