/*
 * Supplies the view and perspective ids for the supplier detail screen, each the fully qualified
 * name of its class, through one lazily created shared instance.
 */
package com.fenrozo.ware_supplier.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.ware_supplier.perspectives.WareSupplierDetailPerspective;
import com.fenrozo.ware_supplier.views.WareSupplierDetailView;

public class WareSupplierDetail implements ViewForm {

	public static final String VIEW_ID = WareSupplierDetailView.class.getCanonicalName();

	public static final String PERSPECTIVE_ID = WareSupplierDetailPerspective.class.getCanonicalName();

	private static WareSupplierDetail instance = null;

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized WareSupplierDetail getInstance() {
		if (instance == null)
			instance = new WareSupplierDetail();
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
