package com.fenrozo.ware_type.perspectives;

import com.fenrozo.ware_type.internal.perspectives.WareTypeOverviewPerspectiveInternal;

/***
 * Provides the overview perspective.
 * 
 */
public class WareTypeOverviewPerspective extends
		WareTypeOverviewPerspectiveInternal {

}
