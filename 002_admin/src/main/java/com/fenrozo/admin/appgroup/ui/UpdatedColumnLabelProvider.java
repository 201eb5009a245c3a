/*
 * Renders the updated-date cell of a group row by formatting the value at index UPDATED_COLUMN of
 * the row array with the view's date format.
 */
package com.fenrozo.admin.appgroup.ui;

import java.util.Date;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class UpdatedColumnLabelProvider extends ColumnLabelProvider {

	private AppGroupOverviewView2 overviewView;

	UpdatedColumnLabelProvider(AppGroupOverviewView2 overviewView) {
		this.overviewView = overviewView;
	}

	public final String getText(Object element) {
		if (element != null && element instanceof Object[]) {
			// The cast expects a java.util.Date at that index; any other type fails with
			// ClassCastException.
			return overviewView.getDateFormat().format(
					(Date) ((Object[]) element)
							[AppGroupOverviewView2.UPDATED_COLUMN]);
		} else {
			return null;
		}
	}
}
