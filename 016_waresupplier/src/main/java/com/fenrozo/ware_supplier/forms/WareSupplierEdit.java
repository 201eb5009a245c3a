/*
 * Holds the ids of the supplier edit view and its perspective, both taken from the canonical names
 * of those classes, and hands them out through a single lazily built instance.
 */
package com.fenrozo.ware_supplier.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.ware_supplier.perspectives.WareSupplierEditPerspective;
import com.fenrozo.ware_supplier.views.WareSupplierEditView;

public class WareSupplierEdit implements ViewForm {

	public static final String VIEW_ID = WareSupplierEditView.class.getCanonicalName();

	public static final String PERSPECTIVE_ID = WareSupplierEditPerspective.class.getCanonicalName();

	private static WareSupplierEdit instance = null;

	/**
	 * The lock makes the null check and the creation one step for competing threads.
	 */
	public static synchronized WareSupplierEdit getInstance() {
		if (instance == null)
			instance = new WareSupplierEdit();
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
