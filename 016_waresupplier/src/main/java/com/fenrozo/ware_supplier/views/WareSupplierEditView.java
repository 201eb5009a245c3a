package com.fenrozo.ware_supplier.views;

import com.fenrozo.ware_supplier.internal.views.WareSupplierEditViewInternal;

/**
 * Use this class to overwrite the default WareSupplierEditViewInternal
 */
public class WareSupplierEditView extends WareSupplierEditViewInternal {

	public WareSupplierEditView() {
		// super() runs the internal view's default setup before customizations below.
		super();
		// Customize here ...
	}

}
