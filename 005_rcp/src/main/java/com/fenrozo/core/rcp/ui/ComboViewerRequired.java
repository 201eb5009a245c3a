/*
 * Wraps a combo viewer and a required-field asterisk in a FormLayout composite. The combo fills
 * the width except a 7 px strip on the right. The asterisk sits in that strip and is only shown or
 * hidden, so the combo's width never depends on the required flag.
 */
package com.fenrozo.core.rcp.ui;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Combo viewer with the required-field asterisk, which is hidden when the field is not required.
 */
public class ComboViewerRequired extends Composite {

	private ComboViewer comboViewer = null;

	private Label labelRequired = null;

	public ComboViewerRequired(Composite parent, int comboStyle, FormToolkit formToolkit, boolean required) {
		super(parent, SWT.NONE);
		// A FormLayout, as in LabelComboViewerButtonRequired: callers give the combo a FormData.
		setLayout(new FormLayout());
		comboViewer = new ComboViewer(this, comboStyle);
		FormData comboFormData = new FormData();
		comboFormData.left = new FormAttachment(0, 0);
		// Example: in a composite 300 px wide the combo spans 0 to 293, so it is 293 px wide.
		comboFormData.right = new FormAttachment(100, -7);
		comboViewer.getCombo().setLayoutData(comboFormData);
		formToolkit.adapt(comboViewer.getCombo(), true, false);
		labelRequired = formToolkit.createLabel(this, "*");
		FormData labelRequiredFormData = new FormData();
		// The asterisk starts 5 px from the right edge, inside the strip the combo leaves free.
		labelRequiredFormData.left = new FormAttachment(100, -5);
		labelRequired.setLayoutData(labelRequiredFormData);
		labelRequired.setToolTipText(Messages.RequiredField_CantBeEmpty);
		labelRequired.setVisible(required);
	}

	public ComboViewer getComboViewer() {
		return comboViewer;
	}

	@Override
	public void setBackground(Color color) {
		super.setBackground(color);
		// The label created by the toolkit is recoloured so it matches the composite's new
		// background.
		labelRequired.setBackground(color);
	}

}
