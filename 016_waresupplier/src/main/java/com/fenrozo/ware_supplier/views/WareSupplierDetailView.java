package com.fenrozo.ware_supplier.views;

import com.fenrozo.ware_supplier.internal.views.WareSupplierDetailViewInternal;

/**
 * Use this class to overwrite the default WareSupplierDetailViewInternal
 */
public class WareSupplierDetailView extends WareSupplierDetailViewInternal {

	public WareSupplierDetailView() {
		// super() runs the internal view's default setup before customizations below.
		super();
		// Customize here ...
	}

}
