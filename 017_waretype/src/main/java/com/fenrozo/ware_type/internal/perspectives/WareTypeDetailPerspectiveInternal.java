/*
 * Lays out the ware type detail perspective after the LogoPerspective base layout: the editor area
 * is hidden and the layout fixed, leaving one standalone detail view.
 */
package com.fenrozo.ware_type.internal.perspectives;

import com.fenrozo.core.rcp.perspective.LogoPerspective;
import com.fenrozo.ware_type.forms.WareTypeDetail;

import org.eclipse.ui.IPageLayout;

public class WareTypeDetailPerspectiveInternal extends LogoPerspective {

	public WareTypeDetailPerspectiveInternal() {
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
		layout.addStandaloneView(WareTypeDetail.VIEW_ID, false, IPageLayout.TOP, 1f, editorArea);

	}

}
