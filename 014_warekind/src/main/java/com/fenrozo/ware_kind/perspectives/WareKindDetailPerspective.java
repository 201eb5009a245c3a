package com.fenrozo.ware_kind.perspectives;

import com.fenrozo.ware_kind.internal.perspectives.WareKindDetailPerspectiveInternal;

/**
 * Use this class to overwrite the default WareKindDetailPerspectiveInternal
 */
public class WareKindDetailPerspective extends WareKindDetailPerspectiveInternal {

    public WareKindDetailPerspective() {
        super();
        // Customize here ...
    }

}
