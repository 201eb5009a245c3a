/*
 * Names the client sewing edit view and its perspective by the canonical names of their classes,
 * so the ids follow those classes when they are renamed or moved.
 */
package com.fenrozo.sewing_shop.client.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.sewing_shop.client.perspectives.ClientSewingEditPerspective;
import com.fenrozo.sewing_shop.client.views.ClientSewingEditView;

public class ClientSewingEdit implements ViewForm {

	public static final String VIEW_ID = ClientSewingEditView.class.getCanonicalName();

	public static final String PERSPECTIVE_ID = ClientSewingEditPerspective.class.getCanonicalName();

	private static ClientSewingEdit instance = null;

	/**
	 * Lazily made shared instance; synchronized so only one is ever built.
	 */
	public static synchronized ClientSewingEdit getInstance() {
		if (instance == null)
			instance = new ClientSewingEdit();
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
