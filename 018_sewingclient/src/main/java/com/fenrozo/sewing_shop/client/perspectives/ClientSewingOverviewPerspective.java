package com.fenrozo.sewing_shop.client.perspectives;

import com.fenrozo.sewing_shop.client.internal.perspectives.ClientSewingOverviewPerspectiveInternal;

/**
 * 
 * Use this class to overwrite the default ClientSewingOverviewPerspectiveInternal
 */
public class ClientSewingOverviewPerspective extends ClientSewingOverviewPerspectiveInternal {

	public ClientSewingOverviewPerspective() {
		super();
		// Customize here ...
	}

}
