package com.fenrozo.admin.appuser;

import org.eclipse.swt.SWT;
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
		// Only Enter, keypad Enter or Space toggles the user.
		if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR || e.character == ' ')
		{
			this.view.toggleUserClicked();
		}
	}

	
}
