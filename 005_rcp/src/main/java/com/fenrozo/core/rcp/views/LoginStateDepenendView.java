package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.CoreActivatorRCP;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public abstract class LoginStateDepenendView extends ViewPart implements PermittedPart {

	@Override
	public void createPartControl(Composite parent) {
		// With no current user, nothing is created and the part stays empty. Only this check
		// decides whether createPermittedPartContents runs.
		if (CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser() != null) {
			createPermittedPartContents(parent);
		}
	}

	/**
	 * Note: subclasses override this method to create the component
	 * contents; it is only called when a user is logged in
	 */
	@Override
	public void createPermittedPartContents(Composite parent) {
	}

	@Override
	public void setFocus() {
		// override if you want to provide some behavior for setting the focus
		// to the part contents
	}

}
