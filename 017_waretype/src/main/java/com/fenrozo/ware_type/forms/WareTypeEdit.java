/*
 * Singleton ViewForm that pairs the ware type edit view id with its perspective id, both taken
 * from the canonical class names.
 */
package com.fenrozo.ware_type.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.ware_type.perspectives.WareTypeEditPerspective;
import com.fenrozo.ware_type.views.WareTypeEditView;

public class WareTypeEdit implements ViewForm {

	public static final String VIEW_ID = WareTypeEditView.class.getCanonicalName();

	public static final String PERSPECTIVE_ID = WareTypeEditPerspective.class.getCanonicalName();

	private static WareTypeEdit instance = null;

	/**
	 * Synchronized, so concurrent first calls create only one instance, made on first use.
	 */
	public static synchronized WareTypeEdit getInstance() {
		if (instance == null)
			instance = new WareTypeEdit();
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
