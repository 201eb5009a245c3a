/*
 * Names the ware kind detail screen as a lazily created singleton. Its view and perspective ids
 * are the canonical class names of the detail view and perspective, and the plug-in controller
 * registers them for navigation.
 */
package com.fenrozo.ware_kind.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.ware_kind.perspectives.WareKindDetailPerspective;
import com.fenrozo.ware_kind.views.WareKindDetailView;

public class WareKindDetail implements ViewForm {
    private static WareKindDetail instance;
    public static final String VIEW_ID = WareKindDetailView.class.getCanonicalName();
    public static final String PERSPECTIVE_ID = WareKindDetailPerspective.class.getCanonicalName();

    public static synchronized WareKindDetail getInstance() {
        if (instance == null) {
            instance = new WareKindDetail();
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
