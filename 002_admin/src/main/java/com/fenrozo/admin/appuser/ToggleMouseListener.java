/*
 * Calls UserEditView.toggleUserClicked on every mouse-button press over the control. This matches
 * what the keyboard toggle listener does for Enter or Space.
 */
package com.fenrozo.admin.appuser;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

final class ToggleMouseListener extends MouseAdapter
{

	private UserEditView view;

	ToggleMouseListener(UserEditView view)
	{
		this.view = view;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.MouseListener#mouseDown(org.eclipse.swt.events.MouseEvent)
	 */
	@Override
	public final void mouseDown(MouseEvent e)
	{
		this.view.toggleUserClicked();
	}

	
}
