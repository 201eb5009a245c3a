/*
 * Turns a drop-down tool item into a filter chooser: addFilterItem adds labelled menu entries that
 * carry filter values, and an arrow click opens the menu under the item. Each entry's listener
 * reads toolItem and controller back from this object to relabel the item and reload the data.
 */
package com.fenrozo.ware_card.a.b;

import com.fenrozo.core.rcp.views.AbstractOverviewController;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolItem;

final class FilterSelector extends SelectionAdapter {
	ToolItem toolItem;
	AbstractOverviewController controller;
	private Menu menu;

	public FilterSelector(WareCardOverviewView wareCardOverviewView,
			ToolItem toolItem, AbstractOverviewController overviewController) {
		this.toolItem = toolItem;
		this.controller = overviewController;
		// The menu belongs to the toolbar's shell, so it is released together with its drop-down.
		this.menu = new Menu(toolItem.getParent().getShell());
		toolItem.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				menu.dispose();
			}
		});
	}

	public final void addFilterItem(String text, Object data) {
		MenuItem listItem = new MenuItem(menu, SWT.NONE);
		listItem.setText(text);
		listItem.setData(data);
		listItem.addSelectionListener(new FilterMenuItemListener(this));
	}

	public final void widgetSelected(SelectionEvent e) {
		// A click on the item's body rather than its arrow does not report SWT.ARROW, so nothing
		// opens.
		if (e.detail == SWT.ARROW) {
			final ToolItem item = (ToolItem) e.widget;
			final Rectangle rect = item.getBounds();
			// Item bounds are relative to the toolbar, so the top-left corner is mapped to screen
			// coordinates and the menu drops from the item's bottom edge.
			Point pt = item.getParent().toDisplay(new Point(rect.x, rect.y));
			menu.setLocation(pt.x, pt.y + rect.height);
			menu.setVisible(true);
		}
	}
}
