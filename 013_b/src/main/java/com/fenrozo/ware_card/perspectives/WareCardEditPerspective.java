package com.fenrozo.ware_card.perspectives;

import com.fenrozo.core.rcp.perspective.LogoPerspective;
import com.fenrozo.ware_card.forms.WareCardEdit;

import org.eclipse.ui.IPageLayout;

/**
 * Its canonical name serves as the perspective ID.
 */
public class WareCardEditPerspective extends LogoPerspective {

	public WareCardEditPerspective() {
		super();
	}

	@Override
	public void createInitialLayout(IPageLayout layout) {
		super.createInitialLayout(layout);
		String editorArea = layout.getEditorArea();
		layout.setEditorAreaVisible(false);

		layout.setFixed(true);

		// The view takes the whole area beside the hidden editor area, without a title bar.
		layout.addStandaloneView(WareCardEdit.VIEW_ID, false, IPageLayout.TOP, 1f, editorArea);

	}

}
