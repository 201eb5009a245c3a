package com.fenrozo.validator;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;

/**
 * Binding validator: a null value or an empty string is an error, any other value passes.
 */
public class RequiredValueValidator implements IValidator<Object> {

	@Override
	public IStatus validate(Object value) {
		if (value == null || (value instanceof String && ((String) value).length() == 0)) {
			return ValidationStatus.error(Messages.ValueMustBeSpecified_Message);
		}
		return ValidationStatus.ok();
	}

}
