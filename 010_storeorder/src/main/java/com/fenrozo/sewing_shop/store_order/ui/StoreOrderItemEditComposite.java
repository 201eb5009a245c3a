/*
 * Builds an SWT edit form for one store order item inside a scrolled forms container. The form
 * shows order number and date header values, an item combo with a companion button, quantity,
 * price and notice inputs, a disabled amount label, a separator and Save/Cancel buttons. All
 * widgets are created in the constructor through one lazily created FormToolkit, which is disposed
 * together with this composite. The order area uses a FormLayout whose attachments chain downward
 * from the header separator, so each row's position depends on the widget above it. Getters hand
 * the widgets to callers, which fill and read them; the composite registers no listener other than
 * its dispose hook.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.core.rcp.ui.ComboViewerButtonRequired;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.sewing_shop.store_order.Messages;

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
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Edit composite for a store order item.
 */
public final class StoreOrderItemEditComposite extends Composite implements
		IEditComposite {

	private ContainerForm scrolledForm = null;
	private Composite body = null;
	private Composite contentComposite = null;
	private Group orderGroup = null;
	private Composite orderComposite = null;
	private Label infoLabel = null;
	private Label orderNoLabel = null;
	private Label dateValue = null;
	private Composite buttonComposite = null;
	private Button saveButton = null;
	private Button cancelButton = null;
	
	/**
	 * The separator is a composite with a single border that serves as a
	 * visual separator on the form.
	 */
	private Composite separator = null;
	
	private ComboViewerButtonRequired itemCombo;

	private TextRequired quantityText;

	private TextRequired noticeText;

	private Label nameLabel;

	private Label amountValue;

	private Label amountLabel;

	private Label orderNoValue;

	private Label noticeLabel;

	private Label priceLabel;

	private Label quantityLabel;

	private Label dateLabel;

	private TextRequired priceText;

	private Composite headerSeparator;

	public StoreOrderItemEditComposite(Composite parent, int style) {
		
		// The style argument is not passed on; the composite is always created with SWT.NONE.
		super(parent, SWT.NONE);
		// The toolkit owns the colors and resources used by every child, so it is disposed with
		// this composite; the null check covers the case where getFormToolkit was never called.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (toolkit != null) {
					toolkit.dispose();
				}
			}
		});
		// The outer grid has five columns with no margins or spacing, and the scrolled form spans
		// all five columns and two rows, so the form fills the whole composite.
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.horizontalSpacing = 0;
		gridLayout2.marginWidth = 0;
		gridLayout2.marginHeight = 0;
		gridLayout2.numColumns = 5;
		gridLayout2.verticalSpacing = 0;
		
		this.setLayout(gridLayout2);

		this.setSize(new Point(631, 347));
		// The form uses the same toolkit as every child widget, so heading, body and controls
		// share one color scheme.
		scrolledForm = new ContainerForm(this, SWT.NONE,
				getFormToolkit());
		GridData gridData7 = new GridData(GridData.FILL,
				GridData.FILL, true, true);
		gridData7.horizontalAlignment = GridData.FILL;
		gridData7.grabExcessHorizontalSpace = true;
		gridData7.grabExcessVerticalSpace = true;
		gridData7.verticalSpan = 2;
		gridData7.horizontalSpan = 5;
		gridData7.verticalAlignment = GridData.FILL;
		scrolledForm.setLayoutData(gridData7);
		
		scrolledForm.setText("Edit StoreOrder");
		getFormToolkit().decorateFormHeading(scrolledForm.getForm());
		
		/*
		 * this is the body of the form.  You create your form in the body just as you would another composite.
		 */

		body = scrolledForm.getBody();

		// The body uses a two-column grid, and contentComposite spans both columns below.
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 5;
		gridLayout.marginWidth = 5;
		gridLayout.marginHeight = 5;
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 5;
		body.setLayout(gridLayout);
		
		/*
		 * This composite contains all SWT widgets that we show on the upper part of the page.
		 */
		GridLayout gridLayout1 = new GridLayout();
		gridLayout1.horizontalSpacing = 0;
		gridLayout1.marginWidth = 0;
		gridLayout1.marginHeight = 0;
		gridLayout1.numColumns = 1;
		gridLayout1.verticalSpacing = 5;
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.widthHint = -1;
		gridData.heightHint = -1;
		gridData.horizontalSpan = 2;
		gridData.grabExcessVerticalSpace = true;
		contentComposite = getFormToolkit().createComposite(body);
		contentComposite.setLayoutData(gridData);
		contentComposite.setLayout(gridLayout1);
		
		/*
		 * An "Info" label at the top of the screen.
		 */
		infoLabel = getFormToolkit().createLabel(contentComposite, Messages.StoreOrderItemEditView_Info);
		// The system normal-shadow color renders the info text muted compared with the
		// title-colored field labels.
		infoLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		
		// This GridData is applied to orderGroup further down, after the group's children exist.
		GridData orderComposite2GridData = new GridData();
		orderComposite2GridData.horizontalAlignment = GridData.FILL;
		orderComposite2GridData.grabExcessHorizontalSpace = false;
		orderComposite2GridData.verticalAlignment = GridData.CENTER;
		
		orderGroup = new Group(contentComposite, SWT.NONE);
		
		// Despite its name, this GridData goes to orderComposite; the 600 pixel width hint gives
		// the percentage attachments below a stable base width.
		GridData orderGroupGridData = new GridData();
		orderGroupGridData.grabExcessHorizontalSpace = false;
		orderGroupGridData.verticalAlignment = GridData.CENTER;
		orderGroupGridData.widthHint = 600;
		orderGroupGridData.horizontalAlignment = GridData.FILL;

		orderComposite = getFormToolkit().createComposite(orderGroup);
		
		// In a FormLayout every child is placed by FormData attachments, and a side with no
		// attachment defaults to the top or left edge.
		FormLayout formLayout = new FormLayout ();
		
		orderComposite.setLayout(formLayout);
		orderComposite.setLayoutData(orderGroupGridData);
		
		// orderNoLabel gets an empty FormData, so it sits in the top-left corner; every later
		// field label aligns its left edge with it.
		orderNoLabel = getFormToolkit().createLabel(orderComposite, Messages.StoreOrderItemEditView_OrderNo);
		orderNoLabel.setForeground(getFormToolkit().getColors().getColor("org.eclipse.ui.forms.TITLE"));
		FormData orderNoLabelFormData = new FormData ();
		orderNoLabel.setLayoutData(orderNoLabelFormData);
		
		// The order number value starts as "0" until a caller sets it through getOrderNoValue.
		orderNoValue = getFormToolkit().createLabel(orderComposite, "0", SWT.SINGLE);
		FormData orderNoValueFormData = new FormData ();
		// The left edge sits at 10 percent plus 75 pixels and the right edge at 50 percent minus
		// 10 pixels; at a width of 600 the value spans from 135 to 290.
		orderNoValueFormData.left = new FormAttachment(10,75);
		orderNoValueFormData.right = new FormAttachment (50,-10);
		orderNoValue.setLayoutData(orderNoValueFormData);

		// The date value occupies 70 percent to 5 pixels short of the right edge, so at a width of
		// 600 it spans 420 to 595.
		dateValue = getFormToolkit().createLabel(orderComposite, "01.01.2000",SWT.SINGLE);	
		FormData dateValueFormData = new FormData ();
		dateValueFormData.top = new FormAttachment(0);
		dateValueFormData.left = new FormAttachment (70, 0);
		dateValueFormData.right = new FormAttachment (100,-5);
		dateValue.setLayoutData(dateValueFormData);

		
		
		// dateLabel is created after dateValue because its right edge attaches 10 pixels left of
		// dateValue, which must already exist to be referenced.
		dateLabel = getFormToolkit().createLabel(orderComposite, Messages.StoreOrderItemEditView_Date);
		dateLabel.setForeground(getFormToolkit().getColors().getColor("org.eclipse.ui.forms.TITLE"));
		FormData dateLabelFormData = new FormData ();
		dateLabelFormData.top = new FormAttachment(0);
		dateLabelFormData.right = new FormAttachment(dateValue,-10, SWT.LEFT);
		dateLabel.setLayoutData(dateLabelFormData);
		
		headerSeparator = getFormToolkit().createCompositeSeparator(orderComposite);
		FormData headerSeparatorFormData = new FormData ();
		headerSeparatorFormData.top = new FormAttachment(dateValue,5, SWT.BOTTOM);
		headerSeparatorFormData.height = 1;
		headerSeparatorFormData.left = new FormAttachment(0,0);
		headerSeparatorFormData.right = new FormAttachment(100,-5);
		headerSeparator.setLayoutData(headerSeparatorFormData);
		

		nameLabel = getFormToolkit().createLabel(orderComposite, Messages.StoreOrderItemEditView_Name, SWT.NONE);
		nameLabel.setForeground(getFormToolkit().getColors().getColor("org.eclipse.ui.forms.TITLE"));
		FormData nameLabelFormData = new FormData ();
		// A top attachment to a control binds to that control's bottom, so the name row starts 15
		// pixels under the separator.
		nameLabelFormData.top = new FormAttachment(headerSeparator,15);
		nameLabelFormData.left = new FormAttachment(orderNoLabel,0, SWT.LEFT);
		nameLabel.setLayoutData(nameLabelFormData);

		
		itemCombo = new ComboViewerButtonRequired(orderComposite, SWT.BORDER | SWT.READ_ONLY, getFormToolkit(), true);
		// The cast requires the inner combo's layout data to be a FormData; it is stretched across
		// the whole width of the wrapper widget.
		FormData formData = (FormData) itemCombo.getCombo().getLayoutData();
		formData.right = new FormAttachment (100, -5);
		formData.left = new FormAttachment (0, 0);
		Combo combo = itemCombo.getComboViewer().getCombo();
		// The viewer's combo gets a fresh FormData that ends 2 pixels left of the companion
		// button, so the combo and button never overlap.
		FormData formData_1 = new FormData ();
		formData_1.left = new FormAttachment (0, 0);
		formData_1.right = new FormAttachment(itemCombo.getButton(),-2,SWT.LEFT);
		combo.setLayoutData(formData_1);
		getFormToolkit().adapt(itemCombo);
		FormData itemComboFormData = new FormData ();
		// The wrapper spans from orderNoValue's left edge to dateValue's right edge, which lines
		// it up with the value column of the header.
		itemComboFormData.right = new FormAttachment (dateValue, 0, SWT.RIGHT);
		itemComboFormData.top = new FormAttachment(headerSeparator,15,SWT.BOTTOM);
		itemComboFormData.left = new FormAttachment(orderNoValue,0, SWT.LEFT);
		itemCombo.setLayoutData(itemComboFormData);

		
		quantityLabel = getFormToolkit().createLabel(orderComposite, Messages.StoreOrderItemEditView_Quantity, SWT.NONE);
		quantityLabel.setForeground(getFormToolkit().getColors().getColor("org.eclipse.ui.forms.TITLE"));
		FormData quantityLabelFormData = new FormData ();
		quantityLabelFormData.top = new FormAttachment(itemCombo,5,SWT.BOTTOM);
		quantityLabelFormData.left = new FormAttachment(orderNoLabel,0, SWT.LEFT);
		quantityLabel.setLayoutData(quantityLabelFormData);

		
		// The quantity field's left edge follows the item combo, but its right edge can only be
		// set once amountLabel exists, which happens further down.
		quantityText = new TextRequired(orderComposite, SWT.BORDER, getFormToolkit());
		getFormToolkit().adapt(quantityText);
		FormData quantityTextFormData = new FormData ();
		quantityTextFormData.top = new FormAttachment(itemCombo,5,SWT.BOTTOM);
		quantityTextFormData.left = new FormAttachment(itemCombo,0, SWT.LEFT);
		quantityText.setLayoutData(quantityTextFormData);

		
		// The amount label is disabled so it renders greyed as a read-only figure; it shares the
		// 70 to 100 percent column with dateValue.
		amountValue = getFormToolkit().createLabel(orderComposite, "0",SWT.SINGLE);	
		amountValue.setEnabled(false);
		FormData amountValueFormData = new FormData ();
		amountValueFormData.top = new FormAttachment(quantityText,0, SWT.TOP);
		amountValueFormData.left = new FormAttachment (70, 0);
		amountValueFormData.right = new FormAttachment (100,-5);
		amountValue.setLayoutData(amountValueFormData);

		
		amountLabel = getFormToolkit().createLabel(orderComposite, Messages.StoreOrderItemEditView_Amount,SWT.NONE);
		// FormData is read at layout time, so setting this right edge after setLayoutData still
		// takes effect; the quantity field ends 71 pixels left of amountLabel.
		quantityTextFormData.right = new FormAttachment(amountLabel,-71);
		amountLabel.setForeground(getFormToolkit().getColors().getColor("org.eclipse.ui.forms.TITLE"));
		FormData amountLabelFormData = new FormData ();
		amountLabelFormData.top = new FormAttachment(amountValue,0, SWT.TOP);
		// Like dateLabel, the amount label right-aligns 10 pixels before its value.
		amountLabelFormData.right = new FormAttachment(amountValue,-10, SWT.LEFT);
		amountLabel.setLayoutData(amountLabelFormData);
		
		priceLabel = getFormToolkit().createLabel(orderComposite, Messages.StoreOrderItemEditView_Price,SWT.NONE);
		priceLabel.setForeground(getFormToolkit().getColors().getColor("org.eclipse.ui.forms.TITLE"));
		FormData priceLabelFormData = new FormData ();
		priceLabelFormData.top = new FormAttachment(quantityText,5,SWT.BOTTOM);
		priceLabelFormData.left = new FormAttachment(orderNoLabel,0, SWT.LEFT);
		priceLabel.setLayoutData(priceLabelFormData);
		
		
		priceText = new TextRequired(orderComposite, SWT.BORDER, getFormToolkit());
		getFormToolkit().adapt(priceText);
		FormData priceTextFormData = new FormData ();
		priceTextFormData.top = new FormAttachment(quantityText,5,SWT.BOTTOM);
		priceTextFormData.left = new FormAttachment(itemCombo,0, SWT.LEFT);
		// The price field borrows the quantity field's right edge, so both inputs have the same
		// width.
		priceTextFormData.right = new FormAttachment(quantityText,0, SWT.RIGHT);
		priceText.setLayoutData(priceTextFormData);
		
		
		noticeLabel = getFormToolkit().createLabel(orderComposite, Messages.StoreOrderItemEditView_Notice);
		noticeLabel.setForeground(getFormToolkit().getColors().getColor("org.eclipse.ui.forms.TITLE"));
		FormData noticeLabelFormData = new FormData ();
		noticeLabelFormData.top = new FormAttachment(priceText,5,SWT.BOTTOM);
		noticeLabelFormData.left = new FormAttachment(orderNoLabel,0, SWT.LEFT);
		noticeLabel.setLayoutData(noticeLabelFormData);
		
	
		// Unlike quantity and price, the notice field is single-line and stretches to 5 pixels
		// from the form's right edge.
		noticeText = new TextRequired(orderComposite, SWT.SINGLE | SWT.BORDER, getFormToolkit(), false);	
		
		FormData noticeTextFormData = new FormData ();
		noticeTextFormData.top = new FormAttachment(priceText,5,SWT.BOTTOM);
		noticeTextFormData.left = new FormAttachment(itemCombo,0, SWT.LEFT);
		noticeTextFormData.right = new FormAttachment(100,-5);
		noticeText.setLayoutData(noticeTextFormData);
		
		
		
		
		// The group receives its one-column grid and the GridData prepared earlier only after its
		// children are built; adapt applies the toolkit background.
		orderGroup.setLayout(layout);
		orderGroup.setLayoutData(orderComposite2GridData);
		getFormToolkit().adapt(orderGroup);
		// The separator is 1 pixel high and grabs horizontal space, so it runs across the full
		// content width.
		GridData separatorGridData = new GridData();
		separatorGridData.heightHint = 1;
		separatorGridData.horizontalAlignment = GridData.FILL;
		separatorGridData.verticalAlignment = GridData.CENTER;
		separatorGridData.grabExcessVerticalSpace = false;
		separatorGridData.grabExcessHorizontalSpace = true;

		separator = getFormToolkit().createCompositeSeparator(contentComposite);
		separator.setLayoutData(separatorGridData);

		/*
		 * Down below, we create the composite with the save and cancel buttons.
		 */
		GridData buttonGridData = new GridData();
		// END alignment combined with horizontal grab pushes the buttons to the right edge, and
		// the FillLayout gives both buttons equal size with 5 pixels between them.
		buttonGridData.horizontalAlignment = GridData.END;
		buttonGridData.grabExcessHorizontalSpace = true;
		buttonGridData.verticalAlignment = GridData.CENTER;
		FillLayout buttonCompositeLayout2 = new FillLayout();
		buttonCompositeLayout2.spacing = 5;
		buttonComposite = getFormToolkit().createComposite(contentComposite);
		
		buttonComposite.setLayout(buttonCompositeLayout2);
		buttonComposite.setLayoutData(buttonGridData);
		// The button captions are fixed strings, while the field labels come from Messages.
		saveButton = getFormToolkit().createButton(buttonComposite, "Save",
				SWT.PUSH);
		cancelButton = getFormToolkit().createButton(buttonComposite,
				"Cancel", SWT.PUSH);
		/*
		 * Paints borders around the controls in the body.
		 */
		getFormToolkit().paintBordersFor(body);
	}

	@Override
	public ContainerForm getMyScrolledForm() {
		return scrolledForm;
	}

	private FormToolkit toolkit;

	/**
	 * Display.getCurrent returns a display only on a UI thread, so the first call must come from
	 * one; the constructor makes that first call while building the form.
	 */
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

	/**
	 * Returns the button captioned "Cancel".
	 */
	public Button getCloseButton() {
		return cancelButton;
	}

	/**
	 * Unlike the quantity and price getters, this returns the inner Text control rather than the
	 * TextRequired wrapper.
	 */
	public Text getNoticeText() {
		return noticeText.getText();
	}

	public Label getInfoLabel() {
		return infoLabel;
	}

	public Label getOrderNoLabel() {
		return orderNoLabel;
	}

	public Label getNoticeLabel() {
		return noticeLabel;
	}

	public Label getDateLabel() {
		return dateLabel;
	}

	public Label getDateValue() {
		return dateValue;
	}

	public Label getNameLabel() {
		return nameLabel;
	}

	public Label getAmountLabel() {
		return amountLabel;
	}

	/**
	 * Holds the item amount as display text only; callers write it, and nothing in this composite
	 * computes it.
	 */
	public Label getAmountValue() {
		return amountValue;
	}

	public Label getOrderNoValue() {
		return orderNoValue;
	}
	
	public ComboViewerButtonRequired getItemCombo() {
		return itemCombo;
	}

	public Label getQuantityLabel() {
		return quantityLabel;
	}

	public TextRequired getQuantityText() {
		return quantityText;
	}

	public Label getPriceLabel() {
		return priceLabel;
	}

	public TextRequired getPriceText() {
		return priceText;
	}
	
	

}
