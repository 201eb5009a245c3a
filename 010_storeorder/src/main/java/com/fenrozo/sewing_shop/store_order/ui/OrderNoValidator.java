/*
 * Connects the store order edit view's order number check to the shared TextValidator: the base
 * class receives form, field and required flag, and validateControl asks validateStoreOrderNo.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * @see TextValidator
 */
final class OrderNoValidator extends TextValidator {

	private StoreOrderEditView2 owner;
	
	OrderNoValidator(StoreOrderEditView2 owner, IMyManagedForm mf, Text t,
			boolean required) {
		super(mf, t, required);
		this.owner = owner;
	}

	@Override
	protected boolean validateControl() {
		return owner.validateStoreOrderNo();
	}
}
