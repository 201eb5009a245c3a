/*
 * Validates the registration form's name field by handing the whole view to a static check in
 * RegistrationInfoEdit, which reads the field through the view rather than through the Text passed
 * to the base class.
 */
package com.fenrozo.admin.views.registration2;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Validator of the registration's name field; the rules are in RegistrationInfoEdit.
 */
final class NameValidator extends TextValidator {

	/**
	 * Kept only so it can be passed to the static check.
	 */
	private RegistrationInfoEdit view;

	NameValidator(RegistrationInfoEdit view, IMyManagedForm managedForm, Text text, boolean checkRequired) {
		super(managedForm, text, checkRequired);
		this.view = view;
	}

	@Override
	protected boolean validateControl() {
		return RegistrationInfoEdit.validateName(view);
	}
}
