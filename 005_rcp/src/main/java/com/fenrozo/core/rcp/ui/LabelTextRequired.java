/*
 * Pairs a toolkit-styled title label with a TextRequired field in a FormLayout composite. The
 * field stretches from a fractional left edge to the right edge. The required state is not kept
 * here: isRequired and setRequired forward it to the field.
 */
package com.fenrozo.core.rcp.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class LabelTextRequired extends Composite {
	private FormToolkit formToolkit;

	private Label label = null;

	private TextRequired text = null;

	/**
	 * The field starts at numerator/denominator of the width plus offset pixels. At the initial
	 * width of 120 that gives 12 + 90 = 102, leaving 18 pixels until the row is resized.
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
	public LabelTextRequired(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	public LabelTextRequired(Composite parent, int style, FormToolkit formToolkit, int textNumerator, int textDenominator,
			int textOffset) {
		super(parent, style);
		this.formToolkit = formToolkit;
		this.textNumerator = textNumerator;
		this.textOffset = textOffset;
		this.textDenominator = textDenominator;
		initialize();
	}

	/**
	 * Keeps the default denominator of 100 and alone among the constructors adapts the composite
	 * itself to the toolkit.
	 */
	public LabelTextRequired(Composite parent, int style, FormToolkit formToolkit, int textNumerator, int textOffset) {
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
	public LabelTextRequired(Composite parent, int style, FormToolkit formToolkit) {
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

		text = new TextRequired(this, SWT.BORDER | SWT.SINGLE, getFormToolkit());
		// The field is adapted to the toolkit once here and again in setRequired.
		getFormToolkit().adapt(text);
		FormData textFormData = new FormData();
		textFormData.left = new FormAttachment(textNumerator, textDenominator, textOffset);
		textFormData.right = new FormAttachment(100, 0);
		text.setLayoutData(textFormData);
		this.setSize(new Point(120, 20));
	}

	/**
	 * This method return the formToolkit. If this has been set by a contructor
	 * without parameter it is set to a new formToolkit
	 * 
	 * @return org.eclipse.ui.forms.widgets.FormToolkit
	 */
	public FormToolkit getFormToolkit() {
		// Created lazily on the current display when no toolkit was given; Display.getCurrent() is
		// null off the UI thread.
		if (formToolkit == null) {
			formToolkit = new FormToolkit(Display.getCurrent());
		}
		return formToolkit;
	}
	
	@Override
	public void setBackground(Color color) {
		super.setBackground(color);
		// Composite.setBackground does not recolour child widgets, so the field is set explicitly.
		text.setBackground(color);
	}	

	public Label getLabel() {
		return label;
	}

	public TextRequired getTextComposite() {
		return text;
	}

	public void setLabelText(String string) {
		label.setText(string);
		label.pack();
		// Packing the composite after the label resizes the whole row to its preferred size.
		this.pack();
	}

	public boolean isRequired() {
		return text.isRequired();
	}

	public void setRequired(boolean required) {
		// After the required state changes, adapting the field again reapplies the toolkit's
		// colours to it.
		text.setRequired(required);
		getFormToolkit().adapt(text);
	}

}
