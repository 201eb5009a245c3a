/*
 * Builds a form-toolkit edit form for one client: a heading form holding a bordered block with a
 * group of captioned text fields, a one-pixel separator and right-aligned Save and Cancel buttons.
 * The constructor runs initialize, which creates the heading form and then
 * createPropertiesComposite, which builds the group, the separator and the buttons in that order
 * so that they stack in its one-column grid. Every widget is made through one lazily created
 * FormToolkit, which is disposed together with this composite. The getters hand out captions as
 * Labels and fields as the plain Text inside each TextRequired, for the view to bind, validate and
 * translate.
 */
package com.fenrozo.sewing_shop.client.internal.views;

import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.views.IEditComposite;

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
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Edit form for a sewing shop client. The constructor builds every control, so all fields and
 * getters are non-null once construction returns.
 */
public class ClientSewingEditComposite extends Composite implements IEditComposite {
	private FormToolkit formToolkit;
	protected ContainerForm scrolledForm = null;
	protected Composite body = null;

	private Composite clientPropertiesComposite = null;
	private Composite buttonsComposite = null;
	private Button saveButton = null;
	private Button cancelButton = null;
	private Group topComposite = null;
	private Label infoLabel = null;
	private Label accountNoLabel = null;
	private TextRequired accountNoText = null;
	private Label clientNameLabel = null;
	private TextRequired clientNameText = null;
	private Label shortNameLabel = null;
	private TextRequired shortNameText = null;
	private Label phoneNoLabel = null;
	private TextRequired phoneNoText = null;
	private Label debtSumLabel = null;
	private TextRequired debtSumText = null;
	private Label noticeLabel = null;
	private TextRequired noticeText = null;

