package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Validates the invoice number: required and at most Invoice.INVOICE_NO_SIZE characters; the rule lives in the owner view.
 */
final class InvoiceNoValidator extends TextValidator {

	private InvoiceEditView2 owner;

	InvoiceNoValidator(InvoiceEditView2 owner, IMyManagedForm managedForm, Text control, boolean required) {
		super(managedForm, control, required);
		this.owner = owner;
	}

	@Override
	protected boolean validateControl() {
		return InvoiceEditView2.validateInvoiceNo(owner);
	}
}
