/*
 * Builds a login form: a titled ContainerForm whose body holds one section. The section contains a
 * user-name and password grid, a separator, a right-aligned login button set as the shell's
 * default, and a lower grid of lost-password and create-account controls. The constructor runs
 * initialize, which sets the outer layout and form and then calls createSection. createSection
 * calls createUserPropertiesComposite, which builds the top grid, the separator, the button row
 * and the lower grid, in that order, into one single-column composite. Every widget comes from one
 * lazily created FormToolkit, which a dispose listener frees. Callers read the entered credentials
 * through getUserName and getPassword and reach the widgets through the other getters.
 */
package com.fenrozo.core.rcp.internal.login;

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
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Composite holding the login form.
 */
public class LoginComposite extends Composite {

	private FormToolkit formToolkit;

	/**
	 * Protected, so subclasses and the package can reach the form and its body directly.
	 */
	protected ContainerForm containerForm = null;

	protected Composite body = null;

	private Section section = null;
	private Composite propertiesComposite;

	private Composite buttonsComposite = null;
	private Button loginButton = null;

	private Composite extButtonsComposite = null;

	private Composite topComposite = null;
	private Label userNameLabel = null;
	private TextRequired userNameText = null;

	private Label passwordLabel = null;
	private TextRequired passwordText = null;

	private Label infoLabel = null;

	private Label lostPasswordLabel = null;
	private Hyperlink restorePasswordButton = null;

	private Label haveNoAccountLabel = null;
	private Button createAccountButton = null;

