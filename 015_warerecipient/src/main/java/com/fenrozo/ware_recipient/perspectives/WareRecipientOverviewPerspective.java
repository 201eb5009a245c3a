package com.fenrozo.ware_recipient.perspectives;

import com.fenrozo.ware_recipient.internal.perspectives.WareRecipientOverviewPerspectiveInternal;

/**
 * 
 * Use this class to overwrite the default WareRecipientOverviewPerspectiveInternal
 */
public class WareRecipientOverviewPerspective extends WareRecipientOverviewPerspectiveInternal {

	public WareRecipientOverviewPerspective() {
		// super() runs the internal overview perspective's default setup before any customization
		// added below.
		super();
		// Customize here ...
	}

}
