package com.fenrozo.ware_kind.views;

import com.fenrozo.ware_kind.internal.views.WareKindOverviewViewInternal;

/**
 * Use this class to overwrite the default WareKindOverviewViewInternal
 */
public class WareKindOverviewView extends WareKindOverviewViewInternal {

    public WareKindOverviewView() {
        super();
        // Customize here ...
    }

}
