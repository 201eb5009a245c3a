package com.fenrozo.ware_supplier.perspectives;

import com.fenrozo.ware_supplier.internal.perspectives.WareSupplierEditPerspectiveInternal;

/**
 * 
 * Use this class to overwrite the default WareSupplierEditPerspectiveInternal
 */
public class WareSupplierEditPerspective extends WareSupplierEditPerspectiveInternal {

	public WareSupplierEditPerspective() {
		// super() runs the internal perspective's default setup before any customization added
		// below.
		super();
		// Customize here ...
	}

}
