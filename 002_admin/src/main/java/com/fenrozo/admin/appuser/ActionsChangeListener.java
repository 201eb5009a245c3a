package com.fenrozo.admin.appuser;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

/**
 * Listener updating the overview's actions enablement depending
 * on selection state.
 * 
 */

final class ActionsChangeListener implements IChangeListener
{

	private AppUserOverviewView2 controller;

	ActionsChangeListener(AppUserOverviewView2 controller)
	{
		this.controller = controller;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.databinding.observable.IChangeListener#handleChange(org
	 * .eclipse.core.databinding.observable.ChangeEvent)
	 */
	@Override
	public final void handleChange(ChangeEvent event)
	{
		// Enablement is recomputed on every selection change, including a cleared selection.
		this.controller.getOverviewController().updateActionsEnablement();
	}

	
}
