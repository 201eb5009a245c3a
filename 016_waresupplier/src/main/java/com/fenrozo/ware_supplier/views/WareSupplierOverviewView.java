package com.fenrozo.ware_supplier.views;

import com.fenrozo.ware_supplier.internal.views.WareSupplierOverviewViewInternal;

/**
 * Use this class to overwrite the default WareSupplierOverviewViewInternal
 */
public class WareSupplierOverviewView extends WareSupplierOverviewViewInternal {

	public WareSupplierOverviewView() {
		// super() runs the internal view's default setup before customizations below.
		super();
		// Customize here ...
	}

}
