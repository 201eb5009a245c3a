/*
 * Builds an Eclipse Forms panel for editing one user. It holds a titled section with a column of
 * labelled text fields, two group tables with "<<" and ">>" buttons between them, and Save and
 * Cancel buttons. Every widget is created in the constructor and exposed through getters, so
 * listeners, viewer content and field values are wired from outside. One FormToolkit is created
 * lazily by getFormToolkit, used to build the widgets here, and disposed together with this
 * composite.
 */
package com.fenrozo.admin.appuser;

import com.fenrozo.admin.Messages;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.views.IEditComposite;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * UI composite for editing an application user and its group assignments.
 */
public final class AppUserEditComposite extends Composite implements IEditComposite {

	/** Form toolkit used to create the forms layout elements. */
	private FormToolkit formToolkit;
	/** The scrolled form. */
	private ContainerForm scrolledForm = null;
	/** The composite representing the form body. */
	private Composite bodyComposite = null;
	/** The properties section. */
	private Section propertiesSection = null;
	/** The properties composite. */
	private Composite propertiesComposite = null;
	/** The button composite. */
	private Composite buttonComposite = null;
	/** The Save button. */
	private Button saveButton = null;
	/** The Close button. */
	private Button closeButton = null;
	/** The info composite. */
	private Composite infoComposite = null;
	/** The user id label. */
	private Label userIdLabel = null;
	/** The userId text. */
	private TextRequired userIdText = null;
	/** The first name label. */
	private Label firstNameLabel = null;
	/** The firstName text. */
	private TextRequired firstNameText = null;
	/** The last name label. */
	private Label lastNameLabel = null;
	/** The lastName text. */
  private TextRequired lastNameText = null;
	/** The email label. */
	private Label emailLabel = null;
	/** The email text. */
	private TextRequired emailText = null;
	/** The password label. */
	private Label passwordLabel = null;
	/** The password text. */
	private TextRequired passwordText = null;
	/** The info message text. */
	private Label infoMessageLabel = null;
	/** The composite hosting the group tables. */
	private Composite groupsComposite = null;
	/** The assigned groups section. */
	private Section assignedSection = null;
	/** The assign button composite. */
	private Composite assignButtonComposite = null;
	/** The available groups section. */
	private Section availableSection = null;
	/** The assign all button. */
	private Button assignAllButton = null;
	/** The unassign all button. */
	private Button unassignAllButton = null;
	/** The assigned groups table. */
	private Table assignedTable = null;
  /** The assigned group table viewer. */
	private TableViewer assignedViewer = null;
	/** The available groups table. */
	private Table availableTable = null;
	/** The table viewer for the availables groups. */
  private TableViewer availableViewer = null;
	

