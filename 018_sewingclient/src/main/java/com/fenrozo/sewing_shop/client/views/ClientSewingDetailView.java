package com.fenrozo.sewing_shop.client.views;

import com.fenrozo.sewing_shop.client.internal.views.ClientSewingDetailViewInternal;

/**
 * Use this class to overwrite the default ClientSewingDetailViewInternal
 */
public class ClientSewingDetailView extends ClientSewingDetailViewInternal {

	public ClientSewingDetailView() {
		super();
		// Customize here ...
	}

}
