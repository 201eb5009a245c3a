/*
 * Identifies the ware recipient overview screen by the canonical names of its view and perspective
 * classes, which WareRecipientOverviewPerspectiveInternal also uses to place the view; one shared
 * instance is made lazily under the class lock.
 */
package com.fenrozo.ware_recipient.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.ware_recipient.perspectives.WareRecipientOverviewPerspective;
import com.fenrozo.ware_recipient.views.WareRecipientOverviewView;

public class WareRecipientOverview implements ViewForm {

	public static final String VIEW_ID = WareRecipientOverviewView.class.getCanonicalName();

	public static final String PERSPECTIVE_ID = WareRecipientOverviewPerspective.class.getCanonicalName();

	private static WareRecipientOverview instance = null;

	public static synchronized WareRecipientOverview getInstance() {
		if (instance == null)
			instance = new WareRecipientOverview();
		return instance;
	}

	public String getViewId() {
		return VIEW_ID;
	}

	@Override
	public String getPerspectiveId() {
		return PERSPECTIVE_ID;
	}

}