	public LoginComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
		// Frees the toolkit together with this composite. The toolkit was created in initialize
		// and is shared by every widget built here.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (formToolkit != null) {
					formToolkit.dispose();
				}
			}
		});
	}

	public ContainerForm getMyScrolledForm() {
		return this.containerForm;
	}

	public Button getLoginButton() {
		return loginButton;
	}

	public FormToolkit getFormToolkit() {
		if (formToolkit == null) {
			// Created on first call with the current thread's Display, so the first call has to
			// happen on the UI thread. Later calls return the same instance.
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
		// Three columns with no margins or spacing, all spanned by the form.
		gridLayout8.numColumns = 3;
		gridLayout8.verticalSpacing = 0;
		this.setLayout(gridLayout8);
		// Initial size of 540 by 360 pixels. The form's height hint of 370 below asks for slightly
		// more height than that.
		this.setSize(new Point(540, 360));
		containerForm = new ContainerForm(this, SWT.NONE, getFormToolkit());
		GridData gd_searchPersonsForm = new GridData(GridData.FILL, GridData.FILL, true, true);
		gd_searchPersonsForm.heightHint = 370;
		gd_searchPersonsForm.horizontalAlignment = GridData.FILL;
		gd_searchPersonsForm.grabExcessHorizontalSpace = true;
		gd_searchPersonsForm.grabExcessVerticalSpace = true;
		gd_searchPersonsForm.verticalSpan = 2;
		gd_searchPersonsForm.horizontalSpan = 3;
		gd_searchPersonsForm.verticalAlignment = GridData.FILL;
		containerForm.setLayoutData(gd_searchPersonsForm);
		containerForm.setText(Messages.LoginComposite_Title);
		getFormToolkit().decorateFormHeading(containerForm.getForm());
		body = containerForm.getBody();
		GridLayout gridLayoutbody = new GridLayout();
		// One column, so the section occupies the whole row.
		gridLayoutbody.numColumns = 1;
		gridLayoutbody.verticalSpacing = 5;
		gridLayoutbody.marginWidth = 5;
		gridLayoutbody.marginHeight = 5;
		gridLayoutbody.horizontalSpacing = 5;
		body.setLayout(gridLayoutbody);

		// Must follow the body layout, because the section is placed in body using GridData for
		// that grid.
		createSection();
		getFormToolkit().paintBordersFor(body);
	}

	private void createSection() {
		GridData gridData1 = new GridData();
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.verticalAlignment = GridData.BEGINNING;
		gridData1.grabExcessVerticalSpace = true;
		// Pins the section to the top-left of its cell with a preferred size of 460 by 288 pixels.
		gridData1.widthHint = 460;
		gridData1.heightHint = 288;
		gridData1.horizontalIndent = 0;
		gridData1.horizontalAlignment = GridData.BEGINNING;
		section = getFormToolkit().createSection(
				body,
				2368);
		section.setExpanded(true);
		section.setText(Messages.LoginComposite_LoginProperties);
		// The client composite is created with section as its parent, so section must already
		// exist here; setClient relies on that parentage.
		createUserPropertiesComposite();
		section.setLayoutData(gridData1);
		section.setClient(propertiesComposite);
	}

	private void createUserPropertiesComposite() {
		propertiesComposite = getFormToolkit().createComposite(section, SWT.BORDER);

		// Also installs the one-column layout of propertiesComposite, so each later child
		// (separator, button row, lower grid) takes a full row.
		createTopComposite();

		// A separator one pixel high between the credential fields and the login button.
		Composite separator = getFormToolkit().createCompositeSeparator(propertiesComposite);
		GridData gd_separator = new GridData(GridData.FILL, SWT.CENTER, false, false, 1, 1);
		gd_separator.heightHint = 1;
		separator.setLayoutData(gd_separator);

		createButtonsComposite();

		createBontoomButtonsComposite();
	}

	private void createButtonsComposite() {
		buttonsComposite = getFormToolkit().createComposite(propertiesComposite);
		// Aligned right and grabbing spare width, so the login button sits at the right edge of
		// its row.
		buttonsComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
		buttonsComposite.setLayout(new GridLayout(1, false));

		loginButton = getFormToolkit().createButton(buttonsComposite, Messages.LoginComposite_LoginAction, SWT.PUSH);
		GridData gd_loginButton = new GridData(GridData.FILL, SWT.CENTER, false, false, 1, 1);
		gd_loginButton.widthHint = 100;
		loginButton.setLayoutData(gd_loginButton);

		// Pressing Enter anywhere in the shell triggers this button. getMyScrolledForm returns
		// containerForm, which initialize created before createSection ran.
		getMyScrolledForm().getShell().setDefaultButton(loginButton);
	}

	private void createBontoomButtonsComposite() {
		extButtonsComposite = getFormToolkit().createComposite(propertiesComposite);
		GridData gd_extButtonsComposite = new GridData(GridData.FILL, SWT.CENTER, true, false, 1, 1);
		// A 20-pixel gap above separates these controls from the login row.
		gd_extButtonsComposite.verticalIndent = 20;
		extButtonsComposite.setLayoutData(gd_extButtonsComposite);
		// Two columns, so each label on the left pairs with its action on the right, giving two
		// rows.
		extButtonsComposite.setLayout(new GridLayout(2, false));

		lostPasswordLabel = getFormToolkit().createLabel(
				extButtonsComposite,
				Messages.LoginComposite_LostPassword,
				SWT.NONE);
		GridData gd_userNameLabel = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		// Uses the same 113-pixel width hint as the user-name label in the top grid.
		gd_userNameLabel.widthHint = 113;
		lostPasswordLabel.setLayoutData(gd_userNameLabel);
		lostPasswordLabel.setForeground(getFormToolkit().getColors().getColor("org.eclipse.ui.forms.TITLE"));

		// The restore-password action is a hyperlink, while create-account is a push button.
		restorePasswordButton = getFormToolkit().createHyperlink(extButtonsComposite,
				Messages.LoginComposite_RestorePassword, SWT.NONE);
		GridData gd_restorePasswordButton = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
		gd_restorePasswordButton.widthHint = 100;
		restorePasswordButton.setLayoutData(gd_restorePasswordButton);

		haveNoAccountLabel = getFormToolkit().createLabel(
				extButtonsComposite,
				Messages.LoginComposite_HaveNoAccount,
				SWT.NONE);
		GridData gd_haveNoAccountLabel = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		gd_haveNoAccountLabel.widthHint = 113;
		haveNoAccountLabel.setLayoutData(gd_haveNoAccountLabel);
		haveNoAccountLabel.setForeground(getFormToolkit().getColors().getColor("org.eclipse.ui.forms.TITLE"));

		createAccountButton = getFormToolkit().createButton(extButtonsComposite,
				Messages.LoginComposite_CreateAccount, SWT.PUSH);
		GridData gd_createAccountButton = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
		gd_createAccountButton.widthHint = 100;
		createAccountButton.setLayoutData(gd_createAccountButton);
	}

	private void createTopComposite() {
		// Sets the one-column layout of propertiesComposite here, before its first child is added.
		propertiesComposite.setLayout(new GridLayout(1, false));
		topComposite = getFormToolkit().createComposite(propertiesComposite, SWT.NONE);
		GridData gd_topComposite = new GridData(GridData.FILL, SWT.TOP, false, false, 1, 1);
		gd_topComposite.widthHint = 400;
		topComposite.setLayoutData(gd_topComposite);
		// Two columns: a label and then its field. The info label spans both.
		topComposite.setLayout(new GridLayout(2, false));

		// Lets the toolkit paint its borders around suitable children of this grid, such as the
		// text fields added below.
		getFormToolkit().paintBordersFor(topComposite);

		infoLabel = getFormToolkit().createLabel(topComposite, Messages.LoginComposite_InfoMessage);
		infoLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		infoLabel.setForeground(Display.getCurrent().getSystemColor(18));

		userNameLabel = getFormToolkit().createLabel(topComposite, Messages.LoginComposite_UserName, SWT.NONE);
		GridData gd_userNameLabel = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		gd_userNameLabel.widthHint = 113;
		userNameLabel.setLayoutData(gd_userNameLabel);
		userNameLabel.setForeground(getFormToolkit().getColors().getColor("org.eclipse.ui.forms.TITLE"));

		// getUserName reads this field through getValue, and getUserNameText exposes the Text that
		// its getText returns.
		userNameText = new TextRequired(topComposite, SWT.BORDER | SWT.SINGLE, getFormToolkit());
		GridData gd_userNameText = new GridData(GridData.FILL, SWT.CENTER, true, false, 1, 1);
		// Stays at least 150 pixels wide when the grid shrinks.
		gd_userNameText.minimumWidth = 150;
		userNameText.setLayoutData(gd_userNameText);
		getFormToolkit().adapt(userNameText);

		passwordLabel = getFormToolkit().createLabel(topComposite, Messages.LoginComposite_Password);
		passwordLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		passwordLabel.setForeground(getFormToolkit().getColors().getColor("org.eclipse.ui.forms.TITLE"));

		// SWT.PASSWORD masks the typed characters.
		passwordText = new TextRequired(topComposite, SWT.BORDER | SWT.PASSWORD | SWT.SINGLE, getFormToolkit());
		passwordText.setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false, 1, 1));
	}

	public Label getInfoLabel() {
		return infoLabel;
	}

	public String getUserName() {
		// Returns null only while the field has not been created yet; otherwise it delegates to
		// the field's getValue.
		if (userNameText != null) {
			return userNameText.getValue();
		} else {
			return null;
		}
	}

	public String getPassword() {
		if (passwordText != null) {
			return passwordText.getValue();
		} else {
			return null;
		}
	}

	/**
	 * Has no null check, unlike getUserName, so a call made before the field exists throws
	 * NullPointerException.
	 */
	public Text getUserNameText() {
		return userNameText.getText();
	}

	public Text getPasswordText() {
		return passwordText.getText();
	}

	/**
	 * Returns the same object as getMyScrolledForm.
	 */
	public ContainerForm getContainerForm() {
		return containerForm;
	}

	public Label getLostPasswordLabel() {
		return lostPasswordLabel;
	}

	public Label getHaveNoAccountLabel() {
		return haveNoAccountLabel;
	}

	public Button getCreateAccountButton() {
		return createAccountButton;
	}

	/**
	 * Returns the lower two-column grid that holds the lost-password and create-account rows.
	 */
	public Composite getExtButtonsComposite() {
		return extButtonsComposite;
	}

}
