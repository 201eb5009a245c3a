package com.fenrozo.admin.perspectives.user2;

import com.fenrozo.admin.forms.AppUserEdit;
import com.fenrozo.core.rcp.perspective.LogoPerspective;

import org.eclipse.ui.IPageLayout;

/*
 * Perspective for AppUser
 */
public class AppUserEditPerspective2 extends LogoPerspective {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		// Add standard page layout stuff
		super.createInitialLayout(layout);

		String editorAreaId = layout.getEditorArea();
		layout.setEditorAreaVisible(false);
		// Fixed layout with the editor hidden; the edit view is placed above the editor area id
		// with ratio 0.500.
		layout.setFixed(true);

		// Add the user edit view
		layout.addStandaloneView(AppUserEdit.VIEW_ID, false, IPageLayout.TOP, (float) 0.500, editorAreaId);
	}
	
}
