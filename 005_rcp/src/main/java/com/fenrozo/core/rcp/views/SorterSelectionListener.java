package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.model.ViewDataModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Listener;

/**
 * Header click listener of the sortable columns (TableColumn or TreeColumn): a click on the sort
 * column flips the direction, a click on another column sorts by it ascending. Then the controller
 * reloads its data.
 */
public class SorterSelectionListener implements Listener {

	private AbstractOverviewController controller;

	public SorterSelectionListener(AbstractOverviewController controller) {
		this.controller = controller;
	}

	@Override
	public void handleEvent(Event event) {
		Item column = (Item) event.widget;
		ViewDataModel dataModel = controller.getDataModel();
		if (column == dataModel.getSortColumn()) {
			dataModel.setSortDirection(dataModel.getSortDirection() == SWT.UP ? SWT.DOWN : SWT.UP);
		} else {
			dataModel.setSortColumn(column, SWT.UP);
		}
		controller.reloadData();
	}

}