	/**
	 * The dispose listener frees the toolkit's resources, such as the colours it allocated, when
	 * this composite goes away; the null check covers a toolkit that was never created.
	 */
	public ClientSewingEditComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (formToolkit != null) {
					formToolkit.dispose();
				}
			}
		});
	}

	@Override
	public ContainerForm getMyScrolledForm() {
		return scrolledForm;
	}

	public Button getSaveButton() {
		return saveButton;
	}

	public Button getCloseButton() {
		return cancelButton;
	}

	/**
	 * Created on the first call on the current display, so it must first be called on the UI
	 * thread; initialize and the create methods call it many times and all get this one instance.
	 */
	public FormToolkit getFormToolkit() {
		if (formToolkit == null) {
			formToolkit = new FormToolkit(Display.getCurrent());
		}
		return formToolkit;
	}

	private void initialize() {
		GridLayout mainLayout = new GridLayout();
		mainLayout.horizontalSpacing = 0;
		mainLayout.marginWidth = 0;
		mainLayout.marginHeight = 0;
		mainLayout.numColumns = 1;
		mainLayout.verticalSpacing = 0;
		this.setLayout(mainLayout);
		// Only an initial size; a layout in the parent may replace it.
		this.setSize(new Point(643, 315));
		// The heading form must exist before createPropertiesComposite, because
		// createButtonsComposite reaches the shell through it to set the default button.
		scrolledForm = new ContainerForm(this, SWT.NONE, getFormToolkit());
		GridData formData = new GridData(SWT.FILL, SWT.FILL, true, true);
		formData.verticalSpan = 2;
		scrolledForm.setLayoutData(formData);
		scrolledForm.setText("Edit client");
		getFormToolkit().decorateFormHeading(scrolledForm.getForm());
		body = scrolledForm.getBody();
		GridLayout bodyLayout = new GridLayout();
		bodyLayout.numColumns = 1;
		bodyLayout.verticalSpacing = 5;
		bodyLayout.marginWidth = 5;
		bodyLayout.marginHeight = 5;
		bodyLayout.horizontalSpacing = 5;
		body.setLayout(bodyLayout);
		createPropertiesComposite();
		// Lets the toolkit draw its flat borders around the controls in the body.
		getFormToolkit().paintBordersFor(body);
	}

	private void createPropertiesComposite() {
		GridData propertiesData = new GridData();
		// Fixes the width of the properties block at 450 px, however wide the form is.
		propertiesData.widthHint = 450;
		clientPropertiesComposite = getFormToolkit().createComposite(body, SWT.BORDER);
		clientPropertiesComposite.setLayoutData(propertiesData);
		// The group is created first, then the separator, then the buttons; the one-column grid
		// places children in creation order, so this order is their top-to-bottom order.
		createTopComposite();
		GridData separatorData = new GridData();
		// A 1 px high strip that fills the row width, acting as a line between the fields and the
		// buttons.
		separatorData.heightHint = 1;
		separatorData.verticalAlignment = GridData.CENTER;
		separatorData.horizontalAlignment = GridData.FILL;
		GridLayout propertiesLayout = new GridLayout();
		propertiesLayout.numColumns = 1;
		clientPropertiesComposite.setLayout(propertiesLayout);
		Composite separator1 = getFormToolkit().createCompositeSeparator(clientPropertiesComposite);
		separator1.setLayoutData(separatorData);
		createButtonsComposite();
	}

	private void createButtonsComposite() {
		FillLayout fillLayout = new FillLayout();
		fillLayout.spacing = 5;
		GridData buttonsData = new GridData();
		// END together with grabbing the spare width pushes the buttons to the right edge.
		buttonsData.horizontalAlignment = GridData.END;
		buttonsData.grabExcessHorizontalSpace = true;
		buttonsData.verticalAlignment = GridData.CENTER;
		buttonsComposite = getFormToolkit().createComposite(clientPropertiesComposite);
		buttonsComposite.setLayoutData(buttonsData);
		buttonsComposite.setLayout(fillLayout);
		saveButton = getFormToolkit().createButton(buttonsComposite, "Save", SWT.PUSH);
		cancelButton = getFormToolkit().createButton(buttonsComposite, "Cancel", SWT.PUSH);
		// Pressing Enter in the shell then triggers Save.
		getMyScrolledForm().getShell().setDefaultButton(saveButton);
	}

	private void createTopComposite() {
		GridData topData = new GridData();
		topData.grabExcessHorizontalSpace = true;
		topData.verticalAlignment = GridData.BEGINNING;
		topData.horizontalAlignment = GridData.FILL;
		// The Group is made with its own constructor rather than by the toolkit, so it is adapted
		// afterwards to take the toolkit's look.
		topComposite = new Group(clientPropertiesComposite, SWT.NONE);
		getFormToolkit().adapt(topComposite);
		topComposite.setLayout(new FormLayout());
		topComposite.setLayoutData(topData);
		getFormToolkit().paintBordersFor(topComposite);
		infoLabel = getFormToolkit().createLabel(topComposite,
				"Set the client properties. Required fields are denoted by \"*\".");
		infoLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
		FormData infoLabelFormData = new FormData();
		// The info label sits 5 px from the top-left corner of the group; every caption aligns its
		// left edge to it.
		infoLabelFormData.top = new FormAttachment(0, 5);
		infoLabelFormData.left = new FormAttachment(0, 5);
		infoLabel.setLayoutData(infoLabelFormData);
		// Each row is a caption and a field 5 px below the row above; the fields start at 35% of
		// the group width.
		accountNoLabel = createCaption(infoLabel, "Account no");
		accountNoText = createField(accountNoLabel, SWT.BORDER | SWT.SINGLE, true);
		clientNameLabel = createCaption(accountNoText, "Name");
		clientNameText = createField(clientNameLabel, SWT.BORDER | SWT.SINGLE, true);
		shortNameLabel = createCaption(clientNameText, "Short name");
		shortNameText = createField(shortNameLabel, SWT.BORDER | SWT.SINGLE, true);
		phoneNoLabel = createCaption(shortNameText, "Phone");
		phoneNoText = createField(phoneNoLabel, SWT.BORDER | SWT.SINGLE, false);
		// The debt is the client's balance, which the services recalculate: it is shown only.
		debtSumLabel = createCaption(phoneNoText, "Debt");
		debtSumText = createField(debtSumLabel, SWT.BORDER | SWT.SINGLE | SWT.READ_ONLY, false);
		noticeLabel = createCaption(debtSumText, "Notice");
		noticeText = createField(noticeLabel, SWT.BORDER | SWT.SINGLE, false);
	}

	/**
	 * Places a caption 5 px below the given control (the info label for the first row, otherwise
	 * the field of the row above) and left-aligned with the info label, so the rows form a chain
	 * that must be built from top to bottom.
	 */
	private Label createCaption(Control above, String text) {
		Label label = getFormToolkit().createLabel(topComposite, text, SWT.NONE);
		label.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData labelFormData = new FormData();
		labelFormData.top = new FormAttachment(above, 5, SWT.BOTTOM);
		labelFormData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
		label.setLayoutData(labelFormData);
		return label;
	}

	/**
	 * The field's top lines up with its caption's top; its left edge sits at 35% of the group
	 * width and its right edge 6 px short of the right side, so in a 400 px wide group it spans
	 * from 140 to 394 px, 254 px wide.
	 */
	private TextRequired createField(Label caption, int style, boolean required) {
		TextRequired field = new TextRequired(topComposite, style, getFormToolkit(), required);
		getFormToolkit().adapt(field);
		FormData fieldFormData = new FormData();
		fieldFormData.top = new FormAttachment(caption, 0, SWT.TOP);
		fieldFormData.left = new FormAttachment(35, 0);
		fieldFormData.right = new FormAttachment(100, -6);
		field.setLayoutData(fieldFormData);
		return field;
	}

	public Label getInfoLabel() {
		return infoLabel;
	}

	public Label getAccountNoLabel() {
		return accountNoLabel;
	}

	/**
	 * Returns the inner Text rather than the TextRequired, so the view binds and validates the
	 * plain SWT control.
	 */
	public Text getAccountNoText() {
		return accountNoText.getText();
	}

	public Label getClientNameLabel() {
		return clientNameLabel;
	}

	public Text getClientNameText() {
		return clientNameText.getText();
	}

	public Label getShortNameLabel() {
		return shortNameLabel;
	}

	public Text getShortNameText() {
		return shortNameText.getText();
	}

	public Label getPhoneNoLabel() {
		return phoneNoLabel;
	}

	public Text getPhoneNoText() {
		return phoneNoText.getText();
	}

	public Label getDebtSumLabel() {
		return debtSumLabel;
	}

	public Text getDebtSumText() {
		return debtSumText.getText();
	}

	public Label getNoticeLabel() {
		return noticeLabel;
	}

	public Text getNoticeText() {
		return noticeText.getText();
	}

}
