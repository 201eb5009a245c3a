package com.fenrozo.core.rcp.internal.home;

import com.fenrozo.core.rcp.home.HomeView;
import com.fenrozo.core.rcp.perspective.LogoPerspective;

import org.eclipse.ui.IPageLayout;

/**
 * Perspective holding the home view only. It lays the view out itself, because the switch after
 * login changes the perspective and shows no view.
 */
public class HomePerspectiveInternal extends LogoPerspective {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		super.createInitialLayout(layout);
		String editorArea = layout.getEditorArea();
		layout.setEditorAreaVisible(false);
		layout.setFixed(true);
		layout.addStandaloneView(HomeView.ID, false, IPageLayout.TOP, 1f, editorArea);
	}

}
