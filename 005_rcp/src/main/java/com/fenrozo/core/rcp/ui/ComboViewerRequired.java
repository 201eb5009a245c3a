package com.fenrozo.core.rcp.ui;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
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
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 2;
		setLayout(layout);
		comboViewer = new ComboViewer(this, comboStyle);
		comboViewer.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		formToolkit.adapt(comboViewer.getCombo(), true, false);
		labelRequired = formToolkit.createLabel(this, "*");
		labelRequired.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
		labelRequired.setToolTipText(Messages.RequiredField_CantBeEmpty);
		labelRequired.setVisible(required);
	}

	public ComboViewer getComboViewer() {
		return comboViewer;
	}

	@Override
	public void setBackground(Color color) {
		super.setBackground(color);
		labelRequired.setBackground(color);
	}

}
