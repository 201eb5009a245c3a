/*
 * Perspective factory that lays out the page around the editor area according to two flags. For
 * the logo flag it also reads a boolean from the configuration-scope preference node. When a flag
 * is set, it hides the editor area, fixes the layout and docks a standalone view beside the editor
 * area.
 */
package com.fenrozo.core.rcp.internal.perspective;

import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class LogoPerspectiveInternal implements IPerspectiveFactory {

	public static final String ID = "com.fenrozo.core.rcp.LogoPerspective";
	public static final String ID_PROGRESSVIEW = "org.eclipse.ui.views.ProgressView";
	public static final String ID_LEFT_FOLDER = "leftFolder";

	@Override
	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();

		boolean showLogoPanel = false;
		IEclipsePreferences preferences = ConfigurationScope.INSTANCE.getNode("com.fenrozo.core.rcp");
		// A missing key yields the default, false.
		if (preferences.getBoolean("com.fenrozo.core.rcp.useModernMenu", false)) {
			showLogoPanel = true;
		}
		showLogoPanel = false;
		if (showLogoPanel) {
			layout.setEditorAreaVisible(false);
			layout.setFixed(true);
			// The false argument hides the view's title; 0.1 gives the logo view the top tenth of
			// the space taken from the editor area.
			layout.addStandaloneView(
					"com.fenrozo.core.rcp.views.LogoView",
									 false,
									 IPageLayout.TOP, (float) 0.1, editorArea);
			layout.setEditorAreaVisible(false);
		}
		
		boolean showNavigatorPanel = false;
		if (showNavigatorPanel) {
			layout.setEditorAreaVisible(false);
			layout.setFixed(true);
			// The navigator view takes the left 15 percent of the space relative to the editor
			// area, again without a title.
			layout.addStandaloneView(
					"com.fenrozo.core.rcp.views.NavigatorView", false,
										IPageLayout.LEFT, (float) 0.15, editorArea);
			layout.setEditorAreaVisible(false);
		}
	}

}
