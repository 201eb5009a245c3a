/*
 * Hooks a validator to a Text. Each Modify event goes to controlChanged, which validates only
 * while auto-validation is on and the control is not disposed.
 */
package com.fenrozo.core.rcp.validation;

import com.fenrozo.core.rcp.ui.IMyManagedForm;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Validator of a Text; with auto-validation on, every modification validates it.
 */
public abstract class TextValidator extends AbstractControlValidator {

	public TextValidator(IMyManagedForm form, Text text, boolean autoValidate) {
		super(form, text, autoValidate);
		// Modify also fires for setText calls made in code, so values set programmatically are
		// validated as well.
		text.addListener(SWT.Modify, new Listener() {
			@Override
			public void handleEvent(Event event) {
				controlChanged();
			}
		});
	}

}
