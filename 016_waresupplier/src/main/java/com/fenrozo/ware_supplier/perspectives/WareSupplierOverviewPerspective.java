package com.fenrozo.ware_supplier.perspectives;

import com.fenrozo.ware_supplier.internal.perspectives.WareSupplierOverviewPerspectiveInternal;

/**
 * 
 * Use this class to overwrite the default WareSupplierOverviewPerspectiveInternal
 */
public class WareSupplierOverviewPerspective extends WareSupplierOverviewPerspectiveInternal {

	public WareSupplierOverviewPerspective() {
		// super() runs the internal overview perspective's default setup before any customization
		// added below.
		super();
		// Customize here ...
	}

}
