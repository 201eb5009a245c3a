/*
 * Drives a paged table or tree overview in an Eclipse RCP view. It owns JFace actions for add,
 * delete, edit, detail, refresh and page navigation, and keeps a lazily created ViewDataModel
 * holding paging, sort and filter state. Each user action goes either to an action id a subclass
 * supplies, which the plugin controller processes, or to a built-in fallback. Subclasses supply
 * the entity class and name, the view and perspective ids, the plugin controller instance and
 * reloadData. createActions must run before updateActionsEnablement or any handler touches the
 * actions, and every page handler ends in refreshExecute.
 */
package com.fenrozo.core.rcp.views;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.ImageHelper;
import com.fenrozo.core.rcp.Messages;
import com.fenrozo.core.rcp.databinding.DirtyListener;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.model.ViewDataModel;
import com.fenrozo.core.rcp.widgets.IOverviewComposite;
import com.fenrozo.core.rcp.widgets.TableOverviewComposite;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.core.rcp.widgets.TreeOverviewComposite;
import com.fenrozo.model.PersistenceObject;

import java.util.Collection;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.Form;

public abstract class AbstractOverviewController implements IOverview {

	/**
	 * Step used by the next and previous page actions, so each press moves three pages, for
	 * example from page 4 to 7 or back to 1.
	 */
	int DELTA = 3;

	protected Action addItemAction;
	protected Action deleteItemAction;
	protected Action detailItemAction;
	protected Action editItemAction;
	protected Action refreshAction;
	protected Action firstPageAction;
	protected Action lastPageAction;
	protected Action nextPageAction;
	protected Action previousPageAction;
	protected Action page1Action;
	protected Action page2Action;
	protected Action page3Action;
	protected Action recordsInfoAction;
	
	/**
	 * Created on first use by getDataModel, so callers never see it null.
	 */
	private ViewDataModel viewDataModel;

	/**
	 * When set, this composite's viewer takes precedence over columnViewer in getColumnViewer.
	 */
	private IOverviewComposite overviewComposite = null;
	private ColumnViewer columnViewer = null;
	
	/**
	 * Marked dirty before add, delete and local refresh; it stays null unless a subclass assigns
	 * it, and every use checks for that.
	 */
	protected DirtyListener dirtyListener;
	
	/**
	 * Extra context for this overview. It is passed as-is to the refresh action, and its
	 * "fromForm" entry is copied into select requests.
	 */
	Properties properties = null;

	
	@Override
	public abstract void reloadData();
	
	
	/**
	 * Every action dispatch in this class goes through this method, not through the
	 * pluginController field.
	 */
	public abstract AbstractPluginController getPluginControllerInstance();


	/**
	 * Held only for the getter and setter; the dispatch paths use getPluginControllerInstance
	 * instead.
	 */
	private AbstractPluginController pluginController;
	
	/* forms */
	public AbstractOverviewController(TableOverviewForm overviewForm) {
		this();
		overviewComposite = overviewForm.getTableOverviewComposite();
	}
	
	private AbstractOverviewController() {
		
	}
	
	public AbstractOverviewController(IOverviewComposite tableOverviewComposite) {
		this();
		overviewComposite = tableOverviewComposite;
	}
	
	public AbstractOverviewController(ColumnViewer columnViewer) {
		this();
		this.columnViewer = columnViewer;
	}
	
	/**
	 * Only this constructor and the one taking a TableOverviewComposite with a parent view switch
	 * paging support on in the data model.
	 */
	public AbstractOverviewController(ColumnViewer columnViewer, AbstractOverviewView parentOverviewView) {
		this(columnViewer);
		this.parentOverviewView = parentOverviewView;
		getDataModel().setPagingSupport(true);
	}
	
	/**
	 * Optional control shown above the overview; null until setHeaderControl is called.
	 */
	Control headerControl;
	

	
	/**
	 * @return the parentForm
	 */
	public Form getParentForm() {
		return parentForm;
	}


	/**
	 * @param parentForm the parentForm to set
	 */
	public void setParentForm(Form parentForm) {
		this.parentForm = parentForm;
	}

	AbstractOverviewView parentOverviewView;
	Form parentForm;
	
	
	@Override
	public ViewDataModel getDataModel() {
		if (viewDataModel == null) {
			viewDataModel = new ViewDataModel();
		}
		return viewDataModel;
	}


