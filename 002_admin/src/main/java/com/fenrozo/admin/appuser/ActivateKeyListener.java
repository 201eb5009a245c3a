/*
 * Gives keyboard users the same activation as ActivateMouseListener: each qualifying key press on
 * the control calls UserEditView.activateUserClicked. Both Enter keys are matched by keyCode, and
 * Space by the typed character.
 */
package com.fenrozo.admin.appuser;

import org.eclipse.swt.SWT;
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
		// Only Enter, keypad Enter or Space triggers activation.
		if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR || e.character == ' ')
		{
			this.view.activateUserClicked();
		}
	}

	
}
