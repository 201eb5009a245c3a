package com.fenrozo.ware_kind.perspectives;

import com.fenrozo.ware_kind.internal.perspectives.WareKindOverviewPerspectiveInternal;

/**
 * Use this class to overwrite the default WareKindOverviewPerspectiveInternal
 */
public class WareKindOverviewPerspective extends WareKindOverviewPerspectiveInternal {

    public WareKindOverviewPerspective() {
        super();
        // Customize here ...
    }

}
