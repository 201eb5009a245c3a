/*
 * Holds the ids of the AppUser overview page, each the canonical name of its view or perspective
 * class, and exposes them through one shared instance created on first use.
 */
package com.fenrozo.admin.forms;

import com.fenrozo.admin.perspectives.user.AppUserOverviewPerspective;
import com.fenrozo.admin.views.user.AppUserOverviewView;

/*
 * View and perspective ids of the AppUser overview page
 */
public class AppUserOverview {

	static public final String VIEW_ID = AppUserOverviewView.class.getCanonicalName();
	static public final String PERSPECTIVE_ID = AppUserOverviewPerspective.class.getCanonicalName();

	static private AppUserOverview appUserOverviewInstance;

	/**
	 * Synchronized so that two threads making the first call together cannot each build an
	 * instance.
	 */
	static synchronized public AppUserOverview getInstance() {
		if (appUserOverviewInstance == null)  {
			appUserOverviewInstance = new AppUserOverview();
		}
		return appUserOverviewInstance;
	}

	public String getViewId() {
		return VIEW_ID;
	}

	public String getPerspectiveId() {
		return PERSPECTIVE_ID;
	}

}
