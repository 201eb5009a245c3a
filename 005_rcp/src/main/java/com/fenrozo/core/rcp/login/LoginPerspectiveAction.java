package com.fenrozo.core.rcp.login;

import com.fenrozo.core.rcp.internal.login.LoginPerspectiveActionInternal;

public class LoginPerspectiveAction extends LoginPerspectiveActionInternal { 

	/**
	 * Passes every argument unchanged to the internal superclass and adds nothing.
	 */
	public LoginPerspectiveAction(String actionId, String label, String perspectiveId, 
												   String viewId, String businessProcessId) {
		super(actionId, label, perspectiveId, viewId, businessProcessId);
	}

}
