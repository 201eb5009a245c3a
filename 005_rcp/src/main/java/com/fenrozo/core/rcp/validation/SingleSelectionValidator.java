package com.fenrozo.core.rcp.validation;

import com.fenrozo.core.rcp.ui.IMyManagedForm;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Validator of a single selection control (the Combo of a ComboViewer); with auto-validation on,
 * every selection validates it.
 */
public abstract class SingleSelectionValidator extends AbstractControlValidator {

	public SingleSelectionValidator(IMyManagedForm form, Control control, boolean autoValidate) {
		super(form, control, autoValidate);
		control.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				controlChanged();
			}
		});
	}

}
