package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.SingleSelectionValidator;

import org.eclipse.swt.widgets.Control;

/**
 * Validates the ware card combo of a new item: a card must be chosen; the rule lives in the owner view.
 */
final class WareCardSelectionValidator extends SingleSelectionValidator {

	private InvoiceItemEditView3 owner;

	WareCardSelectionValidator(InvoiceItemEditView3 owner, IMyManagedForm managedForm, Control control, boolean required) {
		super(managedForm, control, required);
		this.owner = owner;
	}

	@Override
	protected boolean validateControl() {
		return owner.validateWareCard();
	}
}
