/*
 * A two-link form of ActionsComposite, with delete and edit image links in a tight row, each with
 * a normal and a hover icon. At the end of initialize, checkActionsEnablement applies the use
 * flags set in the constructor to the links. A flag changed later shows only after that method is
 * called again. Getters expose the links so callers can add listeners, and setters only replace
 * the stored references.
 */
package com.fenrozo.core.rcp.ui;

import com.fenrozo.core.rcp.ImageHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

public class ActionsShortComposite extends Composite implements IActionsShortComposite {
	/**
	 * Created in initialize, delete first and edit second, which sets their order in the row.
	 */
	private ImageHyperlink deleteHyperlink = null;
	private ImageHyperlink editHyperlink = null;
	private boolean useDelete = true;
	private boolean useEdit = true;

	/**
	 * Creates the composite with all actions enabled.
	 */
	public ActionsShortComposite(Composite parent, int style) {
		this(parent, style, true, true);
	}

	public ActionsShortComposite(Composite parent, int style, boolean useDelete, boolean useEdit) {
		// The flags are stored before initialize because it applies them to the links it creates.
		super(parent, style);
		this.useDelete = useDelete;
		this.useEdit = useEdit;
		initialize();
	}
	
	/**
	 * This method initializes the composite
	 */
	private void initialize() {
		// Children inherit the background so the icons match whatever the composite sits on.
		this.setBackgroundMode(SWT.INHERIT_DEFAULT);
		RowLayout rowLayout = new RowLayout();
		rowLayout.spacing = 2;
		rowLayout.marginRight = 0;
		rowLayout.marginLeft = 0;
		rowLayout.marginTop = 0;
		rowLayout.marginHeight = 0;
		rowLayout.marginWidth = 0;
		rowLayout.marginBottom = 0;
		this.setLayout(rowLayout);
		
		deleteHyperlink = new ImageHyperlink(this, SWT.CENTER);
		deleteHyperlink.setBackgroundMode(SWT.INHERIT_DEFAULT);
		deleteHyperlink.setImage(ImageHelper.getInstance().getImage("delete16.png"));
		deleteHyperlink.setHoverImage(ImageHelper.getInstance().getImage("delete16_h.png"));

		editHyperlink = new ImageHyperlink(this, SWT.CENTER);
		editHyperlink.setBackgroundMode(SWT.INHERIT_DEFAULT);
		editHyperlink.setImage(ImageHelper.getInstance().getImage("edit16.png"));
		editHyperlink.setHoverImage(ImageHelper.getInstance().getImage("edit16_h.png"));
		
		// Applies the constructor's flags; a disabled link remains visible but does not respond.
		checkActionsEnablement();
		
				// Sets an initial size of 42 by 18 pixels, which a parent layout may override.
				this.setSize(new Point(42, 18));
		this.setLayout(rowLayout);
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsShortComposite#checkActionsEnablement()
	 */
	@Override
	public void checkActionsEnablement() {
		// Reads the current flags, so call this after setUseDelete or setUseEdit for the change to
		// appear.
		this.deleteHyperlink.setEnabled(this.isUseDelete());
		this.editHyperlink.setEnabled(this.isUseEdit());
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsShortComposite#getDeleteHyperlink()
	 */
	@Override
	public ImageHyperlink getDeleteHyperlink() {
		return deleteHyperlink;
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsShortComposite#setDeleteHyperlink(org.eclipse.ui.forms.widgets.ImageHyperlink)
	 */
	@Override
	public void setDeleteHyperlink(ImageHyperlink deleteHyperlink) {
		// Swaps only the reference; the link made in initialize stays a child of this composite.
		this.deleteHyperlink = deleteHyperlink;
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsShortComposite#getEditHyperlink()
	 */
	@Override
	public ImageHyperlink getEditHyperlink() {
		return editHyperlink;
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsShortComposite#setEditHyperlink(org.eclipse.ui.forms.widgets.ImageHyperlink)
	 */
	@Override
	public void setEditHyperlink(ImageHyperlink editHyperlink) {
		this.editHyperlink = editHyperlink;
	}
	
	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsShortComposite#isUseDelete()
	 */
	@Override
	public boolean isUseDelete() {
		return useDelete;
	}
	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsShortComposite#setUseDelete(boolean)
	 */
	@Override
	public void setUseDelete(boolean useDelete) {
		// Changes the flag only; the delete link updates at the next checkActionsEnablement call.
		this.useDelete = useDelete;
	}
	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsShortComposite#isUseEdit()
	 */
	@Override
	public boolean isUseEdit() {
		return useEdit;
	}
	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsShortComposite#setUseEdit(boolean)
	 */
	@Override
	public void setUseEdit(boolean useEdit) {
		this.useEdit = useEdit;
	}
}
