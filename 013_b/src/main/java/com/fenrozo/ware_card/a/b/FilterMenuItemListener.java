/*
 * Runs when a filter entry in the drop-down menu is picked: the entry's label becomes the tool
 * item's text and its data is stored as the non-zero filter.
 */
package com.fenrozo.ware_card.a.b;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MenuItem;

final class FilterMenuItemListener extends SelectionAdapter {
	private FilterSelector filterSelector;

	FilterMenuItemListener(FilterSelector filterSelector) {
		this.filterSelector = filterSelector;
	}

	public final void widgetSelected(SelectionEvent e) {
		final MenuItem menuItem = (MenuItem) e.widget;
		filterSelector.toolItem.setText(menuItem.getText());
		filterSelector.controller.getDataModel().getFilters()
				.put(WareCardOverviewView.NON_ZERO_FILTER_KEY, menuItem.getData());
		// Reloading applies the changed filter at once.
		filterSelector.controller.reloadData();
	}

}
