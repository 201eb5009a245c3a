package com.fenrozo.core.rcp.login;

import com.fenrozo.core.rcp.internal.login.todo.CreateAccountViewInternal;

public class CreateAccountView extends CreateAccountViewInternal {

	/**
	 * Public identifier for this view; behaviour comes from CreateAccountViewInternal.
	 */
	public static final String ID = "com.fenrozo.core.login.CreateAccountView";

}
