/*
 * Builds a create-account form. A ContainerForm's body holds one titled Section, whose client
 * stacks an info label, required user-name and password fields, a one-pixel separator and a
 * right-aligned create-account button set as the shell's default. All widgets are built in the
 * constructor from a single lazily created FormToolkit, and a dispose listener releases that
 * toolkit when this composite is disposed. Callers read input through getUserName and getPassword,
 * reach the raw Text widgets for focus, and hook the action on getCreateAccountButton.
 */
package com.fenrozo.core.rcp.internal.login.todo;

import com.fenrozo.core.rcp.Messages;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.TextRequired;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class CreateAccountComposite extends Composite {

	protected ContainerForm containerForm = null;
	protected Composite body = null;
	private Section section = null;

	private Composite propertiesComposite_1;

	/* Bottom Area */
	private Composite buttonsComposite = null;
	private Button createAccountButton = null;
	private Composite buttonsComposite2 = null;

	/* Top Area */
	private Composite topComposite = null;
	private Label userNameLabel = null;
	private TextRequired userNameText = null;
	private Label passwordLabel = null;
	private TextRequired passwordText = null;
	private Label infoLabel = null;
	/**
	 * Shared by every widget built here and disposed together with this composite by the listener
	 * added in the constructor.
	 */
	private FormToolkit formToolkit;

	public CreateAccountComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
		// Registered after initialize, by which point the toolkit exists; disposing it frees the
		// colors and resources it allocated once none of these widgets remain.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				// Guards the case where the toolkit was never created.
				if (formToolkit != null) {
					formToolkit.dispose();
				}
			}
		});
	}

	/**
	 * Returns the scrolledform.
	 */
	public ContainerForm getMyScrolledForm() {
		return containerForm;
	}

	public FormToolkit getFormToolkit() {
		if (formToolkit == null) {
			// Created on first use against the current display, which is non-null only on the UI
			// thread; every later call returns this same instance.
			formToolkit = new FormToolkit(Display.getCurrent());
		}
		return formToolkit;
	}

	private void initialize() {
		GridLayout gridLayout1 = new GridLayout();
		gridLayout1.horizontalSpacing = 0;
		gridLayout1.marginWidth = 0;
		gridLayout1.marginHeight = 0;
		// Three columns with no margins or spacing; the form spans all three columns and two rows,
		// so it is the only cell and fills the composite.
		gridLayout1.numColumns = 3;
		gridLayout1.verticalSpacing = 0;
		this.setLayout(gridLayout1);
		this.setSize(new Point(600, 400));
		containerForm = new ContainerForm(this, SWT.NONE, getFormToolkit());
		GridData gd_searchPersonsForm = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_searchPersonsForm.heightHint = 382;
		gd_searchPersonsForm.horizontalAlignment = SWT.FILL;
		gd_searchPersonsForm.grabExcessHorizontalSpace = true;
		gd_searchPersonsForm.grabExcessVerticalSpace = true;
		gd_searchPersonsForm.verticalSpan = 2;
		gd_searchPersonsForm.horizontalSpan = 3;
		gd_searchPersonsForm.verticalAlignment = SWT.FILL;
		containerForm.setLayoutData(gd_searchPersonsForm);
		containerForm.setText(Messages.CreateAccountComposite_Title);
		// Gives the form title set just above the toolkit's heading decoration.
		getFormToolkit().decorateFormHeading(containerForm.getForm());
		body = containerForm.getBody();
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.numColumns = 1;
		gridLayout2.verticalSpacing = 5;
		gridLayout2.marginWidth = 5;
		gridLayout2.marginHeight = 5;
		gridLayout2.horizontalSpacing = 5;
		body.setLayout(gridLayout2);
		createSection();
		// Runs after createSection so the toolkit paints borders for the section just added to the
		// body.
		getFormToolkit().paintBordersFor(body);
	}

	/**
	 * This method initializes section
	 * 
	 */
	private void createSection() {
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.BEGINNING;
		gridData.grabExcessVerticalSpace = true;
		gridData.widthHint = 418;
		gridData.heightHint = 260;
		gridData.horizontalIndent = 0;
		// Sized to 418 by 260 pixels and anchored top-left; grabbing spare space does not stretch
		// it, because both alignments are BEGINNING.
		gridData.horizontalAlignment = GridData.BEGINNING;
		section = getFormToolkit().createSection(body,
				SWT.BORDER | ExpandableComposite.TITLE_BAR | ExpandableComposite.EXPANDED);
		section.setExpanded(true);
		section.setText(Messages.LoginComposite_LoginProperties);
		// Must come before setClient, since it is what assigns propertiesComposite_1; otherwise
		// the section would receive a null client.
		createUserPropertiesComposite();
		section.setLayoutData(gridData);
		section.setClient(propertiesComposite_1);
	}

	private void createUserPropertiesComposite() {
		// Parented to the section so it can serve as the section's client.
		propertiesComposite_1 = getFormToolkit().createComposite(section, SWT.BORDER);

		/* Top Area (Fixed Dimension) Parameters */
		createTopComposite();

		Composite separator1 = getFormToolkit().createCompositeSeparator(propertiesComposite_1);
		GridData gd_separator1 = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		// A one-pixel-high row separating the fields from the button.
		gd_separator1.heightHint = 1;
		separator1.setLayoutData(gd_separator1);

		/* Bottom Area (Fixed Dimension) Buttons */
		createButtonsComposite();
	}

	private void createButtonsComposite() {
		buttonsComposite = getFormToolkit().createComposite(propertiesComposite_1);
		// RIGHT alignment combined with horizontal grab places the button box against the right
		// edge of the client.
		buttonsComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
		buttonsComposite.setLayout(new GridLayout(1, false));
		createAccountButton = getFormToolkit().createButton(buttonsComposite, Messages.LoginComposite_CreateAccount, SWT.PUSH);
		GridData gd_loginButton = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_loginButton.widthHint = 100;
		createAccountButton.setLayoutData(gd_loginButton);
		// Relies on containerForm already existing from initialize; as default button it fires on
		// Enter anywhere in the shell.
		this.getMyScrolledForm().getShell().setDefaultButton(createAccountButton);
	}

	private void createTopComposite() {
		// The client uses one column, so the top area, separator and button box appear as rows in
		// the order they are created.
		propertiesComposite_1.setLayout(new GridLayout(1, false));

		this.topComposite = getFormToolkit().createComposite(propertiesComposite_1, SWT.NONE);
		GridData gd_topComposite = new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1);
		gd_topComposite.widthHint = 400;
		topComposite.setLayoutData(gd_topComposite);
		topComposite.setLayout(new GridLayout(2, false));
		getFormToolkit().paintBordersFor(topComposite);

		// Information Label
		infoLabel = getFormToolkit().createLabel(topComposite, Messages.CreateAccountComposite_InfoMessage);
		// Spans both columns of the top area, so the two label-and-field pairs start on the
		// following rows.
		infoLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		infoLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));

		userNameLabel = getFormToolkit().createLabel(topComposite, Messages.LoginComposite_UserName, SWT.NONE);
		GridData gd_userNameLabel = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		gd_userNameLabel.widthHint = 113;
		userNameLabel.setLayoutData(gd_userNameLabel);
		userNameLabel.setForeground(getFormToolkit().getColors().getColor("org.eclipse.ui.forms.TITLE"));

		userNameText = new TextRequired(topComposite, SWT.BORDER | SWT.SINGLE, getFormToolkit());
		GridData gd_userNameText = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		// Keeps the name field at least 150 pixels wide even when the row is squeezed.
		gd_userNameText.minimumWidth = 150;
		userNameText.setLayoutData(gd_userNameText);
		getFormToolkit().adapt(userNameText);

		passwordLabel = getFormToolkit().createLabel(topComposite, Messages.LoginComposite_Password);
		passwordLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		passwordLabel.setForeground(getFormToolkit().getColors().getColor("org.eclipse.ui.forms.TITLE"));

		// SWT.PASSWORD masks typed characters; this pair forms the third row, under the user-name
		// row.
		passwordText = new TextRequired(topComposite, SWT.BORDER | SWT.PASSWORD | SWT.SINGLE, getFormToolkit());
		passwordText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
	}

	/**
	 * Información en la parte superior
	 * 
	 * @return the infoLabel
	 */
	public Label getInfoLabel() {
		return infoLabel;
	}

	// *********************** ACTION METHODS
	// *************************

	public String getUserName() {
		if (userNameText != null) {
			// Returns null only if the field was never created, which the constructor rules out.
			return userNameText.getValue();
		}
		return null;
	}

	public String getPassword() {
		if (passwordText != null) {
			// Null only when the password field does not exist; after construction it returns the
			// wrapper's current value.
			return passwordText.getValue();
		}
		return null;
	}

	public Text getUserNameText() {
		// Hands out the inner Text, so a view can give it focus when it opens.
		return userNameText.getText();
	}

	public Text getPasswordText() {
		return passwordText.getText();
	}

	// ****************** END ACTION METHODS
	// ************************/

	public ContainerForm getContainerForm() {
		return containerForm;
	}

	/**
	 * @return the createAccountButton
	 */
	public Button getCreateAccountButton() {
		// Exposes the button so a caller can attach the create-account selection handler.
		return createAccountButton;
	}
}
