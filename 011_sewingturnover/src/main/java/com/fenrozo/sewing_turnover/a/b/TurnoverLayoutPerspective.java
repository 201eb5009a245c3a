/*
 * Builds a perspective that adds, to the base layout, one fixed standalone turnover view filling
 * the space beside the hidden editor area.
 */
package com.fenrozo.sewing_turnover.a.b;

import com.fenrozo.core.rcp.perspective.LogoPerspective;
import com.fenrozo.sewing_turnover.forms.TurnoverOverview;

import org.eclipse.ui.IPageLayout;

public class TurnoverLayoutPerspective extends LogoPerspective {

	public TurnoverLayoutPerspective() {
		super();
	}

	/**
	 * @see LogoPerspective#createInitialLayout(IPageLayout)
	 */
	@Override
	public void createInitialLayout(IPageLayout layout) {
		super.createInitialLayout(layout);
		
		// Get the editor area.
		final String editorArea = layout.getEditorArea();
		layout.setEditorAreaVisible(false);
		layout.setFixed(true);
		// With ratio 1.0f the view takes the whole space above the editor area, and false hides
		// its title.
		layout.addStandaloneView(TurnoverOverview.VIEW_ID, false, IPageLayout.TOP, 1.0f, editorArea);
		
	}
}
