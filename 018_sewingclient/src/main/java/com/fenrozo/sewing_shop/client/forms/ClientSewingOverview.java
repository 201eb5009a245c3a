/*
 * Names the client sewing overview view and its perspective by the canonical names of their
 * classes, so the ids follow those classes when they are renamed or moved.
 */
package com.fenrozo.sewing_shop.client.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.sewing_shop.client.perspectives.ClientSewingOverviewPerspective;
import com.fenrozo.sewing_shop.client.views.ClientSewingOverviewView;

public class ClientSewingOverview implements ViewForm {

	public static final String VIEW_ID = ClientSewingOverviewView.class.getCanonicalName();

	public static final String PERSPECTIVE_ID = ClientSewingOverviewPerspective.class.getCanonicalName();

	private static ClientSewingOverview instance = null;

	/**
	 * Lazily made shared instance; synchronized so only one is ever built.
	 */
	public static synchronized ClientSewingOverview getInstance() {
		if (instance == null)
			instance = new ClientSewingOverview();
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
