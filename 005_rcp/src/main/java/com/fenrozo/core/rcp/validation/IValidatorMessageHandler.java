package com.fenrozo.core.rcp.validation;

/**
 * Receives the messages of a validation; the message types are those of
 * org.eclipse.jface.dialogs.IMessageProvider (ERROR, WARNING, INFORMATION).
 */
public interface IValidatorMessageHandler {

	public void addMessage(String message, int messageType);

}
