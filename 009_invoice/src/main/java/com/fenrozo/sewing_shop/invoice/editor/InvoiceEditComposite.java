/*
 * Builds the invoice editor layout in its constructor and exposes the widgets through getters for
 * the views that bind them. A scrolled container form fills the composite. Its body stacks, from
 * top to bottom, a 600 px header group laid out with FormLayout, an expanded items section holding
 * a table overview composite, a one-pixel separator and a three-column bottom row. The header rows
 * are chained: each row attaches 5 px below the control passed as the one above it, starting from
 * the info label. Reordering rows therefore means changing those arguments. The toolkit is created
 * lazily by getFormToolkit and disposed with the composite.
 */
package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.ui.ComboViewerRequired;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.DateTimeRequired;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.core.rcp.widgets.TableOverviewComposite;
import com.fenrozo.sewing_shop.invoice.Messages;

import org.eclipse.swt.SWT;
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
import org.eclipse.ui.forms.widgets.Section;

/**
 * The layout composite of the invoice editors: the header group (number, date, recipient,
 * notice), the items section, and a bottom row with the total and the Save and Cancel buttons.
 */
public final class InvoiceEditComposite extends Composite implements IEditComposite {

	private FormToolkit toolkit;
	private ContainerForm scrolledForm;
	private TextRequired invoiceNoText;
	private DateTimeRequired invoiceDateField;
	private ComboViewerRequired wareRecipientField;
	private TextRequired noticeText;
	private Section itemsSection;
	private TableOverviewComposite itemsTable;
	private Label totalLabel;
	private Text totalText;
	private Button saveButton;
	private Button closeButton;

