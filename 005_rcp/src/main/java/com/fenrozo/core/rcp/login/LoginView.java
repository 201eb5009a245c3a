package com.fenrozo.core.rcp.login;

import com.fenrozo.core.rcp.internal.login.LoginViewInternal;

public class LoginView extends LoginViewInternal {

	/**
	 * Public identifier for this view; behaviour comes from LoginViewInternal.
	 */
	public static final String ID = "com.fenrozo.core.login.LoginView";

}
