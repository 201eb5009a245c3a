/*
 * Supplies rows to a lazy TableViewer: updateElement copies entry index of the input list into row
 * index.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.jface.viewers.ILazyContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

final class LazyItemContentProvider implements ILazyContentProvider {
	private TableViewer viewer;
	private WritableList items;
	
	public LazyItemContentProvider(final StoreOrderOverviewView2 overview, final TableViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
		// The input must be a WritableList, else this cast fails; updateElement reads the stored
		// list, so the input must be set first.
		items = (WritableList) newInput;
	}

	@Override
	public final void updateElement(final int index) {
		viewer.replace(items.get(index), index);
	}

} // class
