package com.fenrozo.admin.appgroup.ui;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

final class SelectionChangeListener implements IChangeListener {

	private AppGroupOverviewView2 overviewView	= null;
	
	SelectionChangeListener(AppGroupOverviewView2 overviewView) {
		this.overviewView = overviewView;
	}
	

	public final void handleChange(ChangeEvent event) {
		// Action enablement is recomputed for every selection change, including when no row is
		// selected.
		overviewView.getOverviewController().updateActionsEnablement();
	}
}
