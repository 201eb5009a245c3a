/*
 * Creates the home view's content. It sets the application title, builds a HomeComposite inside
 * the part's parent, and wraps that composite's toolkit and form in an EditorManagedForm.
 * initialize stores the EditorManagedForm so getManagedForm can return it later.
 */
package com.fenrozo.core.rcp.internal.home;

import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.forms.EditorManagedForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * Defines the home view.
 */
public class HomeViewInternal extends ViewPart {

	private HomeComposite homeComposite = null;

	private IMyManagedForm managedForm;

	@Override
	public void createPartControl(Composite parent) {
		CoreActivatorRCP.getDefault().setApplicationTitle("Home");
		homeComposite = new HomeComposite(parent, SWT.NONE);
		IMyManagedForm editorBehavior = new EditorManagedForm(homeComposite.getFormToolkit(), homeComposite
				.getMyScrolledForm());
		initialize(editorBehavior);
		assignListeners();
	}

	@Override
	public void setFocus() {
	}

	public HomeComposite getHomeComposite() {
		return homeComposite;
	}

	/**
	 * Only stores the reference, so getManagedForm returns null until createPartControl has run.
	 */
	public void initialize(IMyManagedForm managedForm) {
		this.managedForm = managedForm;
	}

	public IMyManagedForm getManagedForm() {
		return managedForm;
	}

	private void assignListeners() {

	}

}
