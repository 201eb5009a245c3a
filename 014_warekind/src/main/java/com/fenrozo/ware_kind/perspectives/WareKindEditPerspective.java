package com.fenrozo.ware_kind.perspectives;

import com.fenrozo.ware_kind.internal.perspectives.WareKindEditPerspectiveInternal;

/**
 * Use this class to overwrite the default WareKindEditPerspectiveInternal
 */
public class WareKindEditPerspective extends WareKindEditPerspectiveInternal {

    public WareKindEditPerspective() {
        super();
        // Customize here ...
    }

}
