/*
 * Builds the SWT form for editing one invoice line: a titled scrolled form holding a hint label, a
 * group with the header values (invoice number, date), the ware combo and the quantity, price,
 * amount and notice fields, then a separator and Save/Cancel buttons. Every widget is created
 * through one lazily built FormToolkit, which the composite owns and disposes together with
 * itself. Positions inside the group use FormLayout attachments. The invoice number label's left
 * edge is the start of the input column, and the 70% mark is where the date and amount values
 * begin. Getters expose the widgets so a view can bind data, attach validators and handle the
 * buttons; the composite holds no data logic of its own.
 */
package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.ui.ComboViewerRequired;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.sewing_shop.invoice.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Implements IEditComposite so an edit view can reach the scrolled form through getMyScrolledForm.
 */
public final class InvoiceItemEditComposite extends Composite implements
		IEditComposite {

	private ContainerForm scrolledForm = null;

	/**
	 * Created by the first getFormToolkit call, which is the constructor's first use, and disposed
	 * by the dispose listener; all widgets here share it, so it has to outlive them.
	 */
	private FormToolkit formToolkit;
	
	private Composite formBody = null;

	private Composite contentComposite = null;

	private Group detailsGroup = null;

	private Composite detailsComposite = null;

	private Label infoLabel = null;

	private Label docNoLabel = null;
	private Label invoiceNoLabel = null;
	private Label dateLabel = null;
	private Label dateValueLabel = null;

	private Composite buttonsComposite = null;

	private Button saveButton = null;

	private Button closeButton = null;

	private Composite footerSeparator = null;

	private ComboViewerRequired wareCombo = null;
	private Label wareLabel = null;
	private Label quantityLabel = null;
	private TextRequired quantityText = null;
	private Label priceLabel = null;
	private TextRequired priceText = null;
	private Label amountLabel = null;
	private Label amountValueLabel = null;
	private Label noticeLabel = null;
	private TextRequired noticeText = null;
	private Composite headerSeparator = null;

	/**
	 * Builds the widget tree top to bottom; a FormAttachment to another control needs that control
	 * to exist already, which is why the invoice number label comes before everything that aligns
	 * to it. Must run on the UI thread, because the toolkit and the system color are taken from
	 * Display.getCurrent().
	 */
	public InvoiceItemEditComposite(Composite parent, int style) {
		super(parent, SWT.NONE);
		{
			GridLayout gridLayout = new GridLayout();
			gridLayout.horizontalSpacing = 0;
			gridLayout.marginWidth = 0;
			gridLayout.marginHeight = 0;
			gridLayout.numColumns = 5;
			gridLayout.verticalSpacing = 0;
			this.setLayout(gridLayout);
		}
		// Initial size only; once the composite sits in a parent that has a layout, the parent's
		// layout resizes it.
		this.setSize(new Point(631, 347));
		{
			// The form is the only child of the five-column grid; spanning all five columns and
			// filling both directions gives it the whole composite.
			scrolledForm = new ContainerForm(this, SWT.NONE, getFormToolkit());
			{
				GridData scrolledFormData = new GridData (GridData.FILL, GridData.FILL, true, true);
				scrolledFormData.horizontalAlignment = GridData.FILL;
				scrolledFormData.grabExcessHorizontalSpace = true;
				scrolledFormData.grabExcessVerticalSpace = true;
				scrolledFormData.verticalSpan = 2;
				scrolledFormData.horizontalSpan = 5;
				scrolledFormData.verticalAlignment = GridData.FILL;
				scrolledForm.setLayoutData(scrolledFormData);
			}
			scrolledForm.setText(Messages.InvoiceItemEditView_EditInvoiceItem);
			getFormToolkit().decorateFormHeading(scrolledForm.getForm());
			formBody = scrolledForm.getBody();
			{
				GridLayout formBodyLayout = new GridLayout();
				formBodyLayout.verticalSpacing = 5;
				formBodyLayout.marginWidth = 5;
				formBodyLayout.marginHeight = 5;
				// Two columns, but the content composite spans both, so it gets the full body
				// width.
				formBodyLayout.numColumns = 2;
				formBodyLayout.horizontalSpacing = 5;
				formBody.setLayout(formBodyLayout);
			}
		}
		{
			GridLayout contentCompositeLayout = new GridLayout();
			contentCompositeLayout.horizontalSpacing = 0;
			contentCompositeLayout.marginWidth = 0;
			contentCompositeLayout.marginHeight = 0;
			contentCompositeLayout.numColumns = 1;
			contentCompositeLayout.verticalSpacing = 5;
			GridData contentCompositeLData = new GridData();
			contentCompositeLData.grabExcessHorizontalSpace = true;
			contentCompositeLData.horizontalAlignment = GridData.FILL;
			contentCompositeLData.verticalAlignment = GridData.FILL;
			contentCompositeLData.widthHint = SWT.DEFAULT;
			contentCompositeLData.heightHint = SWT.DEFAULT;
			contentCompositeLData.horizontalSpan = 2;
			contentCompositeLData.grabExcessVerticalSpace = true;
			contentComposite = getFormToolkit().createComposite(formBody);
			contentComposite.setLayoutData(contentCompositeLData);
			contentComposite.setLayout(contentCompositeLayout);
		}
		{
			infoLabel = getFormToolkit().createLabel(contentComposite, Messages.InvoiceItemEditView_Info);
			// Uses the system shadow color instead of the toolkit's title color, which marks the
			// field captions, so the hint stands apart from them.
			infoLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
		}
		{
			GridLayout detailsGroupLayout = new GridLayout();
			detailsGroupLayout.numColumns = 1;
			GridData detailsComposite_1LData = new GridData();
			detailsComposite_1LData.horizontalAlignment = GridData.FILL;
			detailsComposite_1LData.grabExcessHorizontalSpace = false;
			detailsComposite_1LData.verticalAlignment = GridData.CENTER;
			detailsGroup = new Group(contentComposite, SWT.NONE);
			{
				GridData detailsCompositeLData = new GridData();
				detailsCompositeLData.grabExcessHorizontalSpace = false;
				detailsCompositeLData.verticalAlignment = GridData.CENTER;
				// Preferred width of 600 pixels; the percentage attachments inside this composite
				// are fractions of whatever width it ends up with.
				detailsCompositeLData.widthHint = 600;
				detailsCompositeLData.horizontalAlignment = GridData.FILL;
				detailsComposite = getFormToolkit().createComposite(detailsGroup);
				FormLayout detailsCompositeLayout = new FormLayout();
				detailsComposite.setLayout(detailsCompositeLayout);
				detailsComposite.setLayoutData(detailsCompositeLData);
			}
			{
				// Placeholder text that the view replaces with the invoice number. Its left edge
				// marks the input column: the ware combo, quantity and price fields all align to
				// it.
				invoiceNoLabel = getFormToolkit().createLabel(detailsComposite, "0", SWT.SINGLE); //$NON-NLS-1$
				{
					FormData invoiceNoLabelLData = new FormData();
					// The offset is added to the percentage. At a width of 600, left = 60 + 40 =
					// 100 pixels and right = 300 - 10 = 290 pixels.
					invoiceNoLabelLData.left = new FormAttachment(10, 40);
					invoiceNoLabelLData.right = new FormAttachment(50, -10);
					invoiceNoLabel.setLayoutData(invoiceNoLabelLData);
				}
			}
			// left edge is attached once the ware label exists
			FormData docNoLabelData;
			{
				docNoLabel = getFormToolkit().createLabel(detailsComposite, Messages.InvoiceItemEditView_DocNo);
				docNoLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
				docNoLabelData = new FormData();
				// Top-aligned with the invoice number so that caption and value share a row.
				docNoLabelData.top = new FormAttachment (invoiceNoLabel, 0, SWT.TOP);
				docNoLabel.setLayoutData(docNoLabelData);
			}
			{
				// Placeholder that the view overwrites with the formatted invoice date.
				dateValueLabel = getFormToolkit().createLabel(detailsComposite, "01.01.2000", SWT.SINGLE); //$NON-NLS-1$
				{
					FormData dateValueLabelLData = new FormData();
					dateValueLabelLData.top = new FormAttachment (invoiceNoLabel, 0, SWT.TOP);
					// The value runs from 70% to 5 pixels short of the right edge; the amount
					// value uses the same span, so the two line up.
					dateValueLabelLData.left = new FormAttachment(70, 0);
					dateValueLabelLData.right = new FormAttachment(100, -5);
					dateValueLabel.setLayoutData(dateValueLabelLData);
				}
			}
			{
				dateLabel = getFormToolkit().createLabel(detailsComposite, Messages.InvoiceItemEditView_Date);
				dateLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
				FormData data = new FormData();
				data.top = new FormAttachment (invoiceNoLabel, 0, SWT.TOP);
				// The caption is anchored by its right side 10 pixels left of the value, so longer
				// text grows to the left.
				data.right = new FormAttachment(dateValueLabel, -10, SWT.LEFT);
				dateLabel.setLayoutData(data);
			}
			{
				headerSeparator = getFormToolkit().createCompositeSeparator(detailsComposite);
				FormData dataHeaderSeparator = new FormData();
				dataHeaderSeparator.top = new FormAttachment (dateValueLabel, 5, SWT.BOTTOM);
				dataHeaderSeparator.height = 1;
				dataHeaderSeparator.left = new FormAttachment(0, 0);
				dataHeaderSeparator.right = new FormAttachment (100, -5);
				headerSeparator.setLayoutData(dataHeaderSeparator);
			}
			{
				wareLabel = getFormToolkit().createLabel(detailsComposite, Messages.InvoiceItemEditView_Ware, SWT.NONE);
				// Completes the deferred left attachment of the doc number caption, aligning it
				// with the field captions. Changing FormData after setLayoutData works because
				// FormLayout reads the attachments only when it lays out.
				docNoLabelData.left = new FormAttachment(wareLabel, 0, SWT.LEFT);
				wareLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
				FormData data = new FormData();
				// An attachment to a control without an alignment uses that control's far edge, so
				// this is 14 pixels below the separator's bottom.
				data.top = new FormAttachment (headerSeparator, 14);
				data.left = new FormAttachment (0, 10);
				wareLabel.setLayoutData(data);
			}
			{
				// Read-only, so the user can only pick from the viewer's input, which the view
				// supplies.
				wareCombo = new ComboViewerRequired(detailsComposite,
						SWT.BORDER | SWT.READ_ONLY, getFormToolkit(), true);
				{
					// The inner SWT combo gets its own FormData, separate from the layout data set
					// on the wrapper below.
					Combo combo = wareCombo.getComboViewer().getCombo();
					{
						FormData wareComboFData = new FormData();
						wareComboFData.left = new FormAttachment(0, 0);
						wareComboFData.right = new FormAttachment(100, -10);
						combo.setLayoutData(wareComboFData);
					}
				}
				getFormToolkit().adapt(wareCombo);
				FormData wareComboData = new FormData();
				wareComboData.top = new FormAttachment (headerSeparator, 15, SWT.BOTTOM);
				// Left edge follows the invoice number label; the right edge reaches the full
				// width of the details composite.
				wareComboData.left = new FormAttachment(invoiceNoLabel, 0, SWT.LEFT);
				wareComboData.right = new FormAttachment(100, 0);
				wareCombo.setLayoutData(wareComboData);
			}
			{
				quantityLabel = getFormToolkit().createLabel(detailsComposite, Messages.InvoiceItemEditView_Quantity, SWT.NONE);
				quantityLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
				FormData data = new FormData();
				data.top = new FormAttachment (wareCombo, 5, SWT.BOTTOM);
				data.left = new FormAttachment (wareLabel, 0, SWT.LEFT);
				quantityLabel.setLayoutData(data);
			}
			{
				quantityText = new TextRequired(detailsComposite, SWT.BORDER, getFormToolkit());
				getFormToolkit().adapt(quantityText);
				FormData quantityTextLData = new FormData();
				quantityTextLData.top = new FormAttachment (wareCombo, 5, SWT.BOTTOM);
				// Quantity and price both start at the input column and stop 10 pixels before the
				// middle, which leaves the right half for the amount.
				quantityTextLData.left = new FormAttachment(invoiceNoLabel, 0, SWT.LEFT);
				quantityTextLData.right = new FormAttachment(50, -10);
				quantityText.setLayoutData(quantityTextLData);
			}
			{
				priceText = new TextRequired(detailsComposite, SWT.BORDER, getFormToolkit());
				getFormToolkit().adapt(priceText);
				FormData priceTextLData = new FormData();
				priceTextLData.top = new FormAttachment (quantityText, 5, SWT.BOTTOM);
				priceTextLData.left = new FormAttachment(invoiceNoLabel, 0, SWT.LEFT);
				priceTextLData.right = new FormAttachment(50, -10);
				priceText.setLayoutData(priceTextLData);
			}
			{
				priceLabel = getFormToolkit().createLabel(detailsComposite, Messages.InvoiceItemEditView_Price, SWT.NONE);
				priceLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
				FormData data = new FormData();
				// Placed 14 pixels under the quantity caption's bottom, not attached to the price
				// field.
				data.top = new FormAttachment (quantityLabel, 14);
				data.left = new FormAttachment (wareLabel, 0, SWT.LEFT);
				priceLabel.setLayoutData(data);
			}
			{
				amountValueLabel = getFormToolkit().createLabel(detailsComposite, "0", SWT.SINGLE); //$NON-NLS-1$
				// Disabled because the amount is display-only; the view writes the computed
				// quantity times price into it.
				amountValueLabel.setEnabled(false);
				FormData amountValueLabelData = new FormData();
				// Shares the quantity field's top, which puts the amount on the quantity row in
				// the right-hand column.
				amountValueLabelData.top = new FormAttachment (quantityText, 0, SWT.TOP);
				amountValueLabelData.left = new FormAttachment(70, 0);
				amountValueLabelData.right = new FormAttachment(100, -5);
				amountValueLabel.setLayoutData(amountValueLabelData);
			}
			{
				amountLabel = getFormToolkit().createLabel(detailsComposite, Messages.InvoiceItemEditView_Amount, SWT.NONE);
				amountLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
				FormData data = new FormData();
				data.top = new FormAttachment (amountValueLabel, 0, SWT.TOP);
				data.right = new FormAttachment(amountValueLabel, -10, SWT.LEFT);
				amountLabel.setLayoutData(data);
			}
			{
				noticeLabel = getFormToolkit().createLabel(detailsComposite, Messages.InvoiceItemEditView_Notice);
				noticeLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
				FormData noticeLabelLData = new FormData();
				noticeLabelLData.top = new FormAttachment (priceText, 5, SWT.BOTTOM);
				noticeLabelLData.left = new FormAttachment(wareLabel, 0, SWT.LEFT);
				noticeLabel.setLayoutData(noticeLabelLData);
			}
			{
				noticeText = new TextRequired(detailsComposite, SWT.BORDER | SWT.SINGLE, getFormToolkit(), false);
				FormData noticeTextLData = new FormData();
				noticeTextLData.top = new FormAttachment (priceText, 5, SWT.BOTTOM);
				// The notice field starts at the price field's left edge and runs to 5 pixels
				// short of the right edge, wider than quantity and price, which stop at 50%.
				noticeTextLData.left = new FormAttachment(priceText, 0, SWT.LEFT);
				noticeTextLData.right = new FormAttachment(100, -5);
				noticeText.setLayoutData(noticeTextLData);
			}
			
			// The group's layout is set after its children are built; layout happens later, so
			// this order works.
			detailsGroup.setLayout(detailsGroupLayout);
			detailsGroup.setLayoutData(detailsComposite_1LData);
			getFormToolkit().adapt(detailsGroup);
		}
		{
			GridData footerSeparatorData = new GridData();
			// A height hint of 1 with horizontal fill draws a full-width rule between the fields
			// and the buttons.
			footerSeparatorData.heightHint = 1;
			footerSeparatorData.horizontalAlignment = GridData.FILL;
			footerSeparatorData.verticalAlignment = GridData.CENTER;
			footerSeparatorData.grabExcessVerticalSpace = false;
			footerSeparatorData.grabExcessHorizontalSpace = true;
			footerSeparator = getFormToolkit().createCompositeSeparator(contentComposite);
			footerSeparator.setLayoutData(footerSeparatorData);
		}
		{
			GridData buttonsCompositeLData = new GridData();
			// END alignment pushes the buttons to the right; FillLayout gives both buttons the
			// same width, 5 pixels apart.
			buttonsCompositeLData.horizontalAlignment = GridData.END;
			buttonsCompositeLData.grabExcessHorizontalSpace = true;
			buttonsCompositeLData.verticalAlignment = GridData.CENTER;
			FillLayout buttonsCompositeLayout = new FillLayout();
			buttonsCompositeLayout.spacing = 5;
			buttonsComposite = getFormToolkit().createComposite(contentComposite);
			buttonsComposite.setLayout(buttonsCompositeLayout);
			buttonsComposite.setLayoutData(buttonsCompositeLData);
		}
		{
			saveButton = getFormToolkit().createButton(buttonsComposite, "Save", SWT.PUSH); //$NON-NLS-1$
		}
		{
			closeButton = getFormToolkit().createButton(buttonsComposite, "Cancel", SWT.PUSH); //$NON-NLS-1$
		}

		getFormToolkit().paintBordersFor(formBody);
		// The toolkit holds colors and other resources of its own, so it is disposed along with
		// this composite; the null check covers a toolkit that was never created.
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

	/**
	 * Lazily creates the shared toolkit on the current display. Display.getCurrent() is null off
	 * the UI thread, so the first call has to come from it.
	 */
	public FormToolkit getFormToolkit() {
		if (formToolkit == null) {
			formToolkit = new FormToolkit(Display.getCurrent());
		}
		return formToolkit;
	}

	public Button getSaveButton() {
		return saveButton;
	}

	public Button getCloseButton() {
		return closeButton;
	}

	/**
	 * Returns the inner Text, whereas the quantity and price getters return the TextRequired
	 * wrapper; the view binds and validates this Text directly.
	 */
	public Text getNoticeText() {
		return noticeText.getText();
	}

	public Label getDateValueLabel() {
		return dateValueLabel;
	}

	public Label getAmountValueLabel() {
		return amountValueLabel;
	}

	public Label getInvoiceNoLabel() {
		return invoiceNoLabel;
	}

	public ComboViewerRequired getWareComboViewer() {
		return wareCombo;
	}

	public TextRequired getQuantityText() {
		return quantityText;
	}

	public TextRequired getPriceText() {
		return priceText;
	}

}
