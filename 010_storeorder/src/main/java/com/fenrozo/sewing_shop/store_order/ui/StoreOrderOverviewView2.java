/*
 * Shows store orders in a five-column table of order number, date, supplier, amount and notice,
 * each column rendered by its own label provider that receives this view. createPartControl builds
 * the TableOverviewForm first, because the controller is lazily created from that form's table
 * viewer. It then creates actions and the context menu, wires the lazy content provider and the
 * selection observable, adds the columns and loads data. Three columns share the sorter listener,
 * and the date column starts as the descending sort. Each change to the single selection makes the
 * controller recompute action enablement.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.views.AbstractOverviewView;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.sewing_shop.store_order.Messages;
import com.fenrozo.sewing_shop.store_order.StoreOrderImageHelper;
import com.fenrozo.sewing_shop.store_order.StoreOrderPluginController;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Form;

/**
 * Overview View for sewing store orders.
 * 
 * Shows a table of sewing store orders.
 */
public class StoreOrderOverviewView2 extends AbstractOverviewView {
	
	/**
	 * These widths in pixels apply only until every column is packed to its content after the
	 * first load.
	 */
	private static int ORDER_NO_COLUMN_WIDTH = 80;
	private static int ORDER_DATE_COLUMN_WIDTH = 120;
	private static int SUPPLIER_COLUMN_WIDTH = 200;
	private static int AMOUNT_COLUMN_WIDTH = 120;
	private static int NOTICE_COLUMN_WIDTH = 200;
		
	/**
	 * These keys are stored as each sortable column's SORT_COLUMN data; the amount and notice
	 * columns carry no key and get no sorter listener.
	 */
	private static int SORT_ORDER_NO = 1;
	private static int SORT_ORDER_DATE = 2;
	private static int SORT_SUPPLIER = 3;

	
	private TableOverviewForm overviewForm;
	
	/**
	 * This field is assigned in initDataBindings and stays null before createPartControl runs.
	 */
	IObservableValue selectionObservable;
	private StoreOrderOverviewController overviewController;

	public StoreOrderOverviewController getStoreOrderOverviewController() {
		// The controller is built once from overviewForm's table viewer, so a call before
		// createPartControl throws a NullPointerException; paging is switched off, though the page
		// size is still set.
		if (overviewController == null) {
			overviewController = new StoreOrderOverviewController(
					overviewForm.getTableViewer());
			overviewController.getDataModel().setPagingSupport(false);
			overviewController.getDataModel().setPageSize(PAGE_SIZE);
		}
		// The plugin controller is reassigned on every call, so the controller always sees the
		// view's current one.
		overviewController.setPluginController(getPluginController());
		return overviewController;
	}

	@Override
	public AbstractOverviewController getOverviewController() {
		return getStoreOrderOverviewController();
	}

	public void setFocus() {
	}

