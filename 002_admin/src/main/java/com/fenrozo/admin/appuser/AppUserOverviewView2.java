package com.fenrozo.admin.appuser;

import com.fenrozo.admin.AdminPluginController;
import com.fenrozo.admin.AppUserImageHelper;
import com.fenrozo.admin.Messages;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.TableViewHelper;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.views.AbstractOverviewView;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Form;

/**
 * Overview view that lists application users in a sortable table. Column 0 is the short actions
 * column, and the data columns use the sort indices 1 to 6.
 */
public class AppUserOverviewView2 extends AbstractOverviewView {

	/** Constant used to define column index of user id column. */
	static int USER_ID_COLUMN = 1;
	/** Constant used to define column index of first name column. */
	static int FIRST_NAME_COLUMN = 2;
	/** Constant used to define column index of last name column. */
	static int LAST_NAME_COLUMN = 3;
	/** Constant used to define column index of e-mail column. */
	static int EMAIL_COLUMN = 4;
	/** Constant used to define column index of created date column. */
	static int CREATED_COLUMN = 5;
	/** Constant used to define column index of modified date column. */
	static int UPDATED_COLUMN = 6;

	/** The overview form. */
	private TableOverviewForm overviewForm;
	IObservableValue selectionObservable;
	private AppUserOverviewController appUserOverviewControl;

	/**
	 * @return the appUserOverviewControl
	 */
	public AppUserOverviewController getAppUserOverviewControl() {
		// The controller is created once and then cached, built with whatever overviewForm holds
		// at that moment. The first call must therefore come after createPartControl has created
		// the form.
		if (appUserOverviewControl == null) {
			appUserOverviewControl = new AppUserOverviewController(overviewForm);
		}
		return appUserOverviewControl;
	}

	public AppUserOverviewView2() {
		super();
	}


	/** {@inheritDoc} */
	@Override
	public void setFocus() {
	}

