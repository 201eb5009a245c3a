/*
 * Builds the registration edit screen inside a ContainerForm that shares this composite's toolkit.
 * A bordered section holds a FormLayout panel: a dimmed info line at the top, then three rows,
 * each made of a title-colored caption placed below the previous control and a required text field
 * 120 pixels from the left. Under the code field come a one-pixel separator and the Save and
 * Cancel buttons, with Save made the shell's default button. The getters unwrap each TextRequired
 * and return its inner Text. The toolkit is created on the first getFormToolkit call and disposed
 * with this composite.
 */
package com.fenrozo.admin.views.registration2;

import com.fenrozo.admin.Messages;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.views.IEditComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Registration form: name, e-mail and registration code with Save and Cancel.
 */
public final class RegistrationInfoComposite extends Composite implements IEditComposite {

	/**
	 * Created lazily by getFormToolkit; every widget here, including the ContainerForm, uses this
	 * same instance.
	 */
	private FormToolkit toolkit;
	private ContainerForm containerForm = null;
	private Composite fieldsComposite = null;
	private TextRequired nameText = null;
	private TextRequired emailText = null;
	private TextRequired registrationCodeText = null;
	private Button saveButton = null;
	private Button cancelButton = null;

	/**
	 * The style argument is not applied. This must run on the UI thread, because the toolkit is
	 * built from Display.getCurrent().
	 */
	public RegistrationInfoComposite(Composite parent, int style) {
		super(parent, SWT.NONE);

		// Two columns with no margins; the container form spans both columns and two rows, so it
		// fills the composite alone.
		final GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.numColumns = 2;
		layout.verticalSpacing = 0;
		this.setLayout(layout);
		// An initial size of 484 by 253 pixels, which a parent layout can override.
		this.setSize(new Point(484, 253));

		// This first getFormToolkit call creates the toolkit; every later call returns the same
		// one.
		containerForm = new ContainerForm(this, SWT.NONE, getFormToolkit());
		GridData formGridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		formGridData.verticalSpan = 2;
		formGridData.horizontalSpan = 2;
		containerForm.setLayoutData(formGridData);
		containerForm.setText(Messages.RegistrationInfoComposite_Title);
		getFormToolkit().decorateFormHeading(containerForm.getForm());

		Composite bodyComposite = containerForm.getBody();
		final GridLayout bodyLayout = new GridLayout();
		bodyLayout.numColumns = 1;
		bodyLayout.verticalSpacing = 5;
		bodyLayout.marginWidth = 5;
		bodyLayout.marginHeight = 5;
		bodyLayout.horizontalSpacing = 5;
		bodyComposite.setLayout(bodyLayout);

		// Unlike the section's own alignment defaults, FILL in both directions lets the section
		// stretch, with 480 pixels as its preferred width.
		GridData sectionData = new GridData();
		sectionData.grabExcessHorizontalSpace = true;
		sectionData.verticalAlignment = GridData.FILL;
		sectionData.grabExcessVerticalSpace = true;
		sectionData.widthHint = 480;
		sectionData.horizontalAlignment = GridData.FILL;
		Section section = getFormToolkit().createSection(bodyComposite, SWT.BORDER | Section.TITLE_BAR | Section.EXPANDED);
		section.setExpanded(true);
		section.setText(Messages.RegistrationInfoComposite_RegistrationData);

		Composite sectionClient = getFormToolkit().createComposite(section, SWT.BORDER);
		sectionClient.setLayout(new GridLayout());

		// The fields panel keeps a fixed preferred width of 470 pixels at the left of the section
		// client.
		GridData fieldsData = new GridData();
		fieldsData.verticalAlignment = GridData.CENTER;
		fieldsData.widthHint = 470;
		fieldsData.horizontalAlignment = GridData.BEGINNING;
		fieldsComposite = getFormToolkit().createComposite(sectionClient, SWT.NONE);
		fieldsComposite.setLayout(new FormLayout());
		fieldsComposite.setLayoutData(fieldsData);
		getFormToolkit().paintBordersFor(fieldsComposite);

		Label infoLabel = getFormToolkit().createLabel(fieldsComposite, Messages.RegistrationInfoComposite_InfoMessage);
		// The info line uses the system shadow color, dimmer than the captions' title color.
		infoLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
		FormData infoData = new FormData();
		infoData.top = new FormAttachment(0, 5);
		infoData.left = new FormAttachment(0, 5);
		infoLabel.setLayoutData(infoData);

		// Each row hangs below the previous row's text field, and the first row below the info
		// line, so rows follow one another in the order they are created.
		nameText = createField(infoLabel, Messages.RegistrationInfoComposite_Name);
		emailText = createField(nameText, Messages.RegistrationInfoComposite_Email);
		registrationCodeText = createField(emailText, Messages.RegistrationInfoComposite_RegistrationCode);

		Composite sep = getFormToolkit().createCompositeSeparator(fieldsComposite);
		FormData sepData = new FormData();
		sepData.height = 1;
		// The separator starts 5 pixels below the code field and is 1 pixel high, so it ends 6
		// pixels below it; the buttons start 10 pixels below the field, which leaves 4 pixels
		// under the line.
		sepData.top = new FormAttachment(registrationCodeText, 5, SWT.BOTTOM);
		sepData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
		sepData.right = new FormAttachment(100, -4);
		sep.setLayoutData(sepData);

		saveButton = getFormToolkit().createButton(fieldsComposite, Messages.RegistrationInfoComposite_Save, SWT.PUSH);
		cancelButton = getFormToolkit().createButton(fieldsComposite, Messages.RegistrationInfoComposite_Cancel, SWT.PUSH);
		FormData cancelData = new FormData();
		cancelData.top = new FormAttachment(registrationCodeText, 10, SWT.BOTTOM);
		// Cancel is pinned 10 pixels from the right edge, and Save sits 5 pixels to the left of
		// Cancel, so Save must be laid out relative to a Cancel button that already exists.
		cancelData.right = new FormAttachment(100, -10);
		cancelButton.setLayoutData(cancelData);
		FormData saveData = new FormData();
		saveData.top = new FormAttachment(registrationCodeText, 10, SWT.BOTTOM);
		saveData.right = new FormAttachment(cancelButton, -5, SWT.LEFT);
		saveButton.setLayoutData(saveData);
		// The default button makes Enter in the shell press Save; a shell has only one default
		// button, so a later call on the same shell replaces it.
		getMyScrolledForm().getShell().setDefaultButton(saveButton);

		// The layout data is set and the client attached after everything inside the client is
		// built.
		section.setLayoutData(sectionData);
		section.setClient(sectionClient);
		getFormToolkit().paintBordersFor(bodyComposite);
		// Disposing the toolkit along with the composite frees the resources the toolkit holds.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (toolkit != null) {
					toolkit.dispose();
				}
			}
		});
	}

	/**
	 * A caption below the given control and its required text field beside it.
	 */
	private TextRequired createField(Control above, String caption) {
		Label label = getFormToolkit().createLabel(fieldsComposite, caption);
		label.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData labelData = new FormData();
		labelData.top = new FormAttachment(above, 5, SWT.BOTTOM);
		labelData.left = new FormAttachment(0, 5);
		label.setLayoutData(labelData);

		// The custom field is created directly, not through the toolkit, so adapt is needed to
		// give it the toolkit's colors.
		TextRequired text = new TextRequired(fieldsComposite, SWT.BORDER | SWT.SINGLE, getFormToolkit(), true);
		getFormToolkit().adapt(text);
		FormData textData = new FormData();
		textData.top = new FormAttachment(label, 0, SWT.TOP);
		// Every field starts at 120 pixels and stretches to 4 pixels from the right edge of the
		// 470-pixel panel.
		textData.left = new FormAttachment(0, 120);
		textData.right = new FormAttachment(100, -4);
		text.setLayoutData(textData);
		return text;
	}

	@Override
	public ContainerForm getMyScrolledForm() {
		return containerForm;
	}

	@Override
	public Button getSaveButton() {
		return saveButton;
	}

	/**
	 * Returns the Cancel button.
	 */
	@Override
	public Button getCloseButton() {
		return cancelButton;
	}

	@Override
	public FormToolkit getFormToolkit() {
		if (toolkit == null) {
			toolkit = new FormToolkit(Display.getCurrent());
		}
		return toolkit;
	}

	/**
	 * These return the Text inside the required-field wrapper, which is where callers read and set
	 * the values.
	 */
	public Text getNameText() {
		return nameText.getText();
	}

	public Text getEmailText() {
		return emailText.getText();
	}

	public Text getRegistrationCodeText() {
		return registrationCodeText.getText();
	}
}
