/*
 * Builds the clients overview: a TableOverviewForm with an actions column and five data columns, a
 * context menu, selection tracking and a back button. The controller is created lazily from the
 * form and keeps the paged data model, so createPartControl must create the form before anything
 * asks for the controller. createPartControl then sets the content provider, builds the columns,
 * which also fix the initial sort, and only then loads the first page through the controller. Each
 * column's label provider reads its own position from the row array.
 */
package com.fenrozo.sewing_shop.client.internal.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.TableViewHelper;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.views.AbstractOverviewView;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.model.IModelConstants;
import com.fenrozo.sewing_shop.client.ClientSewingPluginController;
import com.fenrozo.sewing_shop.client.Messages;

import java.math.BigDecimal;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Form;

/**
 * Overview table of the sewing shop clients. Each row is an Object[] {id, accountNo, shortName,
 * phoneNo, debtSum, notice} from IWarehouseService.findClientSewingsList.
 */
public class ClientSewingOverviewViewInternal extends AbstractOverviewView {

	/**
	 * Row array positions. The sortable ones are attached to their columns under SORT_COLUMN and
	 * are the sort ids the service knows (the debt has none).
	 */
	private static int ID_IDX = 0;
	private static int ACCOUNT_NO_IDX = 1;
	private static int SHORT_NAME_IDX = 2;
	private static int PHONE_NO_IDX = 3;
	private static int DEBT_SUM_IDX = 4;
	private static int NOTICE_IDX = 5;

	private TableOverviewForm overviewComposite;
	private IObservableValue observeSelection;
	private ClientSewingOverviewController clientSewingOverviewController;

	/**
	 * The controller is built lazily from overviewComposite, so the first call must come after
	 * createPartControl creates it.
	 */
	public ClientSewingOverviewController getClientSewingOverviewController() {
		// The controller gets paging with PAGE_SIZE rows per page only when it is first created.
		if (clientSewingOverviewController == null) {
			clientSewingOverviewController = new ClientSewingOverviewController(overviewComposite);
			clientSewingOverviewController.getDataModel().setPagingSupport(true);
			clientSewingOverviewController.getDataModel().setPageSize(PAGE_SIZE);
		}
		// The plugin controller is copied on every call, so one set on the view later still
		// reaches the controller.
		clientSewingOverviewController.setPluginController(getPluginController());
		return clientSewingOverviewController;
	}

	public void setFocus() {

	}

	@Override
	public void createPartControl(Composite parent) {
		overviewComposite = new TableOverviewForm(parent, SWT.NONE);
		// The first request for the controller happens here, right after the form exists, since
		// the controller is built from it.
		getOverviewController().createActions();

		createContextMenu();
		// Installs the list content provider before reloadData sets fresh input, and starts
		// selection tracking.
		initDataBindings();

		overviewComposite.getForm().setText(Messages.ClientSewingOverviewView_ClientSewingList);
		overviewComposite.getListSection().setText(Messages.ClientSewingOverviewView_ClientSewingList);
		// This also sets the initial sort: account number, ascending.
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

		// The back action is enabled only after createBackButton has created it.
		createBackButton();
		// The clients list is opened from the menu, so back (to the home page) is always possible.
		getBackAction().setEnabled(true);
		createContextHelp();
		overviewComposite.setFocus();
		overviewComposite.pack(true);

	}

	@Override
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();

		ObservableListContentProvider contentProvider = new ObservableListContentProvider();
		getOverviewController().getColumnViewer().setContentProvider(contentProvider);

		// The model's row data may still be empty here; reloadData replaces the input with the
		// loaded rows.
		getOverviewController().getColumnViewer().setInput(getOverviewController().getDataModel().getRowData());

		observeSelection = ViewersObservables.observeSingleSelection(overviewComposite.getTableViewer());
		// Every change of the single selection re-evaluates which actions are enabled.
		observeSelection.addChangeListener(new IChangeListener() {
			@Override
			public void handleChange(ChangeEvent event) {
				getOverviewController().updateActionsEnablement();
			}

		});

		return bindingContext;
	}

	@Override
	public void fillContextMenu(IMenuManager mgr) {
		super.fillContextMenu(mgr);
		// The detail action is added after the entries the base view puts into the menu.
		mgr.add(getOverviewController().getDetailItemAction());
	}

	private void setTableColumns(TableViewer tableViewer) {
		// Delete, edit and detail links of each row.
		TableViewHelper.getInstance().createActionsTableColumn(ID_IDX, getOverviewController());

		TableViewerColumn accountNoColumn = createColumn(tableViewer, Messages.ClientSewingOverviewView_AccountNo,
				80, ACCOUNT_NO_IDX, true);
		createColumn(tableViewer, Messages.ClientSewingOverviewView_ShortName, 200, SHORT_NAME_IDX, true);
		createColumn(tableViewer, Messages.ClientSewingOverviewView_PhoneNo, 120, PHONE_NO_IDX, true);
		// The debt column is created with sortable false, so it gets no SORT_COLUMN data and no
		// sorting listener, and clicking its header does not sort.
		createColumn(tableViewer, Messages.ClientSewingOverviewView_DebtSum, 100, DEBT_SUM_IDX, false);
		createColumn(tableViewer, Messages.ClientSewingOverviewView_Notice, 250, NOTICE_IDX, true);

		getOverviewController().getDataModel().setSortColumn(accountNoColumn.getColumn());
		getOverviewController().getDataModel().setSortDirection(SWT.UP);
	}

	private TableViewerColumn createColumn(TableViewer tableViewer, String caption, int width, final int index,
			boolean sortable) {
		TableViewerColumn column = new TableViewerColumn(tableViewer, SWT.NONE);
		column.getColumn().setWidth(width);
		column.getColumn().setText(caption);
		column.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				// A null or non-array element yields null; a null cell shows as empty text, a
				// BigDecimal such as the debt goes through the decimal formatter, and anything
				// else is shown trimmed.
				if ((element != null) && (element instanceof Object[])) {
					Object value = ((Object[]) element)[index];
					if (value == null) {
						return ""; //$NON-NLS-1$
					}
					if (value instanceof BigDecimal) {
						return getDecimalFormatter().format(value);
					}
					// Account numbers are stored left-padded with spaces.
					return value.toString().trim();
				}
				return null;
			}
		});
		if (sortable) {
			// The row index doubles as the sort id, so the short name column carries 2.
			column.getColumn().setData("SORT_COLUMN", index); //$NON-NLS-1$
			column.getColumn().addListener(SWT.Selection, getSorterSelectionListener());
		}
		return column;
	}

	@Override
	public Form getForm() {
		return overviewComposite.getForm();
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// A plugin controller set on this view wins; otherwise the plugin's shared instance is
		// used.
		if (getPluginController() != null) {
			return getPluginController();
		}
		return ClientSewingPluginController.getInstance();
	}

	@Override
	protected String getHelpResource() {
		return null;
	}

	@Override
	public AbstractOverviewController getOverviewController() {
		return getClientSewingOverviewController();
	}

	@Override
	public String getBackItemActionId() {
		return IModelConstants.CLIENT_SEWING_BACK_ACTION_ID;
	}
}
