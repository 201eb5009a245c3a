package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Validates the notice of an edited item; the rule lives in the owner view.
 */
final class NoticeValidator3 extends TextValidator {

	private InvoiceItemEditView2 owner;

	NoticeValidator3(InvoiceItemEditView2 owner, IMyManagedForm managedForm, Text control, boolean required) {
		super(managedForm, control, required);
		this.owner = owner;
	}

	@Override
	protected boolean validateControl() {
		return InvoiceItemEditView2.validateNotice(owner);
	}
}
