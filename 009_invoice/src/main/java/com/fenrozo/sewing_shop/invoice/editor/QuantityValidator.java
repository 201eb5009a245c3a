package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Validates the quantity of a new item, which also refreshes the amount; the rule lives in the owner view.
 */
final class QuantityValidator extends TextValidator {

	private InvoiceItemEditView3 owner;

	QuantityValidator(InvoiceItemEditView3 owner, IMyManagedForm managedForm, Text control, boolean required) {
		super(managedForm, control, required);
		this.owner = owner;
	}

	@Override
	protected boolean validateControl() {
		return owner.validateQuantity();
	}
}