	/**
	 * A table composite yields its TableViewer and a tree composite its TreeViewer. Any other
	 * composite type, or no composite, falls back to the columnViewer field, which is null when a
	 * composite constructor was used.
	 */
	@Override
	public ColumnViewer getColumnViewer() {
		if (overviewComposite != null) {
			if (overviewComposite instanceof TableOverviewComposite) {
				return ((TableOverviewComposite) overviewComposite).getTableViewer();
			} else if (overviewComposite instanceof TreeOverviewComposite) {
				return ((TreeOverviewComposite) overviewComposite).getTreeViewer();
			}
		} 
		return columnViewer;
	}
	
	
	/**
	 * run after table model (from data)
	 * update table view according to model (pre-defined columnViewer)
	 */
	public void updateSortStateInModel() {
		// Copies the data model's sort column and direction onto the widget, the reverse of what
		// the name says. The sort column must be a TableColumn for a table viewer or a TreeColumn
		// for a tree viewer, or the cast throws ClassCastException; other viewer types are left
		// untouched.
		if (getColumnViewer() instanceof TableViewer) {
			((TableViewer)getColumnViewer()).getTable().setSortColumn((TableColumn) getDataModel().getSortColumn());
			((TableViewer)getColumnViewer()).getTable().setSortDirection(getDataModel().getSortDirection());
		} else if (getColumnViewer() instanceof TreeViewer) {
			((TreeViewer)getColumnViewer()).getTree().setSortColumn((TreeColumn) getDataModel().getSortColumn());
			((TreeViewer)getColumnViewer()).getTree().setSortDirection(getDataModel().getSortDirection());
		}
	}

	/**
	 * Reads the "SORT_COLUMN" data slot of the model's current sort column. It returns null when
	 * no column is sorted and throws ClassCastException if that slot does not hold an Integer.
	 */
	public synchronized Integer getSortColumnId() {
		Integer sortColumnId = null;
		if (getDataModel().getSortColumn() != null)
			sortColumnId = (Integer)getDataModel().getSortColumn().getData("SORT_COLUMN");
		return sortColumnId;
	}
	
	/**
	 * Maps SWT.UP to "ASC" and SWT.DOWN to "DESC" for a query ORDER BY clause. Any other value,
	 * such as SWT.NONE, yields an empty string, so no direction is appended.
	 */
	public String getOrderAsString(int sortDirection) {
		switch(sortDirection) {
		case SWT.UP: return "ASC";
		case SWT.DOWN: return "DESC";
		default: return "";
		}
	}
	
	
	
	/**
	 * Each create method stores its action in a field. updateActionsEnablement runs last because
	 * it dereferences all of them except addItemAction and would throw NullPointerException if run
	 * earlier.
	 */
	public void createActions() {
		createAddAction();
		createDeleteAction();
		createEditAction();
		createDetailAction();
		createRefreshAction();
		createFirstAction();
		createLastAction();
		createNextAction();
		createPreviousAction();
		createPage1Action();
		createPage2Action();
		createPage3Action();
		createRecordsInfoAction();
		updateActionsEnablement();
	}
	
	
	
	protected void createDetailAction() {
		detailItemAction = new Action(getDetailText()) {
			@Override
			public void run() {
				detailItemExecute();
			}
		};	
		detailItemAction.setImageDescriptor(ImageHelper.getInstance().getImageDescriptor("detail16.png")); //$NON-NLS-1$
		detailItemAction.setHoverImageDescriptor(ImageHelper.getInstance().getImageDescriptor("detail16_h.png")); //$NON-NLS-1$
		detailItemAction.setToolTipText(getDetailToolTipText());
	}

	protected String getDetailText() {
		return Messages.AbstractOverviewControl_Details; 
	}
	
	public String getDetailToolTipText() {
		return Messages.AbstractOverviewControl_Show + " " + getEntityName() + " " + Messages.AbstractOverviewControl_details;  //$NON-NLS-2$ 
	}

	public void detailItemExecute() {
		detailItemExecute(getSelectionId());
	}
	
