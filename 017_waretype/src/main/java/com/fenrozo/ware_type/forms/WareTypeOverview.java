/*
 * Singleton ViewForm that pairs the ware type overview view id with its perspective id, both taken
 * from the canonical class names.
 */
package com.fenrozo.ware_type.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.ware_type.perspectives.WareTypeOverviewPerspective;
import com.fenrozo.ware_type.views.WareTypeOverviewView;

public class WareTypeOverview implements ViewForm {

	public static final String VIEW_ID = WareTypeOverviewView.class.getCanonicalName();

	public static final String PERSPECTIVE_ID = WareTypeOverviewPerspective.class.getCanonicalName();

	private static WareTypeOverview instance = null;

	/**
	 * Synchronized, so concurrent first calls create only one instance, made on first use.
	 */
	public static synchronized WareTypeOverview getInstance() {
		if (instance == null)
			instance = new WareTypeOverview();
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
