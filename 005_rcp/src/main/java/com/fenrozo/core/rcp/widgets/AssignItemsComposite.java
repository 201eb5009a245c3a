/*
 * Builds a three-column assignment panel. A bordered, titled section sits on the left, a narrow
 * column with two arrow buttons in the middle, and a second titled section on the right. Both
 * sections take spare space in both directions, while the button column keeps its natural size.
 * Neither section gets a client here and neither button gets a listener, so callers use the
 * getters to fill and wire them. A toolkit passed to the constructor builds the sections;
 * otherwise one is created lazily.
 */
package com.fenrozo.core.rcp.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class AssignItemsComposite extends Composite {

	/**
	 * Null until the constructor supplies it or getFormToolkit first creates it.
	 */
	private FormToolkit formToolkit = null;
	private Section assignedSection = null;
	private Composite buttonsComposite = null;
	private Section avaliableItemsSection = null;
	private Button assignAllButton = null;
	private Button unAssignAllbutton = null;

	public AssignItemsComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	public AssignItemsComposite(Composite parent, FormToolkit formToolkit, int style) {
		super(parent, style);
		// Stored before initialize so the sections are built with the caller's toolkit rather than
		// a new one.
		this.setFormToolkit(formToolkit);

		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		this.setLayout(gridLayout);
		// GridLayout places children in creation order, so these three calls fix the left, middle
		// and right columns; reordering them would swap the panels.
		createAssignedSection();
		this.setSize(new Point(382, 96));
		createButtonsComposite();
		createAvaliableItemsSection();
	}

	private FormToolkit getFormToolkit() {
		// Creates a toolkit on the calling thread's display only when none was supplied; later
		// calls reuse it.
		if (this.formToolkit == null)
			this.formToolkit = new FormToolkit(Display.getCurrent());
		return formToolkit;
	}

	/**
	 * This method initializes assignedSection
	 * 
	 */
	private void createAssignedSection() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;

		gridData.grabExcessVerticalSpace = true;

		gridData.verticalAlignment = GridData.FILL;

		assignedSection = getFormToolkit().createSection(this, SWT.BORDER | Section.TITLE_BAR | Section.EXPANDED);
		assignedSection.setExpanded(true);
		assignedSection.setText("Assigned");
		assignedSection.setLayoutData(gridData);
	}

	/**
	 * This method initializes buttonsComposite
	 * 
	 */
	private void createButtonsComposite() {
		GridData gridData = new GridData();
		// Unlike the sections, this cell grabs no space, so the buttons keep their natural width
		// and sit at the top of the middle column.
		gridData.horizontalAlignment = GridData.CENTER;
		gridData.verticalAlignment = GridData.BEGINNING;
	
		buttonsComposite = new Composite(this, SWT.NONE);
		buttonsComposite.setLayout(new GridLayout());
		buttonsComposite.setLayoutData(gridData);
		assignAllButton = new Button(buttonsComposite, SWT.NONE);
		assignAllButton.setText("<<");
		unAssignAllbutton = new Button(buttonsComposite, SWT.NONE);
		unAssignAllbutton.setText(">>");
	}

	/**
	 * This method initializes avaliableItemsSection
	 * 
	 */
	private void createAvaliableItemsSection() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
	
		gridData.grabExcessVerticalSpace = true;
	
		gridData.verticalAlignment = GridData.FILL;
	
		avaliableItemsSection = getFormToolkit().createSection(this, SWT.BORDER | Section.TITLE_BAR | Section.EXPANDED);
		avaliableItemsSection.setExpanded(true);
		avaliableItemsSection.setText("Avaliable");
		avaliableItemsSection.setLayoutData(gridData);
	}

	public Section getAssignedSection() {
		return assignedSection;
	}

	public Composite getButtonsComposite() {
		return buttonsComposite;
	}

	public Section getAvaliableItemsSection() {
		return avaliableItemsSection;
	}

	public Button getAssignAllButton() {
		return assignAllButton;
	}

	public Button getUnAssignAllbutton() {
		return unAssignAllbutton;
	}

	/**
	 * Only affects later toolkit lookups; the sections built during construction keep the toolkit
	 * they were made with.
	 */
	public void setFormToolkit(FormToolkit formToolkit) {
		this.formToolkit = formToolkit;
	}

}
