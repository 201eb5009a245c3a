/*
 * Builds a fixed layout for the user detail page: after the base layout, the editor area is hidden
 * and the user detail view is added standalone, without a title, above it at a ratio of 1.0.
 */
package com.fenrozo.admin.perspectives.user2;

import com.fenrozo.admin.forms.AppUserDetail;
import com.fenrozo.core.rcp.perspective.LogoPerspective;

import org.eclipse.ui.IPageLayout;

public class AppUserDetailPerspective2 extends LogoPerspective {
	
	@Override
	public void createInitialLayout(IPageLayout layout) {
		// Add standard page layout stuff
		super.createInitialLayout(layout);

		String editorAreaId = layout.getEditorArea();
		layout.setEditorAreaVisible(false);
		layout.setFixed(true);

		// Add the user detail view
		layout.addStandaloneView(AppUserDetail.VIEW_ID, false, IPageLayout.TOP, (float) 1.000, editorAreaId);
	}
}