	/**
	 * This is a callback that will allow us to create the viewer and initialise
	 * it.
	 * 
	 * @param parent
	 */
	@Override
	public void createPartControl(final Composite parent) {

		// The form must exist before the next line first calls getOverviewController(), because
		// that call creates and caches the controller with this form.
		overviewForm = new TableOverviewForm(parent, SWT.NONE);
		getOverviewController().createActions();
		createContextMenu();

		// Runs before the columns are added and before reloadData, so the viewer is already bound
		// to the row data when rows arrive.
		initDataBindings();

		overviewForm.getForm().setText(Messages.AppUserOverviewView_UserList);
		overviewForm.getForm().setImage(
				AppUserImageHelper.getInstance().getImage(
						AppUserImageHelper.IMG_USERS_SMALL));
		overviewForm.getListSection().setText(
				Messages.AppUserOverviewView_UserList);

		final TableViewer tableViewer = overviewForm.getTableViewer();

		// Short Column
		TableViewHelper
				.getInstance()
				.createActionsShortTableColumn(0, getOverviewController());

		// User ID
		final TableViewerColumn userIdColumn = new TableViewerColumn(
				tableViewer, SWT.NONE);
		userIdColumn.getColumn().setWidth(130);
		userIdColumn.getColumn().setText(
				Messages.AppUserOverviewView_UserID);
		userIdColumn.setLabelProvider(new NameColumnLabelProvider(this));
		// Tags the column with its sort index. Indices start at 1 because the actions column
		// created above occupies index 0.
		userIdColumn.getColumn().setData("SORT_COLUMN", USER_ID_COLUMN);
		userIdColumn.getColumn().addListener(SWT.Selection,
				getSorterSelectionListener());

		// The initial sort is by user id, ascending. It is set before the first reloadData so the
		// first load is already ordered.
		getOverviewController().getDataModel().setSortColumn(
				userIdColumn.getColumn());
		getOverviewController().getDataModel().setSortDirection(SWT.UP);

		// First Name
		final TableViewerColumn firstNameColumn = new TableViewerColumn(
				tableViewer, SWT.NONE);
		firstNameColumn.getColumn().setWidth(130);
		firstNameColumn.getColumn().setText(
				Messages.AppUserOverviewView_FirstName);
		firstNameColumn.setLabelProvider(new CodeColumnLabelProvider(this));
		firstNameColumn.getColumn().setData("SORT_COLUMN", FIRST_NAME_COLUMN);
		firstNameColumn.getColumn().addListener(SWT.Selection,
				getSorterSelectionListener());

		// Last Name
		final TableViewerColumn lastNameColumn = new TableViewerColumn(
				tableViewer, SWT.NONE);
		lastNameColumn.getColumn().setWidth(130);
		lastNameColumn.getColumn().setText(
				Messages.AppUserOverviewView_LastName);
		lastNameColumn.setLabelProvider(new DescriptionColumnLabelProvider(this));
		lastNameColumn.getColumn().setData("SORT_COLUMN", LAST_NAME_COLUMN);
		lastNameColumn.getColumn().addListener(SWT.Selection,
				getSorterSelectionListener());

		// E-mail
		final TableViewerColumn emailColumn = new TableViewerColumn(
				tableViewer, SWT.NONE);
		emailColumn.getColumn().setWidth(130);
		emailColumn
				.getColumn()
				.setText(Messages.AppUserOverviewView_Email);
		emailColumn.setLabelProvider(new StatusColumnLabelProvider(this));
		emailColumn.getColumn().setData("SORT_COLUMN", EMAIL_COLUMN);
		emailColumn.getColumn().addListener(SWT.Selection,
				getSorterSelectionListener());

		// Created
		final TableViewerColumn createdColumn = new TableViewerColumn(
				tableViewer, SWT.NONE);
		createdColumn.getColumn().setWidth(80);
		createdColumn.getColumn().setText(getCreatedMessage());
		createdColumn.setLabelProvider(new CreatedDateLabelProvider(this));
		createdColumn.getColumn().setData("SORT_COLUMN", CREATED_COLUMN);
		createdColumn.getColumn().addListener(SWT.Selection,
				getSorterSelectionListener());

		// Modified
		final TableViewerColumn updatedColumn = new TableViewerColumn(
				tableViewer, SWT.NONE);
		updatedColumn.getColumn().setWidth(80);
		updatedColumn.getColumn().setText(getUpdatedMessage());
		updatedColumn.setLabelProvider(new ModifiedDateLabelProvider(this));
		updatedColumn.getColumn().setData("SORT_COLUMN", UPDATED_COLUMN);
		updatedColumn.getColumn().addListener(SWT.Selection,
				getSorterSelectionListener());

		overviewForm.setRowHeightHint(TABLE_ROW_HEIGHT);

		// Add a listener for double click events on a table entry.
		overviewForm.getTableViewer().getTable().addMouseListener(
				new OverviewDoubleClickListener(this));

		overviewForm.getListSection().setTextClient(
				this.getUpdatedHeaderControl(overviewForm.getListSection()));

		// Data is loaded only after every column, label provider and listener exists, so the first
		// rendering is complete.
		getOverviewController().reloadData();
		overviewForm.setFocus();

		// Give the form the size it would have if it really were resized here.
		overviewForm.pack(true);
		// Also make sure that the columns have the correct size.
		for (int i = 1; i < overviewForm.getTableViewer().getTable()
				.getColumnCount(); i++) {
			// Starting at 1 leaves the actions column at its own width. pack() replaces the 130
			// and 80 pixel widths set above with content-based widths.
			overviewForm.getTableViewer().getTable().getColumn(i).pack();
		}

		// Create context help links.
		createContextHelp();

	}


	/**
	 * The returned context holds no bindings. The content provider and the selection observable
	 * are wired directly on the viewer.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		ObservableListContentProvider contentProvider = new ObservableListContentProvider();
		overviewForm.getTableViewer().setContentProvider(contentProvider);
		// ObservableListContentProvider expects an observable list as input, so getRowData() must
		// return one. The table then follows additions and removals in that list.
		overviewForm.getTableViewer().setInput(getOverviewController().getDataModel().getRowData());
		// Only the first selected element is observed. Each change notifies ActionsChangeListener.
		selectionObservable = ViewersObservables
				.observeSingleSelection(overviewForm.getTableViewer());
		selectionObservable.addChangeListener(new ActionsChangeListener(this));
		return bindingContext;
	}

	
	@Override
	public AbstractOverviewController getOverviewController() {
		return getAppUserOverviewControl();
	}


	@Override
	public Form getForm() {
		// Throws NullPointerException if called before createPartControl has created overviewForm.
		return overviewForm.getForm();
	}

	@Override
	protected String getHelpResource() {
		return super.getHelpResource();
	}


	@Override
	public AbstractPluginController getPluginControllerInstance() {
		return AdminPluginController.getInstance();
	}

	/**
	 * Adds the detail action, which opens the detail view of the selected row.
	 */
	@Override
	public void fillContextMenu(IMenuManager mgr) {
		super.fillContextMenu(mgr);
		mgr.add(getOverviewController().getDetailItemAction());
	}
	
}
