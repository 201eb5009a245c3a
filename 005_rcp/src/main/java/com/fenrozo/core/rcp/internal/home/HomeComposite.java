/*
 * Builds a full-size, forms-styled container titled "Home" whose body is an empty grid ready for
 * content. The constructor runs initialize, which creates the toolkit through getFormToolkit,
 * places a ContainerForm across the whole four-column grid and sets up the body layout. A dispose
 * listener then releases that toolkit when the composite goes away. Callers reach the form and the
 * toolkit through the two getters.
 */
package com.fenrozo.core.rcp.internal.home;

import com.fenrozo.core.rcp.ui.ContainerForm;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Composite holding the home form.
 */
public class HomeComposite extends Composite {

	private FormToolkit formToolkit;

	private ContainerForm scrolledForm = null;

	private Composite body = null;

	public HomeComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
		// The toolkit holds form colors that only its dispose frees, so its lifetime is tied to
		// this widget. It must not be used after the composite is disposed.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (formToolkit != null) {
					formToolkit.dispose();
				}
			}
		});
	}

	public ContainerForm getMyScrolledForm() {
		return this.scrolledForm;
	}

	public FormToolkit getFormToolkit() {
		// Created on first call with the current thread's Display, so the first call has to happen
		// on the UI thread. Later calls return the same instance.
		if (formToolkit == null) {
			formToolkit = new FormToolkit(Display.getCurrent());
		}
		return formToolkit;
	}

	/**
	 * Builds the form and its body layout.
	 */
	private void initialize() {
		GridLayout gridLayout8 = new GridLayout();
		gridLayout8.horizontalSpacing = 0;
		gridLayout8.marginWidth = 0;
		gridLayout8.marginHeight = 0;
		// Four columns with no margins or spacing; the form below spans all four so it fills the
		// composite edge to edge.
		gridLayout8.numColumns = 4;
		gridLayout8.verticalSpacing = 0;
		this.setLayout(gridLayout8);
		// Initial size of 400 by 250 pixels, which the parent's layout may replace.
		this.setSize(new Point(400, 250));
		scrolledForm = new ContainerForm(this, SWT.NONE, getFormToolkit());
		GridData gd_searchPersonsForm = new GridData(GridData.FILL, GridData.FILL, true, true);
		gd_searchPersonsForm.horizontalAlignment = GridData.FILL;
		gd_searchPersonsForm.grabExcessHorizontalSpace = true;
		gd_searchPersonsForm.grabExcessVerticalSpace = true;
		gd_searchPersonsForm.verticalSpan = 2;
		gd_searchPersonsForm.horizontalSpan = 4;
		gd_searchPersonsForm.verticalAlignment = GridData.FILL;
		scrolledForm.setLayoutData(gd_searchPersonsForm);
		scrolledForm.setText("Home");
		getFormToolkit().decorateFormHeading(scrolledForm.getForm());
		// Content for the page goes into this body rather than into the composite itself.
		body = scrolledForm.getBody();
		GridLayout gridLayoutbody = new GridLayout();
		gridLayoutbody.verticalSpacing = 5;
		gridLayoutbody.marginWidth = 5;
		gridLayoutbody.marginHeight = 5;
		gridLayoutbody.horizontalSpacing = 5;
		body.setLayout(gridLayoutbody);
		getFormToolkit().paintBordersFor(body);
	}

}
