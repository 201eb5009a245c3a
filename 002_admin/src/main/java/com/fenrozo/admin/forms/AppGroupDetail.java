/*
 * Holds the ids of the AppGroup detail page, each the canonical name of its view or perspective
 * class, and hands them out through one shared instance created on first use.
 */
package com.fenrozo.admin.forms;

import com.fenrozo.admin.perspectives.group.AppGroupDetailPerspective;
import com.fenrozo.admin.views.group.AppGroupDetailView;

/*
 * View and perspective ids of the AppGroup detail page
 */
public class AppGroupDetail {

	static public final String VIEW_ID = AppGroupDetailView.class.getCanonicalName();
	static public final String PERSPECTIVE_ID = AppGroupDetailPerspective.class.getCanonicalName();

	static private AppGroupDetail appGroupDetailInstance;

	/**
	 * Synchronized so that two threads making the first call at once cannot each create an
	 * instance.
	 */
	static synchronized public AppGroupDetail getInstance() {
		if (appGroupDetailInstance == null)  {
			appGroupDetailInstance = new AppGroupDetail();
		}
		return appGroupDetailInstance;
	}

	public String getViewId() {
		return VIEW_ID;
	}

	public String getPerspectiveId() {
		return PERSPECTIVE_ID;
	}

}
