package com.fenrozo.core.rcp.validation;

import org.eclipse.swt.widgets.Control;

/**
 * Validates the value of one control.
 */
public interface IControlValidator {

	public void validate();

	public boolean isValid();

	public Control getControl();

}
