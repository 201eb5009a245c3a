/*
 * Builds the ware recipient overview perspective: the base layout runs first, then the editor area
 * is hidden and the layout fixed, with the overview view from WareRecipientOverview.VIEW_ID placed
 * standalone and untitled.
 */
package com.fenrozo.ware_recipient.internal.perspectives;

import com.fenrozo.core.rcp.perspective.LogoPerspective;
import com.fenrozo.ware_recipient.forms.WareRecipientOverview;

import org.eclipse.ui.IPageLayout;

public class WareRecipientOverviewPerspectiveInternal extends LogoPerspective {

	public WareRecipientOverviewPerspectiveInternal() {
		super();
	}

	@Override
	public void createInitialLayout(IPageLayout layout) {
		super.createInitialLayout(layout);
		String editorArea = layout.getEditorArea();
		layout.setEditorAreaVisible(false);

		layout.setFixed(true);

		layout.addStandaloneView(WareRecipientOverview.VIEW_ID, false, IPageLayout.TOP, 1f, editorArea);

	}

}
