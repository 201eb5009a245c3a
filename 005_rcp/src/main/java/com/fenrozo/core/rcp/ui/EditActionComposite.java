/*
 * Builds a borderless row that holds a single edit image hyperlink. The hyperlink shows a hover
 * image while the pointer is over it. Both the composite and the link inherit the background of
 * what they sit on, so the row can be placed into table cells of any colour.
 */
package com.fenrozo.core.rcp.ui;

import com.fenrozo.core.rcp.ImageHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * Like ActionsShortComposite but with the edit hyperlink only.
 */
public class EditActionComposite extends Composite {
	private ImageHyperlink editHyperlink = null;

	public EditActionComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	private void initialize() {
		// Children inherit the parent's background, so the icon blends with whatever the composite
		// sits on.
		this.setBackgroundMode(SWT.INHERIT_DEFAULT);
		RowLayout rowLayout = new RowLayout();
		// Every margin is zeroed, so the link touches the composite's edges and only the 2 px
		// spacing would separate further children.
		rowLayout.spacing = 2;
		rowLayout.marginRight = 0;
		rowLayout.marginLeft = 0;
		rowLayout.marginTop = 0;
		rowLayout.marginHeight = 0;
		rowLayout.marginWidth = 0;
		rowLayout.marginBottom = 0;
		this.setLayout(rowLayout);

		editHyperlink = new ImageHyperlink(this, SWT.CENTER);
		// The link also inherits, so its image is drawn over the background of the composite or
		// cell beneath it.
		editHyperlink.setBackgroundMode(SWT.INHERIT_DEFAULT);
		editHyperlink.setImage(ImageHelper.getInstance().getImage("edit16.png"));
		editHyperlink.setHoverImage(ImageHelper.getInstance().getImage("edit16_h.png"));

		// This is only the starting size. A parent layout that sets the bounds replaces it.
		this.setSize(new Point(20, 18));
	}

	public ImageHyperlink getEditHyperlink() {
		return editHyperlink;
	}

}
