/*
 * Runs the supplier screens end to end in the workbench and records in out what the list, edit and
 * detail views show. Two clients are persisted and the overview opens through the 5300 entry. One
 * supplier per client is then added through the edit view, and the second row is edited and then
 * shown in the detail view. A store order is saved for the supplier in the first row, so deleting
 * that row is refused while deleting the second row goes ahead. The list is recorded after the
 * adds and again after both deletes.
 */
package com.fenrozo.ware_supplier;

import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.testing.WorkbenchScript;
import com.fenrozo.ware_supplier.forms.WareSupplierDetail;
import com.fenrozo.ware_supplier.forms.WareSupplierEdit;
import com.fenrozo.ware_supplier.forms.WareSupplierOverview;
import com.fenrozo.ware_supplier.internal.views.WareSupplierDetailComposite;
import com.fenrozo.ware_supplier.internal.views.WareSupplierEditComposite;
import com.fenrozo.ware_supplier.views.WareSupplierDetailView;
import com.fenrozo.ware_supplier.views.WareSupplierEditView;
import com.fenrozo.ware_supplier.views.WareSupplierOverviewView;

import java.util.Date;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Table;

/** The supplier screens as a user goes through them, from the Settings menu entry (5300). */
public class WareSupplierScript extends WorkbenchScript {

	@Override
	protected void script() throws Exception {
		// The session user is passed to the service lookups that build the store order further
		// down.
		AppUser user = CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser();
		WareSupplierPluginController controller = WareSupplierPluginController.getInstance();
		for (String name : new String[] { "Beta", "Alpha" }) {
			ClientSewing client = new ClientSewing();
			client.setClientName(name);
			client.setShortName(name);
			controller.persistEntity(client);
		}
		WareSupplierOverviewView overview = (WareSupplierOverviewView) open(WareSupplierOverview.PERSPECTIVE_ID,
				WareSupplierOverview.VIEW_ID, "5300");
		Table table = (Table) overview.getOverviewController().getColumnViewer().getControl();
		for (String name : new String[] { "Beta", "Alpha" }) {
			overview.getOverviewController().getAddItemAction().run();
			WareSupplierEditComposite edit = ((WareSupplierEditView) view(WareSupplierEdit.VIEW_ID))
					.getWareSupplierEditComposite();
			ComboViewer clients = edit.getClientComboViewer();
			// getElementAt returns null past the last element, which ends the scan. If no name
			// matches, the combo keeps its current selection.
			for (int i = 0; clients.getElementAt(i) != null; i++) {
				if (name.equals(((ClientSewing) clients.getElementAt(i)).getClientName())) {
					clients.setSelection(new StructuredSelection(clients.getElementAt(i)));
				}
			}
			edit.getIsDefaultLabelCheckBox().setSelection(name.equals("Alpha"));
			// A selection set in code fires no Selection event, so it is sent by hand for the
			// form's listeners to pick up the default flag.
			edit.getIsDefaultLabelCheckBox().notifyListeners(org.eclipse.swt.SWT.Selection, null);
			edit.getWareSupplierNoticeText().setText("first " + name);
			click(edit.getSaveButton());
		}
		out.put("list", rows(table));

		select(overview, 1);
		overview.getOverviewController().getEditItemAction().run();
		WareSupplierEditComposite edit = ((WareSupplierEditView) view(WareSupplierEdit.VIEW_ID))
				.getWareSupplierEditComposite();
		out.put("editClient", edit.getClientComboViewer().getCombo().getText());
		edit.getWareSupplierNoticeText().setText("second Beta");
		click(edit.getSaveButton());

		select(overview, 1);
		overview.getOverviewController().getDetailItemAction().run();
		WareSupplierDetailComposite detail = ((WareSupplierDetailView) view(WareSupplierDetail.VIEW_ID))
				.getWareSupplierDetailComposite();
		out.put("detail", detail.getWareSupplierNameTextLabel().getText() + "|" + detail.getDescriptionTextLabel().getText());
		click(detail.getCloseButton());

		// Each row's data is an Object[] whose first element is read as the supplier's String ID.
		// The test expects row 0 to be Alpha.
		String alpha = (String) ((Object[]) table.getItem(0).getData())[0];
		// Persisting an order that points at the first row's supplier puts that supplier in use,
		// which the delete loop below relies on.
		StoreOrder order = new StoreOrder();
		order.setStoreOrderNo("1");
		order.setStoreOrderDate(new Date());
		order.setWareSupplier((WareSupplier) com.fenrozo.api.CoreServiceFacade.findById(user, WareSupplier.class, alpha));
		order.setWarehouse(com.fenrozo.api.CoreServiceFacade.findDefaultWarehouse(user));
		order.setStoreOrderType(controller.getWarehouseService().findDefaultStoreOrderType(user));
		controller.persistEntity(order);
		for (int row : new int[] { 0, 1 }) {
			select(overview, row);
			// Row 0's supplier is used by the order, so its delete ends in a refusal dialog
			// answered Close. Row 1 then gets Yes to the confirmation. Because the first delete
			// removed nothing, row 1 still holds the second supplier.
			answer(row == 0 ? "Close" : com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes);
			overview.getOverviewController().getDeleteItemAction().run();
		}
		// Only the supplier without a store order should be gone here.
		out.put("afterDelete", rows(table));
		// Back (home) is offered: run refuses a disabled action.
		run(overview.getBackAction());
	}
}
