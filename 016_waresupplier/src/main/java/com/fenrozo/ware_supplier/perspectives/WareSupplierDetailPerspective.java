package com.fenrozo.ware_supplier.perspectives;

import com.fenrozo.ware_supplier.internal.perspectives.WareSupplierDetailPerspectiveInternal;

/**
 * 
 * Use this class to overwrite the default WareSupplierDetailPerspectiveInternal
 */
public class WareSupplierDetailPerspective extends WareSupplierDetailPerspectiveInternal {

	public WareSupplierDetailPerspective() {
		// super() runs the internal perspective's default setup before any customization added
		// below.
		super();
		// Customize here ...
	}
	
}
