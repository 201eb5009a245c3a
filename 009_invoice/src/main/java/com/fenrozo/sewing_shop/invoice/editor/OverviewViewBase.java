/*
 * Shows the list of invoices in a table form. createPartControl must build the form first, because
 * the controller is created lazily from the form's viewer. After that it creates the actions,
 * context menu, content provider and input, then the columns, then a default sort by date with the
 * newest first, and only then loads the data. Sortable columns carry an id that the shared sorter
 * listener reads. A double-click on a row runs the controller's double-click action, and a back
 * button is provided.
 */
package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.views.AbstractOverviewView;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.sewing_shop.invoice.InvoiceImageHelper;
import com.fenrozo.sewing_shop.invoice.InvoicePluginController;
import com.fenrozo.sewing_shop.invoice.Messages;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Form;

/**
 * Overview of the invoices: number, date, recipient, amount and notice. The first four columns
 * sort by the ids that IWarehouseService.findAllInvoices understands.
 */
public class OverviewViewBase extends AbstractOverviewView {

	/**
	 * Set in createPartControl and used by every later call that reaches the table or the form.
	 */
	private TableOverviewForm overviewForm;

	private InvoiceOverviewController overviewController;

	/**
	 * Needs the form from createPartControl on the first call.
	 */
	@Override
	public AbstractOverviewController getOverviewController() {
		if (overviewController == null) {
			overviewController = new InvoiceOverviewController(overviewForm.getTableViewer());
			// Paging is switched off once, when the controller is created.
			overviewController.getDataModel().setPagingSupport(false);
		}
		// The plugin controller is set again on each call, so a plugin controller set after
		// creation still reaches the controller.
		overviewController.setPluginController(getPluginController());
		return overviewController;
	}

	@Override
	public void createPartControl(Composite parent) {
		overviewForm = new TableOverviewForm(parent, SWT.NONE);
		// The actions must exist before the context menu and the toolbar header that list them.
		getOverviewController().createActions();
		createContextMenu();
		// InvoiceOverviewController does not set an item count, so the rows come through an
		// observable list content provider.
		getOverviewController().getColumnViewer().setContentProvider(new ObservableListContentProvider());
		getOverviewController().getColumnViewer().setInput(getOverviewController().getDataModel().getRowData());
		// This is the viewer the controller wraps, so selection here drives the controller's
		// action enablement.
		IObservableValue selection = ViewersObservables.observeSingleSelection(overviewForm.getTableViewer());
		selection.addValueChangeListener(new IValueChangeListener() {
			@Override
			public void handleValueChange(ValueChangeEvent event) {
				getOverviewController().updateActionsEnablement();
			}
		});

		overviewForm.getForm().setText(Messages.InvoiceOverviewView_InvoiceList);
		overviewForm.getForm().setImage(InvoiceImageHelper.getInstance().getImage(InvoiceImageHelper.IMG_INVOICES_SMALL));
		overviewForm.getListSection().setText(Messages.InvoiceOverviewView_InvoiceList);
		addColumn(Messages.InvoiceOverviewView_InvoiceNo, 80, InvoiceDTOLabelProvider.INVOICE_NO, true);
		TableViewerColumn dateColumn = addColumn(Messages.InvoiceOverviewView_Date, 120, InvoiceDTOLabelProvider.DATE, true);
		// The default sort is the invoice date, newest first.
		getOverviewController().getDataModel().setSortColumn(dateColumn.getColumn());
		getOverviewController().getDataModel().setSortDirection(SWT.DOWN);
		addColumn(Messages.InvoiceOverviewView_Receipt, 200, InvoiceDTOLabelProvider.RECEIPT, true);
		// Amounts are right-aligned so the digits line up.
		addColumn(Messages.InvoiceItemsOverview_Amount, 120, InvoiceDTOLabelProvider.AMOUNT, true).getColumn().setAlignment(SWT.RIGHT);
		// The notice column is not sortable: it gets no sort id and no sorter listener, so
		// clicking its header does not sort.
		addColumn(Messages.InvoiceItemsOverview_Notice, 200, InvoiceDTOLabelProvider.NOTICE, false);

		overviewForm.setRowHeightHint(TABLE_ROW_HEIGHT);
		overviewForm.getTableViewer().getTable().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(MouseEvent e) {
				getOverviewController().doubleClickExecute();
			}
		});
		// The header control built by the base class goes into the list section's title area.
		overviewForm.getListSection().setTextClient(getFullUpdatedHeaderControl(overviewForm.getListSection()));
		getOverviewController().setParentForm(overviewForm.getForm());
		// The first load runs after the columns and the sort state exist, so it returns invoices
		// sorted by date, newest first.
		getOverviewController().reloadData();

		createBackButton();
		// The back action is enabled right away, whatever the selection.
		getBackAction().setEnabled(true);
		createContextHelp();
		overviewForm.setFocus();
		overviewForm.pack(true);
	}

	/**
	 * A sortable column carries its sort id under "SORT_COLUMN", which equals its label provider
	 * column.
	 */
	private TableViewerColumn addColumn(String title, int width, int column, boolean sortable) {
		TableViewerColumn viewerColumn = new TableViewerColumn(overviewForm.getTableViewer(), SWT.NONE);
		viewerColumn.getColumn().setWidth(width);
		viewerColumn.getColumn().setText(title);
		viewerColumn.setLabelProvider(new InvoiceDTOLabelProvider(column));
		if (sortable) {
			// The sort id is the same int as the label provider's column; for the date column both
			// are InvoiceDTOLabelProvider.DATE.
			viewerColumn.getColumn().setData("SORT_COLUMN", column);
			viewerColumn.getColumn().addListener(SWT.Selection, getSorterSelectionListener());
		}
		return viewerColumn;
	}

	@Override
	public void fillContextMenu(IMenuManager mgr) {
		super.fillContextMenu(mgr);
		// The detail action is added after the base class entries.
		mgr.add(getOverviewController().getDetailItemAction());
	}

	/**
	 * Left empty; the form receives focus once, near the end of createPartControl.
	 */
	@Override
	public void setFocus() {
	}

	@Override
	public Form getForm() {
		return overviewForm.getForm();
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// Same fallback as the items controller: a plugin controller set from outside wins,
		// otherwise the invoice plugin's instance is used.
		if (getPluginController() != null) {
			return getPluginController();
		}
		return InvoicePluginController.getInstance();
	}

	@Override
	public String getBackItemActionId() {
		return "4806";
	}
}
