package com.fenrozo.ware_kind.views;

import com.fenrozo.ware_kind.internal.views.WareKindEditViewInternal;

/**
 * Use this class to overwrite the default WareKindEditViewInternal
 */
public class WareKindEditView extends WareKindEditViewInternal {

    public WareKindEditView() {
        super();
        // Customize here ...
    }

}
