/*
 * Lets the session's current user change their password in an edit view whose model is a new
 * ChangePasswordBean. createPartControl builds the composite, then initialize stores the managed
 * form and creates the bean. It then wires the button listeners, the two text validators, the
 * bindings of both password fields to the bean, and context help, in that order. The static
 * validate methods check the field texts through inherited helpers and report through the
 * validators created earlier; the old password is also compared with the current user's stored
 * password.
 */
package com.fenrozo.admin.appuser;

import com.fenrozo.admin.AdminPluginController;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.forms.EditorManagedForm;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.runtime.ChangePasswordBean;
import com.fenrozo.validator.RequiredValueValidator;

import java.io.Serializable;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class ChangePasswordView2 extends AbstractEditView implements Serializable {
	
	private ChangePasswordComposite changePasswordComposite	= null;
	/**
	 * Set by initDataBindings; each call replaces it with a new context.
	 */
	private DataBindingContext bindingContext		= null;
	
	/**
	 * Package-visible so the static validate methods can reach them; both stay null until
	 * assignValidators runs, so validation needs createPartControl to have run first.
	 */
	TextValidator oldPasswordValidator;
	TextValidator newPasswordValidator;
	
    private IMyManagedForm managedForm;
    
	/**
	 * @return the changePasswordComposite
	 */
	public ChangePasswordComposite getChangePasswordComposite() {
		return changePasswordComposite;
	}

	/**
	 * @param userEditComposite the changePasswordComposite to set
	 */
	public void setChangePasswordComposite(ChangePasswordComposite userEditComposite) {
		this.changePasswordComposite = userEditComposite;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createPartControl(Composite parent) {
		// The composite must exist first, because initialize and every later step read its
		// toolkit, form or text fields.
		this.changePasswordComposite = new ChangePasswordComposite(parent, SWT.NONE);
		
	    // initialize must precede assignValidators, which passes getManagedForm() to the
	    // validators, and initDataBindings, which observes the bean created in initialize.
	    this.initialize(new EditorManagedForm(changePasswordComposite.getFormToolkit(), changePasswordComposite.getMyScrolledForm() ));
		assignButtonsListeners();
		
	    assignValidators();
	    initDataBindings();

        
        createContextHelp();

	}


	/*
	 * (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractEditView#fireUpdateCaptions()
	 */
	@Override
	public void fireUpdateCaptions() {
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractEditView#fireSetDefaultFocus()
	 */
	@Override
	public void fireSetDefaultFocus() {
		// Unlike setFocus, this has no null check, so it needs createPartControl to have run.
		getChangePasswordComposite().getOldPasswordText().setFocus();
	}
	@Override
	public void setFocus() {
		if ( changePasswordComposite != null ) {
				changePasswordComposite.getOldPasswordText().setFocus();
			}
		}

	@Override
	public boolean isNewObject() {
		// Always true, so the !isNewObject() argument given to both validators is always false.
		return true;
	}

	public IEditComposite getEditComposite() {
		 return getChangePasswordComposite();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractEditView#getPluginControllerInstance()
	 */
	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// A controller already set on the view takes precedence; otherwise the admin plug-in's
		// singleton is used.
		if ( getPluginController() != null ) {
			return getPluginController();
		}
		return AdminPluginController.getInstance();
	}
    /**
     * 
     * @param managedForm
     */
    public void initialize(IMyManagedForm managedForm) {
        this.managedForm = managedForm;
        // Each call replaces the persistence object with a new bean, so values typed for an
        // earlier bean are not carried over.
        setPersistenceObject(new ChangePasswordBean());
     }
    
    /**
     * @return the managedForm
     */
    public IMyManagedForm getManagedForm() {
        return managedForm;
    }
    
	/**
     * Assign validators to components.
     */
    protected void assignValidators() {
    	// The old-password field gets the PasswordSecondTextValidator and the new-password field
    	// the PasswordFirstTextValidator; both also join the view's validator list.
    	oldPasswordValidator = new PasswordSecondTextValidator(this, getManagedForm(), getChangePasswordComposite().getOldPasswordText(), !isNewObject());
    	this.getValidators().add(this.oldPasswordValidator);
    	newPasswordValidator = new PasswordFirstTextValidator(this, getManagedForm(), getChangePasswordComposite().getNewPasswordText(), !isNewObject());
    	this.getValidators().add(this.newPasswordValidator);
    }

	public ContainerForm getMyScrolledForm() {
		return getEditComposite().getMyScrolledForm();
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractEditView#getHelpResource()
	 */
	@Override
	protected String getHelpResource() {
		return super.getHelpResource();
	}

	/*
	 * (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractEditView#initDataBindings()
	 */
	@Override
	public DataBindingContext initDataBindings() {
		bindingContext = new DataBindingContext();

        // Observing SWT.Modify pushes the text into the bean on every edit, but only once
        // RequiredValueValidator accepts it; the null model-to-target strategy makes the binding
        // use the default one.
        IObservableValue target = SWTObservables.observeText(getChangePasswordComposite().getOldPasswordText(), SWT.Modify);
        IObservableValue model = BeansObservables.observeValue(getChangePasswordDTO(), ChangePasswordBean.OLD_PASSWORD);
        UpdateValueStrategy targetToModel = new UpdateValueStrategy().setAfterConvertValidator(new RequiredValueValidator());
        bindingContext.bindValue(target, model, targetToModel, null);
        
        target = SWTObservables.observeText(getChangePasswordComposite().getNewPasswordText(), SWT.Modify);
        model = BeansObservables.observeValue(getChangePasswordDTO(), ChangePasswordBean.NEW_PASSWORD);
        targetToModel = new UpdateValueStrategy().setAfterConvertValidator(new RequiredValueValidator());
        bindingContext.bindValue(target, model, targetToModel, null);
        return bindingContext;
	}

	public ChangePasswordBean getChangePasswordDTO() {
		// The cast holds as long as the persistence object is still the bean set by initialize.
		return (ChangePasswordBean)getPersistenceObject();
	}

	public String getCloseActionId() {
		return "1016";
	}

	public String getSaveActionId() {
		return "1015";
	}

	/**
	 * Delegates to validateOldPassword, so it checks the old-password field.
	 */
	boolean validatePasswordRepeat() {
		return validateOldPassword(this);
	}

	boolean validateNewPassword() {
		return validateNewPassword(this);
	}

	/**
	 * The old password is required, limited in length and must match the current user's password.
	 */
	static boolean validateOldPassword(ChangePasswordView2 view) {
		// Each check runs only if the earlier ones passed, so only the first failure is reported;
		// for example, empty text stops at the required check, and neither the length check nor
		// the password comparison runs.
		boolean valid = validateRequiredField(view.getChangePasswordComposite().getOldPasswordText().getText(), view.oldPasswordValidator, 3);
		if ( valid ) {
			valid = validateFieldLength(view.getChangePasswordComposite().getOldPasswordText().getText(), view.oldPasswordValidator, 3,
					ChangePasswordBean.PASSWORD_SIZE);
		}
		if ( valid ) {
			// Requires an active session with a current user, whose stored password must equal the
			// typed text.
			valid = validateEquals(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser()
					.getPassword(), view.getChangePasswordComposite().getOldPasswordText().getText(), view.oldPasswordValidator, 3);
		}
		return valid;
	}

	static boolean validateNewPassword(ChangePasswordView2 view) {
		// The new password is only checked for presence and length; it is not compared with
		// anything.
		boolean valid = validateRequiredField(view.getChangePasswordComposite().getNewPasswordText().getText(), view.newPasswordValidator, 3);
		if ( valid ) {
			valid = validateFieldLength(view.getChangePasswordComposite().getNewPasswordText().getText(), view.newPasswordValidator, 3,
					ChangePasswordBean.PASSWORD_SIZE);
		}
		return valid;
	}
}
