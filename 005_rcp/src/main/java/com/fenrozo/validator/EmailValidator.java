/*
 * Adapts ValidatorUtil's e-mail check to a data-binding IValidator. The message the check would
 * add to a form is captured and turned into an error status.
 */
package com.fenrozo.validator;

import com.fenrozo.core.rcp.validation.IValidatorMessageHandler;
import com.fenrozo.core.rcp.validation.ValidatorUtil;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Binding validator: a value that is not an e-mail address is an error.
 */
public class EmailValidator implements IValidator<Object> {

	@Override
	public IStatus validate(Object value) {
		// A one-element array lets the anonymous handler store the message, since it cannot assign
		// a local variable.
		final String[] message = new String[1];
		// A null value is checked as an empty string, which never matches the e-mail pattern and
		// so becomes an error.
		boolean valid = ValidatorUtil.validateEmailField(value == null ? "" : value.toString(),
				new IValidatorMessageHandler() {
					@Override
					public void addMessage(String text, int messageType) {
						message[0] = text;
					}
				}, IMessageProvider.ERROR);
		// The status carries the message the handler captured. On success nothing was captured and
		// an ok status is returned.
		return valid ? ValidationStatus.ok() : ValidationStatus.error(message[0]);
	}

}
