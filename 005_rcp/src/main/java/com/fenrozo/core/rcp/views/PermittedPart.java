package com.fenrozo.core.rcp.views;

import org.eclipse.swt.widgets.Composite;

/**
 * A part whose contents are created only for a permitted (logged in) user.
 */
public interface PermittedPart {

	public void createPermittedPartContents(Composite parent);

}
