/*
 * Exposes the supplier overview view and perspective ids through a single lazily created instance.
 */
package com.fenrozo.ware_supplier.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.ware_supplier.perspectives.WareSupplierOverviewPerspective;
import com.fenrozo.ware_supplier.views.WareSupplierOverviewView;

public class WareSupplierOverview implements ViewForm {

	/**
	 * The id is the class's canonical name, such as
	 * com.fenrozo.ware_supplier.views.WareSupplierOverviewView, so moving or renaming that class
	 * changes the id.
	 */
	public static final String VIEW_ID = WareSupplierOverviewView.class.getCanonicalName();

	public static final String PERSPECTIVE_ID = WareSupplierOverviewPerspective.class.getCanonicalName();

	private static WareSupplierOverview instance = null;

	public static synchronized WareSupplierOverview getInstance() {
		if (instance == null)
			instance = new WareSupplierOverview();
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
