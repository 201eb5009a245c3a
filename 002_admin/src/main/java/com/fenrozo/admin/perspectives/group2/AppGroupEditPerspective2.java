package com.fenrozo.admin.perspectives.group2;

import com.fenrozo.admin.forms.AppGroupEdit;
import com.fenrozo.core.rcp.perspective.LogoPerspective;

import org.eclipse.ui.IPageLayout;

/*
 * Perspective for AppGroup
 */
public class AppGroupEditPerspective2 extends LogoPerspective {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		// Add standard page layout stuff
		super.createInitialLayout(layout);

		String editrAreaId = layout.getEditorArea();
		layout.setEditorAreaVisible(false);
		// A fixed layout keeps the single view from being moved or closed; the hidden editor area
		// is still its placement reference.
		layout.setFixed(true);

		// Add the group edit view
		layout.addStandaloneView(AppGroupEdit.VIEW_ID, false, IPageLayout.TOP, (float) 0.500, editrAreaId);
	}
}
