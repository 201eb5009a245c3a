package com.fenrozo.core.rcp.login;

import com.fenrozo.core.rcp.internal.login.LoginPerspectiveInternal;

public class LoginPerspective extends LoginPerspectiveInternal {
	
	/**
	 * Public identifier for this perspective; behaviour comes from LoginPerspectiveInternal.
	 */
	public static final String ID = "com.fenrozo.core.login.LoginPerspective";

}
