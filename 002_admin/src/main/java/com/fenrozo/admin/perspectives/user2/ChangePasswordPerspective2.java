package com.fenrozo.admin.perspectives.user2;

import com.fenrozo.admin.forms.ChangePassword;
import com.fenrozo.core.rcp.perspective.LogoPerspective;

import org.eclipse.ui.IPageLayout;

/*
 * Perspective for ChangePassword
 */
public class ChangePasswordPerspective2 extends LogoPerspective {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		// Add standard page layout stuff
		super.createInitialLayout(layout);

		String editorAreaId = layout.getEditorArea();
		layout.setEditorAreaVisible(false);
		// Fixed layout with the editor hidden; the change password view is placed above the editor
		// area id with ratio 0.500.
		layout.setFixed(true);

		// Add the change password view
		layout.addStandaloneView(ChangePassword.VIEW_ID, false, IPageLayout.TOP, (float) 0.500, editorAreaId);
	}
	
}
