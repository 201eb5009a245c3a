package com.fenrozo.ware_type.views;

import com.fenrozo.ware_type.internal.views.WareTypeOverviewViewInternal;

/***
 * Provides the overview view; code could be overwritten here.
 * 
 */

public class WareTypeOverviewView extends WareTypeOverviewViewInternal {

	/**
	 * Delegates to the internal view, whose setFocus does nothing.
	 */
	@Override
	public void setFocus() {
		super.setFocus();
	}
}
