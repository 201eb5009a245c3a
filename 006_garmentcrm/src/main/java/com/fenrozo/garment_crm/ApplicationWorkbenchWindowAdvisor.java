/*
 * Sets up the single workbench window and creates ApplicationActionBarAdvisor for its menus.
 * Before the window opens it sets size 940 by 560, hides the cool bar, perspective bar and status
 * line, shows the progress indicator, and shares the title with the activator. It also turns off
 * the memory monitor preference. After the window opens it sets a minimum size on the shell.
 */
package com.fenrozo.garment_crm;

import com.fenrozo.core.rcp.CoreActivatorRCP;

import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class ApplicationWorkbenchWindowAdvisor extends
		WorkbenchWindowAdvisor {

	public ApplicationWorkbenchWindowAdvisor(
			IWorkbenchWindowConfigurer configurer) {
		super(configurer);
	}

	public ActionBarAdvisor createActionBarAdvisor(
			IActionBarConfigurer configurer) {
		return new ApplicationActionBarAdvisor(configurer);
	}

	public void preWindowOpen() {
		IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
		configurer.setInitialSize(new Point(940, 560));
		configurer.setShowCoolBar(false);
		configurer.setShowPerspectiveBar(false);
		configurer.setShowStatusLine(false);
		configurer.setShowProgressIndicator(true);
		configurer.setTitle(Messages.ApplicationActionBarAdvisor_ApplicationName);
		CoreActivatorRCP.getDefault()
				.setApplicationName(
						Messages.ApplicationActionBarAdvisor_ApplicationName);
		PlatformUI.getPreferenceStore().setValue(
				"SHOW_MEMORY_MONITOR", false);

	}

	/**
	 * Runs once the shell exists, which is needed because the minimum size is set on the shell
	 * itself: 480 by 320 pixels.
	 */
	public void postWindowOpen() {
		CoreActivatorRCP.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getShell().setMinimumSize(480, 320);
	}
}
