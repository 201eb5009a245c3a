/*
 * Builds the item table of an invoice editor and ties it to an ItemsTableController. The caller
 * must set that controller through setItemsController before bindViewer, refreshData,
 * createContextMenu or createToolBar, because each of them uses it directly. configureTableViewer
 * adds five columns, and their label providers read fixed positions of each Object[] row.
 * bindViewer gives the viewer the controller's row list and recomputes action enablement whenever
 * the selection changes. The context menu is rebuilt from the controller's actions each time it
 * opens, and it is shorter when canEdit is true; the toolbar is placed in the items section of the
 * edit view.
 */
package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.views.AbstractChildOverviewView;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.sewing_shop.invoice.Messages;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.ToolBar;

/**
 * The items table of an invoice editor. Rows come from IWarehouseService.findWareInvoiceItems:
 * {0 id, 1 item no, 2 quantity, 3 price, 4 amount, 5 ware type name}.
 */
public final class InvoiceItemsOverview extends AbstractChildOverviewView {

	/**
	 * Positions within each Object[] row. Table order differs from row order: a row {7, "1", 3,
	 * 10, 30, "Silk"} shows "Silk" in the second column, because NAME_COLUMN_INDEX is 5. The
	 * item-number column gets this view rather than an index.
	 */
	static int textColumnIndex = 1;
	static int QUANTITY_COLUMN_INDEX = 2;
	static int PRICE_COLUMN_INDEX = 3;
	static int AMOUNT_COLUMN_INDEX = 4;
	static int NAME_COLUMN_INDEX = 5;

	/**
	 * Stays null until setItemsController runs; every method below except configureTableViewer
	 * dereferences it.
	 */
	private ItemsTableController itemsController;

	private AbstractEditView editView;

	/**
	 * When true, as in the new invoice view, the context menu offers only add.
	 */
	private boolean canEdit;

	/**
	 * editView is only read by createToolBar, which uses it to find the items section.
	 */
	public InvoiceItemsOverview(AbstractEditView editView, boolean canEdit) {
		this.editView = editView;
		this.canEdit = canEdit;
	}

	public ItemsTableController getItemsController() {
		return itemsController;
	}

	public void setItemsController(ItemsTableController itemsController) {
		this.itemsController = itemsController;
	}

	/**
	 * The base class gets the same controller this view uses, or null if none has been set yet.
	 */
	@Override
	public AbstractOverviewController getOverviewController() {
		return itemsController;
	}

	/**
	 * Creates the columns: no, name, quantity, price and amount.
	 */
	public void configureTableViewer(TableViewer viewer) {
		addColumn(viewer, Messages.InvoiceItemsOverview_ItemNo, 60, new ColumnTextLabelProvider(this));
		addColumn(viewer, Messages.InvoiceItemsOverview_Name, 220, new ItemLabelProvider(NAME_COLUMN_INDEX));
		addColumn(viewer, Messages.InvoiceItemsOverview_Quantity, 120, new ItemLabelProvider(QUANTITY_COLUMN_INDEX));
		addColumn(viewer, Messages.InvoiceItemsOverview_Price, 120, new ItemLabelProvider(PRICE_COLUMN_INDEX));
		addColumn(viewer, Messages.InvoiceItemsOverview_Amount, 120, new ItemLabelProvider(AMOUNT_COLUMN_INDEX));
	}

	/**
	 * Columns appear in the table in the order of these calls.
	 */
	private void addColumn(TableViewer viewer, String title, int width, ColumnLabelProvider labelProvider) {
		TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setWidth(width);
		column.getColumn().setText(title);
		column.setLabelProvider(labelProvider);
	}

	/**
	 * Sets the content provider before the input, and updates the actions on each selection.
	 */
	void bindViewer() {
		// JFace viewers need a content provider before setInput. The observable list provider also
		// updates the table when the row list changes.
		itemsController.getColumnViewer().setContentProvider(new ObservableListContentProvider());
		itemsController.getColumnViewer().setInput(itemsController.getDataModel().getRowData());
		IObservableValue selection = ViewersObservables.observeSingleSelection(itemsController.getColumnViewer());
		selection.addValueChangeListener(new IValueChangeListener() {
			@Override
			public void handleValueChange(ValueChangeEvent event) {
				// Runs on every change of the single selection, including a change to no
				// selection.
				itemsController.updateActionsEnablement();
			}
		});
	}

	/**
	 * Throws IllegalArgumentException from the controller if its invoice, or that invoice's id, is
	 * not set.
	 */
	void refreshData() {
		itemsController.reloadData();
	}

	void createContextMenu() {
		MenuManager contextMenu = new MenuManager();
		// Emptied before each showing and refilled by fillMenu.
		contextMenu.setRemoveAllWhenShown(true);
		contextMenu.addMenuListener(new IMenuListener() {
			@Override
			public void menuAboutToShow(IMenuManager manager) {
				fillMenu(manager);
			}
		});
		// The menu is built on the viewer's own control, so it appears on right-click over the
		// table.
		itemsController.getColumnViewer().getControl().setMenu(contextMenu.createContextMenu(itemsController.getColumnViewer().getControl()));
	}

	/**
	 * Add is always listed first. Delete, edit and refresh are added only when canEdit is false.
	 */
	void fillMenu(IMenuManager manager) {
		manager.add(itemsController.getAddItemAction());
		if (!canEdit) {
			manager.add(itemsController.getDeleteItemAction());
			manager.add(itemsController.getEditItemAction());
			manager.add(itemsController.getRefreshAction());
		}
	}

	/**
	 * Puts add (with its text), delete, edit and refresh on the items section of the edit view.
	 */
	void createToolBar() {
		// SWT.RIGHT lays out each tool item's text to the right of its image.
		ToolBarManager toolbarManager = new ToolBarManager(SWT.RIGHT);
		toolbarManager.add(itemsController.getAddItemAction());
		toolbarManager.add(itemsController.getDeleteItemAction());
		toolbarManager.add(itemsController.getEditItemAction());
		toolbarManager.add(itemsController.getRefreshAction());
		// Without an items section the actions are still added to the manager, but no toolbar
		// control is created.
		if (editView.getItemsSection() != null) {
			ToolBar toolbar = toolbarManager.createControl(editView.getItemsSection());
			// Index 0 is the add action because it was added first. Only that item gets the
			// action's text as its label.
			toolbar.getItems()[0].setText(itemsController.getAddItemAction().getText());
			editView.getItemsSection().setTextClient(toolbar);
		}
	}
}
