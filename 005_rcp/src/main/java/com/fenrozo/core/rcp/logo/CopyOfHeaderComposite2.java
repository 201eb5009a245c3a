/*
 * Builds a header strip as an SWT composite. A form from a lazily created toolkit fills this
 * composite, and the form body holds one row of five columns: a narrow left spacer label, a
 * fixed-size home panel with an image hyperlink, a spacer label, a fill composite that takes the
 * spare width, and a right-aligned label. The constructor builds everything, and the getters
 * expose the pieces so callers can add images, links and content.
 */
package com.fenrozo.core.rcp.logo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

public class CopyOfHeaderComposite2 extends Composite {

	private FormToolkit formToolkit;

	private Form scrolledForm = null;
	private Composite body = null;
	private Composite topComposite = null;
	private Label leftLabel = null;
	private Composite homeComposite = null;
	private ImageHyperlink homeImageHyperlink = null;
	private Label homeRightLabel = null;
	private Composite fillComposite = null;
	private Label rightLabel = null;

	public CopyOfHeaderComposite2(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	public Form getForm() {
		return scrolledForm;
	}

	public FormToolkit getFormToolkit() {
		// Created on the first call against Display.getCurrent(), which is null off the UI thread,
		// so construction must happen on the UI thread.
		if (formToolkit == null) {
			formToolkit = new FormToolkit(Display.getCurrent());
		}

		return formToolkit;
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		 GridData gridData41 = new GridData();
		 gridData41.grabExcessHorizontalSpace = true;
		 gridData41.horizontalAlignment = GridData.FILL;
		 gridData41.verticalAlignment = GridData.FILL;
		 gridData41.grabExcessVerticalSpace = true;
		 GridData gridData2 = new GridData();
		 gridData2.grabExcessVerticalSpace = true;
		 gridData2.horizontalAlignment = GridData.FILL;
		 gridData2.verticalAlignment = GridData.FILL;
		 gridData2.grabExcessHorizontalSpace = true;
		 GridData gridData = new GridData();
		 gridData.horizontalAlignment = GridData.FILL;
		 gridData.grabExcessHorizontalSpace = true;
		 gridData.grabExcessVerticalSpace = true;
		 gridData.verticalAlignment = GridData.FILL;
		 GridLayout gridLayout1 = new GridLayout();
		 gridLayout1.horizontalSpacing = 0;
		 gridLayout1.marginWidth = 0;
		 gridLayout1.marginHeight = 0;
		 gridLayout1.numColumns = 1;
		 gridLayout1.verticalSpacing = 0;
		 this.setLayout(gridLayout1);
		 // Initial size only; a parent layout can resize the composite.
		 this.setSize(new Point(688, 101));
		 scrolledForm = getFormToolkit().createForm(this);
		 scrolledForm.setLayoutData(gridData41);
		 scrolledForm.setLayoutData(gridData2);
		 scrolledForm.setLayoutData(gridData);
		 GridData gd_searchPersonsForm = new GridData(SWT.FILL, SWT.FILL, true, true);
		 gd_searchPersonsForm.horizontalAlignment = SWT.FILL;
		 gd_searchPersonsForm.grabExcessHorizontalSpace = true;
		 gd_searchPersonsForm.grabExcessVerticalSpace = true;
		 gd_searchPersonsForm.verticalSpan = 2;
		 gd_searchPersonsForm.horizontalSpan = 5;
		 gd_searchPersonsForm.verticalAlignment = SWT.FILL;
		 // This is the last layout data set on the form, so it is the one that takes effect.
		 scrolledForm.setLayoutData(gd_searchPersonsForm);
		body = scrolledForm.getBody();

		// Must run after body is assigned. The grid layout set on body below is applied at the
		// next layout pass, so setting it afterwards still governs this row.
		createTopComposite();

		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.verticalSpacing = 0;
		gridLayout2.marginWidth = 0;
		gridLayout2.marginHeight = 0;
		gridLayout2.numColumns = 1;
		gridLayout2.horizontalSpacing = 0;
		body.setLayout(gridLayout2);

		// Lets the toolkit paint its flat borders around the body's children that ask for them.
		getFormToolkit().paintBordersFor(body);
	}

	private void createTopComposite() {
		 GridData gridData6 = new GridData();
		 gridData6.grabExcessVerticalSpace = true;
		 gridData6.verticalAlignment = GridData.FILL;
		 // END keeps the right label pinned to the row's right edge.
		 gridData6.horizontalAlignment = GridData.END;
		 GridData gridData4 = new GridData();
		 gridData4.horizontalAlignment = GridData.BEGINNING;
		 gridData4.grabExcessVerticalSpace = true;
		 gridData4.verticalAlignment = GridData.FILL;
		 GridData gridData1 = new GridData();
		 gridData1.horizontalAlignment = GridData.BEGINNING;
		 // Left gutter is 16 pixels wide and 72 high, matching the home panel's height hint.
		 gridData1.widthHint = 16;
		 gridData1.heightHint = 72;
		 gridData1.verticalAlignment = GridData.FILL;
	
		 GridLayout gridLayout5 = new GridLayout();
		 gridLayout5.horizontalSpacing = 0;
		 gridLayout5.marginWidth = 0;
		 gridLayout5.marginHeight = 0;
		 // Five columns, filled in the order the children are created below: left label, home
		 // composite, home-right label, fill composite, right label. Reordering the create calls
		 // moves the columns.
		 gridLayout5.numColumns = 5;
		 gridLayout5.verticalSpacing = 0;
		 GridData gridData5 = new GridData();
		 gridData5.horizontalAlignment = GridData.FILL;
		 gridData5.grabExcessHorizontalSpace = true;
		 gridData5.grabExcessVerticalSpace = false;
		 gridData5.verticalSpan = 3;
		 gridData5.verticalAlignment = GridData.BEGINNING;
		 topComposite = getFormToolkit().createComposite(body);
		 topComposite.setLayoutData(gridData5);
		topComposite.setLayout(gridLayout5);

		leftLabel = getFormToolkit().createLabel(topComposite, " ");
		leftLabel.setLayoutData(gridData1);

		createHomeComposite();

		homeRightLabel = getFormToolkit().createLabel(topComposite, " ");
		homeRightLabel.setLayoutData(gridData4);

		createFillComposite();

		rightLabel = getFormToolkit().createLabel(topComposite, " ");
		rightLabel.setLayoutData(gridData6);
	}
	
	private void createHomeComposite() {
		FillLayout fillLayout = new FillLayout();
		 // With the 100 by 72 size hint below, margins of 25 on each side and 14 top and bottom
		 // leave the hyperlink a 50 by 44 area.
		 fillLayout.marginHeight = 14;
		 fillLayout.spacing = 0;
		 fillLayout.type = SWT.HORIZONTAL;
		 fillLayout.marginWidth = 25;
		 GridData gridData3 = new GridData();
		 gridData3.grabExcessVerticalSpace = true;
		 gridData3.heightHint = 72;
		 gridData3.horizontalAlignment = GridData.FILL;
		 gridData3.verticalAlignment = GridData.FILL;
		 gridData3.grabExcessHorizontalSpace = false;
		 gridData3.horizontalIndent = 0;
		 gridData3.widthHint = 100;
		 homeComposite = getFormToolkit().createComposite(topComposite);
		 homeComposite.setLayoutData(gridData3);
		homeComposite.setLayout(fillLayout);

		// Reads the field just assigned above, so it must stay after the home composite is
		// created. SWT.CENTER centres the hyperlink's image.
		homeImageHyperlink = getFormToolkit().createImageHyperlink(getHomeComposite(), SWT.CENTER);
	}

	private void createFillComposite() {
		 GridData gridData7 = new GridData();
		 gridData7.horizontalAlignment = GridData.FILL;
		 // Grabbing excess width makes this column absorb whatever width the other four columns
		 // leave, which pushes the right label to the far edge.
		 gridData7.grabExcessHorizontalSpace = true;
		 gridData7.grabExcessVerticalSpace = true;
		 gridData7.verticalAlignment = GridData.FILL;
		 GridLayout gridLayout = new GridLayout();
		 gridLayout.horizontalSpacing = 0;
		 gridLayout.marginWidth = 0;
		 gridLayout.marginHeight = 0;
		 gridLayout.verticalSpacing = 0;
		 fillComposite = getFormToolkit().createComposite(topComposite);
		fillComposite.setLayout(gridLayout);
		fillComposite.setLayoutData(gridData7);
	}

	public Label getLeftLabel() {
		return leftLabel;
	}

	public Composite getHomeComposite() {
		return homeComposite;
	}

	public ImageHyperlink getHomeImageHyperlink() {
		return homeImageHyperlink;
	}

	public Label getHomeRightLabel() {
		return homeRightLabel;
	}

	public Composite getFillComposite() {
		return fillComposite;
	}

	public Label getRightLabel() {
		return rightLabel;
	}

}
