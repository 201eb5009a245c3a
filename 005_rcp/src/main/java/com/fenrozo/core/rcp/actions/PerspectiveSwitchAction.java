/*
 * Menu action that looks up its perspective by id each time it runs and shows it on the active
 * page of the active window; an unknown id is logged and nothing changes.
 */
package com.fenrozo.core.rcp.actions;

import com.fenrozo.core.rcp.CoreActivatorRCP;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.PlatformUI;

/**
 * Switches the active page to a perspective; the perspective lays out its own views.
 */
public class PerspectiveSwitchAction extends Action {

	private String perspectiveId;

	public PerspectiveSwitchAction(String perspectiveId, String label) {
		super(label);
		this.perspectiveId = perspectiveId;
	}

	@Override
	public void run() {
		IPerspectiveDescriptor perspective =
				PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId(perspectiveId);
		// The registry returns null for an id that no plugin contributes; the action logs and
		// returns instead of passing null to setPerspective.
		if (perspective == null) {
			CoreActivatorRCP.getDefault().logError("Perspective not found for id: " + perspectiveId);
			return;
		}
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().setPerspective(perspective);
	}

}
