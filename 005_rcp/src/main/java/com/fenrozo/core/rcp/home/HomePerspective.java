/*
 * Exposes the home perspective's identifier string on top of the behavior inherited from
 * HomePerspectiveInternal.
 */
package com.fenrozo.core.rcp.home;

import com.fenrozo.core.rcp.internal.home.HomePerspectiveInternal;

/**
 * Defines the home perspective.
 */
public class HomePerspective extends HomePerspectiveInternal {

	public static final String ID = "com.fenrozo.core.home.HomePerspective";

}