	/**
	 * This is the default constructor.
	 * 
	 * @param parent
	 * @param style
	 */
	public AppUserEditComposite(final Composite parent, final int style) {
		super(parent, SWT.NONE);
		// The outer grid has two columns and no margins or spacing, so the scrolled form, which
		// spans both columns and both rows, fills the whole composite.
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 0;
		this.setLayout(gridLayout);
		// This is only an initial size; a layout in the parent can resize the composite
		// afterwards.
		this.setSize(new Point(484, 377));
		// This first call to getFormToolkit creates the toolkit, so construction must run on the
		// UI thread, where Display.getCurrent() is not null.
		scrolledForm = new ContainerForm(this, SWT.NONE, getFormToolkit());
		GridData gridData = new GridData(GridData.FILL, GridData.FILL, true,
				true);
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalSpan = 2;
		gridData.horizontalSpan = 2;
		gridData.verticalAlignment = GridData.FILL;
		scrolledForm.setLayoutData(gridData);
		scrolledForm.setText(Messages.AppUserEditView_Title);
		getFormToolkit().decorateFormHeading(scrolledForm.getForm());
		// All further content goes into the form's body composite rather than into the form
		// itself.
		bodyComposite = scrolledForm.getBody();
		GridLayout gridLayout4 = new GridLayout();
		gridLayout4.numColumns = 1;
		gridLayout4.verticalSpacing = 5;
		gridLayout4.marginWidth = 5;
		gridLayout4.marginHeight = 5;
		gridLayout4.horizontalSpacing = 5;
		bodyComposite.setLayout(gridLayout4);
		// Applied to propertiesSection near the end of the constructor: preferred size 390 by 240,
		// but it still grabs any extra space in both directions.
		GridData gridData1 = new GridData();
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.verticalAlignment = GridData.FILL;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.widthHint = 390;
		gridData1.heightHint = 240;
		gridData1.horizontalIndent = 0;
		gridData1.horizontalAlignment = GridData.FILL;
		propertiesSection = getFormToolkit().createSection(bodyComposite,
				SWT.BORDER | Section.TITLE_BAR | Section.EXPANDED);
		propertiesSection.setExpanded(true);
		propertiesSection.setText(Messages.AppUserEditView_UserProperties);
		// The composite is parented to the section because setClient later requires the client to
		// be a child of that section.
		propertiesComposite = getFormToolkit().createComposite(
				propertiesSection, SWT.BORDER);
		// Gives infoComposite a fixed preferred width of 400; a heightHint of -1 equals
		// SWT.DEFAULT, so the height is computed from the content.
		GridData gridData2 = new GridData();
		gridData2.grabExcessHorizontalSpace = false;
		gridData2.verticalAlignment = GridData.CENTER;
		gridData2.heightHint = -1;
		gridData2.widthHint = 400;
		gridData2.horizontalAlignment = GridData.BEGINNING;
		
		infoComposite = getFormToolkit().createComposite(propertiesComposite,
				SWT.NONE);
		// FormLayout places each widget by attachments to the composite edges or to neighbouring
		// widgets, not by grid cells.
		infoComposite.setLayout(new FormLayout());
		infoComposite.setLayoutData(gridData2);
		getFormToolkit().paintBordersFor(infoComposite);
		
		
		infoMessageLabel = getFormToolkit().createLabel(infoComposite,
				Messages.AppUserEditView_InfoMessage);
		infoMessageLabel.setForeground(Display.getCurrent().getSystemColor(18));
		FormData formData4 = new FormData();
		formData4.top = new FormAttachment(0, 5);
		formData4.left = new FormAttachment(0, 5);
		infoMessageLabel.setLayoutData(formData4);

		// The rows form a chain: each label's top hangs 5 px below the previous row's text, and
		// its left edge lines up with the one above. Inserting a row means re-pointing the next
		// label's top attachment.
		userIdLabel = getFormToolkit().createLabel(infoComposite,
				Messages.AppUserEditView_UserID, SWT.NONE);
		userIdLabel.setForeground(getFormToolkit().getColors().getColor(
				"org.eclipse.ui.forms.TITLE"));
		FormData formData5 = new FormData();
		formData5.top = new FormAttachment(infoMessageLabel, 5, SWT.BOTTOM);
		formData5.left = new FormAttachment(infoMessageLabel, 0, SWT.LEFT);
		userIdLabel.setLayoutData(formData5);
		userIdText = new TextRequired(infoComposite,
				SWT.SINGLE | SWT.BORDER, getFormToolkit());
		getFormToolkit().adapt(userIdText);
		// FormAttachment(0, 90) puts the field's left edge 90 px from the left, and
		// FormAttachment(100, -4) puts its right edge 4 px short of the right. At the 400 px width
		// hint, the field spans x = 90 to 396. Its top is aligned with its label's top.
		FormData formData6 = new FormData();
		formData6.top = new FormAttachment(userIdLabel, 0, SWT.TOP);
		formData6.left = new FormAttachment(0, 90);
		formData6.right = new FormAttachment(100, -4);
		userIdText.setLayoutData(formData6);

		firstNameLabel = getFormToolkit().createLabel(infoComposite,
				Messages.AppUserEditView_FirstName);
		firstNameLabel.setForeground(getFormToolkit().getColors().getColor(
				"org.eclipse.ui.forms.TITLE"));
		FormData formData8 = new FormData();
		// The next label attaches below the text field rather than the label, so the taller text
		// widget decides the row spacing.
		formData8.top = new FormAttachment(userIdText, 5, SWT.BOTTOM);
		formData8.left = new FormAttachment(userIdLabel, 0, SWT.LEFT);
		firstNameLabel.setLayoutData(formData8);
		firstNameText = new TextRequired(infoComposite, SWT.SINGLE | SWT.BORDER, getFormToolkit(),
				false);
		getFormToolkit().adapt(userIdText);
		FormData formData7 = new FormData();
		formData7.top = new FormAttachment(firstNameLabel, 0, SWT.TOP);
		formData7.left = new FormAttachment(0, 90);
		formData7.right = new FormAttachment(100, -4);
		firstNameText.setLayoutData(formData7);
		lastNameLabel = getFormToolkit().createLabel(infoComposite,
				Messages.AppUserEditView_LastName);
		lastNameLabel.setForeground(getFormToolkit().getColors().getColor(
				"org.eclipse.ui.forms.TITLE"));
		FormData formData10 = new FormData();
		formData10.top = new FormAttachment(firstNameText, 5, SWT.BOTTOM);
		formData10.left = new FormAttachment(userIdLabel, 0, SWT.LEFT);
		lastNameLabel.setLayoutData(formData10);
		lastNameText = new TextRequired(infoComposite, SWT.SINGLE | SWT.BORDER, getFormToolkit(),
				false);
		FormData formData9 = new FormData();
		formData9.top = new FormAttachment(lastNameLabel, 0, SWT.TOP);
		formData9.left = new FormAttachment(0, 90);
		formData9.right = new FormAttachment(100, -4);
		lastNameText.setLayoutData(formData9);
		emailLabel = getFormToolkit().createLabel(infoComposite,
				Messages.AppUserEditView_Email);
		emailLabel.setForeground(getFormToolkit().getColors().getColor(
				"org.eclipse.ui.forms.TITLE"));
		FormData formData12 = new FormData();
		formData12.top = new FormAttachment(lastNameText, 5, SWT.BOTTOM);
		formData12.left = new FormAttachment(userIdLabel, 0, SWT.LEFT);
		emailLabel.setLayoutData(formData12);
		emailText = new TextRequired(infoComposite, SWT.SINGLE | SWT.BORDER, getFormToolkit());
		FormData formData11 = new FormData();
		formData11.top = new FormAttachment(emailLabel, 0, SWT.TOP);
		formData11.left = new FormAttachment(0, 90);
		formData11.right = new FormAttachment(100, -4);
		emailText.setLayoutData(formData11);
		passwordLabel = getFormToolkit().createLabel(infoComposite,
				Messages.AppUserEditView_Password);
		passwordLabel.setForeground(getFormToolkit().getColors().getColor(
				"org.eclipse.ui.forms.TITLE"));
		FormData formData14 = new FormData();
		formData14.top = new FormAttachment(emailText, 5, SWT.BOTTOM);
		formData14.left = new FormAttachment(userIdLabel, 0, SWT.LEFT);
		passwordLabel.setLayoutData(formData14);
		// SWT.PASSWORD masks the typed characters in this field.
		passwordText = new TextRequired(infoComposite,
				SWT.PASSWORD | SWT.SINGLE | SWT.BORDER, getFormToolkit());
		FormData formData13 = new FormData();
		formData13.top = new FormAttachment(passwordLabel, 0, SWT.TOP);
		formData13.left = new FormAttachment(0, 90);
		formData13.right = new FormAttachment(100, -4);
		passwordText.setLayoutData(formData13);
		
		
		// Used for the separator created after the group area: one pixel high and stretched across
		// the full width.
		GridData gridData26 = new GridData();
		gridData26.heightHint = 1;
		gridData26.verticalAlignment = GridData.CENTER;
		gridData26.horizontalAlignment = GridData.FILL;
		GridLayout gridLayout1 = new GridLayout();
		gridLayout1.numColumns = 1;
		// Three columns for groupsComposite, filled in creation order: assigned section, button
		// column, available section.
		GridLayout gridLayout5 = new GridLayout();
		gridLayout5.numColumns = 3;
		GridData gridData27 = new GridData();
		gridData27.horizontalAlignment = GridData.FILL;
		gridData27.grabExcessVerticalSpace = true;
		gridData27.grabExcessHorizontalSpace = true;
		gridData27.verticalAlignment = GridData.FILL;
		// The groups area grabs spare space both ways, so extra height in the properties section
		// goes to the tables.
		groupsComposite = getFormToolkit()
				.createComposite(propertiesComposite);
		groupsComposite.setLayoutData(gridData27);
		GridData gridData31 = new GridData();
		gridData31.horizontalAlignment = GridData.FILL;
		gridData31.grabExcessHorizontalSpace = true;
		gridData31.grabExcessVerticalSpace = true;
		gridData31.verticalAlignment = GridData.FILL;
		assignedSection = getFormToolkit().createSection(groupsComposite,
				Section.EXPANDED | Section.TITLE_BAR);
		assignedSection.setExpanded(true);
		assignedSection.setText(Messages.AppUserEditView_AssignedGroups);
		assignedSection.setLayoutData(gridData31);
		// FULL_SELECTION highlights the whole row. The table is parented to the section because it
		// becomes the section's client below.
		assignedTable = getFormToolkit().createTable(assignedSection, SWT.FULL_SELECTION);
		assignedTable.setHeaderVisible(false);
		assignedTable.setLinesVisible(false);
    // No content or label provider is attached here. A caller using getAssignedViewer must set
    // them before calling setInput, or JFace rejects the input.
    assignedViewer = new TableViewer(assignedTable);
		assignedSection.setClient(assignedTable);
		groupsComposite.setLayout(gridLayout5);
		GridData gridData34 = new GridData();
		gridData34.horizontalAlignment = GridData.CENTER;
		gridData34.verticalAlignment = GridData.CENTER;
		assignButtonComposite = getFormToolkit().createComposite(
				groupsComposite);
		// A default single-column GridLayout stacks the two buttons vertically, and gridData34
		// centres that stack between the tables.
		assignButtonComposite.setLayout(new GridLayout());
		assignButtonComposite.setLayoutData(gridData34);
		// The arrow points toward the assigned table on the left; the tooltip carries the readable
		// label.
		assignAllButton = getFormToolkit().createButton(assignButtonComposite,
				"<<", SWT.PUSH); //=assign all
		assignAllButton.setToolTipText(Messages.AppUserEditView_AssignAll);
		unassignAllButton = getFormToolkit().createButton(assignButtonComposite,
				">>", SWT.PUSH); //=unassign all
    unassignAllButton.setToolTipText(Messages.AppUserEditView_UnassignAll);
		GridData gridData30 = new GridData();
		gridData30.horizontalAlignment = GridData.FILL;
		gridData30.grabExcessHorizontalSpace = true;
		gridData30.grabExcessVerticalSpace = true;
		gridData30.verticalAlignment = GridData.FILL;
		availableSection = getFormToolkit().createSection(groupsComposite,
				Section.EXPANDED | Section.TITLE_BAR);
		availableSection.setExpanded(true);
		availableSection.setText(Messages.AppUserEditView_AvailableGroups);
		availableSection.setLayoutData(gridData30);
		// The available side is built the same way as the assigned side, with the same viewer
		// rule.
		availableTable = getFormToolkit().createTable(availableSection, SWT.FULL_SELECTION);
		availableTable.setHeaderVisible(false);
		availableTable.setLinesVisible(false);
    availableViewer = new TableViewer(availableTable);
		availableSection.setClient(availableTable);
		// Computes the section's preferred size from its title and table now.
		availableSection.pack();
		// The single-column layout stacks propertiesComposite's children in creation order: field
		// block, group tables, separator, buttons. It is set after those children exist, which
		// works because layout runs later.
		propertiesComposite.setLayout(gridLayout1);
		Composite toolBarComposite = getFormToolkit()
				.createCompositeSeparator(propertiesComposite);
		toolBarComposite.setLayoutData(gridData26);
		// FillLayout makes Save and Cancel equal in size with a 5 px gap; gridData28 pushes the
		// pair to the right edge.
		FillLayout fillLayout = new FillLayout();
		fillLayout.spacing = 5;
		GridData gridData28 = new GridData();
		gridData28.horizontalAlignment = GridData.END;
		gridData28.grabExcessHorizontalSpace = true;
		gridData28.verticalAlignment = GridData.CENTER;
		buttonComposite = getFormToolkit()
				.createComposite(propertiesComposite);
		buttonComposite.setLayoutData(gridData28);
		buttonComposite.setLayout(fillLayout);
		saveButton = getFormToolkit().createButton(buttonComposite,
				Messages.AppUserEditView_Save, SWT.PUSH);
		closeButton = getFormToolkit().createButton(buttonComposite,
				Messages.AppUserEditView_Cancel, SWT.PUSH);
		// Pressing Enter in a control of this shell activates Save. The setting belongs to the
		// whole shell, not just this composite.
		getMyScrolledForm().getShell().setDefaultButton(saveButton);
		propertiesSection.setLayoutData(gridData1);
		// Attaching the client only now means the section receives propertiesComposite with all
		// its children already built.
		propertiesSection.setClient(propertiesComposite);
		getFormToolkit().paintBordersFor(bodyComposite);
		// The toolkit owns the resources it created for these widgets, so it is released together
		// with the composite.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (formToolkit != null) {
					formToolkit.dispose();
				}
			}
		});

	}

	@Override
	public final ContainerForm getMyScrolledForm() {
		return scrolledForm;
	}

	/**
	 * Exposes the Save button so the owner can attach the save behaviour; no listener is added
	 * here.
	 */
	public final Button getSaveButton() {
		return saveButton;
	}

	public final Button getCloseButton() {
		return closeButton;
	}

	/**
	 * getFormToolkit.
	 * 
	 * @return FormToolkit
	 */
	public final FormToolkit getFormToolkit() {
		// Lazy creation: the first call, made during construction, binds the toolkit to the
		// current display, and later calls reuse that single instance.
		if (formToolkit == null ) {
			formToolkit = new FormToolkit(Display.getCurrent());
		}
		return formToolkit;
	}

	/**
	 * Returns the SWT Text held inside the TextRequired wrapper, so callers read and set the value
	 * through the plain widget.
	 */
	public final Text getEmailText() {
		return emailText.getText();
	}

	public final Text getLastNameText() {
		return lastNameText.getText();
	}

	public final Text getFirstNameText() {
		return firstNameText.getText();
	}

	public final Text getUserIdText() {
		return userIdText.getText();
	}

	/**
	 * getAssignedViewer.
	 * @return the assigned groups table viewer
	 */
	public final TableViewer getAssignedViewer() {
		return assignedViewer;
	}

	/**
	 * getAvailableViewer.
	 * @return the available groups table viewer
	 */
	public final TableViewer getAvailableViewer() {
		return availableViewer;
	}

	/**
	 * The "<<" button; a click does nothing until a caller registers a listener.
	 */
	public final Button getAssignAllButton() {
		return assignAllButton;
	}

	/**
	 * The ">>" button; like assign-all, it has no behaviour of its own.
	 */
	public final Button getUnassignAllButton() {
		return unassignAllButton;
	}

	/**
	 * Returns the masked Text inside the password wrapper.
	 */
	public final Text getPasswordText() {
		return passwordText.getText();
	}

}
