/*
 * Shows the items of one store order as a child table inside an edit view. A controller, set
 * through setController, supplies the viewer, the row data and every action. bindViewer feeds the
 * rows into the viewer and watches its single selection, createColumns adds the columns, and the
 * context menu and toolbar take their actions from that same controller. The canEdit flag decides
 * which extra actions appear, and the edit view's items section hosts the toolbar.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.core.rcp.views.AbstractChildOverviewView;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.sewing_shop.store_order.Messages;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public final class StoreOrderItemsView extends AbstractChildOverviewView {

	/**
	 * Content codes 1 to 6 for the item columns; they are static fields shared by every instance.
	 */
	static int CONTENT_TEXT = 1;
	static int CONTENT_FIRST_NAME = 2;
	static int CONTENT_SURNAME = 3;
	static int CONTENT_QUANTITY = 4;
	static int CONTENT_PRICE = 5;
	static int CONTENT_AMOUNT = 6;
	
	private StoreOrderItemsOverviewController overviewController;

	/**
	 * Set by bindViewer; before that call it is null.
	 */
	IObservableValue selectionObservable;
	
	// The edit view instance
	private AbstractEditView editView;
	
	public StoreOrderItemsOverviewController getController() {
		return overviewController;
	}

	/**
	 * Call this before bindViewer, createContextMenu, fillMenu or createToolBar, because all of
	 * them read the controller.
	 */
	public void setController(StoreOrderItemsOverviewController controller) {
		this.overviewController = controller;
	}

	/**
	 * Starts as true, but the public constructor replaces it with the caller's value.
	 */
	private Boolean canEdit = true;
	
	private StoreOrderItemsView() {
	}
	
	/**
	 * canEdit selects the extra menu and toolbar actions, and editView provides the section the
	 * toolbar goes into.
	 */
	public StoreOrderItemsView(AbstractEditView editView, Boolean canEdit) {
		this();
		this.canEdit = canEdit;
		this.editView = editView;
	}

	/**
	 * ObservableListContentProvider tracks the controller's row data list, so adding or removing
	 * rows there updates the table without a manual refresh.
	 */
	protected void bindViewer() {
		ObservableListContentProvider contentProvider = new ObservableListContentProvider();
		overviewController.getColumnViewer().setContentProvider(contentProvider);
		overviewController.getColumnViewer().setInput(overviewController.getDataModel()
				.getRowData());	      		  
		// Every change of the single selected row is passed to an ActionsUpdateListener for this
		// view.
		selectionObservable = ViewersObservables.observeSingleSelection(
				overviewController.getColumnViewer());
		selectionObservable.addChangeListener(new ActionsUpdateListener(this));
	}

	@Override
	public AbstractOverviewController getOverviewController () {
		return this.overviewController;
	}
	
	/**
	 * Five columns from left to right (item number, name, quantity, price, amount), 60, 220, 120,
	 * 120 and 120 pixels wide; each label provider is given this view.
	 */
	protected void createColumns(TableViewer viewer) {

		TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setWidth(60);
		column.getColumn().setText(Messages.StoreOrderItemsOverview_ItemNo);
		column.setLabelProvider(new ColumnTextLabelProvider(this));

		column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setWidth(220);
		column.getColumn().setText(Messages.StoreOrderItemsOverview_Name);
		column.setLabelProvider(new FullNameLabelProvider(this));

		column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setWidth(120);
		column.getColumn().setText(Messages.StoreOrderItemsOverview_Quantity);
		column.setLabelProvider(new QuantityLabelProvider(this));

		column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setWidth(120);
		column.getColumn().setText(Messages.StoreOrderItemsOverview_Price);
		column.setLabelProvider(new PriceLabelProvider(this));

		column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setWidth(120);
		column.getColumn().setText(Messages.StoreOrderItemsOverview_Amount);
		column.setLabelProvider(new AmountLabelProvider2(this));
	}

	/**
	 * The controller reloads the data; the table follows through the observed row list.
	 */
	protected void refreshData() {
		overviewController.reloadData();
	}

	/**
	 * Because of setRemoveAllWhenShown(true) the menu is emptied before each opening, so the
	 * ItemsOverviewMenuListener rebuilds it every time; attaching it to the viewer's control makes
	 * it open on the table.
	 */
	protected void createContextMenu() {
	    // Create context menu
	    MenuManager contextMenu = new MenuManager();
	    contextMenu.setRemoveAllWhenShown(true);
	    contextMenu.addMenuListener(new ItemsOverviewMenuListener(this));
	    Menu menu = contextMenu.createContextMenu(this.overviewController.getColumnViewer().getControl());
	    overviewController.getColumnViewer().getControl().setMenu(menu);
	    
	}

	/**
	 * Add is always offered. Delete, edit and refresh appear only when canEdit is not TRUE. canEdit must
	 * be non-null here.
	 */
	public void fillMenu(IMenuManager manager) {
			manager.add(overviewController.getAddItemAction());
			if (!canEdit.equals(Boolean.TRUE)) {
				manager.add(overviewController.getDeleteItemAction());
				manager.add(overviewController.getEditItemAction());
				manager.add(overviewController.getRefreshAction());
			}
	}

	/**
	 * Builds the toolbar only when the edit view has an items section, and places it as that
	 * section's text client beside its title.
	 */
	public void createToolBar () {
		ToolBarManager toolbarManager = new ToolBarManager(SWT.RIGHT);
    	toolbarManager.add(overviewController.getAddItemAction());
    	toolbarManager.add(overviewController.getDeleteItemAction());
    	toolbarManager.add(overviewController.getEditItemAction());
    	// Add, delete and edit are always on the toolbar. Refresh is added only when canEdit is exactly
    	// FALSE.
    	if (canEdit.equals(Boolean.FALSE)) {
        	toolbarManager.add(overviewController.getRefreshAction());
    	}
    	toolbarManager.update(true);

    	if (editView.getItemsSection() != null) {
	    	ToolBar toolbar = toolbarManager
	    		.createControl(editView.getItemsSection());
	    	// items[0] is the add action, the first one added, and it gets the action's text as
	    	// its visible label.
	    	ToolItem[] items = toolbar.getItems();
	    	items[0].setText (getOverviewController().getAddItemAction().getText());
	    	editView.getItemsSection().setTextClient(toolbar);
    	}
	}
	
}
