/*
 * Shows a toolkit-styled title label beside a detail label in a FormLayout composite. The detail
 * label stretches from a fractional left edge to the composite's right edge. The title has no
 * layout data and sits at the top left. Both text setters repack the row so that it fits the new
 * text.
 */
package com.fenrozo.core.rcp.ui;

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

public class LabelDetail extends Composite {
	private FormToolkit formToolkit;

	private Label label = null;

	private Label detailLabel = null;

	/**
	 * Holds the numerator that the constructors receive as textNumerator. The detail label's left
	 * edge is detailNumerator/textDenominator of the width plus textOffset, so at the initial
	 * width of 172 it spans from 17 + 90 = 107 to 172.
	 */
	private int detailNumerator = 10;

	private int textOffset = 90;

	private int textDenominator = 100;

	/**
	 * This is the default constructor
	 * 
	 * @param parent
	 * @param style
	 */
	public LabelDetail(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	public LabelDetail(Composite parent, int style, FormToolkit formToolkit, int textNumerator, int textDenominator, int textOffset) {
		super(parent, style);
		this.formToolkit = formToolkit;
		this.detailNumerator = textNumerator;
		this.textOffset = textOffset;
		this.textDenominator = textDenominator;
		initialize();
	}

	/**
	 * Keeps the default denominator of 100 and is the only constructor that adapts the composite
	 * itself to the toolkit.
	 */
	public LabelDetail(Composite parent, int style, FormToolkit formToolkit, int textNumerator, int textOffset) {
		super(parent, style);
		this.formToolkit = formToolkit;
		this.detailNumerator = textNumerator;
		this.textOffset = textOffset;
		initialize();
		getFormToolkit().adapt(this);
	}

	/**
	 * @param parent
	 * @param style
	 * @param formToolkit
	 */
	public LabelDetail(Composite parent, int style, FormToolkit formToolkit) {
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
		label = getFormToolkit().createLabel(this, "label");
		label.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));

		detailLabel = getFormToolkit().createLabel(this, "details", 4);

		FormData detailLabelFormData = new FormData();
		detailLabelFormData.left = new FormAttachment(detailNumerator, textDenominator, textOffset);
		detailLabelFormData.right = new FormAttachment(100, 0);
		detailLabel.setLayoutData(detailLabelFormData);
		this.setSize(new Point(172, 17));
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
		// Composite.setBackground does not recolour child widgets, so the detail label is set
		// explicitly.
		detailLabel.setBackground(color);
	}

	public Label getLabel() {
		return label;
	}

	public void setLabelText(String string) {
		label.setText(string);
		label.pack();
		this.pack();
	}

	public void setDetailLabelText(String string) {
		detailLabel.setText(string);
		detailLabel.pack();
		// Packing the composite lets the row grow or shrink with the detail text. At layout time
		// the label's attachments, not its packed size, decide its width.
		this.pack();
	}

}
