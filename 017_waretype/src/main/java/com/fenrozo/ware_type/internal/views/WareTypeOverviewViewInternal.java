/*
 * Shows ware type records in an SWT table with name, model, price and notice columns, for an
 * overview part that inherits its framework from AbstractOverviewView. createPartControl builds
 * the TableOverviewForm first, then reaches the lazily created controller, which is constructed
 * around that form. initDataBindings feeds the table from the controller's data model rows and
 * recomputes action enablement whenever the selection changes. Header clicks on the name and model
 * columns go to the shared sorter listener, and double-clicks and the context menu reach the
 * controller's actions.
 */
package com.fenrozo.ware_type.internal.views;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.views.AbstractOverviewView;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.model.dto.WareTypeDTO;
import com.fenrozo.ware_type.Messages;
import com.fenrozo.ware_type.WareTypeImageHelper;
import com.fenrozo.ware_type.WareTypePluginController;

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

/***
 * Provides a overview view.
 * 
 */
public class WareTypeOverviewViewInternal extends AbstractOverviewView {

	// the table column index
	private static int NAME_IDX = 1;
	/**
	 * Each index is stored as "SORT_COLUMN" data on a sortable header, so the shared sorter
	 * listener can tell which column was clicked.
	 */
	private static int MODEL_IDX = 2;
	
	private static int PRICE_IDX = 3;

	// the default column width
	private static int NAME_WIDTH = 150;

	/**
	 * Starting pixel widths; createPartControl later packs every column except the first, so only
	 * the name column keeps its width.
	 */
	private static int MODEL_WIDTH = 150;

	private static int PRICE_WIDTH = 140;

	private static int NOTICE_WIDTH = 200;

	/**
	 * Assigned in createPartControl; getForm and the lazily built controller both read it, so
	 * neither may run before the part control exists.
	 */
	private TableOverviewForm overviewComposite;

	// data binding fields
	private IObservableValue observeSelection;

	private WareTypeOverviewController wareTypeOverviewController;

	/***
	 * Gets the ware type overview controller instance.
	 * 
	 * @return the controller instance
	 */
	public WareTypeOverviewController getWareTypeOverviewController() {
		// Built once, around whatever overviewComposite holds at that moment. Paging is switched
		// off, but the page size is still set.
		if (wareTypeOverviewController == null) {
			wareTypeOverviewController = new WareTypeOverviewController(overviewComposite);
			wareTypeOverviewController.getDataModel().setPagingSupport(false);
			wareTypeOverviewController.getDataModel().setPageSize(AbstractOverviewView.PAGE_SIZE);
		}
		// Runs on every call, not only at creation, so the controller always gets the current
		// plugin controller.
		wareTypeOverviewController.setPluginController(getPluginController());
		return wareTypeOverviewController;
	}

	public AbstractOverviewController getOverviewController() {
		return getWareTypeOverviewController();
	}

	@Override
	public void setFocus() {
	}