	/**
	 * Without a detail action id, a message is printed to stderr and navigation falls back to
	 * gotoEntityDetail with this controller as the caller. Otherwise the id travels under
	 * "selectedObjectId" in a Properties, which, being a Hashtable, throws NullPointerException if
	 * id is null.
	 */
	public void detailItemExecute(Object id) {
		if (getDetailItemActionId() == null) {

			System.err.print(this.getClass().getName() + " getDetailItemActionId() not implemented"); //$NON-NLS-1$

			getPluginControllerInstance().gotoEntityDetail(getEntityClass(), getOverviewPerspectiveId(), getOverviewViewId(), id, this);
		} else {

			Properties properties = new Properties();
			properties.put("selectedObjectId", id); //$NON-NLS-1$
			getPluginControllerInstance().processAction(getDetailItemActionId(), properties);
		}
	}
	
	
	protected void createEditAction() {
		editItemAction = new Action(getEditText()) {
			@Override
			public void run() {
				editItemExecute();
			}
		};	
		editItemAction.setImageDescriptor(ImageHelper.getInstance().getImageDescriptor("edit16.png")); //$NON-NLS-1$
		editItemAction.setHoverImageDescriptor(ImageHelper.getInstance().getImageDescriptor("edit16_h.png")); //$NON-NLS-1$
		editItemAction.setToolTipText(getEditToolTipText());

	}
	
	
	protected String getEditText() {
		return Messages.AbstractOverviewControl_Edit; 
	}
	
	public String getEditToolTipText() {
		return Messages.AbstractOverviewControl_Edit + " " + getEntityName();  //$NON-NLS-2$
	}
	
	protected void createRefreshAction() {
		refreshAction = new Action(getRefreshText()) {
			@Override
			public void run() {
				refreshExecute();
			}
		};	
		refreshAction.setImageDescriptor(ImageHelper.getInstance().getImageDescriptor("refresh16.png")); //$NON-NLS-1$
		refreshAction.setHoverImageDescriptor(ImageHelper.getInstance().getImageDescriptor("refresh16_h.png")); //$NON-NLS-1$
		refreshAction.setToolTipText(getRefreshToolTipText());
	}
	
	
	protected String getRefreshText() {
		return Messages.AbstractOverviewControl_Refresh; 
	}
	

	protected String getRefreshToolTipText() {
		return Messages.AbstractOverviewControl_Refresh + " " + getEntityName() + " " + Messages.AbstractOverviewControl_list; //$NON-NLS-2$ //$NON-NLS-3$
	}
	
	public Action getDeleteItemAction() {
		return deleteItemAction;
	}

	public Action getDetailItemAction() {
		return detailItemAction;
	}

	public Action getEditItemAction() {
		return editItemAction;
	}
	
	public Action getRefreshAction() {
		return refreshAction;
	}



	public Action getFirstPageAction() {
		return firstPageAction;
	}



	public Action getLastPageAction() {
		return lastPageAction;
	}



	public Action getNextPageAction() {
		return nextPageAction;
	}



	public Action getPreviousPageAction() {
		return previousPageAction;
	}



	public Action getPage1Action() {
		return page1Action;
	}



	public Action getPage2Action() {
		return page2Action;
	}



	public Action getPage3Action() {
		return page3Action;
	}



	public Action getRecordsInfoAction() {
		return recordsInfoAction;
	}


	
	/**
	 * Turns the first selected element into a key: element 0 of an array or Vector row, or the id
	 * of a PersistenceObject. An empty selection makes getFirstElement return null, which matches
	 * none of these, so it throws IllegalArgumentException just like an unknown row type.
	 */
	protected Object getSelectionId() {
		if (getColumnViewer().getSelection() != null) {
			Object item = ((IStructuredSelection)getColumnViewer().getSelection()).getFirstElement();
			if (item instanceof Object[]) { 
				return ((Object[])item)[0];
			} else if (item instanceof Vector) {
				return ((Vector<Object>)item).get(0);
			} else if (item instanceof PersistenceObject) {
				return ((PersistenceObject)item).getId();
			} else {
				throw new IllegalArgumentException(Messages.AbstractOverviewControl_InvalidIitemType);
			}
		} else {
			return null;
		}
	}
	
	
	protected void createFirstAction() {
		firstPageAction = new Action(getFirstText()) {
			@Override
			public void run() {
				firstItemExecute();
			}
		};	
		firstPageAction.setImageDescriptor(ImageHelper.getInstance().getImageDescriptor("first16.png")); //$NON-NLS-1$
		firstPageAction.setHoverImageDescriptor(ImageHelper.getInstance().getImageDescriptor("first16_h.png")); //$NON-NLS-1$
		firstPageAction.setToolTipText(getFirstToolTipText());

	}
	
	protected String getFirstText() {
		return Messages.AbstractOverviewController_FirstPage;
	}
	
	protected String getFirstToolTipText() {
		return Messages.AbstractOverviewController_FirstPageToolTip; 
	}
	
