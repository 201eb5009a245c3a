package com.fenrozo.ware_recipient.perspectives;

import com.fenrozo.ware_recipient.internal.perspectives.WareRecipientEditPerspectiveInternal;

/**
 * 
 * Use this class to overwrite the default WareRecipientEditPerspectiveInternal
 */
public class WareRecipientEditPerspective extends WareRecipientEditPerspectiveInternal {

	public WareRecipientEditPerspective() {
		// super() runs the internal perspective's default setup before any customization added
		// below.
		super();
		// Customize here ...
	}

}
