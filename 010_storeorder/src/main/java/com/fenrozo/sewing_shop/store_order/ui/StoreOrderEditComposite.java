/*
 * Builds the store-order edit screen as one SWT Forms widget tree and hands its controls out
 * through getters. The constructor creates everything in a single pass: a titled form whose body
 * holds a details column with an info group (order number, date, supplier, notice), a titled
 * section wrapping a table overview, a one-pixel separator, and a bottom row with the total amount
 * and Save/Cancel buttons. Widgets are created or styled with one lazily created FormToolkit,
 * which a dispose listener frees together with this composite. Apart from that disposal, no data
 * or event handling is attached here; callers wire it through the getters.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.core.rcp.ui.ComboViewerRequired;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.DateTimeRequired;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.core.rcp.widgets.TableOverviewComposite;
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
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Edit composite for a store order.
 */
public final class StoreOrderEditComposite extends Composite implements IEditComposite {

	/**
	 * Made on the first call to getFormToolkit and shared by every child built here; disposed when
	 * this composite is disposed.
	 */
	private FormToolkit toolkit;
	/**
	 * Outermost child: the form whose heading shows the title and whose body hosts all other
	 * widgets.
	 */
	private ContainerForm scrolledForm = null;
	private Composite body = null;

	private Composite detailsComposite = null;
	private Composite bottomComposite = null;
	private Button saveButton = null;
	private Button closeButton = null;
	private Composite separator = null;
	private Composite totalComposite = null;
	private Composite buttonComposite = null;
	private Label totalLabel = null;
	private Text totalText = null;
	/**
	 * Table area for the order's items, placed as the client of itemsSection.
	 */
	private TableOverviewComposite itemsOverview = null;
	private Section itemsSection = null;
	private Composite itemsComposite = null;
	private Group infoGroup = null;
	private Label infoLabel = null;
	/**
	 * Required-field wrapper; callers reach its inner Text through getOrderNo.
	 */
	private TextRequired orderNoText = null;
	private Label orderNoLabel = null;
	private Label dateLabel = null;
	private DateTimeRequired dateField = null;
	private ComboViewerRequired supplierCombo = null;
	private Label supplierLabel = null;
	private Label noticeLabel = null;
	private TextRequired noticeText = null;

