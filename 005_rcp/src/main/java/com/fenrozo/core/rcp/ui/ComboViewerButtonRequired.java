/*
 * Builds a FormLayout composite from a combo viewer, a "..." push button pinned to the right edge
 * and a required-field asterisk. The button takes its top and bottom from the combo, so both share
 * one height. The combo runs from the left edge up to the button. The asterisk sits in the narrow
 * strip to the right of the button. The asterisk is always created and only shown or hidden, so
 * the combo and button keep the same place whether the field is required or not.
 */
package com.fenrozo.core.rcp.ui;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Combo viewer, "..." button and the required-field asterisk, which is hidden when the field is
 * not required.
 */
public class ComboViewerButtonRequired extends Composite {

	private ComboViewer comboViewer = null;

	private Button button = null;

	private Label labelRequired = null;

	public ComboViewerButtonRequired(Composite parent, int comboStyle, FormToolkit formToolkit, boolean required) {
		super(parent, SWT.NONE);
		// A FormLayout, as in LabelComboViewerButtonRequired: callers give the combo a FormData.
		setLayout(new FormLayout());
		comboViewer = new ComboViewer(this, comboStyle);
		formToolkit.adapt(comboViewer.getCombo(), true, false);
		button = formToolkit.createButton(this, "...", SWT.PUSH);
		FormData buttonFormData = new FormData();
		// The button stops 6 px short of the right edge, which leaves the strip where the asterisk
		// goes.
		buttonFormData.right = new FormAttachment(100, -6);
		buttonFormData.top = new FormAttachment(comboViewer.getCombo(), 0, SWT.TOP);
		buttonFormData.bottom = new FormAttachment(comboViewer.getCombo(), 0, SWT.BOTTOM);
		button.setLayoutData(buttonFormData);
		FormData comboFormData = new FormData();
		comboFormData.left = new FormAttachment(0, 0);
		// With this attachment the combo touches the button. A caller may replace this right
		// attachment, for example with offset -2, to leave a 2 px gap.
		comboFormData.right = new FormAttachment(button, 0, SWT.LEFT);
		comboViewer.getCombo().setLayoutData(comboFormData);
		labelRequired = formToolkit.createLabel(this, "*");
		FormData labelRequiredFormData = new FormData();
		// With no right attachment the asterisk starts 5 px from the right edge and keeps its
		// natural width.
		labelRequiredFormData.left = new FormAttachment(100, -5);
		labelRequired.setLayoutData(labelRequiredFormData);
		labelRequired.setToolTipText(Messages.RequiredField_CantBeEmpty);
		labelRequired.setVisible(required);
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
		// The toolkit-made label has its own background, so it is recoloured here to match the
		// composite.
		labelRequired.setBackground(color);
	}

}
