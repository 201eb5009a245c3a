/*
 * Exposes the perspective layout of LogoPerspectiveInternal as a public class, adding nothing to
 * the inherited constructor or layout.
 */
package com.fenrozo.core.rcp.perspective;

import com.fenrozo.core.rcp.internal.perspective.LogoPerspectiveInternal;

import org.eclipse.ui.IPageLayout;

public class LogoPerspective extends LogoPerspectiveInternal {

	public LogoPerspective() {
		super();
	}

	@Override
	public void createInitialLayout(IPageLayout layout) {
		super.createInitialLayout(layout);
	}

}
