package com.fenrozo.core.rcp.ui;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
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
		GridLayout layout = new GridLayout(3, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 2;
		setLayout(layout);
		comboViewer = new ComboViewer(this, comboStyle);
		comboViewer.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		formToolkit.adapt(comboViewer.getCombo(), true, false);
		button = formToolkit.createButton(this, "...", SWT.PUSH);
		button.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		labelRequired = formToolkit.createLabel(this, "*");
		labelRequired.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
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
		labelRequired.setBackground(color);
	}

}
