/*
 * A compact row of three image links, delete, edit and detail, each with a normal and a hover icon
 * from ImageHelper. Three use flags decide which links are enabled. checkActionsEnablement copies
 * the flags onto the links, and initialize calls it once. A flag changed later has no effect on
 * screen until checkActionsEnablement runs again. Getters let callers attach listeners to the
 * links, and setters only replace the stored references.
 */
package com.fenrozo.core.rcp.ui;

import com.fenrozo.core.rcp.ImageHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

public class ActionsComposite extends Composite implements IActionsComposite {
	/**
	 * Created in initialize as children of this composite, in delete, edit, detail order, which is
	 * also their left-to-right order in the row.
	 */
	private ImageHyperlink deleteHyperlink = null;
	private ImageHyperlink editHyperlink = null;
	private ImageHyperlink detailHyperlink = null;
	/**
	 * These defaults are replaced by the constructor's arguments before checkActionsEnablement
	 * reads them.
	 */
	private boolean useDelete = true;
	private boolean useEdit = true;
	private boolean useDetail = true;

	/**
	 * Creates the composite with all actions enabled.
	 */
	public ActionsComposite(Composite parent, int style) {
		this(parent, style, true, true, true);
	}

	public ActionsComposite(Composite parent, int style, boolean useDelete, boolean useEdit, boolean useDetail) {
		// The flags are assigned before initialize because initialize ends by applying them to the
		// links it creates.
		super(parent, style);
		this.useDelete = useDelete;
		this.useEdit = useEdit;
		this.useDetail = useDetail;
		initialize();
	}
	
	/**
	 * This method initializes the composite
	 */
	private void initialize() {
		// Children take the composite's background, so the icons blend with whatever the composite
		// sits on.
		this.setBackgroundMode(SWT.INHERIT_DEFAULT);
		RowLayout rowLayout = new RowLayout();
		// Zero margins and 2-pixel spacing pack the icons tightly together.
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
		
		detailHyperlink = new ImageHyperlink(this, SWT.CENTER);
		detailHyperlink.setBackgroundMode(SWT.INHERIT_DEFAULT);
		detailHyperlink.setImage(ImageHelper.getInstance().getImage("detail16.png"));
		detailHyperlink.setHoverImage(ImageHelper.getInstance().getImage("detail16_h.png"));
		
		// Applies the constructor's flags; a disabled link stays visible but does not respond.
		checkActionsEnablement();
		
				// Sets an initial size of 42 by 18 pixels, which a parent layout may still change.
				this.setSize(new Point(42, 18));
		this.setLayout(rowLayout);
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsComposite#checkActionsEnablement()
	 */
	@Override
	public void checkActionsEnablement() {
		// Reads through the is-methods, so each call reflects the latest setUse values; call it
		// after any flag change.
		this.deleteHyperlink.setEnabled(this.isUseDelete());
		this.editHyperlink.setEnabled(this.isUseEdit());
		this.detailHyperlink.setEnabled(this.isUseDetail());
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsComposite#getDeleteHyperlink()
	 */
	@Override
	public ImageHyperlink getDeleteHyperlink() {
		return deleteHyperlink;
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsComposite#setDeleteHyperlink(org.eclipse.ui.forms.widgets.ImageHyperlink)
	 */
	@Override
	public void setDeleteHyperlink(ImageHyperlink deleteHyperlink) {
		// Replaces only the reference; the link created in initialize stays in the composite, and
		// checkActionsEnablement will then act on the new one.
		this.deleteHyperlink = deleteHyperlink;
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsComposite#getEditHyperlink()
	 */
	@Override
	public ImageHyperlink getEditHyperlink() {
		return editHyperlink;
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsComposite#setEditHyperlink(org.eclipse.ui.forms.widgets.ImageHyperlink)
	 */
	@Override
	public void setEditHyperlink(ImageHyperlink editHyperlink) {
		this.editHyperlink = editHyperlink;
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsComposite#getDetailHyperlink()
	 */
	@Override
	public ImageHyperlink getDetailHyperlink() {
		return detailHyperlink;
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsComposite#setDetailHyperlink(org.eclipse.ui.forms.widgets.ImageHyperlink)
	 */
	@Override
	public void setDetailHyperlink(ImageHyperlink detailHyperlink) {
		this.detailHyperlink = detailHyperlink;
	}
	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsComposite#isUseDelete()
	 */
	@Override
	public boolean isUseDelete() {
		return useDelete;
	}
	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsComposite#setUseDelete(boolean)
	 */
	@Override
	public void setUseDelete(boolean useDelete) {
		// Updates the flag only; the link's enabled state follows at the next
		// checkActionsEnablement call.
		this.useDelete = useDelete;
	}
	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsComposite#isUseEdit()
	 */
	@Override
	public boolean isUseEdit() {
		return useEdit;
	}
	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsComposite#setUseEdit(boolean)
	 */
	@Override
	public void setUseEdit(boolean useEdit) {
		// Like setUseDelete, this does not touch the edit link until checkActionsEnablement runs.
		this.useEdit = useEdit;
	}
	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsComposite#isUseDetail()
	 */
	@Override
	public boolean isUseDetail() {
		return useDetail;
	}
	
	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.ui.IActionsComposite#setUseDetail(boolean)
	 */
	@Override
	public void setUseDetail(boolean useDetail) {
		// Like the other flag setters, this needs a later checkActionsEnablement call before the
		// detail link changes.
		this.useDetail = useDetail;
	}
}
