package com.fenrozo.ware_kind.views;

import com.fenrozo.ware_kind.internal.views.WareKindDetailViewInternal;

/**
 * Use this class to overwrite the default WareKindDetailViewInternal
 */
public class WareKindDetailView extends WareKindDetailViewInternal {

    public WareKindDetailView() {
        super();
        // Customize here ...
    }

}
