package com.fenrozo.core.rcp.ui;

import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * Row of delete and edit image hyperlinks shown in a table row.
 */
public interface IActionsShortComposite {

	public void checkActionsEnablement();

	public ImageHyperlink getDeleteHyperlink();

	public void setDeleteHyperlink(ImageHyperlink deleteHyperlink);

	public ImageHyperlink getEditHyperlink();

	public void setEditHyperlink(ImageHyperlink editHyperlink);

	public boolean isUseDelete();

	public void setUseDelete(boolean useDelete);

	public boolean isUseEdit();

	public void setUseEdit(boolean useEdit);

}
