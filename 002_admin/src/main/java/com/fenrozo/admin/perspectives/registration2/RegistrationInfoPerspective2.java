/*
 * Builds a fixed layout for the registration info page: after the base layout, the editor area is
 * hidden and the registration info view is added standalone, without a title, above it at a ratio
 * of 0.5.
 */
package com.fenrozo.admin.perspectives.registration2;

import com.fenrozo.admin.forms.RegistrationInfo;
import com.fenrozo.core.rcp.perspective.LogoPerspective;

import org.eclipse.ui.IPageLayout;

public class RegistrationInfoPerspective2 extends LogoPerspective {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		// Add standard page layout stuff
		super.createInitialLayout(layout);

		String editrAreaId = layout.getEditorArea();
		layout.setEditorAreaVisible(false);
		layout.setFixed(true);

		// Add the registration info view
		layout.addStandaloneView(RegistrationInfo.VIEW_ID, false, IPageLayout.TOP, (float) 0.500, editrAreaId);
	}
}
