/*
 * Drives the store order screens the way a user would, in one fixed sequence. First it creates a
 * supplier and two ware types. Then it opens a new order, makes refused saves, adds, edits and
 * deletes items, lists the order, shows its detail and deletes it. Last it builds a second order,
 * leaves it with Close and deletes it. After each step it puts a string into out under a key that
 * StoreOrderJobsTest checks. Later steps reuse views, composites and the ware types from earlier
 * ones, so the steps cannot be reordered freely.
 */
package com.fenrozo.sewing_shop.store_order;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.model.WareType;
import com.fenrozo.sewing_shop.store_order.forms.*;
import com.fenrozo.sewing_shop.store_order.ui.StoreOrderEditComposite;
import com.fenrozo.sewing_shop.store_order.ui.StoreOrderItemEditComposite;
import com.fenrozo.sewing_shop.store_order.ui.StoreOrderNewComposite;
import com.fenrozo.sewing_shop.store_order.views.*;
import com.fenrozo.testing.WorkbenchScript;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;

/**
 * The store order jobs, run by StoreOrderJobsTest as a user does them from the Store orders menu.
 */
public class StoreOrderJobs extends WorkbenchScript {

	/**
	 * This is the label of the Yes button on the delete confirmation. answer(YES) is queued before
	 * the action that opens that dialog.
	 */
	private static final String YES = com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes;

