/*
 * Drives the recipient screens end to end inside the workbench and stores what they show in the
 * shared out map. Two clients are persisted first, then the overview is opened through the 5400
 * entry and the add action creates one recipient per client through the edit view. After that, an
 * edit, a detail view and a delete each act on a selected row. The list is captured after the adds
 * and again after the delete, so the order of the steps decides which row each index names.
 */
package com.fenrozo.ware_recipient;

import com.fenrozo.model.ClientSewing;
import com.fenrozo.testing.WorkbenchScript;
import com.fenrozo.ware_recipient.forms.WareRecipientDetail;
import com.fenrozo.ware_recipient.forms.WareRecipientEdit;
import com.fenrozo.ware_recipient.forms.WareRecipientOverview;
import com.fenrozo.ware_recipient.internal.views.WareRecipientDetailComposite;
import com.fenrozo.ware_recipient.internal.views.WareRecipientEditComposite;
import com.fenrozo.ware_recipient.views.WareRecipientDetailView;
import com.fenrozo.ware_recipient.views.WareRecipientEditView;
import com.fenrozo.ware_recipient.views.WareRecipientOverviewView;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;

/** The recipient screens as a user goes through them, from the Settings menu entry (5400). */
public class WareRecipientScript extends WorkbenchScript {

	@Override
	protected void script() throws Exception {
		// The clients are persisted before any edit view opens, so the loop below can find them by
		// name in the client combo.
		for (String name : new String[] { "Beta", "Alpha" }) {
			ClientSewing client = new ClientSewing();
			client.setClientName(name);
			client.setShortName(name);
			WareRecipientPluginController.getInstance().persistEntity(client);
		}
		WareRecipientOverviewView overview = (WareRecipientOverviewView) open(WareRecipientOverview.PERSPECTIVE_ID,
				WareRecipientOverview.VIEW_ID, "5400");
		Table table = (Table) overview.getOverviewController().getColumnViewer().getControl();
		for (String name : new String[] { "Beta", "Alpha" }) {
			overview.getOverviewController().getAddItemAction().run();
			WareRecipientEditComposite edit = ((WareRecipientEditView) view(WareRecipientEdit.VIEW_ID))
					.getWareRecipientEditComposite();
			ComboViewer clients = edit.getClientComboViewer();
			// getElementAt returns null past the last element, which ends the scan. If no name
			// matches, the combo keeps its current selection.
			for (int i = 0; clients.getElementAt(i) != null; i++) {
				if (name.equals(((ClientSewing) clients.getElementAt(i)).getClientName())) {
					clients.setSelection(new StructuredSelection(clients.getElementAt(i)));
				}
			}
			edit.getIsDefaultLabelCheckBox().setSelection(name.equals("Alpha"));
			// Setting a check box's selection in code fires no Selection event, so the event is
			// sent by hand for the form's listeners to see the new value. Only Alpha is marked
			// default.
			edit.getIsDefaultLabelCheckBox().notifyListeners(SWT.Selection, null);
			edit.getWareRecipientNoticeText().setText("first " + name);
			click(edit.getSaveButton());
		}
		out.put("list", rows(table));

		select(overview, 1);
		overview.getOverviewController().getEditItemAction().run();
		WareRecipientEditComposite edit = ((WareRecipientEditView) view(WareRecipientEdit.VIEW_ID))
				.getWareRecipientEditComposite();
		// The combo text records which client the edit view loaded for the selected row.
		out.put("editClient", edit.getClientComboViewer().getCombo().getText());
		edit.getWareRecipientNoticeText().setText("second Beta");
		click(edit.getSaveButton());

		select(overview, 1);
		overview.getOverviewController().getDetailItemAction().run();
		WareRecipientDetailComposite detail = ((WareRecipientDetailView) view(WareRecipientDetail.VIEW_ID))
				.getWareRecipientDetailComposite();
		out.put("detail", detail.getWareRecipientNameTextLabel().getText() + "|" + detail.getDescriptionTextLabel().getText());
		click(detail.getCloseButton());

		select(overview, 0);
		// The answer is set before the delete action runs, because the action opens its
		// confirmation dialog while it runs.
		answer(com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes);
		overview.getOverviewController().getDeleteItemAction().run();
		out.put("afterDelete", rows(table));
		// Back (home) is offered: run refuses a disabled action.
		run(overview.getBackAction());
	}
}
