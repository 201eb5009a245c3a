package com.fenrozo.ware_type.perspectives;

import com.fenrozo.ware_type.internal.perspectives.WareTypeEditPerspectiveInternal;

/***
 * Provides the edit perspective.
 * 
 */
public class WareTypeEditPerspective extends WareTypeEditPerspectiveInternal {

}
