/*
 * Lays out the client edit perspective after LogoPerspective's own layout: editor area hidden,
 * layout fixed, edit view on top.
 */
package com.fenrozo.sewing_shop.client.internal.perspectives;

import com.fenrozo.core.rcp.perspective.LogoPerspective;
import com.fenrozo.sewing_shop.client.forms.ClientSewingEdit;

import org.eclipse.ui.IPageLayout;

public class ClientSewingEditPerspectiveInternal extends LogoPerspective {

	public ClientSewingEditPerspectiveInternal() {
		super();
	}

	@Override
	public void createInitialLayout(IPageLayout layout) {
		super.createInitialLayout(layout);
		String editorArea = layout.getEditorArea();
		layout.setEditorAreaVisible(false);

		layout.setFixed(true);

		// Ratio 1f gives the view all the space; false hides its title bar.
		layout.addStandaloneView(ClientSewingEdit.VIEW_ID, false, IPageLayout.TOP, 1f, editorArea);

	}

}
