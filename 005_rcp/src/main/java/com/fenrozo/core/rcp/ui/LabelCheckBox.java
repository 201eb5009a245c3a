/*
 * Lays out a toolkit-styled title label and a check box in a FormLayout composite. Each
 * constructor stores its arguments before calling initialize, which uses the toolkit and the
 * fraction fields to place the check box. The label has no layout data, so it stays at the top
 * left.
 */
package com.fenrozo.core.rcp.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class LabelCheckBox extends Composite {

	private FormToolkit formToolkit;

	private Label label = null;

	private Button checkBox = null;

	/**
	 * Numerator, denominator and offset feed FormAttachment, so the check box's left edge is
	 * numerator/denominator of the composite width plus offset pixels; at the initial width of 120
	 * that is 12 + 90 = 102.
	 */
	private int textNumerator = 10;

	private int textOffset = 90;

	private int textDenominator = 100;

	/**
	 * This is the default constructor
	 * 
	 * @param parent
	 * @param style
	 */
	public LabelCheckBox(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	public LabelCheckBox(Composite parent, int style, FormToolkit formToolkit, int textNumerator, int textDenominator,
			int textOffset) {
		super(parent, style);
		this.formToolkit = formToolkit;
		this.textNumerator = textNumerator;
		this.textOffset = textOffset;
		this.textDenominator = textDenominator;
		initialize();
	}

	/**
	 * Keeps the default denominator of 100 and, unlike the other constructors, also adapts the
	 * composite itself to the toolkit.
	 */
	public LabelCheckBox(Composite parent, int style, FormToolkit formToolkit, int textNumerator, int textOffset) {
		super(parent, style);
		this.formToolkit = formToolkit;
		this.textNumerator = textNumerator;
		this.textOffset = textOffset;
		initialize();
		getFormToolkit().adapt(this);
	}

	/**
	 * @param parent
	 * @param style
	 * @param formToolkit
	 */
	public LabelCheckBox(Composite parent, int style, FormToolkit formToolkit) {
		super(parent, style);
		this.formToolkit = formToolkit;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		FormLayout formLayout = new FormLayout();

		this.setLayout(formLayout);
		label = getFormToolkit().createLabel(this, "Label");
		label.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));

		checkBox = getFormToolkit().createButton(this, "", SWT.CHECK);

		FormData checkBoxFormData = new FormData();
		checkBoxFormData.left = new FormAttachment(textNumerator, textDenominator, textOffset);
		checkBox.setLayoutData(checkBoxFormData);
		this.setSize(new Point(120, 20));
	}

	/**
	 * This method return the formToolkit. If this has been set by a contructor
	 * without parameter it is set to a new formToolkit
	 * 
	 * @return org.eclipse.ui.forms.widgets.FormToolkit
	 */
	public FormToolkit getFormToolkit() {
		// Created lazily on the current display when no constructor supplied a toolkit;
		// Display.getCurrent() is null off the UI thread, so the widget has to be built on that
		// thread.
		if (formToolkit == null) {
			formToolkit = new FormToolkit(Display.getCurrent());
		}
		return formToolkit;
	}

	@Override
	public void setBackground(Color color) {
		// Composite.setBackground does not recolour child widgets, so the check box is set
		// explicitly.
		super.setBackground(color);
		checkBox.setBackground(color);
	}

	public Label getLabel() {
		return label;
	}

	public void setLabelText(String string) {
		label.setText(string);
		// Packing the composite after the label resizes the whole row, and the check box shifts
		// with it because its position scales with the composite width.
		label.pack();
		this.pack();
	}

	public Button getCheckBoxButton() {
		return checkBox;
	}

}
