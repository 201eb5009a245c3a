/*
 * Holds the ids of the registration info page, each the canonical name of its view or perspective
 * class, and serves them through one shared instance created on first use.
 */
package com.fenrozo.admin.forms;

import com.fenrozo.admin.perspectives.registration.RegistrationInfoPerspective;
import com.fenrozo.admin.views.registration.RegistrationInfoView;

/*
 * View and perspective ids of the RegistrationInfo page
 */
public class RegistrationInfo {

	static public final String VIEW_ID = RegistrationInfoView.class.getCanonicalName();
	static public final String PERSPECTIVE_ID = RegistrationInfoPerspective.class.getCanonicalName();

	static private RegistrationInfo appLicInstance;

	/**
	 * Synchronized so that two threads making the first call at once cannot each create an
	 * instance.
	 */
	static synchronized public RegistrationInfo getInstance() {
		if (appLicInstance == null)  {
			appLicInstance = new RegistrationInfo();
		}
		return appLicInstance;
	}

	public String getViewId() {
		return VIEW_ID;
	}

	public String getPerspectiveId() {
		return PERSPECTIVE_ID;
	}

}
