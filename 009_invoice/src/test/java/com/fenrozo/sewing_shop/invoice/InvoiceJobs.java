/*
 * Drives the invoice screens from start to finish and records what a user would see into out under
 * named keys, which the test then compares. Setup persists a recipient, a supplier and a store
 * order that stocks two ware cards. The script then creates an invoice, checks that it is refused
 * without a recipient or a number, and adds, edits and deletes items. It saves the invoice, opens
 * its detail and edit views, and deletes it. Last, it repeats the delete for an invoice closed
 * without saving. Each step depends on the views and data the previous step left behind, so the
 * order matters.
 */
package com.fenrozo.sewing_shop.invoice;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.*;
import com.fenrozo.sewing_shop.invoice.editor.InvoiceDetailComposite;
import com.fenrozo.sewing_shop.invoice.editor.InvoiceEditComposite;
import com.fenrozo.sewing_shop.invoice.editor.InvoiceItemEditComposite;
import com.fenrozo.sewing_shop.invoice.forms.*;
import com.fenrozo.sewing_shop.invoice.views.*;
import com.fenrozo.testing.WorkbenchScript;

import java.math.BigDecimal;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;

/**
 * The invoice jobs, run by InvoiceJobsTest as a user does them from the Invoices menu, on ware
 * cards that a store order stocked with 10 silk and 6 wool.
 */
public class InvoiceJobs extends WorkbenchScript {

	/**
	 * Uses the core message text, so the queued answer matches the confirmation button label.
	 */
	private static final String YES = com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes;

