package com.fenrozo.admin.perspectives.group2;

import com.fenrozo.admin.forms.AppGroupDetail;
import com.fenrozo.core.rcp.perspective.LogoPerspective;

import org.eclipse.ui.IPageLayout;

/*
 * Perspective for AppGroup
 */
public class AppGroupDetailPerspective2 extends LogoPerspective {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		// Add standard page layout stuff
		super.createInitialLayout(layout);

		String editrAreaId = layout.getEditorArea();
		layout.setEditorAreaVisible(false);
		// No editor is shown; the detail view is placed above the hidden editor area with ratio
		// 1.000, where edit pages use 0.500.
		layout.setFixed(true);

		// Add the group detail view
		layout.addStandaloneView(AppGroupDetail.VIEW_ID, false, IPageLayout.TOP, (float) 1.000, editrAreaId);
	}
}
