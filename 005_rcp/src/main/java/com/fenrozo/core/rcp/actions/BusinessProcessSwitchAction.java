package com.fenrozo.core.rcp.actions;

import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.views.AbstractOverviewView;

import java.util.Properties;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Menu action of a business area: makes its business process the session's current one (the one
 * before becomes the previous), switches to its perspective and shows its view. Several entries
 * pass the perspective id as the view id; such an id names no registered view and the
 * perspective's own layout shows the view. Until the session is authenticated it does nothing.
 */
public class BusinessProcessSwitchAction extends Action {

	private String perspectiveId;
	private String viewId;
	private String businessProcessId;
	private Properties properties = new Properties();

	public BusinessProcessSwitchAction(String actionId, String label, String perspectiveId, String viewId,
			String businessProcessId) {
		super(label);
		setId(actionId);
		this.perspectiveId = perspectiveId;
		this.viewId = viewId;
		this.businessProcessId = businessProcessId;
	}

	public Properties getProperties() {
		return properties;
	}

	@Override
	public void run() {
		if (!CoreActivatorRCP.getDefault().getCurrentSession().isAuthenticated()) {
			return;
		}
		CoreActivatorRCP.getDefault().getCurrentSession().setCurrentBusinessProcessId(businessProcessId);
		IPerspectiveDescriptor perspective =
				PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId(perspectiveId);
		if (perspective == null) {
			CoreActivatorRCP.getDefault().logError("Perspective not found for id: " + perspectiveId);
			return;
		}
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// The overviews of a perspective shown before still hold the rows they loaded then.
		boolean shownBefore = false;
		for (IPerspectiveDescriptor open : page.getOpenPerspectives()) {
			shownBefore = shownBefore || open.getId().equals(perspectiveId);
		}
		page.setPerspective(perspective);
		if (viewId != null && PlatformUI.getWorkbench().getViewRegistry().find(viewId) != null) {
			try {
				page.showView(viewId);
			} catch (PartInitException e) {
				CoreActivatorRCP.getDefault().logError(e.getMessage(), e);
			}
		}
		if (!shownBefore) {
			return;
		}
		for (IViewReference reference : page.getViewReferences()) {
			if (reference.getPart(false) instanceof AbstractOverviewView) {
				((AbstractOverviewView) reference.getPart(false)).getOverviewController().reloadData();
			}
		}
	}

}
