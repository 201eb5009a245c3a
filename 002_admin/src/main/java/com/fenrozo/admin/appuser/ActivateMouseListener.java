/*
 * Calls UserEditView.activateUserClicked on every mouse-button press over the control. Only
 * mouseDown is overridden, so the action fires on press, not on release or double click.
 */
package com.fenrozo.admin.appuser;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

final class ActivateMouseListener extends MouseAdapter
{

	private UserEditView view;

	ActivateMouseListener(UserEditView view)
	{
		this.view = view;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.MouseListener#mouseDown(org.eclipse.swt.events.MouseEvent)
	 */
	@Override
	public final void mouseDown(MouseEvent e)
	{
		this.view.activateUserClicked();
	}

	
}