	@Override
	public void createPartControl(Composite parent) {
		overviewForm = new TableOverviewForm(parent, SWT.NONE);

		// Actions must exist before the context menu is built, because fillContextMenu adds the
		// detail action.
		getOverviewController().createActions();
		createContextMenu();

		// The content provider and input are set here before any column is added, so the table is
		// bound when the columns appear.
		initDataBindings();
		// Overview View Form mit Daten füllen
		overviewForm.getForm().setText(Messages.StoreOrderOverviewView_StoreOrderList);
		overviewForm.getForm().setImage(StoreOrderImageHelper.getInstance()
				.getImage(StoreOrderImageHelper.IMG_STORE_ORDERS_SMALL));
		overviewForm.getListSection().setText(
				Messages.StoreOrderOverviewView_StoreOrderList);
		TableViewer tProjectsTableViewer = overviewForm.getTableViewer();

		//Spalte Auftrags-ID
		TableViewerColumn tViewerColumn00 = new TableViewerColumn(tProjectsTableViewer,
				SWT.NONE);
		tViewerColumn00.getColumn().setWidth(ORDER_NO_COLUMN_WIDTH);
		tViewerColumn00.getColumn().setText(Messages.StoreOrderOverviewView_OrderNo);
		tViewerColumn00.setLabelProvider(
				new StoreOrderNoLabelProvider(this));
		tViewerColumn00.getColumn().setData("SORT_COLUMN",
				SORT_ORDER_NO);
		tViewerColumn00.getColumn().addListener(SWT.Selection,
				getSorterSelectionListener());
		//Spalte Auftragsdatum
		TableViewerColumn tViewerColumn01 = new TableViewerColumn(tProjectsTableViewer,
				SWT.NONE);
		tViewerColumn01.getColumn().setWidth(ORDER_DATE_COLUMN_WIDTH);
		tViewerColumn01.getColumn().setText(Messages.StoreOrderOverviewView_OrderDate);
		tViewerColumn01.setLabelProvider(
				new DateLabelProvider(this));
		tViewerColumn01.getColumn().setData("SORT_COLUMN",
				SORT_ORDER_DATE);
		tViewerColumn01.getColumn()
				.addListener(SWT.Selection, getSorterSelectionListener());
		// The date column becomes the descending sort before reloadData, so the first load already
		// arrives in that order.
		getOverviewController().getDataModel().setSortColumn(tViewerColumn01.getColumn());
		getOverviewController().getDataModel().setSortDirection(SWT.DOWN);
		//Spalte Lieferant
		TableViewerColumn tViewerColumn02 = new TableViewerColumn(tProjectsTableViewer,
				SWT.NONE);
		tViewerColumn02.getColumn().setWidth(SUPPLIER_COLUMN_WIDTH);
		tViewerColumn02.getColumn().setText(Messages.StoreOrderOverviewView_Supplier);
		tViewerColumn02.setLabelProvider(
				new WareSupplierLabelProvider(this));
		tViewerColumn02.getColumn().setData("SORT_COLUMN",
				SORT_SUPPLIER);
		tViewerColumn02.getColumn().addListener(SWT.Selection,
				getSorterSelectionListener());
		//Spalte Betrag
		TableViewerColumn tViewerColumn03 = new TableViewerColumn(tProjectsTableViewer,
				SWT.NONE);
		tViewerColumn03.getColumn().setWidth(AMOUNT_COLUMN_WIDTH);
		tViewerColumn03.getColumn().setText(Messages.StoreOrderItemsOverview_Amount);
		// Amounts are right-aligned, which keeps the digits of each value in line.
		tViewerColumn03.getColumn().setAlignment(SWT.RIGHT);
		tViewerColumn03.setLabelProvider(
				new AmountLabelProvider(this));
		//Spalte Anmerkung
		TableViewerColumn tViewerColumn04 = new TableViewerColumn(tProjectsTableViewer,
				SWT.NONE);
		tViewerColumn04.getColumn().setWidth(NOTICE_COLUMN_WIDTH);
		tViewerColumn04.getColumn().setText(Messages.StoreOrderItemsOverview_Notice);
		tViewerColumn04.setLabelProvider(
				new NoticeLabelProvider(this));

		overviewForm.setRowHeightHint(TABLE_ROW_HEIGHT);
		overviewForm.getTableViewer().getTable()
				.addMouseListener(new OverviewDoubleClickListener(this));
		overviewForm.getListSection().setTextClient(
				getFullUpdatedHeaderControl(overviewForm.getListSection()));

		getOverviewController().setParentForm(overviewForm.getForm());
		// Loading happens after the parent form is handed to the controller and after every column
		// exists.
		getOverviewController().reloadData();

		overviewForm.setFocus();
		overviewForm.pack(true);

		// Damit die komplette Tabelle sichtbar wird, wird die Spaltenbreite
		// optimiert.
		for (int i = 0; i < overviewForm.getTableViewer().getTable()
				.getColumnCount(); i++) {
			// Each column is packed to its loaded content, which replaces the initial widths set
			// above.
			overviewForm.getTableViewer().getTable().getColumn(i).pack();
		}

		createBackButton();
		// The back action is enabled unconditionally once the back button exists.
		getBackAction().setEnabled(true);
		//Hilfe Fenster Link hinzufügen
		createContextHelp();
		//Focus setzen
		overviewForm.setFocus();
		//Form neu Layouten
		overviewForm.pack(true);


	}

	public Form getForm() {
		return overviewForm.getForm();
	}

	@Override
	public void fillContextMenu(IMenuManager mgr) {
		super.fillContextMenu(mgr);
		mgr.add(getOverviewController().getDetailItemAction());
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// When the view has no plugin controller yet, the singleton StoreOrderPluginController is
		// returned.
		if (getPluginController() != null) {
			return getPluginController();
		}
		return StoreOrderPluginController.getInstance();
	}

	@Override
	protected String getHelpResource() {
		// Returns null, so this view has no help resource.
		return null;
	}

	@Override
	public String getBackItemActionId() {
		return "4706";
	}

	/**
     * Sets up the content provider of the table and the selection observable.
     */
    protected DataBindingContext initDataBindings() {

        DataBindingContext bindingContext = new DataBindingContext();

        // The lazy provider is given this view and the table viewer; the row data list from the
        // controller's data model becomes the viewer input.
        LazyItemContentProvider tListItems = new LazyItemContentProvider(
                this, overviewForm.getTableViewer());

        getOverviewController().getColumnViewer().setContentProvider(
                tListItems);
        getOverviewController().getColumnViewer().setInput(
                getOverviewController().getDataModel().getRowData());

        // Observes the viewer's single selection; the listener fires on every change, including
        // when the selection is cleared.
        selectionObservable = ViewersObservables.observeSingleSelection(
                overviewForm.getTableViewer());

        // Reagiere auf Änderungen an selectionObservable.
        selectionObservable.addChangeListener(new ActionsEnablementListener(this));

        return bindingContext;
    }
}
