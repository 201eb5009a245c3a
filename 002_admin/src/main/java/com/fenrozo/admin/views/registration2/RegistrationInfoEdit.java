/*
 * Edit view for the single registration record, an AppLic. It builds its form composite, then
 * wires the managed form, buttons, validators, data bindings and context help, and binds the name,
 * email and registration code texts to the record's bean properties. The record is looked up
 * through the plugin controller, and when none is found a fresh instance is used and the view is
 * marked as new. Static helpers check each field in stages and stop at the first failing check,
 * reading the validators that assignValidators stored on the view.
 */
package com.fenrozo.admin.views.registration2;

import com.fenrozo.admin.AdminPluginController;
import com.fenrozo.admin.internal.AppLicPluginController;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.forms.EditorManagedForm;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.AppLic;
import com.fenrozo.validator.RequiredValueValidator;

import java.io.Serializable;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class RegistrationInfoEdit
		extends AbstractEditView
		implements Serializable {
	
	/**
	 * Created in createPartControl, which is why setFocus checks it for null.
	 */
	private RegistrationInfoComposite registrationInfoComposite;
	
	/**
	 * Replaced by each call to initDataBindings, which also returns it.
	 */
	private DataBindingContext bindingContext;
	
	/**
	 * Set by assignValidators and read by the static validate methods, so those methods need
	 * assignValidators to have run first.
	 */
	TextValidator nameValidator;
	TextValidator emailValidator;
	TextValidator registrationCodeValidator;
	
	/**
	 * Stored by initialize and returned by getManagedForm, which assignValidators passes to each
	 * validator.
	 */
	private IMyManagedForm managedForm;

	/**
	 * Constructor.
	 */
	public RegistrationInfoEdit() {
		// Both start null; createPartControl and initDataBindings fill them.
		this.registrationInfoComposite = null;
		this.bindingContext = null;
	}

	public RegistrationInfoComposite getRegistrationInfoComposite() {
		return this.registrationInfoComposite;
	}
	
	public void setRegistrationInfoComposite(final RegistrationInfoComposite registrationInfoComposite) {
		this.registrationInfoComposite = registrationInfoComposite;
	}

	@Override
	public void createPartControl(Composite parent) {
		// The composite must exist first because the managed form, validators and bindings all use
		// its widgets; initialize must run before assignValidators, which reads getManagedForm().
		this.registrationInfoComposite = new RegistrationInfoComposite(parent, SWT.NONE);
		initialize(new EditorManagedForm(this.registrationInfoComposite.getFormToolkit(), this.registrationInfoComposite.getMyScrolledForm()));
		assignButtonsListeners();
		this.assignValidators();
		this.initDataBindings();
		this.createContextHelp();
	}
	
	@Override
	public void fireSetDefaultFocus() {
		// Unlike setFocus, this has no null check, so it works only after createPartControl has
		// built the composite.
		this.getRegistrationInfoComposite().getNameText().setFocus();
	}

	@Override
	public void setFocus() {
		if (this.registrationInfoComposite != null) {
			this.registrationInfoComposite.getNameText().setFocus();
		}
	}

	@Override
	public IEditComposite getEditComposite() {
		return this.getRegistrationInfoComposite();
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// An injected controller takes precedence; without one, the shared admin controller is
		// used.
		if (this.getPluginController() != null) {
			return this.getPluginController();
		}
		return AdminPluginController.getInstance();
	}

	@Override
	public void initialize(IMyManagedForm managedForm) {
		this.managedForm = managedForm;
	}

	@Override
	public IMyManagedForm getManagedForm() {
		return this.managedForm;
	}

	@Override
	protected void assignValidators() {
		// Each validator is kept in its own field for the static validate methods and is also
		// added to the view's validator list; the last argument is true when an existing record is
		// being edited.
		nameValidator = new NameValidator(this,
				this.getManagedForm(),
				this.getRegistrationInfoComposite().getNameText(),
				!isNewObject());
		this.getValidators().add(nameValidator);

		emailValidator = new EmailValidator(this,
				this.getManagedForm(),
				this.getRegistrationInfoComposite().getEmailText(),
				!isNewObject());
		this.getValidators().add(emailValidator);

		registrationCodeValidator = new RegistrationCodeValidator(this,
				this.getManagedForm(),
				this.getRegistrationInfoComposite().getRegistrationCodeText(),
				!isNewObject());
		this.getValidators().add(registrationCodeValidator);
	}

	@Override
	public ContainerForm getMyScrolledForm() {
		return this.getEditComposite().getMyScrolledForm();
	}

	@Override
	public void fireUpdateCaptions() {
	}

	@Override
	public String getCloseActionId() {
		return "1022";
	}
	
	@Override
	public String getSaveActionId() {
		return "1023";
	}

	@Override
	protected String getHelpResource() {
		return super.getHelpResource();
	}
	
	/**
	 * Looks up or creates the record, makes it the view's persistence object, binds three text
	 * fields to it and returns the new context.
	 */
	public DataBindingContext initDataBindings() {
		// The controller from getPluginControllerInstance is cast to AppLicPluginController below,
		// so a controller of any other type throws a ClassCastException.
		bindingContext = new DataBindingContext();

		// Lookup existing persistence object. That's why we use the
		// plugin controller instance.
		AppLicPluginController appLicPluginController =
				(AppLicPluginController) this.getPluginControllerInstance();

		// Try to get the persisted object
		AppLic appLic = appLicPluginController.findAppLic();
		
		// With no stored record, a fresh instance is used and the view is flagged as new; a found
		// record flags it as existing.
		if (appLic == null) {
			appLic = appLicPluginController.getNewAppLicInstance();
			this.setNewObject(true);
		}
		else {
			this.setNewObject(false);
		}
		
		// set the persistence object into this view for usage
		this.setPersistenceObject(appLic);
		
		// Binding for name
		ISWTObservableValue text = SWTObservables.observeText(
				getRegistrationInfoComposite().getNameText(),
				SWT.Modify);
		// getAppLic reads the persistence object, so setPersistenceObject must run before these
		// observables are created.
		IObservableValue name = BeansObservables.observeValue(
				getAppLic(),
				AppLic.NAME);

		// Text-to-bean updates fire on every SWT.Modify and pass RequiredValueValidator after
		// conversion; the null passed as the bean-to-text strategy leaves that direction at its
		// default.
		UpdateValueStrategy nameStrategy = new UpdateValueStrategy().setAfterConvertValidator(new RequiredValueValidator());

		bindingContext.bindValue(text, name, nameStrategy, null);

		// Binding for email
		ISWTObservableValue text_1 = SWTObservables.observeText(
				getRegistrationInfoComposite().getEmailText(),
				SWT.Modify);
		IObservableValue email = BeansObservables.observeValue(
				getAppLic(),
				AppLic.EMAIL);

		// Same pattern as the name binding: a required-value check on the way into the bean.
		UpdateValueStrategy emailStrategy = new UpdateValueStrategy().setAfterConvertValidator(new RequiredValueValidator());

		bindingContext.bindValue(text_1, email, emailStrategy, null);

		// Binding for registration code
		ISWTObservableValue text_2 = SWTObservables.observeText(
				getRegistrationInfoComposite().getRegistrationCodeText(),
				SWT.Modify);
		IObservableValue registrationCode = BeansObservables.observeValue(
				getAppLic(),
				AppLic.REGISTRATION_CODE);

		UpdateValueStrategy registrationCodeStrategy = new UpdateValueStrategy().setAfterConvertValidator(new RequiredValueValidator());

		bindingContext.bindValue(text_2, registrationCode, registrationCodeStrategy, null);

		
		return bindingContext;
	}
	
	/**
	 * Returns the persistence object that initDataBindings set, cast to AppLic.
	 */
	public AppLic getAppLic() {
		return (AppLic) this.getPersistenceObject();
	}

	// Name: required and within the minimum and maximum length
	static boolean validateName(RegistrationInfoEdit view) {
		// The length check runs only when the required check passes, so an empty name gives one
		// failure rather than two; the bounds are MIN_NAME_SIZE and NAME_SIZE.
		boolean valid = validateRequiredField(view.getRegistrationInfoComposite().getNameText().getText(),
				view.nameValidator, 3);
		if (valid) {
			valid = validateFieldLength(view.getRegistrationInfoComposite().getNameText().getText(),
					view.nameValidator, 3, AppLic.MIN_NAME_SIZE, AppLic.NAME_SIZE);
		}
		return valid;
	}

	// Email: required, within the maximum length and a valid address
	static boolean validateEmail(RegistrationInfoEdit view) {
		boolean valid = validateRequiredField(view.getRegistrationInfoComposite().getEmailText().getText(),
				view.emailValidator, 3);
		if (valid) {
			// Unlike the name and code checks, only a maximum length is passed for the email.
			valid = validateFieldLength(view.getRegistrationInfoComposite().getEmailText().getText(),
					view.emailValidator, 3, AppLic.EMAIL_SIZE);
		}
		if (valid) {
			// The address format is checked last, and only on text that is present and within
			// length.
			valid = validateEmailField(view.getRegistrationInfoComposite().getEmailText().getText(),
					view.emailValidator, 3);
		}
		return valid;
	}

	// Registration code: required and within the minimum and maximum length
	static boolean validateRegistrationCode(RegistrationInfoEdit view) {
		boolean valid = validateRequiredField(view.getRegistrationInfoComposite().getRegistrationCodeText().getText(),
				view.registrationCodeValidator, 3);
		if (valid) {
			// Same two stages as the name check, bounded by MIN_REGISTRATION_CODE_SIZE and
			// REGISTRATION_CODE_SIZE.
			valid = validateFieldLength(view.getRegistrationInfoComposite().getRegistrationCodeText().getText(),
					view.registrationCodeValidator, 3,
					AppLic.MIN_REGISTRATION_CODE_SIZE, AppLic.REGISTRATION_CODE_SIZE);
		}
		return valid;
	}
}
