/*
 * Names the ware card edit screen: both IDs are canonical class names, which
 * WareCardPluginController passes to gotoEntityEdit on action 5202, so renaming or moving
 * WareCardEditView or WareCardEditPerspective changes them.
 */
package com.fenrozo.ware_card.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.ware_card.a.b.a.WareCardEditView;
import com.fenrozo.ware_card.perspectives.WareCardEditPerspective;

public class WareCardEdit implements ViewForm {

	public static final String VIEW_ID = WareCardEditView.class.getCanonicalName();

	public static final String PERSPECTIVE_ID = WareCardEditPerspective.class.getCanonicalName();

	private static WareCardEdit instance = null;

	public static synchronized WareCardEdit getInstance() {
		if (instance == null)
			instance = new WareCardEdit();
		return instance;
	}

	public String getViewId() {
		return VIEW_ID;
	}

	public String getPerspectiveId() {
		return PERSPECTIVE_ID;
	}

}
