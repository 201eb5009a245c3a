/*
 * Holds the ids of the AppUser detail page, taken from the canonical names of its view and
 * perspective classes, and serves them from one lazily created shared instance.
 */
package com.fenrozo.admin.forms;

import com.fenrozo.admin.perspectives.user.AppUserDetailPerspective;
import com.fenrozo.admin.views.user.AppUserDetailView;

public class AppUserDetail {

	public static final String VIEW_ID = AppUserDetailView.class.getCanonicalName();
	public static final String PERSPECTIVE_ID = AppUserDetailPerspective.class.getCanonicalName();

	private static AppUserDetail appUserDetailInstance;

	/**
	 * Synchronized so concurrent first calls cannot each create an instance.
	 */
	public static synchronized AppUserDetail getInstance() {
		if (appUserDetailInstance == null)  {
			appUserDetailInstance = new AppUserDetail();
		}
		return appUserDetailInstance;
	}

	public String getViewId() {
		return VIEW_ID;
	}

	public String getPerspectiveId() {
		return PERSPECTIVE_ID;
	}
	
}
