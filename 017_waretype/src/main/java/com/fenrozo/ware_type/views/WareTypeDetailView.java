package com.fenrozo.ware_type.views;

import com.fenrozo.ware_type.internal.views.WareTypeDetailViewInternal;

/***
 * Provides the detail view; code could be overwritten here.
 * 
 */
public class WareTypeDetailView extends WareTypeDetailViewInternal {

}