	@Override
	public void createPartControl(Composite parent) {

		// Must come before any getOverviewController() call, or the controller would be
		// constructed with a null form.
		overviewComposite = new TableOverviewForm(parent, SWT.NONE);
		getOverviewController().createActions();
		createContextMenu();
		initDataBindings();
		overviewComposite.getForm().setText(
				Messages.WareTypeOverviewView_WareTypeList);

		overviewComposite
				.getForm()
				.setImage(
						WareTypeImageHelper.getInstance().getImage(
								WareTypeImageHelper.IMG_WARE_TYPES_HOVER_SMALL));
		overviewComposite.getListSection().setText(
				Messages.WareTypeOverviewView_WareTypeList);

		// create table column
		setTableColumns(overviewComposite.getTableViewer());
		overviewComposite.setRowHeightHint(AbstractOverviewView.TABLE_ROW_HEIGHT);

		overviewComposite.getTableViewer().getTable()
				.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseDoubleClick(MouseEvent e) {
						// A double-click anywhere on the table delegates to the controller, which
						// acts on the current selection.
						getOverviewController().doubleClickExecute();
					}
				});
		overviewComposite.getListSection().setTextClient(
				getFullUpdatedHeaderControl(overviewComposite.getListSection()));

		// Runs after initDataBindings, so the loaded rows reach the viewer through the bound row
		// list.
		getOverviewController().reloadData();
		overviewComposite.setFocus();
		overviewComposite.pack(true);
		// Starts at 1, so the name column is skipped. With four columns, i takes 1, 2 and 3, and
		// the model, price and notice columns are sized to their content.
		for (int i = 1; i < overviewComposite.getTableViewer().getTable()
				.getColumnCount(); i++) {
			overviewComposite.getTableViewer().getTable().getColumn(i).pack();
		}
		createBackButton();
		getBackAction().setEnabled(true);
		createContextHelp();
		
		// Focus and packing are applied again now that the back button and context help exist.
		overviewComposite.setFocus();
		overviewComposite.pack(true);
	}

	/**
	 * The returned context stays empty. The table is fed through the content provider and row-list
	 * input instead.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();

		// content provider always get data from the data model
		ObservableListContentProvider userViewerContentProviderList = new ObservableListContentProvider();
		getOverviewController().getColumnViewer().setContentProvider(
				userViewerContentProviderList);
		getOverviewController().getColumnViewer().setInput(
				getOverviewController().getDataModel().getRowData());

		// Observes the form's own table viewer; a cleared selection also fires a change.
		observeSelection = ViewersObservables
				.observeSingleSelection(overviewComposite.getTableViewer());

		observeSelection.addChangeListener(new IChangeListener() {
			public void handleChange(ChangeEvent event) {
				// Enablement is recomputed on every selection change, including a cleared selection.
				getOverviewController().updateActionsEnablement();
			}
		});

		return bindingContext;
	}

	/***
	 * Create the overview table columns.
	 * 
	 * @param tableViewer the table viewer
	 */
	private void setTableColumns(final TableViewer tableViewer) {
		TableViewerColumn streetNameTableColumn = new TableViewerColumn(
				tableViewer, SWT.NONE);
		streetNameTableColumn.getColumn().setWidth(NAME_WIDTH);
		streetNameTableColumn.getColumn().setText(getNameMessage());
		streetNameTableColumn
				.setLabelProvider(new ColumnLabelProvider() {
					@Override
					public String getText(Object element) {
						// A null name shows as an empty cell; a non-DTO element gets null text.
						if (element != null && element instanceof WareTypeDTO) {
							return ((WareTypeDTO) element)
									.getWareTypeName() == null ? "" : ((WareTypeDTO) element)
									.getWareTypeName().toString();
						}
						return null;
					}
				});
		streetNameTableColumn.getColumn().setData(
				"SORT_COLUMN", NAME_IDX);
		streetNameTableColumn.getColumn().addListener(SWT.Selection,
				getSorterSelectionListener());
		// The initial sort is the name column, ascending.
		getOverviewController().getDataModel().setSortColumn(
				streetNameTableColumn.getColumn());
		getOverviewController().getDataModel().setSortDirection(SWT.UP);

		TableViewerColumn descriptionTableColumn = new TableViewerColumn(
				tableViewer, SWT.NONE);
		descriptionTableColumn.getColumn().setWidth(MODEL_WIDTH);
		descriptionTableColumn.getColumn().setText(Messages.WareTypeOverviewViewInternal_Model);
		descriptionTableColumn
				.setLabelProvider(new ColumnLabelProvider() {
					@Override
					public String getText(Object element) {
						if (element != null && element instanceof WareTypeDTO) {
							return ((WareTypeDTO) element).getWareTypeModel() == null ? ""
									: ((WareTypeDTO) element).getWareTypeModel();
						}
						return null;
					}
				});
		// Only the name and model columns get sort data and the sorter listener; price and notice
		// headers are not sortable here.
		descriptionTableColumn.getColumn().setData(
				"SORT_COLUMN", MODEL_IDX);
		descriptionTableColumn.getColumn().addListener(SWT.Selection,
				getSorterSelectionListener());

		// amount
		TableViewerColumn amountColumn = new TableViewerColumn(tableViewer,
				SWT.NONE);
		amountColumn.getColumn().setWidth(PRICE_WIDTH);
		amountColumn.getColumn().setText(Messages.WareTypeOverviewViewInternal_Price);
		amountColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element != null && element instanceof WareTypeDTO) {
					// A non-null price is formatted with the shared decimal formatter, and a null
					// price shows blank.
					return ((WareTypeDTO) element).getPrice() == null ? "" : CoreServiceFacade.getDecimalFormatter()
							.format(((WareTypeDTO) element).getPrice());
				}
				return null;
			}
		});

		// notice
		TableViewerColumn noticeTableColumn = new TableViewerColumn(tableViewer,
				SWT.NONE);
		noticeTableColumn.getColumn().setWidth(NOTICE_WIDTH);
		noticeTableColumn.getColumn().setText(Messages.WareTypeOverviewViewInternal_Notice);
		noticeTableColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element != null && element instanceof WareTypeDTO) {
					// Surrounding whitespace is dropped, so "  fragile " shows as "fragile".
					return ((WareTypeDTO) element).getNotice() == null ? ""
							: ((WareTypeDTO) element).getNotice().trim();
				}
				return null;
			}
		});
	}

	@Override
	public Form getForm() {
		return overviewComposite.getForm();
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// Prefers the plugin controller already set on this view and falls back to the module's
		// singleton only when none is set.
		if (getPluginController() != null) {
			return getPluginController();
		}
		return WareTypePluginController.getInstance();
	}

	@Override
	protected String getHelpResource() {
		// Supplies no help resource to the inherited context-help setup.
		return null;
	}

	@Override
	public String getBackItemActionId() {
		// Fixed identifier of the back item action used by the back button.
		return "5006";
	}

	/**
	 * Adds the detail action, which opens the detail view of the selected row.
	 */
	@Override
	public void fillContextMenu(IMenuManager mgr) {
		// Base entries come first, and the detail action is appended last.
		super.fillContextMenu(mgr);
		mgr.add(getOverviewController().getDetailItemAction());
	}
}
