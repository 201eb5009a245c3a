/*
 * Builds the ware card items table inside an edit view: eight columns with their label providers,
 * a selection binding that refreshes action enablement, a context menu and a toolbar placed in the
 * edit view's items section. The items controller must be set through setItemsController before
 * bindSelection, createContextMenu or createToolBar, since each reads its column viewer or
 * actions. bindSelection gives the viewer an ObservableListContentProvider over the controller's
 * row data and watches its single selection.
 */
package com.fenrozo.ware_card.a.b.a;

import com.fenrozo.core.rcp.views.AbstractChildOverviewView;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.ware_card.Messages;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;

/**
 * View of wareCardItems overview
 */
public final class WareCardItemsView extends AbstractChildOverviewView {

	private WareCardItemsController itemsController;

	/*
	 * Information about current selection
	 */
	IObservableValue selection;

	/**
	 * Decides whether the toolbar also gets the refresh action; only FALSE adds it.
	 */
	private Boolean readOnly = Boolean.TRUE;

	/**
	 * Owner view whose items section hosts the toolbar; it must be non-null when createToolBar
	 * runs.
	 */
	private AbstractEditView editView;

	public final void bindSelection() {
		// The content provider is set before the input, as a JFace structured viewer needs one
		// when its input is assigned.
		itemsController.getColumnViewer().setContentProvider(new ObservableListContentProvider());
		itemsController.getColumnViewer().setInput(itemsController.getDataModel().getRowData());

		// Observes only the single selected element, and the listener registered on it updates
		// action enablement.
		selection = ViewersObservables.observeSingleSelection(itemsController.getColumnViewer());
		selection.addChangeListener(new SelectionChangeListener(this));

	}

	@Override
	public final AbstractOverviewController getOverviewController() {
		return this.itemsController;
	}

	public final WareCardItemsController getItemsController() {
		return itemsController;
	}

	public final void setItemsController(final WareCardItemsController itemsController) {
		this.itemsController = itemsController;
	}

	/**
	 * Private, so views are built only through the constructor taking the edit view and the
	 * read-only flag.
	 */
	private WareCardItemsView() {
		super();
	}

	/**
	 * @param editView
	 */
	public WareCardItemsView(final AbstractEditView editView, final Boolean readOnly) {
		// call the 'empty' constructor
		this();

		this.readOnly = readOnly;

		this.editView = editView;
	}

	public final void addColumns(final TableViewer viewer) {
		// Columns appear left to right in the order they are created here; widths are in pixels.
		TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setWidth(50);
		column.getColumn().setText(Messages.WareCardEditItemsOverview_ItemNo);
		column.setLabelProvider(new ItemNoLabelProvider());

		column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setWidth(80);
		column.getColumn().setText(Messages.WareCardEditItemsOverview_Operation);
		column.setLabelProvider(new OperationLabelProvider());

		column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setWidth(80);
		column.getColumn().setText(Messages.WareCardEditItemsOverview_Date);
		column.setLabelProvider(new DateLabelProvider());

		column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setWidth(200);
		column.getColumn().setText(Messages.WareCardEditItemsOverview_Customer);
		column.setLabelProvider(new CustomerLabelProvider());

		column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setWidth(80);
		column.getColumn().setText(Messages.WareCardEditItemsOverview_Quantity);
		column.setLabelProvider(new QuantityLabelProvider());

		column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setWidth(90);
		column.getColumn().setText(Messages.WareCardEditItemsOverview_Price);
		column.setLabelProvider(new PriceLabelProvider());

		column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setWidth(120);
		column.getColumn().setText(Messages.WareCardEditItemsOverview_ReceiptAmount);
		column.setLabelProvider(new ReceiptAmountLabelProvider());

		column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setWidth(120);
		column.getColumn().setText(Messages.WareCardEditItemsOverview_InvoiceAmount);
		column.setLabelProvider(new InvoiceAmountLabelProvider());
	}

	/**
	 * Create current view context menu
	 */
	public final void createContextMenu() {
		// Create menu manager.
		MenuManager menuMgr = new MenuManager();
		// Items are removed before each showing and ContextMenuListener adds none back, so the
		// menu is rebuilt empty every time.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new ContextMenuListener(this));

		// The menu is created for the table control and then attached to it; without setMenu it
		// would never open.
		Menu menu = menuMgr.createContextMenu(itemsController.getColumnViewer().getControl());
		itemsController.getColumnViewer().getControl().setMenu(menu);
	}

	/**
	 * Create current view tool bar
	 */
	public final void createToolBar() {
		ToolBarManager tbm = new ToolBarManager(SWT.RIGHT);
		// The add action is always the first toolbar item, which the label code below relies on.
		tbm.add(itemsController.getAddItemAction());

		// Refresh is added only when readOnly is exactly FALSE; TRUE leaves just the add button.
		if (readOnly.equals(Boolean.FALSE)) {
			tbm.add(itemsController.getRefreshAction());
		}

		// Makes the manager sync its items before the control is created from it.
		tbm.update(true);

		/*
		 * Tool bar may not be created
		 */
		if (editView.getItemsSection() != null) {
			final ToolBar bar = tbm.createControl(editView.getItemsSection());
			// Index 0 is the add item added first above; it gets the add action's text as its
			// label.
			bar.getItems()[0].setText(getOverviewController().getAddItemAction().getText());
			// The toolbar becomes the items section's text client, shown in the section's header.
			editView.getItemsSection().setTextClient(bar);
		}
	}
}
