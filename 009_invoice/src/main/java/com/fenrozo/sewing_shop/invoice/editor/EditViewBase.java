package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.sewing_shop.invoice.InvoicePluginController;

import java.math.BigDecimal;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Edit view of an existing invoice. It keeps the header fields, bindings and validators of the
 * new-invoice view, shows Save, the total, and an items table where items are added, edited,
 * deleted and refreshed.
 */
public class EditViewBase extends InvoiceEditView2 {

	private InvoiceItemsOverview itemsOverview;

	/**
	 * Created on first use; unlike the new-invoice view, its context menu offers every action.
	 */
	@Override
	public InvoiceItemsOverview getInvoiceItemsOverview() {
		if (itemsOverview == null) {
			itemsOverview = new InvoiceItemsOverview(this, false);
		}
		return itemsOverview;
	}

	@Override
	public void createPartControl(Composite parent) {
		setInvoiceEditComposite(new InvoiceEditComposite(parent, SWT.NONE));
		onCreatePartControl();
		// The controller must exist before its actions, menu, toolbar and columns are made.
		getInvoiceItemsOverview().setItemsController(new ItemsTableController(getInvoiceEditComposite().getItemsTable().getTableViewer(), false));
		getInvoiceItemsOverview().getItemsController().createActions();
		getInvoiceItemsOverview().createContextMenu();
		getInvoiceItemsOverview().createToolBar();
		getInvoiceItemsOverview().configureTableViewer(getInvoiceEditComposite().getItemsTable().getTableViewer());
		getInvoiceEditComposite().getItemsTable().setRowHeightHint(TABLE_ROW_HEIGHT);
	}

	/**
	 * Binds the header fields, then shows the items of the invoice and its total.
	 */
	@Override
	public DataBindingContext initDataBindings() {
		DataBindingContext context = super.initDataBindings();
		getInvoiceItemsOverview().getItemsController().setInvoice(getInvoice());
		getInvoiceItemsOverview().bindViewer();
		reloadChildData();
		return context;
	}

	/**
	 * Reloads the items, then recomputes and shows the total.
	 */
	public void reloadChildData() {
		getInvoiceItemsOverview().refreshData();
		InvoicePluginController.getInstance().computeInvoiceAmount(getInvoice());
		// The amount column is NOT NULL, and the sum over no items is null: such an invoice
		// totals 0.
		if (getInvoice().getAmount() == null) {
			getInvoice().setAmount(BigDecimal.ZERO);
		}
		getInvoiceEditComposite().getTotalText().setText(CoreServiceFacade.getDecimalFormatter().format(getInvoice().getAmount()));
	}

	@Override
	public String getCloseActionId() {
		return "4803";
	}

	@Override
	public String getSaveActionId() {
		return "4804";
	}
}
