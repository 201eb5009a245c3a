/*
 * Holds the ids of the AppGroup overview page, each the canonical name of its view or perspective
 * class, and exposes them through one lazily created shared instance.
 */
package com.fenrozo.admin.forms;

import com.fenrozo.admin.perspectives.group.AppGroupOverviewPerspective;
import com.fenrozo.admin.views.group.AppGroupOverviewView;

/*
 * View and perspective ids of the AppGroup overview page
 */
public class AppGroupOverview {

	static public final String VIEW_ID = AppGroupOverviewView.class.getCanonicalName();
	static public final String PERSPECTIVE_ID = AppGroupOverviewPerspective.class.getCanonicalName();

	static private AppGroupOverview appGroupOverviewInstance;

	/**
	 * Synchronized so that two threads arriving at the first call together cannot each build an
	 * instance.
	 */
	static synchronized public AppGroupOverview getInstance() {
		if (appGroupOverviewInstance == null)  {
			appGroupOverviewInstance = new AppGroupOverview();
		}
		return appGroupOverviewInstance;
	}

	public String getViewId() {
		return VIEW_ID;
	}

	public String getPerspectiveId() {
		return PERSPECTIVE_ID;
	}

}
