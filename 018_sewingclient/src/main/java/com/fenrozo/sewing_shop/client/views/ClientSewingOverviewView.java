package com.fenrozo.sewing_shop.client.views;

import com.fenrozo.sewing_shop.client.internal.views.ClientSewingOverviewViewInternal;

/**
 * Use this class to overwrite the default ClientSewingOverviewViewInternal
 */
public class ClientSewingOverviewView extends ClientSewingOverviewViewInternal {

	public ClientSewingOverviewView() {
		super();
		// Customize here ...
	}

}
