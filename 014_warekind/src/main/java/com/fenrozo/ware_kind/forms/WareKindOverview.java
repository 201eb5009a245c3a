/*
 * Names the ware kind overview screen as a lazily created singleton. Its ids are the canonical
 * names of the overview view and perspective classes, which the controller uses to return to the
 * list and to find the open view before a delete.
 */
package com.fenrozo.ware_kind.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.ware_kind.perspectives.WareKindOverviewPerspective;
import com.fenrozo.ware_kind.views.WareKindOverviewView;

public class WareKindOverview implements ViewForm {
    private static WareKindOverview instance;
    public static final String VIEW_ID = WareKindOverviewView.class.getCanonicalName();
    public static final String PERSPECTIVE_ID = WareKindOverviewPerspective.class.getCanonicalName();

    public static synchronized WareKindOverview getInstance() {
        if (instance == null) {
            instance = new WareKindOverview();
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
