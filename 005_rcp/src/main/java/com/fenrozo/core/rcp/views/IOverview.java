package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.model.ViewDataModel;
import com.fenrozo.core.rcp.widgets.IOverviewComposite;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.swt.widgets.Control;

public interface IOverview {
	/**
	 * SORT_COLUMN is the key. ASC, DESC and SORT_NONE are the values, and SORT_NONE is the empty
	 * string, so an empty value means unsorted.
	 */
	public static final String SORT_COLUMN = "SORT_COLUMN";
	public static final String SORT_ASC = "ASC";
	public static final String SORT_DESC = "DESC";
	public static final String SORT_NONE = "";

	/** Return the underlining viewData Model */
	public ViewDataModel getDataModel();

	/** returns the header control */
	public Control getHeaderControl();

	/** set header control */
	public void setHeaderControl(Control control);

	/** return the overview composite */
	public IOverviewComposite getTableOverviewComposite();

	/** return the ColumnViewer */
	public ColumnViewer getColumnViewer();

	public void reloadData();
}
