/*
 * Provides shared parts for views that list child items: default column widths and row height, a
 * sort listener created on demand, and a header tool bar. Subclasses supply the overview
 * controller. Every action and the data model used here come from that controller, so
 * getOverviewController must return a working controller before either method runs.
 */
package com.fenrozo.core.rcp.views;

import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public abstract class AbstractChildOverviewView {

	public static int DEFAULT_ACTIONS_COLUMN_WIDTH = 70;
	public static int DEFAULT_NAME_COLUMN_WIDTH = 320;
	public static int DEFAULT_CREATED_COLUMN_WIDTH = 130;
	public static int DEFAULT_UPDATED_COLUMN_WIDTH = 130;

	protected static int TABLE_ROW_HEIGHT = 20;

	private SorterSelectionListener sorterSelectionListener;

	public abstract AbstractOverviewController getOverviewController();

	/**
	 * The listener is built on the first call and reused afterwards, so it stays bound to the
	 * controller returned at that first call.
	 */
	public SorterSelectionListener getSorterSelectionListener() {
		if (sorterSelectionListener == null) {
			sorterSelectionListener = new SorterSelectionListener(getOverviewController());
		}
		return sorterSelectionListener;

	}

	public ToolBar getFullUpdatedHeaderControl(final Composite parent) {
		ToolBarManager toolBarManager = new ToolBarManager(SWT.RIGHT);

		// The add action goes first on purpose: the label code after createControl reads item 0
		// and expects it to be this action.
		toolBarManager.add(getOverviewController().getAddItemAction());
		toolBarManager.add(getOverviewController().getDeleteItemAction());
		toolBarManager.add(getOverviewController().getEditItemAction());

		toolBarManager.add(getOverviewController().getRefreshAction());

		// Paging buttons and the records info are added only when the data model reports paging
		// support. Otherwise the bar ends with the refresh action.
		if (getOverviewController().getDataModel().isPagingSupport()) {
			toolBarManager.add(new Separator());

			toolBarManager.add(getOverviewController().getFirstPageAction());
			toolBarManager.add(getOverviewController().getPreviousPageAction());
			toolBarManager.add(getOverviewController().getPage1Action());
			toolBarManager.add(getOverviewController().getPage2Action());
			toolBarManager.add(getOverviewController().getPage3Action());
			toolBarManager.add(getOverviewController().getNextPageAction());
			toolBarManager.add(getOverviewController().getLastPageAction());

			toolBarManager.add(new Separator());

			toolBarManager.add(getOverviewController().getRecordsInfoAction());
		}

		// The SWT tool items exist only once createControl has built the bar, so the add label can
		// only be set after this call.
		ToolBar toolBar = toolBarManager.createControl(parent);

		// Show the text of the add action next to its icon
		ToolItem item = toolBar.getItems()[0];
		item.setText(getOverviewController().getAddItemAction().getText());

		return toolBar;
	}

}
