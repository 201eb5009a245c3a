/*
 * Adds no behaviour to BusinessProcessSwitchAction; its constructor passes all five identifiers
 * and the label straight through.
 */
package com.fenrozo.core.rcp.internal.login;

import com.fenrozo.core.rcp.actions.BusinessProcessSwitchAction;

public class LoginPerspectiveActionInternal extends BusinessProcessSwitchAction {

	public LoginPerspectiveActionInternal(String actionId, String label, String perspectiveId,
			String viewId, String businessProcessId) {
		super(actionId, label, perspectiveId, viewId, businessProcessId);
	}

}
