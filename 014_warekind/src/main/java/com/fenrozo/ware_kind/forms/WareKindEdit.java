/*
 * Names the ware kind edit screen as a lazily created singleton. Its ids are the canonical names
 * of the edit view and perspective classes, which the controller uses to open the add and edit
 * forms and to run saves.
 */
package com.fenrozo.ware_kind.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.ware_kind.perspectives.WareKindEditPerspective;
import com.fenrozo.ware_kind.views.WareKindEditView;

public class WareKindEdit implements ViewForm {
    private static WareKindEdit instance;
    public static final String VIEW_ID = WareKindEditView.class.getCanonicalName();
    public static final String PERSPECTIVE_ID = WareKindEditPerspective.class.getCanonicalName();

    public static synchronized WareKindEdit getInstance() {
        if (instance == null) {
            instance = new WareKindEdit();
        }
        return instance;
    }

    public String getViewId() {
        return VIEW_ID;
    }

    public String getPerspectiveId() {
        return PERSPECTIVE_ID;
    }
}
