package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Validates the invoice notice: at most Invoice.INVOICE_NOTICE_SIZE characters; the rule lives in the owner view.
 */
final class NoticeValidator extends TextValidator {

	private InvoiceEditView2 owner;

	NoticeValidator(InvoiceEditView2 owner, IMyManagedForm managedForm, Text control, boolean required) {
		super(managedForm, control, required);
		this.owner = owner;
	}

	@Override
	protected boolean validateControl() {
		return InvoiceEditView2.validateNotice(owner);
	}
}
