/*
 * Gives the login view the whole window. The editor area is hidden and the layout fixed, so the
 * single standalone view, which has no title, fills the space alone.
 */
package com.fenrozo.core.rcp.internal.login;

import com.fenrozo.core.rcp.login.LoginView;
import com.fenrozo.core.rcp.perspective.LogoPerspective;

import org.eclipse.ui.IPageLayout;

/**
 * Perspective holding the login view only.
 */
public class LoginPerspectiveInternal extends LogoPerspective {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		super.createInitialLayout(layout);
		String editorArea = layout.getEditorArea();
		layout.setEditorAreaVisible(false);
		layout.setFixed(true);
		layout.addStandaloneView(LoginView.ID, false, IPageLayout.TOP, 1f, editorArea);
	}

}
