/*
 * Names the client sewing detail view and its perspective by the canonical names of their classes,
 * so the ids follow those classes when they are renamed or moved.
 */
package com.fenrozo.sewing_shop.client.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.sewing_shop.client.perspectives.ClientSewingDetailPerspective;
import com.fenrozo.sewing_shop.client.views.ClientSewingDetailView;

public class ClientSewingDetail implements ViewForm {

	public static final String VIEW_ID = ClientSewingDetailView.class.getCanonicalName();

	public static final String PERSPECTIVE_ID = ClientSewingDetailPerspective.class.getCanonicalName();

	private static ClientSewingDetail instance = null;

	/**
	 * Lazily made shared instance; synchronized so only one is ever built.
	 */
	public static synchronized ClientSewingDetail getInstance() {
		if (instance == null)
			instance = new ClientSewingDetail();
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
