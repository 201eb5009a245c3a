package com.fenrozo.admin.perspectives.group2;

import com.fenrozo.admin.forms.AppGroupOverview;
import com.fenrozo.core.rcp.perspective.LogoPerspective;

import org.eclipse.ui.IPageLayout;

/*
 * Perspective for AppGroup
 */
public class AppGroupOverviewPerspective2 extends LogoPerspective {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		// Add standard page layout stuff
		super.createInitialLayout(layout);

		String editrAreaId = layout.getEditorArea();
		layout.setEditorAreaVisible(false);
		// The overview view is the only part; it is anchored on the hidden editor area with ratio
		// 1.000, as the detail page is.
		layout.setFixed(true);

		// Add the user group overview view
		layout.addStandaloneView(AppGroupOverview.VIEW_ID, false, IPageLayout.TOP, (float) 1.000, editrAreaId);
	}
}
