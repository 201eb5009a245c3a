package com.fenrozo.admin.appuser;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

final class ToggleKeyListener extends KeyAdapter
{

	private UserEditView view;

	ToggleKeyListener(UserEditView view)
	{
		this.view = view;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.KeyAdapter#keyPressed(org.eclipse.swt.events.KeyEvent)
	 */
	@Override
	public final void keyPressed(KeyEvent e)
	{
		// Any key press toggles the user, whichever key was pressed.
		this.view.toggleUserClicked();
	}

	
}
