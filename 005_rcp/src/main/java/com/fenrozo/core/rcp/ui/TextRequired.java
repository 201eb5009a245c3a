/*
 * Pairs a Text with a required-field asterisk in a two-column GridLayout with no margins. The text
 * takes the spare width. The required flag is kept in a field and mirrored in the asterisk's
 * visibility, and it can change after construction. getValue() returns the raw text that
 * validators such as ValidatorUtil.validateRequiredField check.
 */
package com.fenrozo.core.rcp.ui;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Text field with the required-field asterisk, which is hidden when the field is not required.
 */
public class TextRequired extends Composite {

	private Text text = null;

	private Label labelRequired = null;

	/**
	 * Starts true. The constructor sets it again through setRequired, so the asterisk and this
	 * flag always agree.
	 */
	private boolean required = true;

	public TextRequired(Composite parent, int textStyle, FormToolkit formToolkit) {
		// The three-argument constructor makes a required field.
		this(parent, textStyle, formToolkit, true);
	}

	public TextRequired(Composite parent, int textStyle, FormToolkit formToolkit, boolean required) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 2;
		setLayout(layout);
		text = new Text(this, textStyle);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		formToolkit.adapt(text, true, false);
		labelRequired = formToolkit.createLabel(this, "*");
		labelRequired.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
		labelRequired.setToolTipText(Messages.RequiredField_CantBeEmpty);
		// Going through setRequired keeps the flag and the asterisk in step from the start.
		setRequired(required);
	}

	public Text getText() {
		return text;
	}

	public String getValue() {
		// Text.getText returns an empty string, not null, when nothing is typed. An empty field
		// therefore fails a length check and does not throw.
		return text.getText();
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
		labelRequired.setVisible(required);
	}

	@Override
	public void setBackground(Color color) {
		super.setBackground(color);
		// Unlike the other required wrappers, the text itself is recoloured too, not only the
		// asterisk.
		text.setBackground(color);
		labelRequired.setBackground(color);
	}

}
