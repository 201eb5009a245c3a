/*
 * Supplies the ware recipient detail screen's view and perspective IDs, taken from the canonical
 * names of WareRecipientDetailView and WareRecipientDetailPerspective; getInstance creates one
 * shared instance on first call, synchronized so concurrent first calls still get the same one.
 */
package com.fenrozo.ware_recipient.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.ware_recipient.perspectives.WareRecipientDetailPerspective;
import com.fenrozo.ware_recipient.views.WareRecipientDetailView;

public class WareRecipientDetail implements ViewForm {

	public static final String VIEW_ID = WareRecipientDetailView.class.getCanonicalName();

	public static final String PERSPECTIVE_ID = WareRecipientDetailPerspective.class.getCanonicalName();

	private static WareRecipientDetail instance = null;

	public static synchronized WareRecipientDetail getInstance() {
		if (instance == null)
			instance = new WareRecipientDetail();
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
