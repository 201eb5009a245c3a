package com.fenrozo.admin.appuser;

import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.TableItem;

/**
 * Disposes the table editor of a table item when the item is disposed.
 */
final class TableEditorDisposeListener2 implements DisposeListener {

	/** The parent table item. */
	private final TableItem item;

	/**
	 * 
	 * @param provider it's the owner/controller for the listener
	 * @param item the parent table item for the editor
	 */
	TableEditorDisposeListener2(final AssignGroupLabelProvider provider, final TableItem item) { 
    this.item = item;
	}

	@Override
	public final void widgetDisposed(final DisposeEvent event) {
		// The hyperlink is disposed separately because TableEditor.dispose() does not dispose the
		// control it positions. With no stored editor, nothing happens.
		if (item.getData("EDITOR") != null) {
			final TableEditor oldEditor = (TableEditor) item.getData("EDITOR");
			oldEditor.getEditor().dispose();
			oldEditor.dispose();
		}
	}
}
