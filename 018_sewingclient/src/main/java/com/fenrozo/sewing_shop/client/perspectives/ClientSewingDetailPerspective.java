package com.fenrozo.sewing_shop.client.perspectives;

import com.fenrozo.sewing_shop.client.internal.perspectives.ClientSewingDetailPerspectiveInternal;

/**
 * 
 * Use this class to overwrite the default ClientSewingDetailPerspectiveInternal
 */
public class ClientSewingDetailPerspective extends ClientSewingDetailPerspectiveInternal {

	public ClientSewingDetailPerspective() {
		super();
		// Customize here ...
	}

}
