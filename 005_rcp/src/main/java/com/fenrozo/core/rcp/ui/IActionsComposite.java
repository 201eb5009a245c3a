/*
 * Contract for a table-row composite that exposes three image hyperlinks: delete, edit and detail.
 * Each link has a getter and a setter, plus a use flag per link. One call asks the composite to
 * recheck the links' enablement.
 */
package com.fenrozo.core.rcp.ui;

import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * Row of delete, edit and detail image hyperlinks shown in a table row.
 */
public interface IActionsComposite {

	public void checkActionsEnablement();

	public ImageHyperlink getDeleteHyperlink();

	public void setDeleteHyperlink(ImageHyperlink deleteHyperlink);

	public ImageHyperlink getEditHyperlink();

	public void setEditHyperlink(ImageHyperlink editHyperlink);

	public ImageHyperlink getDetailHyperlink();

	public void setDetailHyperlink(ImageHyperlink detailHyperlink);

	public boolean isUseDelete();

	public void setUseDelete(boolean useDelete);

	public boolean isUseEdit();

	public void setUseEdit(boolean useEdit);

	public boolean isUseDetail();

	public void setUseDetail(boolean useDetail);

}
