/*
 * Lays out a title label, a bordered combo viewer, a "..." button and a "*" required marker in a
 * FormLayout composite. The combo runs from a fractional left edge to the button's left side. The
 * button hugs the right edge at the combo's height, and the marker sits just inside the right
 * edge. The required flag only takes effect when setBackground runs, which hides the marker by
 * painting it in the background colour.
 */
package com.fenrozo.core.rcp.ui;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class LabelComboViewerButtonRequired extends Composite {
	private FormToolkit formToolkit;

	private Label label = null;

	private ComboViewer comboViewer = null;

	/**
	 * Uses the same fraction rule as the other rows: numerator/denominator of the width plus
	 * offset pixels, so at the initial width of 226 the combo starts near 22 + 90 = 112.
	 */
	private int textNumerator = 10;

	private int textOffset = 90;

	private int textDenominator = 100;

	private Button button = null;

	private Label labelRequired = null;

	/**
	 * Only stored here; setBackground reads it, so it has to be set before the background is
	 * applied.
	 */
	private boolean required = true;

	/**
	 * This is the default constructor
	 * 
	 * @param parent
	 * @param style
	 */
	public LabelComboViewerButtonRequired(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	public LabelComboViewerButtonRequired(Composite parent, int style, FormToolkit formToolkit, int textNumerator,
			int textDenominator, int textOffset) {
		super(parent, style);
		this.formToolkit = formToolkit;
		this.textNumerator = textNumerator;
		this.textOffset = textOffset;
		this.textDenominator = textDenominator;
		initialize();
	}

	public LabelComboViewerButtonRequired(Composite parent, int style, FormToolkit formToolkit, int textNumerator, int textOffset) {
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
	public LabelComboViewerButtonRequired(Composite parent, int style, FormToolkit formToolkit) {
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

		comboViewer = new ComboViewer(this, SWT.BORDER);

		FormData comboFormData = new FormData();
		comboFormData.left = new FormAttachment(textNumerator, textDenominator, textOffset);

		button = new Button(this, SWT.NONE);
		button.setText("...");
		FormData selectDateToButtonFormData = new FormData();
		// Sits six pixels in from the right edge, and its top and bottom follow the combo so the
		// button matches the combo's height.
		selectDateToButtonFormData.right = new FormAttachment(100, -6);
		selectDateToButtonFormData.top = new FormAttachment(comboViewer.getCombo(), 0, SWT.TOP);
		selectDateToButtonFormData.bottom = new FormAttachment(comboViewer.getCombo(), 0, SWT.BOTTOM);
		button.setLayoutData(selectDateToButtonFormData);

		// Set only after the button exists, because the combo's right edge is attached to the
		// button.
		comboFormData.right = new FormAttachment(button, 0, SWT.LEFT);
		/*
		 * Label required
		 */
		labelRequired = new Label(this, SWT.NONE);
		labelRequired.setText("*");
		FormData labelRequiredButtonFormData = new FormData();
		// Five pixels from the right edge, so the marker lands in the gap to the right of the
		// button.
		labelRequiredButtonFormData.left = new FormAttachment(100, -5);
		labelRequired.setLayoutData(labelRequiredButtonFormData);
		labelRequired.setToolTipText(Messages.RequiredField_CantBeEmpty);
		
		// The combo's layout data is applied last, once both its left and right attachments are in
		// place.
		comboViewer.getCombo().setLayoutData(comboFormData);
		comboViewer.getCombo().pack();
		this.setSize(new Point(226, 22));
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

	public Label getLabel() {
		return label;
	}

	public void setLabelText(String string) {
		label.setText(string);
		// Only the label is repacked, and the composite keeps its current size.
		label.pack();
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}
	
	public ComboViewer getComboViewer() {
		return comboViewer;
	}	

	public Combo getCombo() {
		return comboViewer.getCombo();
	}

	public Button getButton() {
		return button;
	}
	
	@Override
	public void setBackground(Color color) {
		super.setBackground(color);
		comboViewer.getCombo().setBackground(color);
		labelRequired.setBackground(color);
		// A field that is not required keeps its marker but draws it in the background colour and
		// drops its tooltip.
		if(!required){
			labelRequired.setForeground(labelRequired.getBackground());
			labelRequired.setToolTipText("");
		}
	}

}
