/*
 * Builds a fixed perspective for editing one invoice item, hiding the editor area so the item edit
 * view fills the page.
 */
package com.fenrozo.sewing_shop.invoice.perspectives2;

import com.fenrozo.core.rcp.perspective.LogoPerspective;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceItemEdit;

import org.eclipse.ui.IPageLayout;

public class InvoiceItemEditPerspective2 extends LogoPerspective {

	public InvoiceItemEditPerspective2() {
		super();
	}

	@Override
	public void createInitialLayout(IPageLayout layout) {
		super.createInitialLayout(layout);

		// get editor area
		String editorAreaId = layout.getEditorArea();

		layout.setEditorAreaVisible(false);
		layout.setFixed(true);

		// TOP with ratio 1.0 relative to the editor area gives the standalone view the full area;
		// false suppresses its title.
		layout.addStandaloneView(InvoiceItemEdit.VIEW_ID, false,
				IPageLayout.TOP, 1.0f, editorAreaId);

	}

}
