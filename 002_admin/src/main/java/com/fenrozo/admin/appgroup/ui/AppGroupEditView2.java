/*
 * Edit form for creating or changing one user group. createPartControl builds the composite and
 * then hands over to the base class's onCreatePartControl. initDataBindings ties the name and note
 * text fields to the group's bean properties, and assignValidators adds a name validator that
 * calls back into validateGroupName. The caption switches between the new and edit texts depending
 * on isNewObject.
 */
package com.fenrozo.admin.appgroup.ui;

import com.fenrozo.admin.AdminPluginController;
import com.fenrozo.admin.AppUserImageHelper;
import com.fenrozo.admin.Messages;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.AppUserGroup;
import com.fenrozo.validator.RequiredValueValidator;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

@SuppressWarnings("deprecation")
public class AppGroupEditView2 extends AbstractEditView {
	/****************************************************************
	 * Variables
	 ****************************************************************/
	private AppGroupEditComposite appGroupEditComposite = null;
	/**
	 * Replaced with a new context on each initDataBindings call.
	 */
	private DataBindingContext bindingContext 			= null;
	
	// validators
	TextValidator nameValidator;
	
	/****************************************************************
	 * Constructor
	 ****************************************************************/
	public AppGroupEditView2() {
		
	}
	
	/****************************************************************
	 * Getters/Setters
	 ****************************************************************/
	public AppGroupEditComposite getAppGroupEditComposite() {
		return appGroupEditComposite;
	}

	public void setUserGroupEditComposite(AppGroupEditComposite userGroupEditComposite) {
		this.appGroupEditComposite = userGroupEditComposite;
	}

	/****************************************************************
	 * Standard eclipse stuff
	 ****************************************************************/
	/**
     * This is a callback that will allow us to create the appGroupEditComposite and
     * initialize it.
     */
    public void createPartControl(Composite parent) {
    	//create edit composite and init form
    	appGroupEditComposite = new AppGroupEditComposite(parent, SWT.NONE);
    	appGroupEditComposite.getMyScrolledForm().setImage(AppUserImageHelper.getInstance().getImage(AppUserImageHelper.IMG_USER_GROUPS_SMALL));
       	
      	// inits base-class specific stuff
    	onCreatePartControl();
    }
	
	@Override
	public void fireUpdateCaptions() {
		// The test runs on every call, so the caption follows whether the current object is new.
		if (isNewObject()) {
			getAppGroupEditComposite().getMyScrolledForm().setText(Messages.AppGroupEditViewInternal_New);
		} else {
			getAppGroupEditComposite().getMyScrolledForm().setText(Messages.AppGroupEditViewInternal_Edit);
		}
	}

	@Override
	public void fireSetDefaultFocus() {
		// Focus starts in the group name field, the only field whose binding has a validator.
		getAppGroupEditComposite().getGroupNameText().setFocus();
	}

	@Override
	public void setFocus() {

	}
	
	/****************************************************************
	 * DATA BINDING
	 ****************************************************************/
	/**
	 * Initializes the databinding
	 */
	public DataBindingContext initDataBindings() {
		// create new databinding context
		bindingContext = new DataBindingContext();
		
	    //
	    // bindindings for the group fields
	    //
		// group name
		bindingContext.bindValue(SWTObservables
				.observeText(getAppGroupEditComposite().getGroupNameText(),
						SWT.Modify), BeansObservables.observeValue(
				getPersistenceObject(), AppUserGroup.GROUP_NAME), new UpdateValueStrategy()
				.setAfterConvertValidator(new RequiredValueValidator()),
				null);
		
		// group note
		bindingContext.bindValue(SWTObservables
				.observeText(getAppGroupEditComposite().getNoteText(), SWT.Modify),
				BeansObservables.observeValue(getPersistenceObject(), AppUserGroup.GROUP_NOTE), null,
				null);

		// Both bindings listen for SWT.Modify, so the bean is written on every change to the text.
		// Only the name binding has a target-to-model strategy, running RequiredValueValidator
		// after conversion; an error status from it stops the value from being set on the bean.
		// The note uses default strategies both ways.
		return bindingContext;
	}

	@Override
	public IEditComposite getEditComposite() {
		return getAppGroupEditComposite();
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// Same fallback as the other group views: the base view's controller if set, else the
		// admin plugin's shared instance.
		if (getPluginController() != null) {
			return getPluginController();
		} else {
			return AdminPluginController.getInstance();
		}
	}

	/**
	 * Is the managed form of this editor.
	 */
	private IMyManagedForm managedForm;

	@Override
	public void initialize(IMyManagedForm form) {
		// Must be called before assignValidators, otherwise getManagedForm hands the name
		// validator null.
		this.managedForm = form;
	}

	public IMyManagedForm getManagedForm() {
		return managedForm;
	}

	@Override
	protected void assignValidators() {
		// The last argument is !isNewObject(), so the required flag is true when an existing group
		// is edited and false for a new one.
		nameValidator = new GroupNameValidator(this,
				getManagedForm(), getAppGroupEditComposite().getGroupNameText(), !isNewObject());
		
		// Adding it to getValidators puts it in the base class's validator list.
		getValidators().add(nameValidator);
	}

	@Override
	public ContainerForm getMyScrolledForm() {
		return getEditComposite().getMyScrolledForm();
	}

	@Override
	protected String getHelpResource() {
		return super.getHelpResource();
	}

	/**
	 * Validates the group name text for the group name validator.
	 */
	boolean validateGroupName() {
		// Reads the name straight from the widget, not from the bean, and passes it with
		// nameValidator and the constant 3 to the base class check; nameValidator must already be
		// set by assignValidators.
		return validateRequiredField(getAppGroupEditComposite().getGroupNameText().getText(),
				nameValidator, 3);
	}
	
}
