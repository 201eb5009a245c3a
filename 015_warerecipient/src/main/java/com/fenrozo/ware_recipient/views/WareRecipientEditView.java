package com.fenrozo.ware_recipient.views;

import com.fenrozo.ware_recipient.internal.views.WareRecipientEditViewInternal;

/**
 * Use this class to overwrite the default WareRecipientEditViewInternal
 */
public class WareRecipientEditView extends WareRecipientEditViewInternal {

	public WareRecipientEditView() {
		// super() runs the internal view's default setup before customizations below.
		super();
		// Customize here ...
	}

}
