/*
 * Keeps the check marks of a table's rows and an observable set of row data objects in step, in
 * both directions.
 */
package com.fenrozo.core.rcp.ui;

import org.eclipse.core.databinding.observable.set.IObservableSet;
import org.eclipse.core.databinding.observable.set.ISetChangeListener;
import org.eclipse.core.databinding.observable.set.SetChangeEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;

/**
 * Class to bind IObservableSet to TableViewer for usage with CheckBox column
 */
public class TableViewerCheckBoxBinding implements ISetChangeListener {

	private IObservableSet checked;

	private TableViewer tableViewer;

	/**
	 * @param viewer
	 * @param checked
	 */
	public TableViewerCheckBoxBinding(TableViewer viewer, IObservableSet checked) {
		this.tableViewer = viewer;
		this.checked = checked;
		// Initial sync, so the rows already in the table take their checks from the set.
		setCheckedItems();
		viewer.getTable().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				// Only check box toggles count and ordinary row selection is ignored; such events
				// come only from a table created with the SWT.CHECK style.
				if (e.detail == SWT.CHECK) {
					handleCheckEvent(e);
				}
			}
		});
		checked.addSetChangeListener(this);
		viewer.getTable().addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event e) {
				// Removing the listener when the table is disposed stops set changes from reaching
				// a table that no longer exists.
				TableViewerCheckBoxBinding.this.checked.removeSetChangeListener(TableViewerCheckBoxBinding.this);
			}
		});
	}

	public void handleSetChange(SetChangeEvent event) {
		setCheckedItems();
	}

	private void setCheckedItems() {
		TableItem[] items = tableViewer.getTable().getItems();
		for (int i = 0; i < items.length; i++) {
			// Only rows already in the table are updated, and each one is checked exactly when the
			// set contains its data object.
			items[i].setChecked(checked.contains(items[i].getData()));
		}
	}

	private void handleCheckEvent(Event e) {
		TableItem item = (TableItem) e.item;
		Object check = item.getData();
		if (item.getChecked()) {
			// Changing the set fires handleSetChange, which resyncs every row, so other rows
			// showing the same object follow this one.
			checked.add(check);
		} else {
			checked.remove(check);
		}
	}
}