	/**
	 * Sets page 0 and leaves it to the data model's isFirstPage and hasNextPage to interpret that
	 * value on the next enablement update.
	 */
	protected void firstItemExecute() {
		getDataModel().setCurrentPage(0);
		refreshExecute();
	}
	
	

	protected void createLastAction() {
		lastPageAction = new Action(getLastText()) {
			@Override
			public void run() {
				lastItemExecute();
			}
		};	
		lastPageAction.setImageDescriptor(ImageHelper.getInstance().getImageDescriptor("last16.png")); //$NON-NLS-1$
		lastPageAction.setHoverImageDescriptor(ImageHelper.getInstance().getImageDescriptor("last16_h.png")); //$NON-NLS-1$
		lastPageAction.setToolTipText(getLastToolTipText());

	}
	
	protected String getLastText() {
		return Messages.AbstractOverviewController_LastPage;
	}
	
	protected String getLastToolTipText() {
		return Messages.AbstractOverviewController_LastPageToolTip; 
	}
	
	protected void lastItemExecute() {
		// Jumps to the page whose number equals the model's page count, then refreshes.
		getDataModel().setCurrentPage(getDataModel().getPageCount());
		refreshExecute();
	}
	
	

	protected void createNextAction() {
		nextPageAction = new Action(getNextText()) {
			@Override
			public void run() {
				nextItemExecute();
			}
		};	
		nextPageAction.setImageDescriptor(ImageHelper.getInstance().getImageDescriptor("next16.png")); //$NON-NLS-1$
		nextPageAction.setHoverImageDescriptor(ImageHelper.getInstance().getImageDescriptor("next16_h.png")); //$NON-NLS-1$
		nextPageAction.setToolTipText(getNextToolTipText());
	}
	
	protected String getNextText() {
		return Messages.AbstractOverviewController_NextPage;
	}

	protected String getNextToolTipText() {
		return Messages.AbstractOverviewController_NextPageToolTip; 
	}

	/**
	 * Adds DELTA to the current page with no bounds check here, then refreshes.
	 */
	protected void nextItemExecute() {
		getDataModel().setCurrentPage(getDataModel().getCurrentPage() + DELTA);
		refreshExecute();
	}



	protected void createPreviousAction() {
		previousPageAction = new Action(getPreviousText()) {
			@Override
			public void run() {
				previousItemExecute();
			}
		};	
		previousPageAction.setImageDescriptor(ImageHelper.getInstance().getImageDescriptor("previous16.png")); //$NON-NLS-1$
		previousPageAction.setHoverImageDescriptor(ImageHelper.getInstance().getImageDescriptor("previous16_h.png")); //$NON-NLS-1$
		previousPageAction.setToolTipText(getPreviousToolTipText());
	}

	protected String getPreviousText() {
		return Messages.AbstractOverviewController_PreviousPage;
	}
	
	protected String getPreviousToolTipText() {
		return Messages.AbstractOverviewController_PreviousPageToolTip;
	}


	/**
	 * Subtracts DELTA with no bounds check here, so from page 2 the model receives -1.
	 */
	protected void previousItemExecute() {
		getDataModel().setCurrentPage(getDataModel().getCurrentPage() - DELTA);
		refreshExecute();
	}


	
	protected void createRecordsInfoAction() {
		// A label-like action with no text yet. updateActionsEnablement disables it and fills in
		// its text and tooltip, replacing the page-2 tooltip set below.
		recordsInfoAction = new Action( "") { //$NON-NLS-1$
			@Override
			public void run() {
				recordsInfoActionExecute();
			}
		};	
		recordsInfoAction.setToolTipText(getPage2ToolTipText());
	}
	


	protected String getRecordsInfoActionToolTipText() {
		// Builds "<ThereAre> <rows> <Records>" from the model's row count, for example "There are
		// 42 records" in an English message bundle.
		return (Messages.AbstractOverviewController_ThereAre + " " + getDataModel().getRowCountAsInteger().toString() + " " + Messages.AbstractOverviewController_Records ).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}



