/*
 * Builds the whole widget tree of the new store order editor in its constructor. A form with a
 * decorated heading holds a bordered content area; inside it sit a header group (order number,
 * date, ware supplier, notice), an items section that wraps a table overview, a separator and a
 * row of buttons. One FormToolkit is created lazily by getFormToolkit, shared by every widget and
 * disposed together with this composite. The getters hand the widgets to the editor code that
 * binds and validates them; this class holds no data logic.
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
 * The layout composite of the new store order editor.
 */
public final class StoreOrderNewComposite extends Composite implements IEditComposite {
	
	/**
	 * Null until the first getFormToolkit call; read it only through that method. The dispose
	 * listener releases it.
	 */
	private FormToolkit toolkit;

	/**
	 * Outer form that carries the heading; getMyScrolledForm returns it.
	 */
	private ContainerForm scrolledForm = null;
	private Composite formBody = null;
	
	private Composite contentComposite = null;

	/**
	 * Holds the save and cancel buttons in a right-aligned row.
	 */
	private Composite buttonComposite = null;
	
	private Button saveButton = null;
	private Button closeButton = null;
	private Group infoGroup = null;
	private Label orderNoLabel = null;
	private TextRequired orderNoText = null;
	private Label infoLabel = null;
	private Label dateLabel = null;
	private DateTimeRequired dateField = null;
	
	private ComboViewerRequired wareSupplierCombo = null;
	
	private Label wareSupplierLabel = null;

	private Label noticeLabel = null;
	private TextRequired noticeText = null;
	private Composite tableComposite = null;
	
	/**
	 * Table of order items, shown as the client of itemsSection.
	 */
	private TableOverviewComposite overviewTable = null;

	private Section itemsSection = null;

