package com.fenrozo.core.rcp.home;

import com.fenrozo.core.rcp.internal.home.HomeViewInternal;

/**
 * Defines the home view.
 */
public class HomeView extends HomeViewInternal {

	/**
	 * Fixed identifier of this view; the marker keeps the string out of externalization.
	 */
	public static final String ID = "com.fenrozo.core.home.HomeView"; //$NON-NLS-1$

}
