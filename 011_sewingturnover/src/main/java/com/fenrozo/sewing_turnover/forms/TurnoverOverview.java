/*
 * Describes the turnover overview form through the ViewForm interface: the view and perspective
 * IDs, each the canonical name of its class, plus one lazily created shared instance.
 */
package com.fenrozo.sewing_turnover.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.sewing_turnover.perspectives.TurnoverOverviewPerspective;
import com.fenrozo.sewing_turnover.views.TurnoverOverviewView;

public class TurnoverOverview implements ViewForm {
	public static final String VIEW_ID = TurnoverOverviewView.class.getCanonicalName();
	public static final String PERSPECTIVE_ID = TurnoverOverviewPerspective.class.getCanonicalName();
	private static TurnoverOverview instance;

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static TurnoverOverview getInstance() {
		if (instance == null) {
			instance = new TurnoverOverview();
		}

		return instance;
	}

	public String getViewId() {
		return VIEW_ID;
	}

	public String getPerspectiveId() {
		return PERSPECTIVE_ID;
	}
}
