package com.fenrozo.ware_recipient.views;

import com.fenrozo.ware_recipient.internal.views.WareRecipientDetailViewInternal;

/**
 * Use this class to overwrite the default WareRecipientDetailViewInternal
 */
public class WareRecipientDetailView extends WareRecipientDetailViewInternal {

	public WareRecipientDetailView() {
		// super() runs the internal view's default setup before customizations below.
		super();
		// Customize here ...
	}

}
