package com.fenrozo.core.rcp.validation;

import com.fenrozo.core.rcp.ui.IMyManagedForm;

import org.eclipse.swt.widgets.Control;

/**
 * Validator of one control whose messages go to the message manager of the managed form, shown
 * at the control and in the form heading. The check itself is validateControl() of the subclass.
 * The constructor does not validate: subclasses set their own fields after super(...).
 */
public abstract class AbstractControlValidator implements IControlValidator, IValidatorMessageHandler {

	private IMyManagedForm form;
	private Control control;
	private boolean valid = true;
	private boolean autoValidate;

	/**
	 * @param autoValidate
	 *            whether every change of the control validates it at once
	 */
	public AbstractControlValidator(IMyManagedForm form, Control control, boolean autoValidate) {
		this.form = form;
		this.control = control;
		this.autoValidate = autoValidate;
	}

	protected abstract boolean validateControl();

	@Override
	public void validate() {
		form.getMessageManager().removeMessages(control);
		valid = validateControl();
	}

	@Override
	public boolean isValid() {
		return valid;
	}

	@Override
	public Control getControl() {
		return control;
	}

	@Override
	public void addMessage(String message, int messageType) {
		form.getMessageManager().addMessage(message, message, null, messageType, control);
	}

	/**
	 * Removes the messages of the control and marks it valid.
	 */
	public void reset() {
		form.getMessageManager().removeMessages(control);
		valid = true;
	}

	public boolean isAutoValidate() {
		return autoValidate;
	}

	public void setAutoValidate(boolean autoValidate) {
		this.autoValidate = autoValidate;
	}

	/**
	 * Called by the subclasses' change listeners.
	 */
	protected void controlChanged() {
		if (autoValidate && !control.isDisposed()) {
			validate();
		}
	}

}
