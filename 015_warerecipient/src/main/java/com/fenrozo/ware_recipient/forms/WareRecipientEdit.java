/*
 * Holds the view and perspective IDs of the ware recipient edit screen as canonical class names,
 * so moving either class changes its ID; the synchronized getInstance lazily builds and then keeps
 * returning a single instance.
 */
package com.fenrozo.ware_recipient.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.ware_recipient.perspectives.WareRecipientEditPerspective;
import com.fenrozo.ware_recipient.views.WareRecipientEditView;

public class WareRecipientEdit implements ViewForm {

	public static final String VIEW_ID = WareRecipientEditView.class.getCanonicalName();

	public static final String PERSPECTIVE_ID = WareRecipientEditPerspective.class.getCanonicalName();

	private static WareRecipientEdit instance = null;

	public static synchronized WareRecipientEdit getInstance() {
		if (instance == null)
			instance = new WareRecipientEdit();
		return instance;
	}

	public String getViewId() {
		return VIEW_ID;
	}

	@Override
	public String getPerspectiveId() {
		return PERSPECTIVE_ID;
	}

}
