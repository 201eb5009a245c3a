package com.fenrozo.ware_recipient.perspectives;

import com.fenrozo.ware_recipient.internal.perspectives.WareRecipientDetailPerspectiveInternal;

/**
 * 
 * Use this class to overwrite the default WareRecipientDetailPerspectiveInternal
 */
public class WareRecipientDetailPerspective extends WareRecipientDetailPerspectiveInternal {

	public WareRecipientDetailPerspective() {
		// super() runs the internal perspective's default setup before any customization added
		// below.
		super();
		// Customize here ...
	}
	
}
