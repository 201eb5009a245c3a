/*
 * Runs the application's workbench startup. It hands window setup to
 * ApplicationWorkbenchWindowAdvisor, opens the first window in the login perspective, and after
 * startup puts the active page into that perspective and shows the login view. The view is pointed
 * at the home perspective with the current business process set to "1000", the same key the home
 * action uses. Last, it removes four preference pages by id from the preference dialog's tree.
 */
package com.fenrozo.garment_crm;

import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.login.LoginView;

import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

	public ApplicationWorkbenchAdvisor() {
		super();
	}

	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(
			IWorkbenchWindowConfigurer configurer) {
		return new ApplicationWorkbenchWindowAdvisor(configurer);
	}

	/**
	 * Must name the same login perspective that postStartup looks up, or the first window opens in
	 * a perspective that postStartup then closes.
	 */
	public String getInitialWindowPerspectiveId() {
		return "com.fenrozo.core.login.LoginPerspective"; //$NON-NLS-1$
	}

	/*
	 * Switches to the login perspective, opens the login view and removes
	 * unused preference pages
	 */
	public void postStartup() {
		super.postStartup();
		IPerspectiveDescriptor perspectiveDesc = PlatformUI.getWorkbench()
				.getPerspectiveRegistry()
				.findPerspectiveWithId(
						"com.fenrozo.core.login.LoginPerspective");

		// If the perspective is not registered, only an error is logged: the login view is not
		// shown, but the preference pages are still removed.
		if (perspectiveDesc == null) {
			CoreActivatorRCP.getDefault().logError(
					"Perspective not found for id:"
							+ "com.fenrozo.core.login.LoginPerspective");
		} else {
			final IWorkbench workbench = PlatformUI.getWorkbench();
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			IWorkbenchPage page = window.getActivePage();
			IPerspectiveDescriptor current = page.getPerspective();
			// The current perspective is closed with parts saved and its page allowed to close,
			// and only when it differs from the login perspective.
			if (!current.getId().equals(perspectiveDesc.getId()))
				page.closePerspective(current, true, true);

			page.setPerspective(perspectiveDesc);
			try {
				LoginView part = (LoginView) PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage()
						.showView("com.fenrozo.core.login.LoginView");
				// The target perspective and business process id are set only when showView
				// returned a part.
				if (part != null) {
					part.setTargetPerspectiveId("com.fenrozo.garment_crm.home.HomePerspective");
					CoreActivatorRCP.getDefault().getCurrentSession()
							.setCurrentBusinessProcessId("1000");
				}
			} catch (PartInitException e) {
				CoreActivatorRCP.getDefault().logError(
						"Could not open view com.fenrozo.core.login.LoginView: "
								+ e.getMessage());
			}
		}

		// Remove unused preference pages
		PreferenceManager pm = PlatformUI.getWorkbench()
				.getPreferenceManager();
		pm.remove("com.fenrozo.core.rcp.preferences.AutoImportServicePreferencePage");//$NON-NLS-1$
		pm.remove("com.fenrozo.core.rcp.preferences.UIPreferencePage");//$NON-NLS-1$
		pm.remove("org.eclipse.equinox.security.ui.category");//$NON-NLS-1$
		pm.remove("org.eclipse.help.ui.browsersPreferencePage");//$NON-NLS-1$
	}

}
