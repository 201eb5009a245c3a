/*
 * Singleton ViewForm that pairs the ware type detail view id with its perspective id, both taken
 * from the canonical class names.
 */
package com.fenrozo.ware_type.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.ware_type.perspectives.WareTypeDetailPerspective;
import com.fenrozo.ware_type.views.WareTypeDetailView;

public class WareTypeDetail implements ViewForm {

	public static final String VIEW_ID = WareTypeDetailView.class.getCanonicalName();

	public static final String PERSPECTIVE_ID = WareTypeDetailPerspective.class.getCanonicalName();

	private static WareTypeDetail instance = null;

	/**
	 * Synchronized, so concurrent first calls create only one instance, made on first use.
	 */
	public static synchronized WareTypeDetail getInstance() {
		if (instance == null)
			instance = new WareTypeDetail();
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
