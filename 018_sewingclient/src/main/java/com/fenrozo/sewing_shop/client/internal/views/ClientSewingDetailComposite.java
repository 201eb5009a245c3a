/*
 * Builds a read-only form showing one client: a heading, then a Properties section holding caption
 * and value rows, a separator and a Close button. The constructor calls initialize, which creates
 * the form and then the section; the section's properties composite gets the rows, the separator
 * and the buttons in that order. The rows are chained with FormLayout attachments, so each caption
 * sits below the value above it. The composite owns a FormToolkit that is created on first use and
 * disposed with the composite. Views fill the value labels and replace the captions through the
 * getters.
 */
package com.fenrozo.sewing_shop.client.internal.views;

import com.fenrozo.core.rcp.views.IDetailComposite;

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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Provides support for client details: a caption and a read-only value per client field.
 */
public class ClientSewingDetailComposite extends Composite implements IDetailComposite {

	protected Form form = null;

	protected Composite body = null;
	private Section section = null;
	private Composite propertiesComposite = null;
	private Composite buttonsComposite = null;
	private Button closeButton = null;
	private Composite topComposite = null;
	private Label accountNoLabel = null;
	private Label accountNoTextLabel = null;
	private Label clientNameLabel = null;
	private Label clientNameTextLabel = null;
	private Label shortNameLabel = null;
	private Label shortNameTextLabel = null;
	private Label phoneNoLabel = null;
	private Label phoneNoTextLabel = null;
	private Label debtSumLabel = null;
	private Label debtSumTextLabel = null;
	private Label noticeLabel = null;
	private Label noticeTextLabel = null;
	/**
	 * Created on the first call of getFormToolkit and shared by every widget built here, so
	 * colours and borders match.
	 */
	private FormToolkit formToolkit;

