/*
 * Builds the user-group overview: a table with group name, created and updated columns, fed by an
 * AppGroupOverviewController that is created lazily on first access. createPartControl makes the
 * form, then the actions, context menu and bindings, then the columns, then loads the data and
 * sizes the columns. Rows are Object arrays indexed by the column constants, which also tag each
 * column for sorting. Selection changes and double clicks are passed on to the controller through
 * small listener classes.
 */
package com.fenrozo.admin.appgroup.ui;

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

public class AppGroupOverviewView2 extends AbstractOverviewView {
	/****************************************************************
	 * Constants
	 ****************************************************************/
	// needed for sorting by column data
	static int GROUP_NAME_COLUMN	= 1;
	/**
	 * Each constant is both the SORT_COLUMN tag on its column and the index its label provider
	 * reads from a row array, so changing one changes both.
	 */
	static int CREATED_COLUMN 					= 2;
	static int UPDATED_COLUMN 					= 3;

	/****************************************************************
	 * Variables
	 ****************************************************************/
	/**
	 * Interface components
	 */
	private TableOverviewForm overviewForm;

	/**
	 * Object observers
	 */
	IObservableValue selectionObservable;	
	
	/**
	 * Control
	 */
	private AppGroupOverviewController overviewController;
	
	/****************************************************************
	 * Getters/Setters
	 ****************************************************************/
	public AppGroupOverviewController getAppGroupOverviewControl() {
		// The controller captures overviewForm on first call; if that came before
		// createPartControl, it would keep a null form.
		if (overviewController == null) {
			overviewController = new AppGroupOverviewController(overviewForm);
		}
		return overviewController;
	}
	
	/****************************************************************
	 * Standard eclipse stuff
	 ****************************************************************/
	@Override
	public void setFocus() {
		
	}

	public void createPartControl(Composite parent) {
    	// The form must exist first, because the controller is built from it on the first
    	// getOverviewController call just below.
    	overviewForm = new TableOverviewForm(parent, SWT.NONE);
    	
    	// initialize controller
    	getOverviewController().createActions();
    	createContextMenu();
    	
    	// Sets the content provider and the model's row list as table input before any column or
    	// data exists.
    	initDataBindings();
    	
       	overviewForm.getForm().setText(Messages.UserGroupOverviewComposite_Title);
       	overviewForm.getForm().setImage(AppUserImageHelper.getInstance().getImage(AppUserImageHelper.IMG_USER_GROUPS_SMALL));

		// also need to update the header of the list section
       	overviewForm.getListSection().setText(Messages.AppGroupOverviewViewInternal_UserGroupList);  
        
		// create table
		// action columns
		TableViewerColumn col;
		TableViewer tableViewer = overviewForm.getTableViewer();
		getOverviewController();
		AbstractOverviewController overviewController = getOverviewController();
		AppGroupOverviewView2 overviewView = this;
		TableViewHelper.getInstance().createActionsShortTableColumn(SWT.NONE, overviewController);
		
		// group name
		col = new TableViewerColumn(tableViewer, SWT.NONE);
		col.getColumn().setWidth(130);
		col.getColumn().setText(Messages.AppGroupOverviewViewInternal_GroupName);
		col.setLabelProvider(new GroupNameColumnLabelProvider(overviewView));
		// Tags the column with GROUP_NAME_COLUMN under the SORT_COLUMN key, the same index
		// GroupNameColumnLabelProvider reads.
		col.getColumn().setData("SORT_COLUMN", GROUP_NAME_COLUMN);
		
		col.getColumn().addListener(SWT.Selection, overviewView.getSorterSelectionListener());
		
		// Group name, ascending, becomes the initial sort; this is set before the first reloadData
		// below.
		overviewView.getOverviewController().getDataModel().setSortColumn(col.getColumn());
		overviewView.getOverviewController().getDataModel().setSortDirection(SWT.UP);
		
		// created date
		col = new TableViewerColumn(tableViewer, SWT.NONE);
		col.getColumn().setWidth(80);
		col.getColumn().setText(overviewView.getCreatedMessage());
		col.setLabelProvider(new CreatedColumnLabelProvider(overviewView));
		col.getColumn().setData("SORT_COLUMN", CREATED_COLUMN);
		col.getColumn().addListener(SWT.Selection, overviewView.getSorterSelectionListener());

		// updated date
		col = new TableViewerColumn(tableViewer, SWT.NONE);
		col.getColumn().setWidth(80);
		col.getColumn().setText(overviewView.getUpdatedMessage());
		col.setLabelProvider(new UpdatedColumnLabelProvider(overviewView));
		col.getColumn().setData("SORT_COLUMN", UPDATED_COLUMN);
		col.getColumn().addListener(SWT.Selection, overviewView.getSorterSelectionListener());
	
		// set row height
		overviewForm.setRowHeightHint(TABLE_ROW_HEIGHT);
		
		// add mouse listener for the double click
		overviewForm.getTableViewer().getTable().addMouseListener(new OverviewDoubleClickListener(this));
		
		// add the updated header control to the list section
		overviewForm.getListSection().setTextClient(getUpdatedHeaderControl(overviewForm.getListSection()));	
		
		// loads data initially
		getOverviewController().reloadData();
	
		// run autoresize to pack comp
		overviewForm.setFocus();
		// Resizes the form and its children to their preferred sizes once the data is loaded.
		overviewForm.pack(true);
		// Every column from index 1 on is packed to fit the loaded rows; column 0 keeps its width.
		for (int i=1; i < overviewForm.getTableViewer().getTable().getColumnCount(); i++) {
			overviewForm.getTableViewer().getTable().getColumn(i).pack();
		}
		
    	// create context help
    	createContextHelp();    	
	}

	/**
	 * Initialize the data bindings for the overview table
	 */
	protected DataBindingContext initDataBindings() {
		// The returned context has no bindings; the table is wired through the content provider
		// and the selection observable instead.
		DataBindingContext bindingContext 				= new DataBindingContext();
		ObservableListContentProvider contentProvider 	= new ObservableListContentProvider();
		
		// set the content provider
		overviewForm.getTableViewer().setContentProvider(contentProvider);
		
		// set input
		overviewForm.getTableViewer().setInput(getOverviewController().getDataModel().getRowData());
		
		// init selection change listener
		selectionObservable = ViewersObservables
		.observeSingleSelection(overviewForm.getTableViewer());
// The single selection is observed as one value, and every change to it goes to
// SelectionChangeListener.
selectionObservable.addChangeListener(new SelectionChangeListener(this));		

		return bindingContext;
	}

	@Override
	public AbstractOverviewController getOverviewController() {
		return getAppGroupOverviewControl();
	}

	@Override
	public Form getForm() {
		return overviewForm.getForm();
	}

	@Override
	protected String getHelpResource() {
		return super.getHelpResource();
	}
		
	@Override
	public AbstractPluginController getPluginControllerInstance() {
		if (getPluginController() != null) {
			return getPluginController();
		} else {
			return AdminPluginController.getInstance();
		}
	}

	/**
	 * Adds the detail action, which opens the detail view of the selected row.
	 */
	@Override
	public void fillContextMenu(IMenuManager mgr) {
		super.fillContextMenu(mgr);
		// Added after whatever entries the base class puts in the menu.
		mgr.add(getOverviewController().getDetailItemAction());
	}
}
