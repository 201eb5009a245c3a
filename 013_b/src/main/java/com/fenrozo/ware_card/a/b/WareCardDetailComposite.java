/*
 * Builds a fixed detail panel from Eclipse Forms widgets: a titled form whose body holds a
 * bordered "Properties" section with short code and description rows, a separator and a
 * right-aligned Close button. Every widget comes from one FormToolkit made on first use. The
 * getters expose the labels and the button so other code can set values and handle the click, and
 * the value labels start without text.
 */
package com.fenrozo.ware_card.a.b;

import com.fenrozo.core.rcp.views.IDetailComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public final class WareCardDetailComposite extends Composite implements
		IDetailComposite {

	private FormToolkit toolkit;

	private Form form = null;
	private Composite body = null;
	private Section section = null;
	private Composite sectionComposite = null;

	private Composite buttonBar = null;
	private Button closeButton = null;

	private Composite infoComposite = null;
	private Label shortCodeLabel = null;
	private Label shortCodeValue = null;
	private Label descriptionLabel = null;
	private Label descriptionValue = null;

	public WareCardDetailComposite(Composite parent, int style) {
		super(parent, SWT.NONE);
		GridLayout GridLayout = new GridLayout();
		GridLayout.horizontalSpacing = 0;
		GridLayout.marginWidth = 0;
		GridLayout.marginHeight = 0;
		GridLayout.numColumns = 2;
		GridLayout.verticalSpacing = 0;
		this.setLayout(GridLayout);
		// Only a starting size; the parent's layout may resize the composite.
		this.setSize(new org.eclipse.swt.graphics.Point(400, 250));

		// The first getToolkit call builds the toolkit from Display.getCurrent, which is null off
		// the UI thread, so construction belongs on that thread.
		form = getToolkit().createForm(this);
		GridData gridData3 = new org.eclipse.swt.layout.GridData();
		gridData3.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.grabExcessVerticalSpace = true;
		gridData3.verticalSpan = 2;
		gridData3.horizontalSpan = 2;
		gridData3.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
		form.setLayoutData(gridData3);
		form.setText("WareCard details");
		getToolkit().decorateFormHeading(form);

		// Children go into the form's body, because the form keeps its heading apart from the
		// content area.
		body = form.getBody();
		GridLayout layoutForm = new GridLayout();
		layoutForm.numColumns = 1;
		layoutForm.verticalSpacing = 5;
		layoutForm.marginWidth = 5;
		layoutForm.marginHeight = 5;
		layoutForm.horizontalSpacing = 5;
		body.setLayout(layoutForm);

		// Section
		GridData gridData = new org.eclipse.swt.layout.GridData();
		// This data is applied to the section only at the end of the constructor, once its client
		// is built.
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = org.eclipse.swt.layout.GridData.BEGINNING;
		gridData.grabExcessVerticalSpace = true;
		gridData.widthHint = 400;
		gridData.heightHint = 246;
		gridData.horizontalIndent = 0;
		gridData.horizontalAlignment = org.eclipse.swt.layout.GridData.BEGINNING;
		section = getToolkit().createSection(body, SWT.BORDER
				| Section.TITLE_BAR | Section.EXPANDED);
		section.setExpanded(true);
		section.setText("Properties");

		// The client composite must be a child of the section; it is attached with setClient near
		// the end.
		sectionComposite = getToolkit().createComposite(section,
				SWT.BORDER);
		GridLayout layoutSection = new GridLayout();
		sectionComposite.setLayout(layoutSection);

		// Information Composite
		GridData gridDataShort = new GridData();
		gridDataShort.grabExcessHorizontalSpace = false;
		gridDataShort.verticalAlignment = GridData.CENTER;
		gridDataShort.horizontalAlignment = GridData.FILL;

		infoComposite = getToolkit().createComposite(sectionComposite,
				SWT.NONE);

		// FormLayout places each label against the container's edges or against the row above it.
		infoComposite.setLayout(new FormLayout());
		infoComposite.setLayoutData(gridDataShort);
		getToolkit().paintBordersFor(infoComposite);

		shortCodeLabel = getToolkit().createLabel(infoComposite, "Short code",
				SWT.NONE);
		shortCodeLabel.setForeground(getToolkit().getColors().getColor(
				IFormColors.TITLE));

		FormData formData = new FormData();
		formData.top = new FormAttachment(0, 5);
		formData.left = new FormAttachment(0, 5);
		shortCodeLabel.setLayoutData(formData);

		shortCodeValue = getToolkit().createLabel(infoComposite, null,
				4);
		FormData formData1 = new FormData();
		// Sharing the label's top keeps the label and its value on one row.
		formData1.top = new FormAttachment(shortCodeLabel, 0, SWT.TOP);
		// The left edge sits at 10% of the width plus 90 px and the right edge at full width minus
		// 10 px; in a 400 px composite the value spans 130 to 390 px.
		formData1.left = new FormAttachment(10, 90);
		formData1.right = new FormAttachment(100, -10);
		shortCodeValue.setLayoutData(formData1);

		descriptionLabel = getToolkit().createLabel(infoComposite,
				"Description", SWT.NONE);
		descriptionLabel.setForeground(getToolkit().getColors().getColor(
				IFormColors.TITLE));

		FormData formData2 = new FormData();
		// The description row starts 5 px below the short-code value, so a taller value pushes it
		// down.
		formData2.top = new FormAttachment(shortCodeValue, 5, SWT.BOTTOM);
		formData2.left = new FormAttachment(0, 5);
		descriptionLabel.setLayoutData(formData2);

		descriptionValue = getToolkit().createLabel(infoComposite, null,
				4);
		FormData formData3 = new FormData();
		formData3.top = new FormAttachment(descriptionLabel, 0, SWT.TOP);
		formData3.left = new FormAttachment(10, 90);
		formData3.right = new FormAttachment(100, -10);
		descriptionValue.setLayoutData(formData3);

		// Separator
		GridData gridDataSeparator = new GridData();
		// A 1 px height with horizontal fill draws the separator as a thin line across the
		// section.
		gridDataSeparator.heightHint = 1;
		gridDataSeparator.verticalAlignment = GridData.CENTER;
		gridDataSeparator.horizontalAlignment = GridData.FILL;

		// This layout replaces the one set on sectionComposite earlier; with one column the info
		// rows, separator and button bar stack vertically.
		GridLayout layoutSeparator = new GridLayout();
		layoutSeparator.numColumns = 1;
		sectionComposite.setLayout(layoutSeparator);
		Composite separator = getToolkit().createCompositeSeparator(
				sectionComposite);
		separator.setLayoutData(gridDataSeparator);

		// Button Bar
		FillLayout fillLayout = new FillLayout();
		// FillLayout sizes every button in the bar equally, with 5 px between them.
		fillLayout.spacing = 5;
		GridData buttonBarData = new GridData();
		// END alignment with grabbed space pushes the bar to the right edge.
		buttonBarData.horizontalAlignment = GridData.END;
		buttonBarData.grabExcessHorizontalSpace = true;
		buttonBarData.verticalAlignment = GridData.CENTER;
		buttonBar = getToolkit().createComposite(sectionComposite);
		buttonBar.setLayoutData(buttonBarData);
		buttonBar.setLayout(fillLayout);

		closeButton = getToolkit().createButton(buttonBar, "Close", SWT.PUSH);
		// Enter in the containing shell now presses Close.
		getForm().getShell().setDefaultButton(closeButton);

		// The saved grid data keeps the section at the top-left with a 400 by 246 px size hint.
		section.setLayoutData(gridData);
		section.setClient(sectionComposite);
		// Lets the toolkit draw its flat borders around suitable children of the body.
		getToolkit().paintBordersFor(body);
	}

	public final Form getForm() {
		return form;
	}

	/**
	 * Returns the same Close button as getCloseButton.
	 */
	public final Button getButton() {
		return closeButton;
	}

	private FormToolkit getToolkit() {
		// Created once and reused, so every widget shares the same toolkit colours.
		if (toolkit == null) {
			this.toolkit = new FormToolkit(Display.getCurrent());
		}
		return toolkit;
	}

	public final Section getSection() {
		return section;
	}

	public final Label getShortCodeValue() {
		return shortCodeValue;
	}

	public final Label getShortCodeLabel() {
		return shortCodeLabel;
	}

	public final Label getDescriptionLabel() {
		return descriptionLabel;
	}

	public final Label getDescriptionValue() {
		return descriptionValue;
	}

	public final Button getCloseButton() {
		return closeButton;
	}

}
