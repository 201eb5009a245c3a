package com.fenrozo.ware_recipient.views;

import com.fenrozo.ware_recipient.internal.views.WareRecipientOverviewViewInternal;

/**
 * Use this class to overwrite the default WareRecipientOverviewViewInternal
 */
public class WareRecipientOverviewView extends WareRecipientOverviewViewInternal {

	public WareRecipientOverviewView() {
		// super() runs the internal view's default setup before customizations below.
		super();
		// Customize here ...
	}

}
