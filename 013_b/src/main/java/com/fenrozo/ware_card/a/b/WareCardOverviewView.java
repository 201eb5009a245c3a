/*
 * Lists ware cards in a table form with six columns, each drawn by its own label provider, three
 * of them carrying sort keys. createPartControl builds the form, the controller's actions, the
 * context menu, bindings, columns, a header toolbar with a drop-down non-zero filter and a totals
 * footer, then loads data and packs the last column. One WareCardOverviewController, created
 * lazily around the form, owns the data model with its filters, sort state and actions; the filter
 * drop-down writes into that model and reloads. The form has to exist before the controller is
 * first requested, since the controller is built from it.
 */
package com.fenrozo.ware_card.a.b;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.views.AbstractOverviewView;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.ware_card.Messages;
import com.fenrozo.ware_card.WareCardImageHelper;
import com.fenrozo.ware_card.WareCardPluginController;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.forms.widgets.Form;

public class WareCardOverviewView extends AbstractOverviewView {

	/**
	 * Key for the non-zero choice in the data model's filter map, written when the controller is
	 * created and again whenever a drop-down entry is picked.
	 */
	public static String NON_ZERO_FILTER_KEY = "nonZeroFilter";
	/**
	 * Values carried by the drop-down entries: true with the no-zero entry, false with the All
	 * entry.
	 */
	public static Boolean SHOW_NON_ZERO = true;
	public static Boolean SHOW_ALL = false;

	/**
	 * Sort keys stored on the sortable columns as "SORT_COLUMN" data; quantity, price and amount
	 * get neither a key nor the sorter listener.
	 */
	private static int cardNoSortKey = 1;
	private static int nameSortKey = 2;
	private static int noticeSortKey = 7;

	/**
	 * Starting column widths in pixels.
	 */
	private static int cardNoWidth = 80;
	private static int nameWidth = 200;
	private static int quantityWidth = 120;
	private static int priceWidth = 120;
	private static int amountWidth = 140;
	private static int noticeWidth = 300;

	/**
	 * Always answers the ware card controller, creating it on first use.
	 */
	public AbstractOverviewController getOverviewController() {
		return getWareCardOverviewController();
	}

	private TableOverviewForm overviewForm;
	private WareCardTotalsComposite footerControl = null;
	IObservableValue selectionObservable;
	private WareCardOverviewController wareCardOverviewController;

	public WareCardOverviewView() {
		super();
	}

	/**
	 * Does nothing; the view's one focus request is overviewForm.setFocus at the end of
	 * createPartControl.
	 */
	@Override
	public void setFocus() {
	}