	protected void recordsInfoActionExecute() {
		refreshExecute();
	}
	
	
	protected void createPage1Action() {
		page1Action = new Action( "") { //$NON-NLS-1$
			@Override
			public void run() {
				page1ItemExecute();
			}
		};	
	}
	
	
	/**
	 * Describes the left-hand page button. On page 1 it reports page 1; on any later page it
	 * reports the previous page, for example "Page: 4 of 9" when on page 5.
	 */
	protected String getPage1ToolTipText() {
		if (getDataModel().getCurrentPage() == 1) {
			return Messages.AbstractOverviewController_Page + ": " + getDataModel().getCurrentPage() + " " + Messages.AbstractOverviewController_Of + " " + getDataModel().getPageCount();  //$NON-NLS-2$
		} else {
			return Messages.AbstractOverviewController_Page + ": " + (getDataModel().getCurrentPage() - 1) + " " + Messages.AbstractOverviewController_Of + " " + getDataModel().getPageCount(); //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/**
	 * The left button means "one page back", and it is ignored on page 1, where the button is also
	 * disabled.
	 */
	protected void page1ItemExecute() {
		if (getDataModel().getCurrentPage() > 1) {
			getDataModel().setCurrentPage(getDataModel().getCurrentPage() - 1);
		}
		refreshExecute();
	}

	protected void createPage2Action() {
		page2Action = new Action( "") { //$NON-NLS-1$
			@Override
			public void run() {
				page2ItemExecute();
			}
		};	
	}


	/**
	 * On page 1 the middle button stands for page 2; on any other page it stands for the current
	 * page, for example 5.
	 */
	protected String getPage2ToolTipText() {
		return Messages.AbstractOverviewController_GotoPage + ":" + (getDataModel().getCurrentPage() == 1 ? 2 : getDataModel().getCurrentPage()) + " " + Messages.AbstractOverviewController_Of + " " + getDataModel().getPageCount();  //$NON-NLS-2$ 
	}

	/**
	 * Only on page 1 does the middle button move, to page 2. Elsewhere it shows the current page,
	 * so pressing it just refreshes.
	 */
	protected void page2ItemExecute() {
		if (getDataModel().getCurrentPage() == 1) {
			getDataModel().setCurrentPage(getDataModel().getCurrentPage() + 1);
		}
		refreshExecute();
	}

	
	protected void createPage3Action() {
		page3Action = new Action("") { //$NON-NLS-1$
			@Override
			public void run() {
				page3ItemExecute();
			}
		};	
	}


	/**
	 * The right button is labelled with the next page, current plus one.
	 */
	protected String getPage3ToolTipText() {
		return Messages.AbstractOverviewController_GotoPage + ":" + (getDataModel().getCurrentPage() + 1) + " " + Messages.AbstractOverviewController_Of + " " + getDataModel().getPageCount();//$NON-NLS-2$ //$NON-NLS-3$ 
	}


	/**
	 * From pages 1 and 2 the right button goes straight to page 3, matching its "3" label on page
	 * 1. From page 3 or later it advances one page, for example 5 to 6.
	 */
	protected void page3ItemExecute() {
		if (getDataModel().getCurrentPage() < 3) {
			getDataModel().setCurrentPage(3);
		} else {
		getDataModel().setCurrentPage(getDataModel().getCurrentPage() + 1);
		}
		refreshExecute();
	}

	public AbstractOverviewView getParentOverviewView() {
		return parentOverviewView;
	}

	
	
	public String getRefreshActionId() { // to be overwritten
		return null;
	}

	public String getDeleteItemActionId() { // to be overwritten
		return null;
	}


	public String getEditItemActionId() { // to be overwritten
		return null;
	}
	
	public String getDetailItemActionId() { // to be overwritten
		return null;
	}
	
	/**
	 * Single-item edit and double-click both resolve the selected row's id first, so an empty
	 * selection throws in getSelectionId.
	 */
	public void editItemExecute() {
		editItemExecute(getSelectionId());
		
	}
	
	public void doubleClickExecute() {
		editItemExecute(getSelectionId());
	}

	/**
	 * Without an edit action id, it prints to stderr and falls back to gotoEntityEditOld.
	 * Otherwise it logs the access for the current session, printing and ignoring any logging
	 * failure so the edit action still runs, and passes the id under "selectedObjectId".
	 */
	public void editItemExecute(Object id) {
		if (getEditItemActionId() == null) {

			System.err.print(this.getClass().getName() + " getEditItemActionId() not implemented"); //$NON-NLS-1$

			getPluginControllerInstance().gotoEntityEditOld(getEntityClass(), getOverviewPerspectiveId(), getOverviewViewId(), id, this);
		} else {

			Properties properties = new Properties();
			properties.put("selectedObjectId", id); //$NON-NLS-1$
			try {
				CoreServiceFacade.logSession(CoreActivatorRCP.getDefault().getCurrentSession(), getEditItemActionId(), id);
			} catch (Exception e) {
				e.printStackTrace();
			}
			getPluginControllerInstance().processAction(getEditItemActionId(), properties);
			
			
		}
	}
	
	public Object getFilterId() {
		return getDataModel().getFilterId();
	}

	public void setFilterId(Object filterId) {
		getDataModel().setFilterId(filterId);
	}
	
	/**
	 * Re-derives every button's state and labels from the data model and the viewer's selection.
	 * The page row is laid out around the current page. On page 1 the buttons read 1 (disabled), 2
	 * and 3; on page 5 they read 4, 5 (disabled) and 6.
	 */
	public void updateActionsEnablement() {

		if (getDataModel().hasNextPage()) {
			lastPageAction.setEnabled(true);
			nextPageAction.setEnabled(true);
		} else {
			lastPageAction.setEnabled(false);
			nextPageAction.setEnabled(false);
		}

		if (getDataModel().isFirstPage()) {
			firstPageAction.setEnabled(false);
			previousPageAction.setEnabled(false);
		} else {
			firstPageAction.setEnabled(true);
			previousPageAction.setEnabled(true);
		}

		if (getDataModel().getCurrentPage() == 1) {
			page1Action.setEnabled(false);
			page1Action.setText("1"); //$NON-NLS-1$
			page2Action.setEnabled(true);
			page2Action.setText("2"); //$NON-NLS-1$
			page3Action.setEnabled(true);
			page3Action.setText("3"); //$NON-NLS-1$
		} else {
			page1Action.setEnabled(true);
			Integer p = getDataModel().getCurrentPage() - 1;
			page1Action.setText(p.toString());
			page2Action.setEnabled(false);
			p = getDataModel().getCurrentPage();
			page2Action.setText(p.toString());
			page2Action.setToolTipText(getPage2ToolTipText());
			page3Action.setEnabled(true);
			p = getDataModel().getCurrentPage() + 1; 
			page3Action.setText(p.toString());
			page3Action.setToolTipText(getPage3ToolTipText());
		}
		// These overwrite the tooltips set in the else branch, so both branches end with the same
		// three tooltip sources.
		page1Action.setToolTipText(getPage1ToolTipText());
		page2Action.setToolTipText(getPage2ToolTipText());
		page3Action.setToolTipText(getPage3ToolTipText());

		// The last-page button shows the page count as its label, for example "9".
		lastPageAction.setText(getDataModel().getPageCount().toString());
		// Disabled because it only displays "Total N Pages (R rec)"; its run handler, which
		// refreshes, is not reachable while disabled.
		recordsInfoAction.setEnabled(false);
		recordsInfoAction.setText(Messages.AbstractOverviewControl_Total + " " + getDataModel().getPageCount() + " " + Messages.AbstractOverviewControl_Pages + " (" + getDataModel().getRowCountAsInteger().toString() +  Messages.AbstractOverviewControl_Rec + ")" );  //$NON-NLS-1$ //$NON-NLS-2$
		recordsInfoAction.setToolTipText(getRecordsInfoActionToolTipText());


		// The viewer input must be a Collection here. An empty input disables the row actions
		// regardless of any stale selection, and the early return skips the selection check.
		if (getColumnViewer() != null && getColumnViewer().getInput() != null && ((Collection<?>)getColumnViewer().getInput()).isEmpty()) {
			deleteItemAction.setEnabled(false);
			editItemAction.setEnabled(false);
			detailItemAction.setEnabled(false);
			return;
		}
		IStructuredSelection sel = (IStructuredSelection)getColumnViewer().getSelection();
		// Row actions need at least one selected element. A null viewer is only tolerated by the
		// empty-input test above and would throw here.
		boolean enabled = sel.size() > 0;
		deleteItemAction.setEnabled(enabled);
		editItemAction.setEnabled(enabled);
		detailItemAction.setEnabled(enabled);
	}

	public abstract String getOverviewViewId();
	
	public abstract String getOverviewPerspectiveId();

	
	public abstract Class<?> getEntityClass();




	public abstract String getEntityName();


	/**
	 * @return the headerControl or null
	 */
	@Override
	public Control getHeaderControl() {
		return headerControl;
	}

	/**
	 * @param control the headerControl to set
	 */
	@Override
	public void setHeaderControl(Control control) {
		this.headerControl = control;
	}

	
	/**
	 * The action enters deleteItemExecute(), which marks the dirty listener before resolving the
	 * selection.
	 */
	protected void createDeleteAction() {
		deleteItemAction = new Action(getDeleteText()) {
			@Override
			public void run() {
				deleteItemExecute();
			}
		};
		deleteItemAction.setImageDescriptor(ImageHelper.getInstance().getImageDescriptor("delete16.png")); //$NON-NLS-1$
		deleteItemAction.setHoverImageDescriptor(ImageHelper.getInstance().getImageDescriptor("delete16_h.png")); //$NON-NLS-1$
		deleteItemAction.setToolTipText(getDeleteToolTipText());
	}


	protected String getDeleteText() {
		return Messages.AbstractOverviewControl_Delete;
	}

	public String getDeleteToolTipText() {
		return Messages.AbstractOverviewControl_Delete + " " + getEntityName(); //$NON-NLS-2$ 
	}

	protected void deleteItemExecute() {
		if (dirtyListener != null) {
			dirtyListener.setDirty(true);
		}	
		
		deleteItemExecute(getSelectionId());
	}

	/**
	 * Deletes as the current session's user. Failures are printed and reported in a dialog on the
	 * active workbench window's shell instead of propagating.
	 */
	public void deletePersistenceObject(PersistenceObject persistenceObjectSelected) {
		try {
		    CoreServiceFacade.deleteObject(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), persistenceObjectSelected);
		} catch (Exception e) {
			e.printStackTrace();
    		DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
		}
	}

	public String getSelectItemActionId() { // to be overwritten
		return null;
	}



	protected void selectItemExecute() {
		selectItemExecute(getSelectionId());
	}

	/**
	 * Dispatches only when a select action id exists, carrying the id and, if this controller's
	 * properties hold "fromForm", that entry too. Without an id nothing happens beyond a stderr
	 * message.
	 */
	public void selectItemExecute(Object id) {
		
		if (getSelectItemActionId() != null) {
		
			Properties properties = new Properties();
			properties.put("selectedObjectId", id); //$NON-NLS-1$
			if (getProperties() != null && getProperties().containsKey("fromForm")) {
				properties.put("fromForm",getProperties().get("fromForm"));
			}
			try {
				CoreServiceFacade.logSession(CoreActivatorRCP.getDefault().getCurrentSession(), getSelectItemActionId(), id);
			} catch (Exception e) {
				e.printStackTrace();
			}
			getPluginControllerInstance().processAction(getSelectItemActionId(), properties);
		
		} else {
			System.err.print(this.getClass().getName() + " getSelectItemActionId() not implemented"); //$NON-NLS-1$
		}
		
	}
	
	public String getSelectToolTipText() {
		return Messages.AbstractOverviewControl_Select + getEntityName();
	}

	protected String getAddText() {
		return Messages.AbstractOverviewControl_Add;
	}


	protected String getAddToolTipText() {
		return Messages.AbstractOverviewControl_CreateNew + " " + getEntityName();  //$NON-NLS-2$  
	}


	protected void createAddAction() {
		addItemAction = new Action(getAddText()) {
			@Override
			public void run() {addItemExecute(new Properties());}
		};
		addItemAction.setImageDescriptor(ImageHelper.getInstance().getImageDescriptor("plus16.png")); //$NON-NLS-1$
		addItemAction.setHoverImageDescriptor(ImageHelper.getInstance().getImageDescriptor("plus16_h.png")); //$NON-NLS-1$
		// Create permission is checked once, when the action is built. updateActionsEnablement
		// does not touch this action, so the state does not follow later session changes.
		addItemAction.setEnabled(CoreServiceFacade.isCreatePermitted(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),getEntityClass()));
		addItemAction.setToolTipText(getAddToolTipText());
	}