	public ClientSewingDetailComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
		// The toolkit is disposed with the composite, which releases the resources it holds.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (formToolkit != null) {
					formToolkit.dispose();
				}
			}
		});
	}

	@Override
	public Form getForm() {
		return form;
	}

	/**
	 * Returns the same button as getCloseButton; the view gives it the default focus through this
	 * name.
	 */
	public Button getCancelButton() {
		return closeButton;
	}

	protected FormToolkit getFormToolkit() {
		if (formToolkit == null) {
			// Uses the display of the calling thread, so the first call must come from the UI
			// thread.
			formToolkit = new FormToolkit(Display.getCurrent());
		}
		return formToolkit;
	}

	private void initialize() {
		GridLayout mainLayout = new GridLayout();
		mainLayout.horizontalSpacing = 0;
		mainLayout.marginWidth = 0;
		mainLayout.marginHeight = 0;
		// Two columns with no spacing or margins, so the form alone fills the composite.
		mainLayout.numColumns = 2;
		mainLayout.verticalSpacing = 0;
		setLayout(mainLayout);
		// Initial size only; the view later packs the composite to fit its contents.
		setSize(new Point(400, 250));
		form = getFormToolkit().createForm(this);
		GridData formGridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		// The form spans both grid columns and both rows, taking the whole composite.
		formGridData.verticalSpan = 2;
		formGridData.horizontalSpan = 2;
		form.setLayoutData(formGridData);
		// Placeholder heading; the view's fireUpdateCaptions sets the localized text.
		form.setText("Client details");
		getFormToolkit().decorateFormHeading(form);
		body = form.getBody();
		GridLayout bodyLayout = new GridLayout();
		bodyLayout.numColumns = 1;
		bodyLayout.verticalSpacing = 5;
		bodyLayout.marginWidth = 5;
		bodyLayout.marginHeight = 5;
		bodyLayout.horizontalSpacing = 5;
		body.setLayout(bodyLayout);
		createSection();
		getFormToolkit().paintBordersFor(body);
	}

	private void createSection() {
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.BEGINNING;
		gridData.grabExcessVerticalSpace = true;
		gridData.widthHint = 400;
		gridData.horizontalAlignment = GridData.BEGINNING;
		section = getFormToolkit().createSection(body, 2368);
		section.setExpanded(true);
		section.setText("Properties");
		// The properties composite must exist before setClient below, which would otherwise be
		// given null.
		createPropertiesComposite();
		section.setLayoutData(gridData);
		section.setClient(propertiesComposite);
	}

	/**
	 * The view puts its toolbar in the section's title area and hangs the context menu on the
	 * section's client.
	 */
	public Section getSection() {
		return section;
	}

	private void createPropertiesComposite() {
		// The section is the parent because Section.setClient expects its client to be a child of
		// the section.
		propertiesComposite = getFormToolkit().createComposite(section, SWT.BORDER);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		propertiesComposite.setLayout(layout);
		// Creation order sets the grid row order: field rows, then separator, then buttons.
		createTopComposite();
		GridData separatorData = new GridData();
		separatorData.heightHint = 1;
		separatorData.verticalAlignment = GridData.CENTER;
		separatorData.horizontalAlignment = GridData.FILL;
		Composite sep = getFormToolkit().createCompositeSeparator(propertiesComposite);
		sep.setLayoutData(separatorData);
		createButtonsComposite();
	}

	private void createButtonsComposite() {
		FillLayout fillLayout = new FillLayout();
		fillLayout.spacing = 5;
		GridData buttonsData = new GridData();
		buttonsData.horizontalAlignment = GridData.END;
		buttonsData.grabExcessHorizontalSpace = true;
		buttonsData.verticalAlignment = GridData.CENTER;
		buttonsComposite = getFormToolkit().createComposite(propertiesComposite);
		buttonsComposite.setLayoutData(buttonsData);
		buttonsComposite.setLayout(fillLayout);
		closeButton = getFormToolkit().createButton(buttonsComposite, "Close", SWT.PUSH);
		// Pressing Enter in the shell activates Close.
		getForm().getShell().setDefaultButton(closeButton);
	}

	private void createTopComposite() {
		GridData topData = new GridData();
		topData.grabExcessHorizontalSpace = true;
		topData.verticalAlignment = GridData.CENTER;
		topData.horizontalAlignment = GridData.FILL;
		topComposite = getFormToolkit().createComposite(propertiesComposite, SWT.NONE);
		topComposite.setLayout(new FormLayout());
		topComposite.setLayoutData(topData);
		getFormToolkit().paintBordersFor(topComposite);
		// The caption texts set here are placeholders. The view replaces them in translateLabels.
		accountNoLabel = createCaption(null, "Account no");
		// Each caption is attached below the previous value, so a value that wraps onto more lines
		// pushes every later row down.
		accountNoTextLabel = createValue(accountNoLabel);
		clientNameLabel = createCaption(accountNoTextLabel, "Name");
		clientNameTextLabel = createValue(clientNameLabel);
		shortNameLabel = createCaption(clientNameTextLabel, "Short name");
		shortNameTextLabel = createValue(shortNameLabel);
		phoneNoLabel = createCaption(shortNameTextLabel, "Phone");
		phoneNoTextLabel = createValue(phoneNoLabel);
		debtSumLabel = createCaption(phoneNoTextLabel, "Debt");
		debtSumTextLabel = createValue(debtSumLabel);
		noticeLabel = createCaption(debtSumTextLabel, "Notice");
		noticeTextLabel = createValue(noticeLabel);
	}

	/**
	 * A caption 5 px below the value above it (or the top edge for the first row).
	 */
	private Label createCaption(Control above, String text) {
		Label label = getFormToolkit().createLabel(topComposite, text, SWT.NONE);
		label.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData formData = new FormData();
		formData.top = above == null ? new FormAttachment(0, 5) : new FormAttachment(above, 5, SWT.BOTTOM);
		formData.left = new FormAttachment(0, 5);
		label.setLayoutData(formData);
		return label;
	}

	/**
	 * The value on the caption's row, from 10% of the width plus 90 px to 10 px inside the right
	 * edge.
	 */
	private Label createValue(Label caption) {
		// SWT.WRAP lets a long value break onto more lines within the width set by the
		// attachments.
		Label label = getFormToolkit().createLabel(topComposite, null, SWT.WRAP);
		FormData formData = new FormData();
		formData.top = new FormAttachment(caption, 0, SWT.TOP);
		// For example, in a 500 px wide composite the value starts at 50 + 90 = 140 px and ends at
		// 490 px, so it wraps within 350 px.
		formData.left = new FormAttachment(10, 90);
		formData.right = new FormAttachment(100, -10);
		label.setLayoutData(formData);
		return label;
	}

	/**
	 * Each field has a caption getter (…Label) and a value getter (…TextLabel). The view sets the
	 * captions in translateLabels and the values in initDataBindings.
	 */
	public Label getAccountNoLabel() {
		return accountNoLabel;
	}

	public Label getAccountNoTextLabel() {
		return accountNoTextLabel;
	}

	public Label getClientNameLabel() {
		return clientNameLabel;
	}

	public Label getClientNameTextLabel() {
		return clientNameTextLabel;
	}

	public Label getShortNameLabel() {
		return shortNameLabel;
	}

	public Label getShortNameTextLabel() {
		return shortNameTextLabel;
	}

	public Label getPhoneNoLabel() {
		return phoneNoLabel;
	}

	public Label getPhoneNoTextLabel() {
		return phoneNoTextLabel;
	}

	public Label getDebtSumLabel() {
		return debtSumLabel;
	}

	public Label getDebtSumTextLabel() {
		return debtSumTextLabel;
	}

	public Label getNoticeLabel() {
		return noticeLabel;
	}

	public Label getNoticeTextLabel() {
		return noticeTextLabel;
	}

	public Button getCloseButton() {
		return closeButton;
	}

}
