/*
 * Edits one WareKind through a form with a name field and a weight field. createPartControl
 * creates WareKindEditComposite and then calls onCreatePartControl from AbstractEditView. The
 * remaining overrides give the base class its captions, default focus, data bindings, validators,
 * labels and action ids. initDataBindings pushes each keystroke into the persistence object's
 * properties. assignValidators attaches a TextValidator to each field; each validator checks the
 * field's current text through validateName or validateWeight.
 */
package com.fenrozo.ware_kind.internal.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.WareKind;
import com.fenrozo.validator.RequiredValueValidator;
import com.fenrozo.ware_kind.Messages;
import com.fenrozo.ware_kind.WareKindPluginController;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class WareKindEditViewInternal extends AbstractEditView {
	/**
	 * Set only by createPartControl or the setter, and read through getWareKindEditComposite, so
	 * any method that reads the widgets needs createPartControl to have run first.
	 */
	private WareKindEditComposite wareKindEditComposite = null;
	private DataBindingContext bindingContext = null;
	private TextValidator nameValidator;
	private TextValidator weightValidator;
	
	/**
	 * Assigned only by initialize; assignValidators passes it to both TextValidators, so
	 * initialize has to come before assignValidators for them to get a form.
	 */
	private IMyManagedForm managedForm; 
	
	/**
	 * @return the wareKindEditComposite
	 */
	public WareKindEditComposite getWareKindEditComposite() {
		return wareKindEditComposite;
	}

	/**
	 * @param wareKindEditComposite the wareKindEditComposite to set
	 */
	public void setWareKindEditComposite(WareKindEditComposite wareKindEditComposite) {
		this.wareKindEditComposite = wareKindEditComposite;
	}

	@Override
	public void createPartControl(Composite parent) {
		// Created before onCreatePartControl because getEditComposite and getMyScrolledForm hand
		// this composite out.
		wareKindEditComposite = new WareKindEditComposite(parent, SWT.NONE);

		onCreatePartControl();
	}

	public void fireUpdateCaptions() {
		// A new object gets the "new ware kind" title; an existing one gets the edit title.
		if (isNewObject())
			getWareKindEditComposite().getMyScrolledForm().setText(Messages.WareKindEditView_NewWareKind);
		else
			getWareKindEditComposite().getMyScrolledForm().setText(Messages.WareKindEditView_EditWareKind);
	}

	public void fireSetDefaultFocus() {
		getWareKindEditComposite().getWareKindNameText().setFocus();
	}
	
	public void setFocus() {
	}

	public DataBindingContext initDataBindings() {
		bindingContext = new DataBindingContext();
		// Text is observed on SWT.Modify, so every keystroke is copied into the bean property once
		// the after-convert RequiredValueValidator passes. The null model-to-target strategy
		// leaves that direction at its default.
		bindingContext.bindValue(
				SWTObservables.observeText(getWareKindEditComposite().getWareKindNameText(), SWT.Modify),
				BeansObservables.observeValue(getPersistenceObject(), WareKind.WARE_KIND_NAME),
				new UpdateValueStrategy().setAfterConvertValidator(new RequiredValueValidator()),
				null);
		// Weight is bound the same way, to WARE_KIND_WEIGHT, with no converter set here.
		bindingContext.bindValue(
				SWTObservables.observeText(getWareKindEditComposite().getWeightText(), SWT.Modify),
				BeansObservables.observeValue(getPersistenceObject(), WareKind.WARE_KIND_WEIGHT),
				new UpdateValueStrategy().setAfterConvertValidator(new RequiredValueValidator()),
				null);
		
		return bindingContext;
	}
	
	public IEditComposite getEditComposite() {
		return getWareKindEditComposite();
	}

	public void initialize(IMyManagedForm form) {
		this.managedForm = form;
	}

	public IMyManagedForm getManagedForm() {
		return managedForm;
	}

	protected void assignValidators() {
		// The flag is true only when editing an existing object. The anonymous validateControl
		// calls validateName, which passes this nameValidator field back into the helper checks.
		nameValidator = new TextValidator(getManagedForm(),getWareKindEditComposite().getWareKindNameText(), !isNewObject()) {
			@Override
			protected boolean validateControl() {
				return validateName();
							
			}
		};
		getValidators().add(nameValidator);
		weightValidator = new TextValidator(getManagedForm(),getWareKindEditComposite().getWeightText(), !isNewObject()) {
			@Override
			protected boolean validateControl() {
				return validateWeight();
							
			}
		};
		getValidators().add(weightValidator);		
	}
	
	/**
	 * The decimal check runs only after the required check passes, so an empty weight reports only
	 * the required failure.
	 */
	private boolean validateWeight() {
		boolean status = validateRequiredField(getWareKindEditComposite().getWeightText().getText(),
				weightValidator, 3);
		if (status) {
			status = validateDecimalField(getWareKindEditComposite().getWeightText().getText(),
					weightValidator,
					3);
		}
		return status;
	}
	
	/**
	 * The length limit of WARE_KIND_NAME_SIZE is checked only for a non-empty name.
	 */
	private boolean validateName() {
		boolean result = validateRequiredField(getWareKindEditComposite().getWareKindNameText().getText(),
				nameValidator, 3);
		if (result) {
			result = validateFieldLength(getWareKindEditComposite().getWareKindNameText().getText(),
					nameValidator, 3,
					WareKind.WARE_KIND_NAME_SIZE);
		}
		return result;
	}

	public ContainerForm getMyScrolledForm() {
		return getEditComposite().getMyScrolledForm();
	}
	
	@Override
	protected String getHelpResource() {
		return null;
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// An injected plugin controller takes precedence; otherwise the WareKindPluginController
		// singleton is used.
		if (getPluginController() != null)
			return getPluginController();
		else
			return WareKindPluginController.getInstance();
	}

	@Override
	public String getCloseActionId() {
		return "4903";
	}

	@Override
	public String getSaveActionId() {
		return "4904";
	}
	
	@Override
	protected void translateLabels() {
		// The three ware-kind labels are set before super.translateLabels, which handles whatever
		// the base class labels.
		getWareKindEditComposite().getInfoLabel().setText(Messages.WareKindEditViewInternal_InfoLabel);
		getWareKindEditComposite().getWareKindNameLabel().setText(Messages.WareKindEditViewInternal_Name);
		getWareKindEditComposite().getWeightLabel().setText(Messages.WareKindDetailViewInternal_Weight);
		super.translateLabels();
	}

}
