/*
 * Routes a mouse double click on the overview control to doubleClickExecute. The overview
 * controller is fetched from AppUserOverviewView2 at click time, not when the listener is created.
 * Single clicks are not handled.
 */
package com.fenrozo.admin.appuser;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

/**
 * Executes the overview's double click action.
 * 
 */

final class OverviewDoubleClickListener extends MouseAdapter
{

	private AppUserOverviewView2 controller;

	OverviewDoubleClickListener(AppUserOverviewView2 controller)
	{
		this.controller = controller;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.MouseListener#mouseDoubleClick(org.eclipse.swt.events.MouseEvent)
	 */
	@Override
	public final void mouseDoubleClick(MouseEvent e)
	{
		this.controller.getOverviewController().doubleClickExecute();
	}

	
}
