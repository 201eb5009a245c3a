package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.SingleSelectionValidator;

import org.eclipse.swt.widgets.Control;

/**
 * Validates the ware recipient combo: a recipient must be chosen; the rule lives in the owner view.
 */
final class WareRecipientSelectionValidator extends SingleSelectionValidator {

	private InvoiceEditView2 owner;

	WareRecipientSelectionValidator(InvoiceEditView2 owner, IMyManagedForm managedForm, Control control, boolean required) {
		super(managedForm, control, required);
		this.owner = owner;
	}

	@Override
	protected boolean validateControl() {
		return InvoiceEditView2.validateWareRecipient(owner);
	}
}
