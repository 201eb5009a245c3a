/*
 * Holds the ids of the AppUser edit page, taken from the canonical names of its view and
 * perspective classes, and serves them from one lazily created shared instance.
 */
package com.fenrozo.admin.forms;

import com.fenrozo.admin.perspectives.user.AppUserEditPerspective;
import com.fenrozo.admin.views.user.AppUserEditView;

/*
 * View and perspective ids of the AppUser edit page
 */
public class AppUserEdit {

	static public final String VIEW_ID = AppUserEditView.class.getCanonicalName();
	static public final String PERSPECTIVE_ID = AppUserEditPerspective.class.getCanonicalName();

	static private AppUserEdit appUserEditInstance;

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	static synchronized public AppUserEdit getInstance() {
		if (appUserEditInstance == null)  {
			appUserEditInstance = new AppUserEdit();
		}
		return appUserEditInstance;
	}

	public String getViewId() {
		return VIEW_ID;
	}

	public String getPerspectiveId() {
		return PERSPECTIVE_ID;
	}

}
