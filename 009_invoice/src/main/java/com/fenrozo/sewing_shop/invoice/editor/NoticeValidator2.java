package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Validates the notice of a new item; the rule lives in the owner view.
 */
final class NoticeValidator2 extends TextValidator {

	private InvoiceItemEditView3 owner;

	NoticeValidator2(InvoiceItemEditView3 owner, IMyManagedForm managedForm, Text control, boolean required) {
		super(managedForm, control, required);
		this.owner = owner;
	}

	@Override
	protected boolean validateControl() {
		return owner.validateNotice();
	}
}
