package com.fenrozo.sewing_turnover.a.a;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.views.AbstractOverviewView;
import com.fenrozo.core.rcp.widgets.TreeOverviewForm;
import com.fenrozo.sewing_turnover.Messages;
import com.fenrozo.sewing_turnover.TurnoverPluginController;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.forms.widgets.Form;

/**
 * Read-only turnover tree for the chosen period: months expand to days, days to clients and
 * clients to ware types, with store order, invoice and payment figures and the last-day total.
 * The date column sorts months and days up or down.
 */
public class TurnoverOverviewViewInternal extends AbstractOverviewView {

	/**
	 * Single selection of the tree; its changes update the actions.
	 */
	IObservableValue selectionObservable;

	/**
	 * The overview controller, created with the tree.
	 */
	TurnoverOverviewController overviewController;

	private TreeOverviewForm overviewForm;

	public TurnoverOverviewViewInternal() {
		super();
	}

	@Override
	public AbstractOverviewController getOverviewController() {
		return overviewController;
	}

	@Override
	public void createPartControl(Composite parent) {
		overviewForm = new TreeOverviewForm(parent, SWT.NONE);
		overviewController = new TurnoverOverviewController(overviewForm.getTreeOverviewComposite());
		overviewController.getDataModel().setPagingSupport(false);
		overviewController.setPluginController(getPluginController());
		overviewController.createActions();
		createContextMenu();

		overviewForm.getForm().setText(Messages.TurnoverOverviewView_Turnovers);
		overviewForm.getListSection().setText(Messages.TurnoverOverviewView_TurnoverList);

		overviewForm.getTreeViewer().setContentProvider(new TurnoverContentProvider(this));
		overviewForm.getTreeViewer().setSorter(new TurnoverSorter(this));

		TreeViewerColumn dateColumn = addColumn(Messages.TurnoverOverviewView_Date, 250,
				new TitleLabelProvider(this));
		// Months and days are sorted by date; a click on this header turns the direction.
		dateColumn.getColumn().setData("SORT_COLUMN", 1);
		dateColumn.getColumn().addListener(SWT.Selection, getSorterSelectionListener());
		overviewController.getDataModel().setSortColumn(dateColumn.getColumn());
		overviewController.getDataModel().setSortDirection(SWT.UP);
		addColumn(Messages.TurnoverOverviewView_StoreOrders, 200, new StoreOrdersLabelProvider(this));
		addColumn(Messages.TurnoverOverviewView_Invoices, 200, new InvoicesLabelProvider(this));
		addColumn(Messages.TurnoverOverviewView_Payments, 120, new PaymentsLabelProvider(this));
		addColumn(Messages.TurnoverOverviewView_LastDayTotal, 120, new LastDayTotalLabelProvider(this));
		addColumn("", 20, new EmptyLabelProvider(this)); //$NON-NLS-1$
		overviewForm.setRowHeightHint(TABLE_ROW_HEIGHT);

		selectionObservable = ViewersObservables.observeSingleSelection(overviewForm.getTreeViewer());
		selectionObservable.addChangeListener(new ActionsUpdateListener(this));

		// The period drop-down sets the period filter (today at first), which the load needs.
		ToolBarManager toolBarManager = new ToolBarManager(SWT.RIGHT);
		toolBarManager.add(overviewController.getRefreshAction());
		ToolBar toolBar = toolBarManager.createControl(overviewForm.getListSection());
		createFilterSelector(toolBar, overviewController);
		overviewForm.getListSection().setTextClient(toolBar);

		overviewController.reloadData();

		createBackButton();
		getBackAction().setEnabled(true);
		createContextHelp();
		overviewForm.setFocus();
	}

	private TreeViewerColumn addColumn(String text, int width, ColumnLabelProvider labelProvider) {
		TreeViewerColumn column = new TreeViewerColumn(overviewForm.getTreeViewer(), SWT.NONE);
		column.getColumn().setText(text);
		column.getColumn().setWidth(width);
		column.setLabelProvider(labelProvider);
		return column;
	}

	@Override
	public void createFilterSelector(ToolBar toolBar, AbstractOverviewController controller) {
		createPeriodsFilterSelector(toolBar, controller);
	}

	/**
	 * The turnovers are read-only, so the context menu only refreshes.
	 */
	@Override
	public void fillContextMenu(IMenuManager mgr) {
		mgr.add(overviewController.getRefreshAction());
	}

	@Override
	public Form getForm() {
		return overviewForm.getForm();
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		if (getPluginController() != null) {
			return getPluginController();
		}
		return TurnoverPluginController.getInstance();
	}

	@Override
	public String getBackItemActionId() {
		return "5556";
	}

	@Override
	public void setFocus() {
		overviewForm.setFocus();
	}
}
