package com.fenrozo.ware_type.perspectives;

import com.fenrozo.ware_type.internal.perspectives.WareTypeDetailPerspectiveInternal;

/***
 * Provides the detail perspective.
 * 
 */
public class WareTypeDetailPerspective extends WareTypeDetailPerspectiveInternal {

}
