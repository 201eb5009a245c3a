/*
 * Builds a fixed widget tree for moving items between two lists: a Forms heading titled "Objects"
 * over a body that holds a vertical SashForm and a right-aligned Close button. The sash's upper
 * pane holds a details section. The lower pane spreads an Assigned section, a narrow column with
 * "<<" and ">>" buttons, and an Available section across three grid columns. The constructor runs
 * initialize once, and each create method uses fields set by the method that called it, so the
 * call order is fixed.
 */
package com.fenrozo.core.rcp.views;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class AssignRelatedItemsComposite extends Composite {

	private FormToolkit formToolkit;
	private Form form = null;
	private Composite body = null;
	/**
	 * Starts at -1 until setRowHeightHint is called; this class only stores it for callers.
	 */
	private int rowHeightHint = -1; 

	public int getRowHeightHint() {
		return rowHeightHint;
	}

	public void setRowHeightHint(int rowHeightHint) {
		this.rowHeightHint = rowHeightHint;
	}

	public AssignRelatedItemsComposite (Composite parent, int style) {
		super(parent, style);
		// Runs after the field initializers, including the explicit "= null" ones declared at the
		// bottom, so the widgets it creates are not reset to null afterwards.
		initialize();
	}
	
	public Form getForm() {
		return form;
	}
	
	public FormToolkit getFormToolkit() {
		// Created lazily on the current thread's Display, which is null off the UI thread, so the
		// first call must come from the UI thread; later calls reuse the same toolkit.
		if (formToolkit == null) {
			formToolkit = new FormToolkit(Display.getCurrent());
		}
		return formToolkit;
	}

	private void initialize() {
		GridLayout gridLayout1 = new GridLayout();
		gridLayout1.horizontalSpacing = 0;
		gridLayout1.marginWidth = 0;
		gridLayout1.marginHeight = 0;
		gridLayout1.verticalSpacing = 0;
		setLayout(gridLayout1);
		// Initial size only; a parent layout may resize the composite later.
		setSize(new Point(389, 250));
		form = getFormToolkit().createForm(this);		
		GridData gd_searchPersonsForm = new GridData(GridData.FILL, GridData.FILL, true, true);
		gd_searchPersonsForm.horizontalAlignment = GridData.FILL;
		gd_searchPersonsForm.grabExcessHorizontalSpace = true;
		gd_searchPersonsForm.grabExcessVerticalSpace = true;
		gd_searchPersonsForm.verticalSpan = 3;
		gd_searchPersonsForm.verticalAlignment = GridData.FILL;
		form.setLayoutData(gd_searchPersonsForm);
		form.setText("Objects");
		// Applies the toolkit's heading style to the form's title area.
		getFormToolkit().decorateFormHeading(form);
		// All further content goes into the form's body, not into this composite directly.
		body = form.getBody();
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.verticalSpacing = 5;
		gridLayout2.marginWidth = 5;
		gridLayout2.marginHeight = 5;
		gridLayout2.numColumns = 1;
		gridLayout2.horizontalSpacing = 5;
		body.setLayout(gridLayout2);
		// Called before the bottom buttons, so the sash takes the first row of the body's
		// one-column grid and the Close button the second.
		createSashForm();
		createButtomButtonsComposite();
		// Registers border painting on body once all of its children are in place.
		getFormToolkit().paintBordersFor(body);
	}

	private void createSashForm() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		// body must already be set here, and sashForm must be set before the two pane methods run,
		// because they use it as their parent.
		sashForm = new SashForm(body, SWT.NONE);
		sashForm.setOrientation(SWT.VERTICAL);
		// The details pane is created first, so it becomes the upper pane of the vertical sash and
		// the items pane the lower one.
		createDetailsContainerComposite();
		sashForm.setLayoutData(gridData);
		createItemsContainerComposite();
	}

	private void createDetailsContainerComposite() {
		GridLayout gridLayout1 = new GridLayout();
		detailsContainerComposite = getFormToolkit().createComposite(sashForm);
		detailsContainerComposite.setLayout(gridLayout1);
		createItemDetailsSection();
	}

	private void createItemsContainerComposite() {
		GridLayout gridLayout3 = new GridLayout();
		// Three columns, filled in creation order: Assigned, buttons, Available.
		gridLayout3.numColumns = 3;
		gridLayout3.verticalSpacing = 5;
		gridLayout3.makeColumnsEqualWidth = false;
		gridLayout3.horizontalSpacing = 5;
		itemsContainerComposite = getFormToolkit().createComposite(sashForm);
		itemsContainerComposite.setLayout(gridLayout3);
		createAssignedItemsSection();
		createButtonsComposite();
		createAvaliableItemsSection();
	}

	private void createAssignedItemsSection() {
		GridData gridData4 = new GridData();
		gridData4.horizontalAlignment = GridData.FILL;
		gridData4.grabExcessHorizontalSpace = true;
		gridData4.grabExcessVerticalSpace = true;
		gridData4.verticalAlignment = GridData.FILL;
		assignedItemsSection = getFormToolkit().createSection(itemsContainerComposite,
				Section.TWISTIE | Section.DESCRIPTION | Section.TITLE_BAR);
		assignedItemsSection.setExpanded(true);
		assignedItemsSection.setText("Assigned");
		assignedItemsSection.setLayoutData(gridData4);
	}

	private void createButtonsComposite() {
		GridData gridData5 = new GridData();
		// BEGINNING with no grab keeps this middle column as narrow as its buttons, while both
		// sections share the extra width.
		gridData5.horizontalAlignment = GridData.BEGINNING;
		gridData5.verticalAlignment = GridData.FILL;
		buttonsComposite = getFormToolkit().createComposite(itemsContainerComposite);
		buttonsComposite.setLayout(new GridLayout());
		buttonsComposite.setLayoutData(gridData5);
		// "<<" points toward the Assigned section in the left column, ">>" toward the Available
		// section in the right column.
		assignAllButton = getFormToolkit().createButton(buttonsComposite, "<<", SWT.PUSH);
		unAssignAllbutton = getFormToolkit().createButton(buttonsComposite, ">>", SWT.PUSH);
	}

	private void createAvaliableItemsSection() {
		GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = GridData.FILL;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.grabExcessVerticalSpace = true;
		gridData3.verticalAlignment = GridData.FILL;
		avaliableItemsSection = getFormToolkit().createSection(itemsContainerComposite,
				Section.TWISTIE | Section.DESCRIPTION | Section.TITLE_BAR);
		avaliableItemsSection.setExpanded(true);
		avaliableItemsSection.setText("Avaliable");
		avaliableItemsSection.setLayoutData(gridData3);
	}

	private void createButtomButtonsComposite() {
		GridData gridData2 = new GridData();
		gridData2.horizontalAlignment = GridData.END;
		gridData2.verticalAlignment = GridData.CENTER;
		GridData gridData1 = new GridData();
		// Grabbing the spare width and aligning END pushes the Close button to the body's right
		// edge.
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.verticalAlignment = GridData.CENTER;
		gridData1.horizontalAlignment = GridData.END;
		buttomButtonsComposite = getFormToolkit().createComposite(body);
		buttomButtonsComposite.setLayout(new GridLayout());
		buttomButtonsComposite.setLayoutData(gridData1);
		closeButton = getFormToolkit().createButton(buttomButtonsComposite, "Close", SWT.PUSH);
		closeButton.setLayoutData(gridData2);
	}

	private void createItemDetailsSection() {
		GridData gridData6 = new GridData();
		gridData6.horizontalAlignment = GridData.FILL;
		gridData6.grabExcessHorizontalSpace = true;
		gridData6.grabExcessVerticalSpace = true;
		gridData6.verticalAlignment = GridData.FILL;
		itemDetailsSection = getFormToolkit().createSection(detailsContainerComposite,
				Section.TWISTIE | Section.DESCRIPTION | Section.TITLE_BAR);
		// TWISTIE lets the user collapse the section; it starts expanded.
		itemDetailsSection.setExpanded(true);
		itemDetailsSection.setLayoutData(gridData6);
	}

	/**
	 * Declared after the methods, but still set to null right after super() returns and before
	 * initialize() fills them.
	 */
	private SashForm sashForm = null;
	private Composite detailsContainerComposite = null;
	private Composite itemsContainerComposite = null;
	private Section assignedItemsSection = null;
	private Composite buttonsComposite = null;
	private Button assignAllButton = null;
	private Button unAssignAllbutton = null;
	private Section avaliableItemsSection = null;
	private Composite buttomButtonsComposite = null;
	private Button closeButton = null;
	private Section itemDetailsSection = null;

}
