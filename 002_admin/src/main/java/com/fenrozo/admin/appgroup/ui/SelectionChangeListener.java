package com.fenrozo.admin.appgroup.ui;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

final class SelectionChangeListener implements IChangeListener {

	private AppGroupOverviewView2 overviewView	= null;
	
	SelectionChangeListener(AppGroupOverviewView2 overviewView) {
		this.overviewView = overviewView;
	}
	

	public final void handleChange(ChangeEvent event) {
		// An emptied selection is ignored, so action enablement is not recomputed when no row is
		// selected.
		if (overviewView.selectionObservable.getValue() != null) {
			overviewView.getOverviewController().updateActionsEnablement();
		}
	}
}
