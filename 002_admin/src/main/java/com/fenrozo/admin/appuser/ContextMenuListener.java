/*
 * Delegates context-menu filling to UserDetailView. Each time the menu is about to show, the
 * view's fillContextMenu receives the manager, so the view decides the entries at every opening.
 */
package com.fenrozo.admin.appuser;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

final class ContextMenuListener implements IMenuListener
{
    private UserDetailView view;

	ContextMenuListener(UserDetailView viewer)
	{
		this.view = viewer;	
	}

	/*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.action.IMenuListener#menuAboutToShow(org.eclipse.jface.
     * action.IMenuManager)
     */
    @Override
    public void menuAboutToShow( IMenuManager manager )
    {
        view.fillContextMenu(manager);
    }
}
