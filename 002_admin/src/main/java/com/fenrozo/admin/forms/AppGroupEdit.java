/*
 * Holds the ids of the AppGroup edit page, each taken from the canonical name of its view or
 * perspective class, and serves them through one shared instance created on first use.
 */
package com.fenrozo.admin.forms;

import com.fenrozo.admin.perspectives.group.AppGroupEditPerspective;
import com.fenrozo.admin.views.group.AppGroupEditView;

/*
 * View and perspective ids of the AppGroup edit page
 */
public class AppGroupEdit {

	static public final String VIEW_ID = AppGroupEditView.class.getCanonicalName();
	static public final String PERSPECTIVE_ID = AppGroupEditPerspective.class.getCanonicalName();

	static private AppGroupEdit appGroupEditInstance;

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	static synchronized public AppGroupEdit getInstance() {
		if (appGroupEditInstance == null)  {
			appGroupEditInstance = new AppGroupEdit();
		}
		return appGroupEditInstance;
	}

	public String getViewId() {
		return VIEW_ID;
	}

	public String getPerspectiveId() {
		return PERSPECTIVE_ID;
	}

}
