/*
 * Holds the ids of the change password page, each the canonical name of its view or perspective
 * class, and serves them through one shared instance created on first use.
 */
package com.fenrozo.admin.forms;

import com.fenrozo.admin.perspectives.user.ChangePasswordPerspective;
import com.fenrozo.admin.views.user.ChangePasswordView;

/*
 * View and perspective ids of the change password page
 */
public class ChangePassword {

	static public final String VIEW_ID = ChangePasswordView.class.getCanonicalName();
	static public final String PERSPECTIVE_ID = ChangePasswordPerspective.class.getCanonicalName();

	static private ChangePassword changePasswordInstance;

	/**
	 * Synchronized so that two concurrent first calls cannot each create an instance.
	 */
	static synchronized public ChangePassword getInstance() {
		if (changePasswordInstance == null)  {
			changePasswordInstance = new ChangePassword();
		}
		return changePasswordInstance;
	}

	public String getViewId() {
		return VIEW_ID;
	}

	public String getPerspectiveId() {
		return PERSPECTIVE_ID;
	}

}
