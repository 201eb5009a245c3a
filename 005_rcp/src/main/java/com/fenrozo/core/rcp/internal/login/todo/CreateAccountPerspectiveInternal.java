/*
 * Lays out the create-account view as the only content of a fixed window. The editor area is
 * hidden, and the view stands alone without a title over the full area.
 */
package com.fenrozo.core.rcp.internal.login.todo;

import com.fenrozo.core.rcp.login.CreateAccountView;
import com.fenrozo.core.rcp.perspective.LogoPerspective;

import org.eclipse.ui.IPageLayout;

/**
 * Perspective holding the create-account view only.
 */
public class CreateAccountPerspectiveInternal extends LogoPerspective {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		// The inherited logo-perspective setup runs before the editor area is hidden and the view
		// is added.
		super.createInitialLayout(layout);
		String editorArea = layout.getEditorArea();
		layout.setEditorAreaVisible(false);
		layout.setFixed(true);
		layout.addStandaloneView(CreateAccountView.ID, false, IPageLayout.TOP, 1f, editorArea);
	}

}
