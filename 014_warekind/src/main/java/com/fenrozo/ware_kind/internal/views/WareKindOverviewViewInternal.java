/*
 * Shows all ware kinds as a paged, sortable table. Rows are Object arrays read by index, and
 * WareKindOverviewController owns the data model and loads the rows. createPartControl builds the
 * form and then sets up actions, context menu, content provider, columns, double-click handling
 * and paging header. Only after that does it load the data and size the columns. The controller is
 * built lazily from overviewComposite, so the composite has to exist before the first controller
 * call.
 */
package com.fenrozo.ware_kind.internal.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.TableViewHelper;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.views.AbstractOverviewView;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.ware_kind.Messages;
import com.fenrozo.ware_kind.WareKindImageHelper;
import com.fenrozo.ware_kind.WareKindPluginController;

import java.util.Date;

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

public class WareKindOverviewViewInternal extends AbstractOverviewView {
	/**
	 * Positions inside each row's Object array; no column here reads index 0. Each index is also
	 * stored under "SORT_COLUMN" on its table column.
	 */
	private static int NAME_IDX = 1;
	private static int CREATED_IDX = 2;
	private static int UPDATED_IDX = 3;

	// Controls contained in this view.
	private TableOverviewForm overviewComposite;

	private IObservableValue observeSelection;

	private WareKindOverviewController wareKindOverviewController;
	
	/**
	 * @return the wareKindOverviewController
	 */
	public WareKindOverviewController getWareKindOverviewController() {
		// Built once, from whatever overviewComposite holds at the first call, with paging set to
		// PAGE_SIZE. The plugin controller is reapplied on every call, so a later change reaches
		// the controller.
		if ( this.wareKindOverviewController == null) { 
			wareKindOverviewController = new WareKindOverviewController( overviewComposite); 
			wareKindOverviewController.getDataModel().setPagingSupport(true);
			wareKindOverviewController.getDataModel().setPageSize(PAGE_SIZE);
		}
		wareKindOverviewController.setPluginController( getPluginController());
		return wareKindOverviewController;
	}

	@Override
	public AbstractOverviewController getOverviewController() {
		return getWareKindOverviewController();
	}
	
	@Override
	public void setFocus() {
	}

	@Override
	public void createPartControl(Composite parent) {
		// Must come before the next line, which calls getOverviewController for the first time and
		// so builds the controller around this composite.
		overviewComposite = new TableOverviewForm(parent, SWT.NONE);

		getOverviewController().createActions();

		createContextMenu();

		initDataBindings();

		overviewComposite.getForm().setText(Messages.WareKindOverviewView_WareKindList);
		overviewComposite.getForm().setImage(WareKindImageHelper.getInstance().getImage(WareKindImageHelper.IMG_WARE_KINDS_SMALL));
		overviewComposite.getListSection()
				.setText(Messages.WareKindOverviewView_WareKindList);

		// Columns are added after the content provider and input are set, and before reloadData
		// fills the rows.
		setTableColumns(overviewComposite.getTableViewer());

		// Set table row height.
		overviewComposite.setRowHeightHint(TABLE_ROW_HEIGHT);

		// Call the edit function item on doubleclick.
		overviewComposite.getTableViewer().getTable()
				.addMouseListener(new MouseAdapter() {
					public void mouseDoubleClick(MouseEvent e) {
						getOverviewController()
								.doubleClickExecute();
					}
				});

		// paging header
		overviewComposite.getListSection().setTextClient(getUpdatedHeaderControl(overviewComposite.getListSection()));

		// Load the data in the controller
		getOverviewController().reloadData();

		// Set the focus to the control form
		overviewComposite.setFocus();
		overviewComposite.pack(true);

		//Pack the table.
		for (int i = 1; i < overviewComposite.getTableViewer().getTable().getColumnCount(); i++) {
			overviewComposite.getTableViewer().getTable().getColumn(i).pack();
		}
		
		createBackButton();
		getBackAction().setEnabled(true);
		createContextHelp();
		// Focus and layout are redone after the back button and context help have been added.
		overviewComposite.setFocus();
		overviewComposite.pack(true);
	}

	@SuppressWarnings("unchecked")
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();

		// ObservableListContentProvider requires an observable list as input, so the data model's
		// row data has to be one.
		ObservableListContentProvider userViewerContentProviderList = new ObservableListContentProvider();

		getOverviewController().getColumnViewer().setContentProvider(
				userViewerContentProviderList);

		getOverviewController().getColumnViewer().setInput(
				getOverviewController().getDataModel().getRowData());

		// Tracks only the single selected element. Outside reloadData, this listener is what
		// re-evaluates action enablement.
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

	private void setTableColumns(TableViewer tableViewer) {
		// Created first, so it becomes column 0, which the packing loop skips.
		TableViewHelper.getInstance().createActionsShortTableColumn(
				SWT.NONE, getOverviewController());

		TableViewerColumn streetNameTableColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		streetNameTableColumn.getColumn().setWidth(120);
		streetNameTableColumn.getColumn().setText(getNameMessage());
		streetNameTableColumn.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				// A null name shows as an empty string; an element that is not an Object array
				// yields null text.
				if (element != null && element instanceof Object[])
					return ((Object[]) element)[NAME_IDX] == null ? ""
							: ((Object[]) element)[NAME_IDX].toString(); 
				return null;
			}
		});
		// The row index stored here identifies the sort field for the shared sorter listener. The
		// initial sort is by name, SWT.UP.
		streetNameTableColumn.getColumn().setData("SORT_COLUMN", NAME_IDX);
		streetNameTableColumn.getColumn().addListener(SWT.Selection, getSorterSelectionListener());
		
		getOverviewController().getDataModel().setSortColumn(streetNameTableColumn.getColumn());
		getOverviewController().getDataModel().setSortDirection(SWT.UP);

		TableViewerColumn createdColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		createdColumn.getColumn().setWidth(80);
		createdColumn.getColumn().setText(getCreatedMessage());
		createdColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element != null && element instanceof Object[])
					return getDateFormat().format( (Date)((Object[]) element)[CREATED_IDX]);
				return null;
			}
		});
		createdColumn.getColumn().setData("SORT_COLUMN", CREATED_IDX);
		createdColumn.getColumn().addListener(SWT.Selection, getSorterSelectionListener());
		
		TableViewerColumn updatedColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		updatedColumn.getColumn().setWidth(80);
		updatedColumn.getColumn().setText(getUpdatedMessage());
		updatedColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element != null && element instanceof Object[])
					return getDateFormat().format((Date)((Object[]) element)[UPDATED_IDX]);
				return null;
			}
		});
		updatedColumn.getColumn().setData("SORT_COLUMN", UPDATED_IDX);
		updatedColumn.getColumn().addListener(SWT.Selection, getSorterSelectionListener());
	}

	@Override
	public Form getForm() {
		return overviewComposite.getForm();
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		if (getPluginController() != null)
			return getPluginController();
		else
			return WareKindPluginController.getInstance();
	}

	@Override
	protected String getHelpResource() {
		return null;
	}

	@Override
	public String getBackItemActionId() {
		return "4906";
	}

	/**
	 * Adds the detail action, which opens the detail view of the selected row.
	 */
	@Override
	public void fillContextMenu(IMenuManager mgr) {
		super.fillContextMenu(mgr);
		// The detail action is appended after whatever entries the base menu adds.
		mgr.add(getOverviewController().getDetailItemAction());
	}
}
