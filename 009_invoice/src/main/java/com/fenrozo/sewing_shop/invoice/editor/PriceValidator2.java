package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Validates the price of an edited item, which also refreshes the amount; the rule lives in the owner view.
 */
final class PriceValidator2 extends TextValidator {

	private InvoiceItemEditView2 owner;

	PriceValidator2(InvoiceItemEditView2 owner, IMyManagedForm managedForm, Text control, boolean required) {
		super(managedForm, control, required);
		this.owner = owner;
	}

	@Override
	protected boolean validateControl() {
		return InvoiceItemEditView2.validatePrice(owner);
	}
}