	/**
	 * This is the constructor which creates the composite and widgets
	 * 
	 * @param parent
	 *            The parent composite of type {@link Composite}
	 * @param style
	 *            The style of the composite of type {@link Integer}. Not used here.
	 * 
	 */
	public StoreOrderNewComposite(Composite parent, int style) {
		super(parent, SWT.NONE);
		// No margins and no spacing, so the form fills this composite edge to edge.
		GridLayout thisLayout = new GridLayout();
		thisLayout.horizontalSpacing = 0;
		thisLayout.marginWidth = 0;
		thisLayout.marginHeight = 0;
		thisLayout.numColumns = 1;
		thisLayout.verticalSpacing = 0;
		this.setLayout(thisLayout);
		// This is only a starting size; a later layout pass may resize the composite.
		this.setSize(new Point(643,371));
		{
			// Every widget is made through getFormToolkit, so all of them share one toolkit and
			// its colours.
			scrolledForm = new ContainerForm(this, 0, getFormToolkit());
			GridData scrolledFormData = new GridData(GridData.FILL, GridData.FILL, true, true);
			{
				scrolledFormData.horizontalAlignment = GridData.FILL;
				scrolledFormData.grabExcessHorizontalSpace = true;
				scrolledFormData.grabExcessVerticalSpace = true;
				scrolledFormData.verticalSpan = 2;
				scrolledFormData.verticalAlignment = GridData.FILL;
			}
			scrolledForm.setLayoutData(scrolledFormData);
			scrolledForm.setText(Messages.StoreOrderNewView_NewStoreOrder);
			// Gives the form title the heading look of the forms toolkit.
			getFormToolkit().decorateFormHeading(scrolledForm
				.getForm());
			formBody = scrolledForm.getBody();
			// Two columns with 5-pixel gaps; the content composite spans both columns.
			GridLayout formBodyLayout = new GridLayout();
			formBodyLayout.numColumns = 2;
			formBodyLayout.verticalSpacing = 5;
			formBodyLayout.marginWidth = 5;
			formBodyLayout.marginHeight = 5;
			formBodyLayout.horizontalSpacing = 5;
			formBody.setLayout(formBodyLayout);
		}
		{
			// Fixed hints of 600 by 322 pixels; the area fills horizontally and takes extra width
			// but no extra height.
			GridData contentCompositeContentLData = new GridData();
			contentCompositeContentLData.heightHint = 322;
			contentCompositeContentLData.horizontalSpan = 2;
			contentCompositeContentLData.grabExcessHorizontalSpace = true;
			contentCompositeContentLData.horizontalAlignment = GridData.FILL;
			contentCompositeContentLData.verticalAlignment = GridData.FILL;
			contentCompositeContentLData.widthHint = 600;
			// SWT.BORDER draws its frame, and paintBordersFor on formBody at the end paints the
			// toolkit borders of the body's children.
			contentComposite = getFormToolkit().createComposite(formBody, SWT.BORDER);
			contentComposite.setLayoutData(contentCompositeContentLData);
		}
		{
			// contentComposite gets its GridLayout only further down; SWT reads this data when the
			// layout runs, so the order still works.
			GridData infoCompositeLData = new GridData();
			infoCompositeLData.grabExcessHorizontalSpace = false;
			infoCompositeLData.verticalAlignment = GridData.BEGINNING;
			infoCompositeLData.widthHint = 600;
			infoCompositeLData.horizontalAlignment = GridData.BEGINNING;
			// FormLayout places every child of the group by attachments to the group's edges or to
			// its siblings.
			infoGroup = new Group(contentComposite, SWT.LEFT_TO_RIGHT);
			getFormToolkit().adapt(infoGroup);
			FormLayout infoCompositeLayout = new FormLayout();
			infoGroup.setLayout(infoCompositeLayout);
			infoGroup.setLayoutData(infoCompositeLData);
			getFormToolkit().paintBordersFor(
				infoGroup);
			{
				infoLabel = getFormToolkit().createLabel(infoGroup, Messages.StoreOrderEditViewInternal_InfoLabel);
				// Display.getCurrent() returns null off the UI thread, so this constructor must
				// run on the UI thread.
				infoLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
				FormData infoLabelLData = new FormData();
				// Top-left corner, 5 pixels in; the other labels align their left edge with this
				// label.
				infoLabelLData.top = new FormAttachment(0, 5);
				infoLabelLData.left = new FormAttachment(0, 5);
				infoLabel.setLayoutData(infoLabelLData);
			}
			{
				orderNoLabel = getFormToolkit().createLabel(infoGroup, Messages.StoreOrderEditViewInternal_OrderNo, SWT.NONE);
				orderNoLabel.setForeground(getFormToolkit()
					.getColors()
					.getColor(IFormColors.TITLE));
				FormData orderNoLabelLData = new FormData();
				// Sits 5 pixels under the info label, with the same left edge.
				orderNoLabelLData.top = new FormAttachment(infoLabel, 5, SWT.BOTTOM);
				orderNoLabelLData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
				orderNoLabel.setLayoutData(orderNoLabelLData);
			}
			{
				orderNoText = new TextRequired(infoGroup, SWT.BORDER | SWT.SINGLE, getFormToolkit());
				getFormToolkit().adapt(orderNoText);
				FormData orderNoTextLData = new FormData();
				orderNoTextLData.top = new FormAttachment(infoLabel, 5, SWT.BOTTOM);
				// The left edge is 10% of the group width plus 40 pixels and the right edge is
				// 50%; at about 600 pixels wide that gives 100 to 300, so the field is roughly 200
				// pixels wide.
				orderNoTextLData.left = new FormAttachment(10, 40);
				orderNoTextLData.right = new FormAttachment(50, 0);
				orderNoText.setLayoutData(orderNoTextLData);
			}
			{
				// Shares its top with the order number field and ends 5 pixels from the group's
				// right side.
				dateField = new DateTimeRequired(infoGroup, SWT.NONE, getFormToolkit(), true);
				getFormToolkit().adapt(dateField);
				getFormToolkit().adapt(infoGroup);
				FormData dateFieldLData = new FormData();
				dateFieldLData.top = new FormAttachment(orderNoText, 0, SWT.TOP);
				dateFieldLData.right = new FormAttachment(100, -5);
				dateField.setLayoutData(dateFieldLData);
			}
			{
				dateLabel = getFormToolkit().createLabel(infoGroup,
					Messages.StoreOrderNewView_Date);
				dateLabel.setForeground(getFormToolkit()
					.getColors()
					.getColor(IFormColors.TITLE));
				FormData dateLabelLData = new FormData();
				dateLabelLData.top = new FormAttachment(orderNoText, 0, SWT.TOP);
				// Hangs 10 pixels to the left of the date field, so it moves along with the field.
				dateLabelLData.right = new FormAttachment(dateField, -10, SWT.LEFT);
				dateLabel.setLayoutData(dateLabelLData);
			}

			{
				wareSupplierLabel = getFormToolkit().createLabel(infoGroup, Messages.StoreOrderNewView_WareSupplier, SWT.NONE);
				wareSupplierLabel.setForeground(getFormToolkit()
					.getColors()
					.getColor(IFormColors.TITLE));
				FormData wareSupplierLabelLData = new FormData();
				// The supplier row starts 5 pixels under the order number field.
				wareSupplierLabelLData.top = new FormAttachment(orderNoText, 5, SWT.BOTTOM);
				wareSupplierLabelLData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
				wareSupplierLabel.setLayoutData(wareSupplierLabelLData);
			}

			{
				// READ_ONLY allows only picking from the list, not typing. The combo starts at the
				// order number field's left edge and reaches to 5 pixels short of the group's
				// right side.
				wareSupplierCombo = new ComboViewerRequired(infoGroup, SWT.BORDER | SWT.READ_ONLY, getFormToolkit(), true);
				getFormToolkit().adapt(wareSupplierCombo);
				FormData wareSupplierComboLData = new FormData();
				wareSupplierComboLData.top = new FormAttachment(orderNoText, 5, SWT.BOTTOM);
				wareSupplierComboLData.left = new FormAttachment(orderNoText, 0, SWT.LEFT);
				wareSupplierComboLData.right = new FormAttachment(100, -5);
				wareSupplierCombo.setLayoutData(wareSupplierComboLData);
				// The inner Combo gets its own attachments so it stretches across the wrapper,
				// leaving 7 pixels free on the right.
				Combo myCombo = wareSupplierCombo.getComboViewer().getCombo();
				FormData comboData = new FormData();
				comboData.left = new FormAttachment(0, 0);
				comboData.right = new FormAttachment(100, -7);
				myCombo.setLayoutData(comboData);
			}
			{
				noticeLabel = getFormToolkit().createLabel(infoGroup, Messages.StoreOrderNewView_Notice);
				noticeLabel.setForeground(getFormToolkit()
					.getColors()
					.getColor(IFormColors.TITLE));
				FormData noticeLabelLData = new FormData();
				// The notice row follows 5 pixels under the supplier combo, with the same left and
				// right edges as that row.
				noticeLabelLData.top = new FormAttachment(wareSupplierCombo, 5, SWT.BOTTOM);
				noticeLabelLData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
				noticeLabel.setLayoutData(noticeLabelLData);
			}
			{
				noticeText = new TextRequired(infoGroup, SWT.BORDER | SWT.SINGLE, getFormToolkit(), false);
				FormData noticeTextLData = new FormData();
				noticeTextLData.top = new FormAttachment(wareSupplierCombo, 5, SWT.BOTTOM);
				noticeTextLData.left = new FormAttachment(orderNoText, 0, SWT.LEFT);
				noticeTextLData.right = new FormAttachment(100, -5);
				noticeText.setLayoutData(noticeTextLData);
			}
			// No height hint measured from the children: the workbench defers layout while it
			// creates a view, so they have no bounds yet. The group takes its FormLayout's height.
			infoGroup.pack();
		}
		{
			// Layout data for the separator created at the end of this block: 1 pixel high, full
			// width.
			GridData separatorCompositeLData = new GridData();
			separatorCompositeLData.heightHint = 1;
			separatorCompositeLData.verticalAlignment = GridData.CENTER;
			separatorCompositeLData.horizontalAlignment = GridData.FILL;
			// One column, so the info group, the table composite, the separator and the buttons
			// stack in the order they were created.
			GridLayout contentCompositeLayout = new GridLayout();
			contentCompositeLayout.numColumns = 1;
			contentComposite.setLayout(contentCompositeLayout);

			{
				tableComposite = getFormToolkit().createComposite(
						contentComposite);
				{
					GridLayout separatorCompositeLayout = new GridLayout();
					tableComposite.setLayout(separatorCompositeLayout);
					GridData separatorCompositeLData1 = new GridData();
					// Hints of -1 equal SWT.DEFAULT, so the composite's preferred size is used
					// while it still fills and takes spare space both ways.
					separatorCompositeLData1.heightHint = -1;
					separatorCompositeLData1.horizontalAlignment = GridData.FILL;
					separatorCompositeLData1.verticalAlignment = GridData.FILL;
					separatorCompositeLData1.grabExcessVerticalSpace = true;
					separatorCompositeLData1.widthHint = -1;
					separatorCompositeLData1.grabExcessHorizontalSpace = true;
					tableComposite.setLayoutData(separatorCompositeLData1);
				}
				{
					// The title bar shows the section heading and EXPANDED keeps the table
					// visible; getItemsSection exposes the section so a toolbar can be set as its
					// text client.
					itemsSection = getFormToolkit().createSection(tableComposite, Section.TITLE_BAR | Section.EXPANDED);
					{
						// Created with itemsSection as its parent because setClient below needs a
						// child of the section.
						overviewTable = new TableOverviewComposite(itemsSection, SWT.BORDER);
						GridData thisLData2 = new GridData();
						thisLData2.horizontalAlignment = GridData.FILL;
						thisLData2.grabExcessHorizontalSpace = true;
						thisLData2.grabExcessVerticalSpace = true;
						thisLData2.verticalAlignment = GridData.FILL;
						overviewTable.setLayoutData(thisLData2);
						GridLayout compositeLayout = new GridLayout();
						compositeLayout.horizontalSpacing = 0;
						compositeLayout.marginWidth = 0;
						compositeLayout.marginHeight = 0;
						compositeLayout.verticalSpacing = 0;
						overviewTable.setLayout(compositeLayout);
						getFormToolkit().adapt(overviewTable);
					}
					itemsSection.setClient(overviewTable);
					GridData itemsSectionLData = new GridData();
					itemsSectionLData.horizontalAlignment = GridData.FILL;
					itemsSectionLData.grabExcessHorizontalSpace = true;
					itemsSectionLData.grabExcessVerticalSpace = true;
					// Asks for 300 pixels of height and fills and takes extra space, so the
					// section is the part that grows.
					itemsSectionLData.heightHint = 300;
					itemsSectionLData.verticalAlignment = GridData.FILL;
					itemsSection.setLayoutData(itemsSectionLData);
					GridLayout itemsSectionLayout = new GridLayout();
					itemsSectionLayout.numColumns = 1;
					itemsSection.setLayout(itemsSectionLayout);
				}
			}

			// Created after the table composite, so it sits under the table in the one-column
			// grid.
			Composite separatorComposite = getFormToolkit()
				.createCompositeSeparator(contentComposite);
			separatorComposite.setLayoutData(separatorCompositeLData);
		}
		{
			// FillLayout makes both buttons the same size with 5 pixels between them; END
			// alignment together with taking spare width pushes the row to the right edge.
			FillLayout buttonCompositeLayout = new FillLayout();
			GridData buttonCompositeLData = new GridData();
			buttonCompositeLayout.spacing = 5;
			buttonCompositeLData.horizontalAlignment = GridData.END;
			buttonCompositeLData.grabExcessHorizontalSpace = true;
			buttonCompositeLData.verticalAlignment = GridData.CENTER;
			buttonComposite = getFormToolkit().createComposite(contentComposite);
			buttonComposite.setLayoutData(buttonCompositeLData);
			buttonComposite.setLayout(buttonCompositeLayout);
			{
				saveButton = getFormToolkit().createButton(buttonComposite, "Save", SWT.PUSH);
				// Created but hidden at start; getSaveButton still returns it.
				saveButton.setVisible(false);
			}
			{
				closeButton = getFormToolkit().createButton(buttonComposite, "Cancel", SWT.PUSH);
			}
		}
		getFormToolkit().paintBordersFor(
			formBody);
		// This composite owns the toolkit: disposing the composite disposes the toolkit with it.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (toolkit != null) {
					toolkit.dispose();
				}
			}
		});
	}

	@Override
	public ContainerForm getMyScrolledForm () {
		return this.scrolledForm;
	}

	@Override
	public Button getSaveButton() {
		return this.saveButton;
	}

	public Button getCloseButton() {
		return this.closeButton;
	}

	/**
	 * Creates the toolkit on the current display at the first call, which is in the constructor;
	 * later calls return the same instance. It must run on the UI thread.
	 */
	public FormToolkit getFormToolkit() {
		if (toolkit == null)
			toolkit = new FormToolkit(Display.getCurrent());
		return toolkit;
	}

	/**
	 * Returns the SWT Text inside the required-text wrapper, not the wrapper itself; getNoticeText
	 * does the same.
	 */
	public Text getOrderNoText() {
		return orderNoText.getText();
	}



	public DateTimeRequired getDateField() {
		return dateField;
	}

	public Text getNoticeText() {
		return noticeText.getText();
	}

	/**
	 * Returns the wrapper; the ComboViewer inside is reached through getComboViewer.
	 */
	public ComboViewerRequired getWareSupplierCombo() {
		return wareSupplierCombo;
	}

	public TableOverviewComposite getOverviewTable() {
		return overviewTable;
	}

	public Section getItemsSection() {
		return itemsSection;
	}

}
