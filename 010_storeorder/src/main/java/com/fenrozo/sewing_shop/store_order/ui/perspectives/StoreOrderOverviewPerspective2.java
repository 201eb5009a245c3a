/*
 * Lays out a fixed perspective on top of the logo base layout, hiding the editor area and filling
 * its whole space with the untitled standalone StoreOrderOverview view.
 */
package com.fenrozo.sewing_shop.store_order.ui.perspectives;

import com.fenrozo.core.rcp.perspective.LogoPerspective;
import com.fenrozo.sewing_shop.store_order.forms.StoreOrderOverview;

import org.eclipse.ui.IPageLayout;

public class StoreOrderOverviewPerspective2 extends LogoPerspective {
	@Override
	public void createInitialLayout(IPageLayout layout) {
		super.createInitialLayout(layout);
		String editorArea = layout.getEditorArea();
		layout.setEditorAreaVisible(false);
		layout.setFixed(true);
		layout.addStandaloneView(StoreOrderOverview.VIEW_ID, false,
				IPageLayout.TOP, 1f, editorArea);
	}
}