	@Override
	public void createPartControl(Composite parent) {
		overviewForm = new TableOverviewForm(parent, SWT.NONE);
		// The cast assumes the footer composite uses a GridLayout; the 1 px top and bottom margins
		// keep the footer slim.
		GridLayout layout = (GridLayout) overviewForm.getFooterComposite()
				.getLayout();
		layout.marginBottom = 1;
		layout.marginTop = 1;

		// Creates the controller around overviewForm if it does not exist yet, so the form must
		// already be set; its actions are made here before the header toolbar adds them.
		getOverviewController().createActions();
		createContextMenu();
		initDataBindings();

		overviewForm.getForm().setText(Messages.WareCardOverviewView_WareCardList); //$NON-NLS-1$
		overviewForm.getForm().setImage(
				WareCardImageHelper.getInstance().getImage(
						WareCardImageHelper.IMG_BOXES_HOVER_SMALL));
		overviewForm.getListSection().setText(Messages.WareCardOverviewView_WareCards); //$NON-NLS-1$

		TableViewerColumn wareCardNoVc = new TableViewerColumn(
				overviewForm.getTableViewer(), SWT.NONE);
		wareCardNoVc.getColumn().setWidth(cardNoWidth);
		wareCardNoVc.getColumn().setText(Messages.WareCardOverviewView_CardNo);
		wareCardNoVc.setLabelProvider(new CardNoLabelProvider(this));
		// The key travels on the column itself, and each sortable column also gets the sorter
		// selection listener.
		wareCardNoVc.getColumn().setData("SORT_COLUMN", cardNoSortKey);
		wareCardNoVc.getColumn().addListener(SWT.Selection,
				getSorterSelectionListener());

		TableViewerColumn cardNameVc = new TableViewerColumn(
				overviewForm.getTableViewer(), SWT.NONE);
		cardNameVc.getColumn().setWidth(nameWidth);
		cardNameVc.getColumn().setText(getNameMessage());
		cardNameVc.setLabelProvider(new NameLabelProvider(this));
		cardNameVc.getColumn().setData("SORT_COLUMN", nameSortKey);
		cardNameVc.getColumn().addListener(SWT.Selection,
				getSorterSelectionListener());
		// The name column starts as the sort column, ascending.
		getOverviewController().getDataModel().setSortColumn(
				cardNameVc.getColumn());
		getOverviewController().getDataModel().setSortDirection(SWT.UP);

		TableViewerColumn quantityVc = new TableViewerColumn(
				overviewForm.getTableViewer(), SWT.NONE);
		quantityVc.getColumn().setWidth(quantityWidth);
		quantityVc.getColumn().setText(Messages.WareCardEditItemsOverview_Quantity);
		quantityVc.setLabelProvider(new QuantityLabelProvider(this));

		TableViewerColumn priceVc = new TableViewerColumn(
				overviewForm.getTableViewer(), SWT.NONE);
		priceVc.getColumn().setWidth(priceWidth);
		priceVc.getColumn().setText(Messages.WareCardEditItemsOverview_Price);
		priceVc.setLabelProvider(new PriceLabelProvider(this));

		TableViewerColumn amountVc = new TableViewerColumn(
				overviewForm.getTableViewer(), SWT.NONE);
		amountVc.getColumn().setWidth(amountWidth);
		amountVc.getColumn().setText(Messages.WareCardEditItemsOverview_Amount);
		amountVc.setLabelProvider(new AmountLabelProvider(this));

		TableViewerColumn noticeVc = new TableViewerColumn(
				overviewForm.getTableViewer(), SWT.NONE);
		noticeVc.getColumn().setWidth(noticeWidth);
		noticeVc.getColumn().setText(Messages.WareCardOverviewViewInternal_Notice);
		noticeVc.setLabelProvider(new NoticeLabelProvider(this));
		noticeVc.getColumn().setData("SORT_COLUMN", noticeSortKey);
		noticeVc.getColumn().addListener(SWT.Selection,
				getSorterSelectionListener());

		overviewForm.setRowHeightHint(TABLE_ROW_HEIGHT);
		overviewForm.getTableViewer().getTable()
				.addMouseListener(new TableDoubleClickListener(this));

		// button on the upper-right header
		overviewForm.getListSection().setTextClient(
				getUpdatedHeaderControl(overviewForm.getListSection()));

		// records informations
		overviewForm.getFooterComposite().setVisible(true);
		// The totals composite is drawn with the form's toolkit, right-aligned in the footer and
		// registered as the footer's child.
		footerControl = new WareCardTotalsComposite(
				overviewForm.getFooterComposite(), SWT.NONE,
				overviewForm.getFormToolkit());
		GridData footerGridDate = new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1);
		footerControl.setLayoutData(footerGridDate);
		overviewForm.setFooterChildComposite(footerControl);

		// Loads rows into the list bound in initDataBindings, so the packing below measures real
		// content.
		getOverviewController().reloadData();
		// do column pack for the remaining columns
		int start = 5; // keep the widths of the first columns
		// The table has six columns, so with start at 5 only the notice column (index 5) is
		// packed, replacing its width of 300 with its content width.
		for (int i = start; i < overviewForm.getTableViewer().getTable()
				.getColumnCount(); i++) {
			overviewForm.getTableViewer().getTable().getColumn(i).pack();
		}

		createBackButton();
		getBackAction().setEnabled(true);