	/**
	 * The style argument is ignored; the composite is always created with SWT.NONE.
	 */
	public InvoiceEditComposite(Composite parent, int style) {
		super(parent, SWT.NONE);
		GridLayout thisLayout = new GridLayout();
		thisLayout.marginWidth = 0;
		thisLayout.marginHeight = 0;
		this.setLayout(thisLayout);

		// This first call to getFormToolkit creates the toolkit, so every later widget in the
		// constructor shares it.
		scrolledForm = new ContainerForm(this, SWT.NONE, getFormToolkit());
		scrolledForm.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		// The heading starts with the new-invoice title.
		scrolledForm.setText(Messages.InvoiceNewView_NewInvoice);
		getFormToolkit().decorateFormHeading(scrolledForm.getForm());
		Composite body = scrolledForm.getBody();
		body.setLayout(new GridLayout());

		// Header group: each row is a title label at the left and its field from 10% + 40 px.
		Group infoGroup = new Group(body, SWT.LEFT_TO_RIGHT);
		getFormToolkit().adapt(infoGroup);
		infoGroup.setLayout(new FormLayout());
		GridData infoGroupData = new GridData();
		infoGroupData.widthHint = 600;
		infoGroup.setLayoutData(infoGroupData);
		Label infoLabel = getFormToolkit().createLabel(infoGroup, Messages.InvoiceEditViewInternal_InfoLabel);
		// The info label is drawn in the system shadow color. Attached 5 px from the group's top
		// and left, it anchors the first row.
		infoLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
		FormData infoLabelData = new FormData();
		infoLabelData.top = new FormAttachment(0, 5);
		infoLabelData.left = new FormAttachment(0, 5);
		infoLabel.setLayoutData(infoLabelData);

		invoiceNoText = new TextRequired(infoGroup, SWT.BORDER | SWT.SINGLE, getFormToolkit());
		// With rightPercent 50, the number field runs from 10% of the group width plus 40 px to
		// 50% minus 5 px. In a group about 600 px wide that is roughly 100 to 295 px.
		addRow(infoGroup, Messages.InvoiceEditView_DocNo, invoiceNoText, infoLabel, 50);
		invoiceDateField = new DateTimeRequired(infoGroup, SWT.NONE, getFormToolkit(), true);
		getFormToolkit().adapt(invoiceDateField);
		addRow(infoGroup, Messages.InvoiceEditView_Date, invoiceDateField, invoiceNoText, 50);
		wareRecipientField = new ComboViewerRequired(infoGroup, SWT.BORDER | SWT.READ_ONLY, getFormToolkit(), true);
		getFormToolkit().adapt(wareRecipientField);
		// The recipient and notice rows reach 100% minus 5 px, the full usable width of the group.
		addRow(infoGroup, Messages.InvoiceEditView_WareRecipient, wareRecipientField, invoiceDateField, 100);
		noticeText = new TextRequired(infoGroup, SWT.BORDER | SWT.SINGLE, getFormToolkit(), false);
		addRow(infoGroup, Messages.InvoiceEditView_Notice, noticeText, wareRecipientField, 100);

		itemsSection = getFormToolkit().createSection(body, Section.TITLE_BAR | Section.EXPANDED);
		GridData itemsSectionData = new GridData(GridData.FILL, GridData.FILL, true, true);
		// FILL in both directions with grab gives the items section the body's spare height. The
		// height hint of 300 sets its preferred height.
		itemsSectionData.heightHint = 300;
		itemsSection.setLayoutData(itemsSectionData);
		itemsSection.setLayout(new GridLayout());
		itemsTable = new TableOverviewComposite(itemsSection, SWT.BORDER);
		// Zero margins let the table reach the section's edges.
		GridLayout itemsTableLayout = new GridLayout();
		itemsTableLayout.marginWidth = 0;
		itemsTableLayout.marginHeight = 0;
		itemsTable.setLayout(itemsTableLayout);
		getFormToolkit().adapt(itemsTable);
		// setClient makes the table the content that the section shows and hides.
		itemsSection.setClient(itemsTable);

		GridData separatorData = new GridData(GridData.FILL, GridData.CENTER, true, false);
		// A height hint of 1 px makes the separator a thin line across the body.
		separatorData.heightHint = 1;
		getFormToolkit().createCompositeSeparator(body).setLayoutData(separatorData);

		// Bottom row: the total at the right of the spare width, then Save and Cancel.
		Composite bottomComposite = getFormToolkit().createComposite(body);
		bottomComposite.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
		// The three columns are the total label, the total text and the button composite.
		bottomComposite.setLayout(new GridLayout(3, false));
		totalLabel = getFormToolkit().createLabel(bottomComposite, Messages.InvoiceEditView_TotalAmount);
		totalLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		// Only the label grabs the spare width. Its END alignment pushes the label, the total and
		// the buttons to the right.
		totalLabel.setLayoutData(new GridData(GridData.END, GridData.CENTER, true, false));
		totalText = getFormToolkit().createText(bottomComposite, "", SWT.READ_ONLY); //$NON-NLS-1$
		GridData totalTextData = new GridData();
		// The total text gets a fixed preferred width of 145 px.
		totalTextData.widthHint = 145;
		totalText.setLayoutData(totalTextData);
		Composite buttonComposite = getFormToolkit().createComposite(bottomComposite);
		FillLayout buttonLayout = new FillLayout();
		// FillLayout gives Save and Cancel the same size, with 5 px between them.
		buttonLayout.spacing = 5;
		buttonComposite.setLayout(buttonLayout);
		saveButton = getFormToolkit().createButton(buttonComposite, "Save", SWT.PUSH); //$NON-NLS-1$
		// The Cancel button is the one getCloseButton returns.
		closeButton = getFormToolkit().createButton(buttonComposite, "Cancel", SWT.PUSH); //$NON-NLS-1$
		getFormToolkit().paintBordersFor(body);
		// Disposes the toolkit created by getFormToolkit when the composite is disposed.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (toolkit != null) {
					toolkit.dispose();
				}
			}
		});
	}

	/**
	 * Puts a title label at the left and the field from 10% + 40 px to rightPercent, 5 px below the
	 * control above.
	 */
	private void addRow(Group group, String title, Control field, Control above, int rightPercent) {
		Label label = getFormToolkit().createLabel(group, title, SWT.NONE);
		label.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData labelData = new FormData();
		// The label and the field share the same top attachment, so both sit on one row 5 px below
		// the control above.
		labelData.top = new FormAttachment(above, 5, SWT.BOTTOM);
		labelData.left = new FormAttachment(0, 5);
		label.setLayoutData(labelData);
		FormData fieldData = new FormData();
		fieldData.top = new FormAttachment(above, 5, SWT.BOTTOM);
		// FormAttachment(10, 40) means 10% of the group width plus 40 px. Every row uses it, so
		// all fields share one left edge.
		fieldData.left = new FormAttachment(10, 40);
		// The negative offset keeps the field 5 px short of rightPercent.
		fieldData.right = new FormAttachment(rightPercent, -5);
		field.setLayoutData(fieldData);
	}

	@Override
	public ContainerForm getMyScrolledForm() {
		return scrolledForm;
	}

	/**
	 * Created on the first call, which must come from the UI thread.
	 */
	@Override
	public FormToolkit getFormToolkit() {
		if (toolkit == null) {
			toolkit = new FormToolkit(Display.getCurrent());
		}
		return toolkit;
	}

	@Override
	public Button getSaveButton() {
		return saveButton;
	}

	@Override
	public Button getCloseButton() {
		return closeButton;
	}

	public Text getInvoiceNoText() {
		// Returns the inner Text of the TextRequired wrapper, not the wrapper itself.
		return invoiceNoText.getText();
	}

	public DateTimeRequired getInvoiceDateField() {
		return invoiceDateField;
	}

	public ComboViewerRequired getWareRecipientField() {
		return wareRecipientField;
	}

	public Text getNoticeText() {
		// Like getInvoiceNoText, this unwraps the TextRequired to its Text.
		return noticeText.getText();
	}

	public Section getItemsSection() {
		return itemsSection;
	}

	public TableOverviewComposite getItemsTable() {
		return itemsTable;
	}

	public Label getTotalLabel() {
		return totalLabel;
	}

	public Text getTotalText() {
		return totalText;
	}
}
