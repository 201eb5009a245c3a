/*
 * Builds the same "Home" form as HomeComposite, with an extra expanded "Administration" section
 * holding two image hyperlinks, "Users" and "User Groups". The constructor calls initialize, which
 * sets up the form and body and then calls createAdministrationSection. That method calls
 * createAdministrationComposite to build the section's client before attaching it. The form, the
 * section and the "User Groups" link come from the lazily created main toolkit, while the "Users"
 * link comes from a second toolkit created separately by getAdministrationFormToolkit.
 */
package com.fenrozo.core.rcp.internal.home;

import com.fenrozo.core.rcp.ui.ContainerForm;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Home form with an administration section.
 */
public class HomeCompositeOld extends Composite {

	private FormToolkit formToolkit;

	private ContainerForm scrolledForm = null;

	private Composite body = null;

	// Administration section
	private Section administrationSection = null;
	private Composite administrationComposite = null;
	private FormToolkit administrationFormToolkit = null;

	private ImageHyperlink manageUsersHyperlink = null;
	private ImageHyperlink manageUserGroupsHyperlink = null;

	public HomeCompositeOld(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	public ContainerForm getMyScrolledForm() {
		return this.scrolledForm;
	}

	public FormToolkit getFormToolkit() {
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
		gridLayout8.numColumns = 4;
		gridLayout8.verticalSpacing = 0;
		this.setLayout(gridLayout8);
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
		body = scrolledForm.getBody();
		GridLayout gridLayoutbody = new GridLayout();
		// One column, so the administration section gets a row of its own.
		gridLayoutbody.numColumns = 1;
		gridLayoutbody.verticalSpacing = 5;
		gridLayoutbody.marginWidth = 5;
		gridLayoutbody.marginHeight = 5;
		gridLayoutbody.horizontalSpacing = 5;
		body.setLayout(gridLayoutbody);

		// Must follow the body layout, because the section is created as a child of body and given
		// GridData meant for that grid.
		createAdministrationSection();
		getFormToolkit().paintBordersFor(body);
	}

	private void createCustomersComposite() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
	}

	/**
	 * This method initializes administrationSection
	 * 
	 */
	private void createAdministrationSection() {
		// Pins the section to the top-left of its cell with a preferred size of 200 by 123 pixels,
		// while still claiming spare space in its row and column.
		GridData gridData1 = new GridData();
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.verticalAlignment = GridData.BEGINNING;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.widthHint = 200;
		gridData1.heightHint = 123;
		gridData1.horizontalIndent = 0;
		gridData1.horizontalAlignment = GridData.BEGINNING;
		administrationSection = getFormToolkit().createSection(body, 2370);
		administrationSection.setExpanded(true);
		administrationSection.setText("Administration");
		// createAdministrationComposite uses administrationSection as its parent, so it must run
		// after createSection. setClient below then hands the section that composite.
		createAdministrationComposite();
		administrationSection.setLayoutData(gridData1);
		administrationSection.setClient(administrationComposite);
		// Sizes the section to its computed preferred size right away instead of waiting for the
		// next layout pass.
		administrationSection.pack();
	}

	/**
	 * This method initializes administrationComposite
	 * 
	 */
	private void createAdministrationComposite() {
		// The client has to be a child of the section for setClient to accept it.
		administrationComposite = getFormToolkit().createComposite(administrationSection, SWT.BORDER);
		manageUsersHyperlink = getAdministrationFormToolkit().createImageHyperlink(administrationComposite, SWT.CENTER);
		manageUsersHyperlink.setText("Users");
		manageUsersHyperlink.setToolTipText("Manage Users");
		manageUserGroupsHyperlink = getFormToolkit().createImageHyperlink(administrationComposite, SWT.CENTER);
		manageUserGroupsHyperlink.setText("User Groups");
		manageUserGroupsHyperlink.setToolTipText("Manage User Groups");

		// The single-column layout is set after the links are added. Layout happens later, so each
		// link still ends up on its own row.
		GridLayout gridLayoutmanageAdministrationComposite = new GridLayout();
		gridLayoutmanageAdministrationComposite.numColumns = 1;
		administrationComposite.setLayout(gridLayoutmanageAdministrationComposite);
	}

	private FormToolkit getAdministrationFormToolkit() {
		if (administrationFormToolkit == null) {
			// A separate toolkit, created on first use with the current Display and independent of
			// formToolkit.
			administrationFormToolkit = new FormToolkit(Display.getCurrent());
		}
		return administrationFormToolkit;
	}

	/**
	 * Both link getters return the widgets built during construction, so outside code can attach
	 * listeners to them.
	 */
	public ImageHyperlink getManageUsersHyperlink() {
		return manageUsersHyperlink;
	}

	public ImageHyperlink getManageUserGroupsHyperlink() {
		return manageUserGroupsHyperlink;
	}

}
