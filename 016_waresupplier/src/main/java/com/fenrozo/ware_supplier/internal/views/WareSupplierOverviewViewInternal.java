/*
 * Shows ware suppliers in a sortable two-column table, with the work delegated to a lazily created
 * overview controller. createPartControl builds the TableOverviewForm first, then creates the
 * controller's actions, builds the context menu and binds the controller's row data to the table.
 * After that it adds columns, loads data, packs columns and adds the back button and help.
 * Selection changes and double-clicks are forwarded to the controller. The controller is built
 * from overviewComposite, so the form must exist before the first call to getOverviewController.
 */
package com.fenrozo.ware_supplier.internal.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.views.AbstractOverviewView;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.ware_supplier.Messages;
import com.fenrozo.ware_supplier.WareSupplierPluginController;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Form;

public class WareSupplierOverviewViewInternal extends AbstractOverviewView {

	/**
	 * Positions in each row's Object[]: the name sits at 1 and the is-default text at 2. Index 0
	 * is not read in this view.
	 */
	private static int NAME_IDX = 1;
	private static int IS_DEFAULT_IDX = 2;

	private TableOverviewForm overviewComposite;
	private IObservableValue observeSelection;
	private WareSupplierOverviewController wareSupplierOverviewController;



	/**
	 * Creates the controller once, bound to whatever overviewComposite holds at that moment, so a
	 * call before createPartControl would bind it to null. The plugin controller is reassigned on
	 * every call, so it always follows the current value.
	 */
	public WareSupplierOverviewController getWareSupplierOverviewController() {
		if (wareSupplierOverviewController == null) {
			wareSupplierOverviewController = new WareSupplierOverviewController(overviewComposite);
			wareSupplierOverviewController.getDataModel().setPagingSupport(true);
			wareSupplierOverviewController.getDataModel().setPageSize(PAGE_SIZE);
		}

		wareSupplierOverviewController.setPluginController(getPluginController());
		return wareSupplierOverviewController;
	}

	public void setFocus() {

	}

	@Override
	public void createPartControl(Composite parent) {
		overviewComposite = new TableOverviewForm(parent, SWT.NONE);
		// Actions are created before the menu and the bindings, because the selection listener and
		// fillContextMenu use the controller's actions.
		getOverviewController().createActions();

		createContextMenu();
		initDataBindings();

		overviewComposite.getForm().setText(Messages.WareSupplierOverviewView_WareSupplierList);
		overviewComposite.getListSection().setText(Messages.WareSupplierOverviewView_WareSupplierList);
		// Besides adding the columns, this sets the name column as sort column with direction UP
		// before reloadData runs below.
		setTableColumns(overviewComposite.getTableViewer());
		overviewComposite.setRowHeightHint(TABLE_ROW_HEIGHT);

		overviewComposite.getTableViewer().getTable().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseDoubleClick(MouseEvent e) {
				getOverviewController().doubleClickExecute();
			}

		});

		overviewComposite.getListSection().setTextClient(getFullUpdatedHeaderControl(overviewComposite.getListSection()));

		getOverviewController().reloadData();
		overviewComposite.setFocus();
		overviewComposite.pack(true);
		// Columns are packed after the data has loaded, so the widths fit the loaded rows and
		// replace the fixed 120 and 100 set in setTableColumns.
		for (int i = 0; i < overviewComposite.getTableViewer().getTable().getColumnCount(); i++) {
			overviewComposite.getTableViewer().getTable().getColumn(i).pack();
		}

		createBackButton();
		getBackAction().setEnabled(true);
		createContextHelp();
		overviewComposite.setFocus();
		overviewComposite.pack(true);

	}

	@Override
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();

		ObservableListContentProvider userViewerContentProviderList = new ObservableListContentProvider();
		getOverviewController().getColumnViewer().setContentProvider(userViewerContentProviderList);

		// The table input is the data model's row list, which the ObservableListContentProvider
		// watches so that later list changes refresh the table.
		getOverviewController().getColumnViewer().setInput(getOverviewController().getDataModel().getRowData());

		observeSelection = ViewersObservables.observeSingleSelection(overviewComposite.getTableViewer());
		observeSelection.addChangeListener(new IChangeListener() {
			@Override
			public void handleChange(ChangeEvent event) {
				// Enablement is recomputed on every selection change, including a cleared selection.
				getOverviewController().updateActionsEnablement();
			}

		});

		return bindingContext;
	}

	private void setTableColumns(TableViewer tableViewer) {

		// For a null name cell the label provider returns an empty string; for an element that is
		// not an Object[], it returns null.
		TableViewerColumn streetNameTableColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		streetNameTableColumn.getColumn().setWidth(120);
		streetNameTableColumn.getColumn().setText(getNameMessage());
		streetNameTableColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if ((element != null) && (element instanceof Object[])) {
					return ((Object[]) element)[NAME_IDX] == null ? "" : ((Object[]) element)[NAME_IDX].toString(); //$NON-NLS-1$
				}
				return null;
			}

		});
		// Tags the column with the row index it shows, so the shared sorter listener can tell
		// which field a header click refers to.
		streetNameTableColumn.getColumn().setData("SORT_COLUMN", NAME_IDX); //$NON-NLS-1$
		streetNameTableColumn.getColumn().addListener(SWT.Selection, getSorterSelectionListener());
		getOverviewController().getDataModel().setSortColumn(streetNameTableColumn.getColumn());
		getOverviewController().getDataModel().setSortDirection(SWT.UP);
		
		TableViewerColumn isDefaultTableColumn = new TableViewerColumn(tableViewer, 32);
		isDefaultTableColumn.getColumn().setWidth(100);
		isDefaultTableColumn.getColumn().setText(getIsDefaultMessage());
		isDefaultTableColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if ((element != null) && (element instanceof Object[])) {
					// The cell is cast directly to String, so a null shows as null and a
					// non-String value would throw ClassCastException.
					return (String) ((Object[]) element)[IS_DEFAULT_IDX];
				}
				return null;
			}
		});
		isDefaultTableColumn.getColumn().setData("SORT_COLUMN", IS_DEFAULT_IDX); //$NON-NLS-1$
		isDefaultTableColumn.getColumn().addListener(SWT.Selection, getSorterSelectionListener());
	}

	@Override
	public Form getForm() {
		return overviewComposite.getForm();
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// Uses the view's own plugin controller when one is set, and otherwise falls back to the
		// plugin's shared instance.
		if (getPluginController() != null) {
			return getPluginController();
		}
		return WareSupplierPluginController.getInstance();	}	
			
	@Override
	protected String getHelpResource() {
		return null;
	}

	@Override
	public AbstractOverviewController getOverviewController() {
		// Every call through this getter turns paging off, so the paging support switched on when
		// the controller is created lasts only until the first call here.
		getWareSupplierOverviewController().getDataModel().setPagingSupport(false);
		return getWareSupplierOverviewController();
	}	
		
	@Override
	public String getBackItemActionId() {
		return "5306"; //$NON-NLS-1$
	}

	/**
	 * Adds the detail action, which opens the detail view of the selected row.
	 */
	@Override
	public void fillContextMenu(IMenuManager mgr) {
		// The entries from the superclass come first, and the detail action is added after them as
		// the last entry.
		super.fillContextMenu(mgr);
		mgr.add(getOverviewController().getDetailItemAction());
	}
}