	/**
	 * Must run on the UI thread: getFormToolkit takes Display.getCurrent(), which is null on any
	 * other thread.
	 */
	public StoreOrderEditComposite(Composite parent, int style) {
		super(parent, SWT.NONE);
		GridLayout gridLayout =  new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.numColumns = 5;
		gridLayout.verticalSpacing = 0;
		this.setLayout(gridLayout);
		// Initial size only; a parent layout can resize the composite later.
		this.setSize(new Point(631, 347));
		// First call to getFormToolkit, so the toolkit exists before any child is built.
		scrolledForm = new ContainerForm(this, SWT.NONE, getFormToolkit());
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalSpan = 2;
		// The form is the only child and spans all five columns, so it fills the whole composite.
		gridData.horizontalSpan = 5;
		gridData.verticalAlignment = GridData.FILL;
		scrolledForm.setLayoutData(gridData);
		scrolledForm.setText("Edit StoreOrder");
		this.getFormToolkit().decorateFormHeading(scrolledForm.getForm());
		body = scrolledForm.getBody();
		GridLayout bodyGridLayout = new GridLayout();
		bodyGridLayout.verticalSpacing = 5;
		bodyGridLayout.marginWidth = 5;
		bodyGridLayout.marginHeight = 5;
		bodyGridLayout.numColumns = 2;
		bodyGridLayout.horizontalSpacing = 5;
		body.setLayout(bodyGridLayout);
		
		// Add Composite in Body
	
		GridData detailsCompositeData = new GridData();
		detailsCompositeData.grabExcessHorizontalSpace = true;
		detailsCompositeData.horizontalAlignment = GridData.FILL;
		detailsCompositeData.verticalAlignment = GridData.FILL;
		detailsCompositeData.widthHint = -1;
		detailsCompositeData.heightHint = -1;
		// Spanning both body columns makes detailsComposite the body's single full-width child.
		detailsCompositeData.horizontalSpan = 2;
		detailsCompositeData.grabExcessVerticalSpace = true;
		detailsComposite = getFormToolkit().createComposite(body);
		detailsComposite.setLayoutData(detailsCompositeData);
		GridLayout detailsCompositeLayout = new GridLayout();
		detailsCompositeLayout.horizontalSpacing = 0;
		detailsCompositeLayout.marginWidth = 0;
		detailsCompositeLayout.marginHeight = 0;
		// One column: children stack in creation order (info group, items, separator, bottom row),
		// so moving a creation statement moves its row.
		detailsCompositeLayout.numColumns = 1;
		detailsCompositeLayout.verticalSpacing = 5;
		detailsComposite.setLayout(detailsCompositeLayout);
	
		// Add Group in Details
	
		GridData infoGroupData = new GridData();
		infoGroupData.grabExcessHorizontalSpace = false;
		infoGroupData.verticalAlignment = GridData.BEGINNING;
		// Fixed 600 px width without grabbing, so the info block keeps its size and stays
		// left-aligned when the view widens.
		infoGroupData.widthHint = 600;
		infoGroupData.horizontalAlignment = GridData.BEGINNING;
		infoGroup = new Group(detailsComposite, SWT.LEFT_TO_RIGHT);
		getFormToolkit().adapt(infoGroup);
		infoGroup.setLayout(new FormLayout());
		infoGroup.setLayoutData(infoGroupData);
		getFormToolkit().paintBordersFor(infoGroup);
		infoLabel = getFormToolkit().createLabel(infoGroup, Messages.StoreOrderEditViewInternal_InfoLabel);
		// The muted shadow colour sets this hint line apart from the title-coloured field labels;
		// system colours belong to the display and are not disposed here.
		infoLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
		FormData infoLabelFormData = new FormData();
		infoLabelFormData.top = new FormAttachment(0, 5);
		infoLabelFormData.left = new FormAttachment(0, 5);
		infoLabel.setLayoutData(infoLabelFormData);
		orderNoLabel = getFormToolkit().createLabel(infoGroup, Messages.StoreOrderEditViewInternal_OrderNo, SWT.NONE);
		orderNoLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData orderNoLabelFormData = new FormData();
		orderNoLabelFormData.top = new FormAttachment(infoLabel, 5, SWT.BOTTOM);
		// Field labels each sit 5 px below the previous row and share infoLabel's left edge,
		// forming the left column.
		orderNoLabelFormData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
		orderNoLabel.setLayoutData(orderNoLabelFormData);
		orderNoText = new TextRequired(infoGroup, SWT.SINGLE | SWT.BORDER, getFormToolkit());
		getFormToolkit().adapt(orderNoText);
		FormData orderNoTextFormData = new FormData();
		orderNoTextFormData.top = new FormAttachment(infoLabel, 5, SWT.BOTTOM);
		// Spans from 10% of the group's width plus 40 px to its midpoint; for a 600 px client area
		// that is x = 60 + 40 = 100 to x = 300. The supplier and notice fields reuse this left
		// edge.
		orderNoTextFormData.left = new FormAttachment(10, 40);
		orderNoTextFormData.right = new FormAttachment(50, 0);
		orderNoText.setLayoutData(orderNoTextFormData);
		dateField = new DateTimeRequired(infoGroup, SWT.NONE, getFormToolkit(), true);
		getFormToolkit().adapt(dateField);
		getFormToolkit().adapt(infoGroup);
		FormData dateFieldFormData = new FormData();
		dateFieldFormData.top = new FormAttachment(orderNoText, 0, SWT.TOP);
		// No left attachment: the date field keeps its preferred width, pinned 5 px from the right
		// edge on the order-number row.
		dateFieldFormData.right = new FormAttachment(100, -5);
		dateField.setLayoutData(dateFieldFormData);
		// Date, Total amount, Save and Cancel are literal strings marked to be skipped by NLS
		// externalisation, unlike the Messages-based labels.
		dateLabel = getFormToolkit().createLabel(infoGroup, "Date"); //$NON-NLS-1$
		dateLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData dateLabelFormData = new FormData();
		dateLabelFormData.top = new FormAttachment(orderNoText, 0, SWT.TOP);
		// The label ends 10 px left of the date field, so it moves with the field instead of
		// holding a fixed column.
		dateLabelFormData.right = new FormAttachment(dateField, -10, SWT.LEFT);
		dateLabel.setLayoutData(dateLabelFormData);
		supplierLabel = getFormToolkit().createLabel(infoGroup, Messages.StoreOrderNewView_WareSupplier, SWT.NONE);
		supplierLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData supplierLabelFormData = new FormData();
		supplierLabelFormData.top = new FormAttachment(orderNoText, 5, SWT.BOTTOM);
		supplierLabelFormData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
		supplierLabel.setLayoutData(supplierLabelFormData);
		supplierCombo = new ComboViewerRequired(infoGroup, SWT.BORDER | SWT.READ_ONLY, getFormToolkit(), true);
		getFormToolkit().adapt(supplierCombo);
		FormData supplierComboFormData = new FormData();
		supplierComboFormData.top = new FormAttachment(orderNoText, 5, SWT.BOTTOM);
		supplierComboFormData.left = new FormAttachment(orderNoText, 0, SWT.LEFT);
		// Starts at orderNoText's left edge but stretches to 5 px from the group's right edge; in
		// the 600 px example that is x = 100 to 595.
		supplierComboFormData.right = new FormAttachment(100, -5);
		supplierCombo.setLayoutData(supplierComboFormData);
		Combo combo = supplierCombo.getComboViewer().getCombo();
		FormData comboFormData = new FormData();
		comboFormData.left = new FormAttachment(0,0);
		// The Combo inside the viewer wrapper gets its own FormData, running from the wrapper's
		// left edge to 7 px short of its right edge.
		comboFormData.right = new FormAttachment(100, -7);
		combo.setLayoutData(comboFormData);
		noticeLabel = getFormToolkit().createLabel(infoGroup, Messages.StoreOrderNewView_Notice);
		noticeLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData noticeLabelFormData = new FormData();
		// Positioned below the combo wrapper, not below the inner Combo.
		noticeLabelFormData.top = new FormAttachment(supplierCombo, 5, SWT.BOTTOM);
		noticeLabelFormData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
		noticeLabel.setLayoutData(noticeLabelFormData);
		noticeText = new TextRequired(infoGroup, SWT.LEFT_TO_RIGHT | SWT.BORDER | SWT.SINGLE, getFormToolkit(), false);
		FormData noticeTextFormData = new FormData();
		noticeTextFormData.top = new FormAttachment(supplierCombo, 5, SWT.BOTTOM);
		noticeTextFormData.left = new FormAttachment(orderNoText, 0, SWT.LEFT);
		// Same span as the supplier field: orderNoText's left edge to 5 px from the group's right
		// edge.
		noticeTextFormData.right = new FormAttachment(100, -5);
		noticeText.setLayoutData(noticeTextFormData);
		// No height hint measured from the children: the workbench defers layout while it creates
		// a view, so they have no bounds yet. The group takes its FormLayout's height.
		infoGroup.pack();
	
		// Add Composite in Details
	
		itemsComposite = getFormToolkit().createComposite(detailsComposite);
		itemsComposite.setLayout(new GridLayout());
		GridData itemsCompositeData = new GridData();
		itemsCompositeData.heightHint = -1;
		itemsCompositeData.horizontalAlignment = GridData.FILL;
		itemsCompositeData.verticalAlignment = GridData.FILL;
		// Grabs space both ways, so this composite takes the height left in detailsComposite after
		// the group, separator and bottom row are placed.
		itemsCompositeData.grabExcessVerticalSpace = true;
		itemsCompositeData.widthHint = -1;
		itemsCompositeData.grabExcessHorizontalSpace = true;
		itemsComposite.setLayoutData(itemsCompositeData);
	
		// Add Section in Items

		itemsSection = getFormToolkit().createSection(itemsComposite,  Section.TITLE_BAR | Section.EXPANDED);
		// Section.setClient requires the client to be a child of the section, hence itemsSection
		// as the parent.
		itemsOverview = new TableOverviewComposite(itemsSection, SWT.BORDER);
		itemsSection.setClient(itemsOverview);
		GridData itemsSectionData = new GridData();
		itemsSectionData.horizontalAlignment = GridData.FILL;
		itemsSectionData.grabExcessHorizontalSpace = true;
		itemsSectionData.grabExcessVerticalSpace = true;
		// Asks for 300 px of height; grabExcessVerticalSpace lets it grow beyond that when the
		// view is taller.
		itemsSectionData.heightHint = 300;
		itemsSectionData.verticalAlignment = GridData.FILL;
		itemsSection.setLayoutData(itemsSectionData);
	
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.verticalAlignment = GridData.FILL;
		GridLayout gridLayoutSectionTable = new GridLayout();
		gridLayoutSectionTable.numColumns = 1;
		itemsOverview.setLayoutData(gridData1);
		GridLayout gridLayout3 = new GridLayout();
		gridLayout3.horizontalSpacing = 0;
		gridLayout3.marginWidth = 0;
		gridLayout3.marginHeight = 0;
		gridLayout3.verticalSpacing = 0;
		// Zero margins and spacing keep the table flush inside the section's client area.
		itemsOverview.setLayout(gridLayout3);
		getFormToolkit().adapt(itemsOverview);
		itemsSection.setLayout(gridLayoutSectionTable);
	
	
		// Add Composite in Details
	
		GridData separatorData = new GridData();
		// One pixel tall and full width: a horizontal rule between the table and the bottom row.
		separatorData.heightHint = 1;
		separatorData.horizontalAlignment = GridData.FILL;
		separatorData.verticalAlignment = GridData.CENTER;
		separatorData.grabExcessVerticalSpace = false;
		separatorData.grabExcessHorizontalSpace = true;
		separator = getFormToolkit().createCompositeSeparator(detailsComposite);
		separator.setLayoutData(separatorData);
	
		// Add Composite in Details
	
		GridLayout bottomCompositeLayout = new GridLayout();
		// Two columns: the total block fills and grabs all spare width, which pushes the button
		// block to the right end.
		bottomCompositeLayout.numColumns = 2;
		bottomCompositeLayout.verticalSpacing = 0;
		bottomCompositeLayout.marginWidth = 0;
		bottomCompositeLayout.marginHeight = 0;
		bottomCompositeLayout.horizontalSpacing = 0;
		GridData bottomCompositeData = new GridData();
		bottomCompositeData.horizontalAlignment = GridData.FILL;
		bottomCompositeData.grabExcessHorizontalSpace = true;
		bottomCompositeData.verticalAlignment = GridData.CENTER;
		bottomComposite = getFormToolkit().createComposite(detailsComposite);
		GridData totalCompositeData = new GridData();
		totalCompositeData.horizontalAlignment = GridData.FILL;
		totalCompositeData.grabExcessHorizontalSpace = true;
		totalCompositeData.verticalAlignment = GridData.CENTER;
		totalComposite = getFormToolkit().createComposite(bottomComposite);
		totalComposite.setLayout(new FormLayout());
		totalComposite.setLayoutData(totalCompositeData);
		totalText = getFormToolkit().createText(totalComposite, "0", SWT.READ_ONLY); //$NON-NLS-1$
		FormData totalTextFormData = new FormData();
		// The text is 145 px wide and anchored to the right: in a 400 px wide total block it spans
		// x = 250 to 395.
		totalTextFormData.left = new FormAttachment(100, -150);
		totalTextFormData.right = new FormAttachment(100, -5);
		totalText.setLayoutData(totalTextFormData);
		totalLabel = getFormToolkit().createLabel(totalComposite, "Total amount"); //$NON-NLS-1$
		totalLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData totalLabelFormData = new FormData();
		totalLabelFormData.top = new FormAttachment(totalText, 0, SWT.TOP);
		// The label ends 10 px before the total text and shares its top edge.
		totalLabelFormData.right = new FormAttachment(totalText, -10, SWT.LEFT);
		totalLabel.setLayoutData(totalLabelFormData);
		bottomComposite.setLayoutData(bottomCompositeData);
		bottomComposite.setLayout(bottomCompositeLayout);
		GridData buttonCompositeData = new GridData();
		buttonCompositeData.horizontalAlignment = GridData.BEGINNING;
		buttonCompositeData.verticalAlignment = GridData.BEGINNING;
		buttonComposite = getFormToolkit().createComposite(bottomComposite);
		// FillLayout gives Save and Cancel equal widths side by side.
		buttonComposite.setLayout(new FillLayout());
		buttonComposite.setLayoutData(buttonCompositeData);
		saveButton = getFormToolkit().createButton(buttonComposite, "Save", SWT.PUSH); //$NON-NLS-1$
		// The button labelled Cancel; callers reach it through getCloseButton.
		closeButton = getFormToolkit().createButton(buttonComposite, "Cancel", SWT.PUSH); //$NON-NLS-1$
		
		// Border painting covers the body's direct children; infoGroup got its own call earlier.
		this.getFormToolkit().paintBordersFor(body);
		// Anyone holding the toolkit from getFormToolkit must stop using it once this composite is
		// disposed.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				// The constructor already called getFormToolkit, so toolkit is normally set; the
				// check only guards the case where it never ran.
				if (toolkit != null) {
					toolkit.dispose();
				}
			}
		});
	}

	@Override
	public final ContainerForm getMyScrolledForm() {
		// Returns the outer form, the first child created in the constructor.
		return scrolledForm;
	}

	public final FormToolkit getFormToolkit() {
		if (toolkit == null) {
			toolkit = new FormToolkit(Display.getCurrent());
		}
		return toolkit;
	}

	public final Label getTotalLabel() {
		return totalLabel;
	}
	
	public final Text getTotalText() {
		return totalText;
	}
	
	/**
	 * The items table composite; this class only sizes and places it inside the section.
	 */
	public final TableOverviewComposite getItemsOverview() {
		return itemsOverview;
	}
	
	public final DateTimeRequired getDateField() {
		return dateField;
	}
	
	public final Label getDateLabel() {
		return dateLabel;
	}
	
	public final ComboViewerRequired getSupplierCombo() {
		return supplierCombo;
	}
	
	public final Label getSupplierLabel() {
		return supplierLabel;
	}
	
	/**
	 * Save button required by IEditComposite; no listener is attached here, so the caller wires
	 * the save action.
	 */
	@Override
	public final Button getSaveButton() {
		return saveButton;
	}
	
	/**
	 * Returns the button labelled Cancel.
	 */
	public final Button getCloseButton() {
		return closeButton;
	}
	
	public final Label getNoticeLabel() {
		return noticeLabel;
	}
	
	/**
	 * Returns the Text widget inside the order-number field, not its string; call getText() on it
	 * for the content.
	 */
	public final Text getOrderNo() {
		return orderNoText.getText();
	}
	
	public final Section getItemsSection() {
		return itemsSection;
	}
	
	/**
	 * Like getOrderNo, returns the notice field's inner Text widget rather than its string.
	 */
	public final Text getNotice() {
		return noticeText.getText();
	}

}