		createContextHelp();
		translateLabels();
		overviewForm.setFocus();
	}

	@Override
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		// The observable-list provider follows additions and removals in the row list, so the
		// table tracks the model without manual refreshes.
		ObservableListContentProvider listContentProvider = new ObservableListContentProvider();
		getOverviewController().getColumnViewer().setContentProvider(
				listContentProvider);
		getOverviewController().getColumnViewer().setInput(
				getOverviewController().getDataModel().getRowData());

		selectionObservable = ViewersObservables
				.observeSingleSelection(overviewForm.getTableViewer());
		selectionObservable.addChangeListener(new SelectionChangeListener(this));

		return bindingContext;
	}

	public Form getForm() {
		return overviewForm.getForm();
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// A plugin controller already set on the view wins; otherwise the shared
		// WareCardPluginController instance is used.
		if (getPluginController() != null) {
			return getPluginController();
		}
		return WareCardPluginController.getInstance();
	}

	@Override
	protected String getHelpResource() {
		// the contextual help is already created on view
		return null;
	}

	@Override
	public String getBackItemActionId() {
		return "5206";
	}

	@Override
	public void fillContextMenu(IMenuManager mgr) {
		// Edit and refresh are always listed; page actions only with paging on, which the
		// controller setup turns off.
		mgr.add(getOverviewController().getEditItemAction());

		mgr.add(getOverviewController().getRefreshAction());
		if (getOverviewController().getDataModel().isPagingSupport()) {
			mgr.add(new Separator());
			mgr.add(getOverviewController().getFirstPageAction());
			mgr.add(getOverviewController().getPreviousPageAction());
			mgr.add(getOverviewController().getNextPageAction());
			mgr.add(getOverviewController().getLastPageAction());
		}
	}

	public WareCardOverviewController getWareCardOverviewController() {
		// Built once, on first request, around overviewForm, with paging off and the page size set
		// to PAGE_SIZE.
		if (wareCardOverviewController == null) {
			wareCardOverviewController = new WareCardOverviewController(
					overviewForm);
			wareCardOverviewController.getDataModel().setPagingSupport(false);
			wareCardOverviewController.getDataModel().setPageSize(PAGE_SIZE);
			// filter to show only no zero wareCards
			wareCardOverviewController.getDataModel().getFilters()
					.put(NON_ZERO_FILTER_KEY, Boolean.TRUE);
		}
		// Runs on every call, so a plugin controller assigned to the view later still reaches the
		// controller.
		wareCardOverviewController.setPluginController(getPluginController());
		return wareCardOverviewController;
	}

	protected void translateLabels() {
		getOverviewController().getEditItemAction().setToolTipText(Messages.WareCardOverviewView_OpenWareCard);
	}

	public void createFilterSelector(final ToolBar toolbar, AbstractOverviewController overviewController) {
		// The drop-down starts labelled as the no-zero entry, which matches the TRUE filter value
		// put in place when the controller is created.
		final ToolItem filterAction = new ToolItem(toolbar, SWT.DROP_DOWN);
		filterAction.setText(Messages.WareCardEditView_NoZeroItems);
		final FilterSelector filterSelector = new FilterSelector(this, filterAction, overviewController);
		// Entry order sets menu order: All first, then no-zero.
		filterSelector.addFilterItem(Messages.WareCardEditView_All, SHOW_ALL);
		filterSelector.addFilterItem(Messages.WareCardEditView_NoZeroItems, SHOW_NON_ZERO);

		// The selector reacts only to arrow clicks, opening the menu of entries.
		filterAction.addSelectionListener(filterSelector);
	}

	public Control getUpdatedHeaderControl(Composite parent) {
		// Actions go into a right-aligned toolbar manager; paging entries are skipped while paging
		// is off.
		ToolBarManager toolBarManager = new ToolBarManager(SWT.RIGHT);
		toolBarManager.add(getOverviewController().getEditItemAction());
		toolBarManager.add(getOverviewController().getRefreshAction());
		toolBarManager.add(new Separator());
		toolBarManager.add(getWareCardOverviewController().getButton());

		if (getOverviewController().getDataModel().isPagingSupport()) {
			toolBarManager.add(new Separator());
			toolBarManager.add(getOverviewController().getFirstPageAction());
			toolBarManager
					.add(getOverviewController().getPreviousPageAction());
			toolBarManager.add(getOverviewController().getPage1Action());
			toolBarManager.add(getOverviewController().getPage2Action());
			toolBarManager.add(getOverviewController().getPage3Action());
			toolBarManager.add(getOverviewController().getNextPageAction());
			toolBarManager.add(getOverviewController().getLastPageAction());
			toolBarManager.add(new Separator());
			toolBarManager.add(getOverviewController().getRecordsInfoAction());
		}
		// The toolbar widget is made from the manager's items so far, and the filter drop-down is
		// then appended straight to it as the last item.
		ToolBar toolbar = toolBarManager.createControl(parent);
		toolBarManager.add(new Separator());
		createFilterSelector(toolbar, getOverviewController());
		return toolbar;
	}

}
