/*
 * Wraps a single hyperlink with empty text in a composite that uses a row layout with no margins
 * and no spacing, so the composite is no larger than the link. The hyperlink is reached through
 * getSelectHyperlink.
 */
package com.fenrozo.core.rcp.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

public class SelectActionComposite extends Composite {

	private FormToolkit formToolkit;

	private Hyperlink selectHyperlink = null;

	/**
	 * This is the default constructor
	 */
	public SelectActionComposite(Composite parent, int style, FormToolkit formToolkit) {
		super(parent, style);
		this.formToolkit = formToolkit;
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Children without a background of their own inherit the composite's background, so the
		// hyperlink blends with it.
		this.setBackgroundMode(SWT.INHERIT_DEFAULT);
		this.setBounds(new Rectangle(0, 0, 39, 18));
		RowLayout rowLayout = new RowLayout();
		rowLayout.spacing = 0;
		rowLayout.marginRight = 0;
		rowLayout.marginLeft = 0;
		rowLayout.marginTop = 0;
		rowLayout.marginHeight = 0;
		rowLayout.marginWidth = 0;
		rowLayout.fill = true;
		rowLayout.wrap = true;
		rowLayout.pack = true;
		rowLayout.marginBottom = 0;
		this.setLayout(rowLayout);
		selectHyperlink = getFormToolkit().createHyperlink(this, "", SWT.NONE); //$NON-NLS-1$

		this.setLayout(rowLayout);
		// The field is non-null here, because getFormToolkit filled it in above when no toolkit
		// was passed.
		formToolkit.adapt(this);
	}

	public FormToolkit getFormToolkit() {
		if (formToolkit == null) {
			formToolkit = new FormToolkit(Display.getCurrent());
		}
		return formToolkit;
	}

	public Hyperlink getSelectHyperlink() {
		return selectHyperlink;
	}

	public void setSelectHyperlink(Hyperlink selectHyperlink) {
		// Only replaces the stored reference; the hyperlink created in initialize stays in the
		// composite.
		this.selectHyperlink = selectHyperlink;
	}
}
