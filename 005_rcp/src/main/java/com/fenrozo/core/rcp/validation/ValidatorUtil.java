package com.fenrozo.core.rcp.validation;

import com.fenrozo.core.rcp.Messages;

import java.util.regex.Pattern;

/**
 * Field checks shared by the views; a failed check adds its message to the handler.
 */
public class ValidatorUtil {

	private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+$");

	private ValidatorUtil() {
	}

	/**
	 * An empty value fails.
	 */
	public static boolean validateRequiredField(String value, IValidatorMessageHandler validator, int messageType) {
		if (value.length() == 0) {
			validator.addMessage(Messages.ValueMustBeSpecified_Message, messageType);
			return false;
		}
		return true;
	}

	/**
	 * A value that is not an e-mail address (name@domain.tld) fails.
	 */
	public static boolean validateEmailField(String value, IValidatorMessageHandler validator, int messageType) {
		if (!EMAIL.matcher(value).matches()) {
			validator.addMessage(Messages.AbstractEditView_InvalidEmail, messageType);
			return false;
		}
		return true;
	}

}