	@Override
	protected void script() throws Exception {
		ClientSewing client = client("Atelier Rosa", "Rosa");
		Warehouse warehouse = CoreServiceFacade.findDefaultWarehouse(user());
		// The recipient is what lets the recipient combo offer this client later.
		CoreServiceFacade.persistObject(user(), new WareRecipient(warehouse, client, user().getSelectedCompany()));
		StoreOrder order = new StoreOrder();
		order.setStoreOrderNo("S1");
		order.setStoreOrderDate(new Date());
		order.setWareSupplier(new WareSupplier(warehouse, client, user().getSelectedCompany()));
		order.setWarehouse(warehouse);
		order.setStoreOrderType(WAREHOUSE.findDefaultStoreOrderType(user()));
		order.setAppCompany(user().getSelectedCompany());
		// The supplier is persisted before the order that refers to it.
		CoreServiceFacade.persistObject(user(), order.getWareSupplier());
		CoreServiceFacade.persistObject(user(), order);
		// Silk gets 10 units at price 10, and Wool gets 6 units at price 4.
		WareType silk = stock(order, "Silk", "10", "10"), wool = stock(order, "Wool", "4", "6");

		InvoiceOverviewView overview = (InvoiceOverviewView) open(InvoiceOverview.PERSPECTIVE_ID, InvoiceOverview.VIEW_ID, "4800");
		run(overview.getOverviewController().getAddItemAction());
		InvoiceNewView newView = (InvoiceNewView) view(InvoiceNew.VIEW_ID);
		InvoiceEditComposite header = newView.getInvoiceEditComposite();
		// Records the prefilled invoice number and whether the date field holds today's date.
		out.put("new", header.getInvoiceNoText().getText() + " " + isToday(header.getInvoiceDateField().getDateTime()));
		run(newView.getSaveAndAddItemAction());
		out.put("noRecipient", refusal(newView));
		choose(header.getWareRecipientField().getComboViewer().getCombo(), "Rosa");
		// The number field is cleared so the save meets the required-number rule.
		type(header.getInvoiceNoText(), "");
		run(newView.getSaveAndAddItemAction());
		out.put("noInvoiceNo", refusal(newView));
		type(header.getInvoiceNoText(), "INV-1");
		type(header.getNoticeText(), "first");
		run(newView.getSaveAndAddItemAction());

		InvoiceItemEditComposite item = ((InvoiceItemNewView) view(InvoiceItemNew.VIEW_ID)).getInvoiceItemNewComposite();
		choose(item.getWareComboViewer().getComboViewer().getCombo(), "Silk");
		type(item.getQuantityText().getText(), "3");
		// "ten" is not a number, so the save must be refused.
		type(item.getPriceText().getText(), "ten");
		click(item.getSaveButton());
		out.put("priceNotANumber", refusal((InvoiceItemNewView) view(InvoiceItemNew.VIEW_ID)));
		type(item.getPriceText().getText(), "");
		// Firing FocusIn on the now empty field makes the price focus listener fill in the card
		// price, 10 for Silk.
		item.getPriceText().getText().notifyListeners(SWT.FocusIn, new Event());
		out.put("priceFromWareCard", item.getPriceText().getText().getText());
		click(item.getSaveButton());
		InvoiceEditView editView = (InvoiceEditView) view(InvoiceEdit.VIEW_ID);
		InvoiceEditComposite invoice = editView.getInvoiceEditComposite();
		Table items = invoice.getItemsTable().getTable();
		// The first item is 3 × 10 = 30, which is also the total.
		out.put("firstItem", rows(items) + " total " + invoice.getTotalText().getText());

		// The composite obtained for the first item is reused for the second.
		run(editView.getInvoiceItemsOverview().getItemsController().getAddItemAction());
		choose(item.getWareComboViewer().getComboViewer().getCombo(), "Wool");
		type(item.getQuantityText().getText(), "2");
		type(item.getPriceText().getText(), "4");
		click(item.getSaveButton());
		// The second item is 2 × 4 = 8, so the total is 30 + 8 = 38.
		out.put("secondItem", rows(items) + " total " + invoice.getTotalText().getText());
		// Silk and Wool card quantities, in that order, after both items.
		out.put("cardsAfterAdd", quantity(silk) + "/" + quantity(wool));

		select(items, "Wool");
		run(editView.getInvoiceItemsOverview().getItemsController().getEditItemAction());
		InvoiceItemEditComposite edited = ((InvoiceItemEditView) view(InvoiceItemEdit.VIEW_ID)).getInvoiceItemEditComposite();
		// Wool drops from 2 units to 1, so its amount becomes 1 × 4 = 4.
		type(edited.getQuantityText().getText(), "1");
		click(edited.getSaveButton());
		out.put("editedItem", rows(items) + " total " + invoice.getTotalText().getText());

		select(items, "Silk");
		// The answer is queued before the delete action runs, so the confirmation dialog gets YES.
		answer(YES);
		run(editView.getInvoiceItemsOverview().getItemsController().getDeleteItemAction());
		out.put("deletedItem", rows(items) + " total " + invoice.getTotalText().getText());
		out.put("cardsAfterEdit", quantity(silk) + "/" + quantity(wool));

		type(invoice.getNoticeText(), "first sale");
		click(invoice.getSaveButton());
		Table invoices = (Table) overview.getOverviewController().getColumnViewer().getControl();
		// After the save, records the invoice list and the active perspective.
		out.put("list", rows(invoices) + " @" + activePerspective());

		select(invoices, "INV-1");
		run(overview.getOverviewController().getDetailItemAction());
		InvoiceDetailView detail = (InvoiceDetailView) view(InvoiceDetail.VIEW_ID);
		InvoiceDetailComposite labels = (InvoiceDetailComposite) detail.getDetailComposite();
		out.put("detail", labels.getShortCodeValueLabel().getText() + "/" + labels.getDescriptionValueLabel().getText());
		run(detail.getEditItemAction());
		// Checks which perspective the edit action opened and that the edit view shows this
		// invoice's number.
		out.put("detailEdit", activePerspective() + " " + invoice.getInvoiceNoText().getText());
		click(invoice.getCloseButton());

		select(invoices, "INV-1");
		answer(YES);
		run(overview.getOverviewController().getDeleteItemAction());
		// The invoice list and both card quantities after the invoice is deleted.
		out.put("deletedInvoice", rows(invoices) + " " + quantity(silk) + "/" + quantity(wool));

		// An invoice left with Cancel after an item was added gives the ware back on delete too.
		run(overview.getOverviewController().getAddItemAction());
		InvoiceNewView again = (InvoiceNewView) view(InvoiceNew.VIEW_ID);
		choose(again.getInvoiceEditComposite().getWareRecipientField().getComboViewer().getCombo(), "Rosa");
		run(again.getSaveAndAddItemAction());
		item = ((InvoiceItemNewView) view(InvoiceItemNew.VIEW_ID)).getInvoiceItemNewComposite();
		choose(item.getWareComboViewer().getComboViewer().getCombo(), "Silk");
		type(item.getQuantityText().getText(), "2");
		type(item.getPriceText().getText(), "10");
		click(item.getSaveButton());
		click(((InvoiceEditView) view(InvoiceEdit.VIEW_ID)).getInvoiceEditComposite().getCloseButton());
		// The row is found by its recipient, because no invoice number was typed for this invoice.
		select(invoices, "Rosa");
		answer(YES);
		run(overview.getOverviewController().getDeleteItemAction());
		out.put("deletedUnsavedInvoice", rows(invoices) + " " + quantity(silk));
	}

	/** A ware type with its card, stocked by an item of the store order, as the store order screens leave them. */
	private static WareType stock(StoreOrder order, String name, String price, String quantity) throws Exception {
		// The card is persisted first, because the store order item refers to it. The item's
		// amount is price × quantity, for example 4 × 6 = 24 for Wool. The balance is then
		// recalculated so the card holds the stocked quantity.
		WareCard card = new WareCard();
		card.setWareCardNo(name);
		card.setWareCardDate(new Date());
		card.setWareType(wareType(name, price));
		card.setPrice(new BigDecimal(price));
		card.setAppCompany(user().getSelectedCompany());
		CoreServiceFacade.persistObject(user(), card);
		StoreOrderItem item = new StoreOrderItem();
		item.setStoreOrder(order);
		item.setStoreOrderItemNo(name);
		item.setWareCard(card);
		item.setQuantity(new BigDecimal(quantity));
		item.setPrice(card.getPrice());
		item.setAmount(card.getPrice().multiply(item.getQuantity()));
		item.setAppCompany(user().getSelectedCompany());
		CoreServiceFacade.persistObject(user(), item);
		WAREHOUSE.recalcWareCardBalance(user(), card.getWareCardId());
		return card.getWareType();
	}
}
