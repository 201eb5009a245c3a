package com.fenrozo.core.rcp.login;

import com.fenrozo.core.rcp.internal.login.todo.CreateAccountPerspectiveInternal;

public class CreateAccountPerspective extends CreateAccountPerspectiveInternal {

	/**
	 * Public identifier for this perspective; behaviour comes from
	 * CreateAccountPerspectiveInternal.
	 */
	public static final String ID = "com.fenrozo.core.login.CreateAccountPerspective";

}
