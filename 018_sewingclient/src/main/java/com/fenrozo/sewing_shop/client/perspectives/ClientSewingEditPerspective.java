package com.fenrozo.sewing_shop.client.perspectives;

import com.fenrozo.sewing_shop.client.internal.perspectives.ClientSewingEditPerspectiveInternal;

/**
 * 
 * Use this class to overwrite the default ClientSewingEditPerspectiveInternal
 */
public class ClientSewingEditPerspective extends ClientSewingEditPerspectiveInternal {

	public ClientSewingEditPerspective() {
		super();
		// Customize here ...
	}

}
