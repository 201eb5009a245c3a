package com.fenrozo.sewing_shop.client.views;

import com.fenrozo.sewing_shop.client.internal.views.ClientSewingEditViewInternal;

/**
 * Use this class to overwrite the default ClientSewingEditViewInternal
 */
public class ClientSewingEditView extends ClientSewingEditViewInternal {

	public ClientSewingEditView() {
		super();
		// Customize here ...
	}

}
