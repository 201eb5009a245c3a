package com.fenrozo.admin.appuser;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

final class ActivateKeyListener extends KeyAdapter
{

	private UserEditView view;

	ActivateKeyListener(UserEditView view)
	{
		this.view = view;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.KeyAdapter#keyPressed(org.eclipse.swt.events.KeyEvent)
	 */
	@Override
	public final void keyPressed(KeyEvent e)
	{
		// Every key press triggers activation. The key code is not checked.
		this.view.activateUserClicked();
	}

	
}
