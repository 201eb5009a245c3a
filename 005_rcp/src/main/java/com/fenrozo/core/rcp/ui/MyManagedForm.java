package com.fenrozo.core.rcp.ui;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Form abstraction holding a {@link Form}, the {@link FormToolkit} that renders
 * it and an arbitrary container object.
 * <p>
 * When created from a parent composite, the toolkit is owned by this object
 * and is disposed by {@link #dispose()}.
 */
public class MyManagedForm implements IMyManagedForm {
	private Form form;

	private FormToolkit toolkit;

	private Object container;

	/**
	 * This is true only when the toolkit was created by the constructor that takes a parent
	 * composite.
	 */
	private boolean ownsToolkit;

	private boolean initialized;

	/**
	 * Creates an empty managed form without form or toolkit.
	 */
	public MyManagedForm() {
	}

	/**
	 * Create a managed form attached to the specified part control. The
	 * top-level form will also be created under that parent control.
	 * 
	 * @param parent
	 *            the part's top level composite
	 */
	public MyManagedForm(Composite parent) {
		toolkit = new FormToolkit(parent.getDisplay());
		ownsToolkit = true;
		form = toolkit.createForm(parent);
	}

	/**
	 * Create a managed form instance that attaches to the existing form and
	 * form toolkit.
	 * 
	 * @param toolkit
	 *            The toolkit that renders this form
	 * @param form
	 *            The form
	 */
	public MyManagedForm(FormToolkit toolkit, Form form) {
		// This object does not own the toolkit, so dispose() leaves it alone.
		this.form = form;
		this.toolkit = toolkit;
	}

	/**
	 * @param toolkit
	 * @param containerForm
	 */
	public MyManagedForm(FormToolkit toolkit, ContainerForm containerForm) {
		// This object does not own the toolkit, so dispose() leaves it alone.
		this.form = containerForm.getForm();
		this.toolkit = toolkit;
	}

	/**
	 * Returns this form's managed message manager.
	 * 
	 * @return managed message manager for this form
	 */
	@Override
	public IMessageManager getMessageManager() {
		// This needs a form. After the no-argument constructor, form is null and this throws
		// NullPointerException.
		return form.getMessageManager();
	}

	@Override
	public FormToolkit getToolkit() {
		return toolkit;
	}

	@Override
	public Form getForm() {
		return form;
	}

	/**
	 * Marks the form as initialized; later calls have no effect.
	 */
	public void initialize() {
		if (initialized)
			return;
		initialized = true;
	}

	/**
	 * Disposes the toolkit if it was created by this form.
	 */
	public void dispose() {
		// Only a toolkit created by this object is disposed. The form is never disposed here.
		if (ownsToolkit)
			toolkit.dispose();
	}

	@Override
	public Object getContainer() {
		return container;
	}

	@Override
	public void setContainer(Object container) {
		this.container = container;
	}
}
