package com.fenrozo.admin.appgroup.ui;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class GroupNameColumnLabelProvider extends ColumnLabelProvider {

	GroupNameColumnLabelProvider(AppGroupOverviewView2 overviewView) {
		// the view is not needed to read the group name
	}

	public final String getText(Object element) {
		// The GROUP_NAME_COLUMN slot must hold a String or the cast fails; elements that are not
		// arrays get null text.
		if (element != null && element instanceof Object[]) {
			return (String) ((Object[]) element)
					[AppGroupOverviewView2.GROUP_NAME_COLUMN];
		} else {
			return null;
		}
	}
}
