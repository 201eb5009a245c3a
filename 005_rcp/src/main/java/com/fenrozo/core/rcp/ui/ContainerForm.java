/*
 * Puts one toolkit-made scrolled form into a composite and passes text, image, tool bar and body
 * calls straight to that form. Callers place their widgets in getBody() and add actions to
 * getToolBarManager(). After changing the tool bar they call updateToolBar() so the heading shows
 * the change.
 */
package com.fenrozo.core.rcp.ui;

import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Composite filled by a scrolled form made by the toolkit. Text, image, tool bar and body are
 * those of that form.
 */
public class ContainerForm extends Composite {

	private ScrolledForm scrolledForm;

	public ContainerForm(Composite parent, int style, FormToolkit toolkit) {
		super(parent, style);
		// FillLayout makes the scrolled form, the only child, take the whole area of the
		// composite.
		setLayout(new FillLayout());
		// This gives the composite the toolkit's colours, so it does not show through around the
		// form.
		toolkit.adapt(this);
		scrolledForm = toolkit.createScrolledForm(this);
	}

	public Form getForm() {
		return scrolledForm.getForm();
	}

	public Composite getBody() {
		return scrolledForm.getBody();
	}

	public void setText(String text) {
		scrolledForm.setText(text);
	}

	public void setImage(Image image) {
		scrolledForm.setImage(image);
	}

	public IToolBarManager getToolBarManager() {
		return scrolledForm.getToolBarManager();
	}

	public void updateToolBar() {
		scrolledForm.updateToolBar();
	}

}