	@Override
	protected void script() throws Exception {
		// The supplier combo finds this supplier by the text "Cloth", and the orders list shows
		// "Cloth Ltd".
		CoreServiceFacade.persistObject(user(), new WareSupplier(CoreServiceFacade.findDefaultWarehouse(user()), client("Cloth Ltd", "Cloth"),
				user().getSelectedCompany()));
		// Silk's 10 is the price the new-item form fills in, which is recorded as
		// priceFromWareType.
		WareType silk = wareType("Silk", "10"), wool = wareType("Wool", "4");

		// The controller handles store order actions only while business process "4700" is
		// current, so the overview is opened under that id.
		StoreOrderOverviewView overview = (StoreOrderOverviewView) open(StoreOrderOverview.PERSPECTIVE_ID, StoreOrderOverview.VIEW_ID, "4700");
		run(overview.getOverviewController().getAddItemAction());
		StoreOrderNewView newView = (StoreOrderNewView) view(StoreOrderNew.VIEW_ID);
		StoreOrderNewComposite header = newView.getStoreOrderNewComposite();
		out.put("new", header.getOrderNoText().getText() + " " + isToday(header.getDateField().getDateTime()));
		run(newView.getSaveAndAddItemAction());
		// The first save has no supplier chosen, so it must be refused and leave the new
		// perspective active.
		out.put("noSupplier", refusal(newView));
		choose(header.getWareSupplierCombo().getComboViewer().getCombo(), "Cloth");
		// The number field is cleared to test the other required field, now that a supplier is
		// set.
		type(header.getOrderNoText(), "");
		run(newView.getSaveAndAddItemAction());
		out.put("noOrderNo", refusal(newView));
		type(header.getOrderNoText(), "SO-1");
		type(header.getNoticeText(), "spring");
		// Only this third save passes; the new-item view it opens is read next.
		run(newView.getSaveAndAddItemAction());

		StoreOrderItemEditComposite item = ((StoreOrderItemNewView) view(StoreOrderItemNew.VIEW_ID)).getStoreOrderItemNewComposite();
		choose(item.getItemCombo().getCombo(), "Silk");
		// "two" is not a number, so Save must be refused, with the text shown in brackets.
		type(item.getQuantityText().getText(), "two");
		click(item.getSaveButton());
		out.put("quantityNotANumber", refusal((StoreOrderItemNewView) view(StoreOrderItemNew.VIEW_ID)));
		type(item.getQuantityText().getText(), "2");
		// The price is filled from the ware type on focus, so a FocusIn event is sent by hand
		// before the field is read.
		item.getPriceText().getText().notifyListeners(SWT.FocusIn, new Event());
		out.put("priceFromWareType", item.getPriceText().getText().getText());
		click(item.getSaveButton());
		StoreOrderEditView editView = (StoreOrderEditView) view(StoreOrderEdit.VIEW_ID);
		StoreOrderEditComposite order = editView.getStoreOrderEditComposite();
		// Records the item rows with the total; 2 x 10 gives 20.
		out.put("firstItem", rows(order.getItemsOverview().getTable()) + " total " + order.getTotalText().getText());

		// item still refers to the new-item composite read earlier, and the second item is typed
		// into it.
		run(editView.getStoreOrderItemsOverview().getController().getAddItemAction());
		choose(item.getItemCombo().getCombo(), "Wool");
		type(item.getQuantityText().getText(), "3");
		type(item.getPriceText().getText(), "4");
		click(item.getSaveButton());
		out.put("secondItem", rows(order.getItemsOverview().getTable()) + " total " + order.getTotalText().getText());
		// Reads the stock on the Silk and Wool cards after both items are received.
		out.put("cardsAfterAdd", quantity(silk) + "/" + quantity(wool));

		select(order.getItemsOverview().getTable(), "Wool");
		run(editView.getStoreOrderItemsOverview().getController().getEditItemAction());
		StoreOrderItemEditComposite edited = ((StoreOrderItemEditView) view(StoreOrderItemEdit.VIEW_ID)).getStoreOrderItemEditComposite();
		// Raising Wool to 5 makes its amount 5 x 4 = 20 and the total 20 + 20 = 40.
		type(edited.getQuantityText().getText(), "5");
		click(edited.getSaveButton());
		out.put("editedItem", rows(order.getItemsOverview().getTable()) + " total " + order.getTotalText().getText());

		select(order.getItemsOverview().getTable(), "Silk");
		// Queued before run because the confirmation opens inside the delete action.
		answer(YES);
		run(editView.getStoreOrderItemsOverview().getController().getDeleteItemAction());
		out.put("deletedItem", rows(order.getItemsOverview().getTable()) + " total " + order.getTotalText().getText());
		// With the Silk item gone, its card is back to 0; Wool holds the edited 5.
		out.put("cardsAfterEdit", quantity(silk) + "/" + quantity(wool));

		type(order.getNotice(), "spring sale");
		click(order.getSaveButton());
		Table orders = (Table) overview.getOverviewController().getColumnViewer().getControl();
		// The active perspective is added to show that saving returned to the overview.
		out.put("list", rows(orders) + " @" + activePerspective());

		select(orders, "SO-1");
		run(overview.getOverviewController().getDetailItemAction());
		StoreOrderDetailView detail = (StoreOrderDetailView) view(StoreOrderDetail.VIEW_ID);
		out.put("detail", detail.getStoreOrderDetailComposite().getShortCodeValueLabel().getText() + "/"
				+ detail.getStoreOrderDetailComposite().getDescriptionValueLabel().getText());
		click(detail.getStoreOrderDetailComposite().getCloseButton());

		select(orders, "SO-1");
		answer(YES);
		run(overview.getOverviewController().getDeleteItemAction());
		// Deleting the order removes its items, so both cards drop to 0.
		out.put("deletedOrder", rows(orders) + " " + quantity(silk) + "/" + quantity(wool));

		// An order left with Cancel after an item was added gives the item back on delete too.
		run(overview.getOverviewController().getAddItemAction());
		StoreOrderNewView again = (StoreOrderNewView) view(StoreOrderNew.VIEW_ID);
		choose(again.getStoreOrderNewComposite().getWareSupplierCombo().getComboViewer().getCombo(), "Cloth");
		run(again.getSaveAndAddItemAction());
		item = ((StoreOrderItemNewView) view(StoreOrderItemNew.VIEW_ID)).getStoreOrderItemNewComposite();
		choose(item.getItemCombo().getCombo(), "Silk");
		type(item.getQuantityText().getText(), "1");
		type(item.getPriceText().getText(), "10");
		click(item.getSaveButton());
		click(((StoreOrderEditView) view(StoreOrderEdit.VIEW_ID)).getStoreOrderEditComposite().getCloseButton());
		// This order keeps the number it was given by default, so its row is found by the supplier
		// text instead.
		select(orders, "Cloth");
		answer(YES);
		run(overview.getOverviewController().getDeleteItemAction());
		// The Silk item of the order left with Close must come off its card too, leaving 0.
		out.put("deletedUnsavedOrder", rows(orders) + " " + quantity(silk));
	}
}
