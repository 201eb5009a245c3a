package com.fenrozo.ware_type.views;

import com.fenrozo.ware_type.internal.views.WareTypeEditViewInternal;

/***
 * Provides the edit view; code could be overwritten here.
 */

public class WareTypeEditView extends WareTypeEditViewInternal {

}