	/**
	 * The dirty flag is set before the action id check, so a subclass lacking an add action id
	 * still marks dirty and then fails with IllegalArgumentException. The session log entry
	 * carries a null object id because no row is involved.
	 */
	protected void addItemExecute(Properties properties) {
		if (dirtyListener != null) {
			dirtyListener.setDirty(true);
		}	
		if (getAddItemActionId() == null) {
			throw new IllegalArgumentException("getAddItemActionId() not implemented");
		}
		try {
			CoreServiceFacade.logSession(CoreActivatorRCP.getDefault().getCurrentSession(), getAddItemActionId(), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (getPluginControllerInstance() != null) {
			getPluginControllerInstance().processAction(getAddItemActionId(), properties);
		} else {
			CoreActivatorRCP.getDefault().logError("PluginController not set");
		}
	}




	public String getAddItemActionId() {
		return null;
	}

	public Action getAddItemAction() {
		return addItemAction;
	}

	/**
	 * With no refresh action id, it marks dirty and calls the subclass's reloadData directly.
	 * Otherwise it logs the refresh and hands the controller's own properties, possibly null, to
	 * the plugin controller, or logs an error when no plugin controller is available.
	 */
	protected void refreshExecute() {
		if (getRefreshActionId() == null) {
			if (dirtyListener != null) {
				dirtyListener.setDirty(true);
			}	
			reloadData();
		} else {
			try {
				CoreServiceFacade.logSession(CoreActivatorRCP.getDefault().getCurrentSession(), getRefreshActionId(), null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (getPluginControllerInstance() != null) {
				getPluginControllerInstance().processAction(getRefreshActionId(), properties);
			} else {
				CoreActivatorRCP.getDefault().logError("PluginController not set");
			}
		}
	}
	
		

	
	/**
	 * The fallback path, with no delete action id, does nothing for a null id. For any other id,
	 * it loads the object, asks for confirmation and deletes only on return code 0, the index of
	 * the Yes button, which is also the default. It then reloads data, and any exception is
	 * printed and shown in a dialog.
	 */
	public void deleteItemExecute(Object id) {
		if (getDeleteItemActionId() == null) {

			System.err.print(this.getClass().getName() + " getDeleteItemActionId() not implemented"); //$NON-NLS-1$
			
		
			if (dirtyListener != null) {
				dirtyListener.setDirty(true);
			}	
			
			PersistenceObject persistenceObjectSelected = null;
			if (id != null) {
				try {	
					persistenceObjectSelected = CoreServiceFacade.findById(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), getEntityClass(), id);

					Dialog dlg = new MessageDialog(getColumnViewer().getControl().getShell(),
							Messages.AbstractOverviewControl_Confirm, null,
							Messages.AbstractOverviewControl_AreYouSureDelete + " '" + getEntityName()
							+ "': '" + persistenceObjectSelected.getLinkName() + "'", //$NON-NLS-1$ 
							MessageDialog.QUESTION,
							new String[] { Messages.AbstractOverviewControl_Yes, Messages.AbstractOverviewControl_No }, 0);
					// MessageDialog blocks until the user answers, so getReturnCode below already
					// holds the chosen button index.
					dlg.open();

					if (dlg.getReturnCode() == 0) {

						if (persistenceObjectSelected != null) {						
							deletePersistenceObject(persistenceObjectSelected);
						}
						reloadData();
						
						
					}

				} catch (Exception e) {
					e.printStackTrace();
		    		DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
				}

			}
		} else {
			// Delegated deletes pass only the id; confirmation and reloading are left to whatever
			// handles the action id.
			Properties properties = new Properties();
			properties.put("selectedObjectId", id); //$NON-NLS-1$
			try {
				CoreServiceFacade.logSession(CoreActivatorRCP.getDefault().getCurrentSession(), getDeleteItemActionId(), id);
			} catch (Exception e) {
				e.printStackTrace();
			}
			getPluginControllerInstance().processAction(getDeleteItemActionId(), properties);
		}
	}



	@Override
	public IOverviewComposite getTableOverviewComposite() {
		return overviewComposite;
	}



	/**
	 * This constructor and the one taking a ColumnViewer with a parent view both enable paging.
	 */
	public AbstractOverviewController(TableOverviewComposite tableOverviewComposite,
			AbstractOverviewView parentOverviewView) {
		this(tableOverviewComposite);
		this.parentOverviewView = parentOverviewView;
		getDataModel().setPagingSupport(true);
	}



	public AbstractPluginController getPluginController() {
		return pluginController;
	}



	public void setPluginController(AbstractPluginController pluginController) {
		this.pluginController = pluginController;
	}


	/**
	 * @param busy
	 */
	public void setBusy(boolean busy) {
		// Has no effect until setParentForm is called, because busy state is shown only on the
		// parent form.
		if (parentForm != null) {
			parentForm.setBusy(busy);
		}
		
	}


	/**
	 * @return the properties
	 */
	public Properties getProperties() {
		return properties;
	}


	/**
	 * @param properties the properties to set
	 */
	public void setProperties(Properties properties) {
		this.properties = properties;
	}
}
