package com.fenrozo.core.rcp.internal.login.todo;

import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Messages;
import com.fenrozo.core.rcp.forms.EditorManagedForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * View hosting the create-account form, with a managed form built over its toolkit and container.
 */
public class CreateAccountViewInternal extends ViewPart {

	private CreateAccountComposite createAccountComposite = null;
	private IMyManagedForm managedForm;

	/**
	 * This is a callback that will allow us to create the viewer and initialize it.
	 */
	@Override
	public void createPartControl(Composite parent) {
		CoreActivatorRCP.getDefault().setApplicationTitle(Messages.CreateAccountComposite_Title);
		this.createAccountComposite = new CreateAccountComposite(parent, SWT.NONE);
		initialize(new EditorManagedForm(createAccountComposite.getFormToolkit(), createAccountComposite.getContainerForm()));
		this.setFocus();
	}

	/**
	 * Passing the focus request to the viewer's control.
	 */
	@Override
	public void setFocus() {
		// Relies on createPartControl having run first; before that the composite field is null.
		this.createAccountComposite.getUserNameText().setFocus();
	}

	/**
	 * @param form the managed form
	 */
	public void initialize(IMyManagedForm form) {
		this.managedForm = form;
	}

	/**
	 * @return the managedForm
	 */
	public IMyManagedForm getManagedForm() {
		return managedForm;
	}

}
