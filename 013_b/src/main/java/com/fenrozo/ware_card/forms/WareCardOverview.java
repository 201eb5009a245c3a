/*
 * Pairs the ware card list view with its perspective through their IDs and hands out one shared
 * instance.
 */
package com.fenrozo.ware_card.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.ware_card.a.b.WareCardOverviewView;
import com.fenrozo.ware_card.perspectives.WareCardOverviewPerspective;

public class WareCardOverview implements ViewForm {

	/**
	 * Both IDs are canonical class names, so renaming or moving those classes changes the IDs.
	 */
	public static final String VIEW_ID = WareCardOverviewView.class.getCanonicalName();

	public static final String PERSPECTIVE_ID = WareCardOverviewPerspective.class.getCanonicalName();

	private static WareCardOverview instance = null;

	/**
	 * Synchronized so threads calling it at once still get the same lazily created instance.
	 */
	public static synchronized WareCardOverview getInstance() {
		if (instance == null)
			instance = new WareCardOverview();
		return instance;
	}

	public String getViewId() {
		return VIEW_ID;
	}

	public String getPerspectiveId() {
		return PERSPECTIVE_ID;
	}

}
