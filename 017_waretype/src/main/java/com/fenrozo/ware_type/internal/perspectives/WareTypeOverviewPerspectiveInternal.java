/*
 * Lays out the ware type overview perspective after the LogoPerspective base layout: the editor
 * area is hidden and the layout fixed, leaving one standalone overview view.
 */
package com.fenrozo.ware_type.internal.perspectives;

import com.fenrozo.core.rcp.perspective.LogoPerspective;
import com.fenrozo.ware_type.forms.WareTypeOverview;

import org.eclipse.ui.IPageLayout;

public class WareTypeOverviewPerspectiveInternal extends LogoPerspective {

	public WareTypeOverviewPerspectiveInternal() {
		super();
	}

	@Override
	public void createInitialLayout(IPageLayout layout) {
		super.createInitialLayout(layout);
		String editorArea = layout.getEditorArea();
		layout.setEditorAreaVisible(false);

		layout.setFixed(true);

		// No title is shown; the ratio of 1 gives the view all the space against the hidden editor
		// area.
		layout.addStandaloneView(WareTypeOverview.VIEW_ID, false, IPageLayout.TOP, 1f, editorArea);

	}

}
