package com.fenrozo.core.rcp.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Toggles the full-screen state of the active workbench window; the check mark shows the state.
 */
public class FullScreenAction extends Action {

	public FullScreenAction(String label) {
		super(label, AS_CHECK_BOX);
	}

	@Override
	public void run() {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		boolean fullScreen = !shell.getFullScreen();
		shell.setFullScreen(fullScreen);
		setChecked(fullScreen);
	}

}
