/*
 * Walks the ware kind screens in one pass and stores what each step shows in out under the keys
 * the test reads. It adds two kinds, tries an empty save once, edits one kind, opens its detail,
 * deletes another after answering the confirmation, and ends with the back action. The steps share
 * the overview's table, so each stored list reflects every change made before it.
 */
package com.fenrozo.ware_kind;

import com.fenrozo.testing.WorkbenchScript;
import com.fenrozo.ware_kind.forms.WareKindDetail;
import com.fenrozo.ware_kind.forms.WareKindEdit;
import com.fenrozo.ware_kind.forms.WareKindOverview;
import com.fenrozo.ware_kind.internal.views.WareKindDetailComposite;
import com.fenrozo.ware_kind.internal.views.WareKindEditComposite;
import com.fenrozo.ware_kind.views.WareKindDetailView;
import com.fenrozo.ware_kind.views.WareKindEditView;
import com.fenrozo.ware_kind.views.WareKindOverviewView;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.forms.widgets.Form;

/** The ware kind screens as a user goes through them, from the Settings menu entry (4900). */
public class WareKindScript extends WorkbenchScript {

	@Override
	protected void script() throws Exception {
		WareKindOverviewView overview = (WareKindOverviewView) open(WareKindOverview.PERSPECTIVE_ID,
				WareKindOverview.VIEW_ID, "4900");
		Table table = (Table) overview.getOverviewController().getColumnViewer().getControl();
		out.put("before", names(table));
		// Each pass opens the edit view through the add action, fills in name and weight and
		// saves.
		for (String[] kind : new String[][] { { "Wool", "1.5" }, { "Cotton", "0.25" } }) {
			overview.getOverviewController().getAddItemAction().run();
			WareKindEditComposite edit = ((WareKindEditView) view(WareKindEdit.VIEW_ID)).getWareKindEditComposite();
			// Only the first pass tries the empty save, so required and afterRequired are written
			// once.
			if (!out.containsKey("required")) {
				// Save is disabled while the form is empty: its listener is called directly.
				edit.getSaveButton().notifyListeners(org.eclipse.swt.SWT.Selection, null);
				Form form = edit.getMyScrolledForm().getForm();
				out.put("required", form.getMessageType() + " " + form.getChildrenMessages()[0].getMessage()
						.equals(com.fenrozo.core.rcp.Messages.AbstractEditView_ValueMustBeSpecified));
				out.put("afterRequired", names(table));
			}
			edit.getWareKindNameText().setText(kind[0]);
			edit.getWeightText().setText(kind[1]);
			click(edit.getSaveButton());
		}
		out.put("list", names(table));

		// select picks the row by name, since the table order is by name and shifts as kinds are
		// added.
		select(overview, table, "Wool");
		overview.getOverviewController().getEditItemAction().run();
		WareKindEditComposite edit = ((WareKindEditView) view(WareKindEdit.VIEW_ID)).getWareKindEditComposite();
		out.put("edit", edit.getWareKindNameText().getText() + "|" + edit.getWeightText().getText());
		edit.getWareKindNameText().setText("Linen");
		click(edit.getSaveButton());
		out.put("afterEdit", names(table));

		select(overview, table, "Linen");
		overview.getOverviewController().getDetailItemAction().run();
		WareKindDetailComposite detail = ((WareKindDetailView) view(WareKindDetail.VIEW_ID)).getWareKindDetailComposite();
		// The detail's description label is where the expected weight shows, as in "Linen|1.5".
		out.put("detail", detail.getWareKindNameTextLabel().getText() + "|" + detail.getDescriptionTextLabel().getText());
		click(detail.getCloseButton());

		select(overview, table, "Cotton");
		// The answer is set up before the delete action runs so the confirmation it raises gets
		// Yes.
		answer(com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes);
		overview.getOverviewController().getDeleteItemAction().run();
		out.put("afterDelete", names(table));
		// Back (home) is offered: run refuses a disabled action.
		run(overview.getBackAction());
	}

	/**
	 * Reads column 1, where the names sit.
	 */
	private static List<String> names(Table table) {
		List<String> names = new ArrayList<>();
		for (TableItem item : table.getItems()) {
			names.add(item.getText(1));
		}
		return names;
	}

	/**
	 * Selects the data of every row whose name matches, so with duplicates the last wins and with
	 * no match the selection is left as it was.
	 */
	private static void select(WareKindOverviewView overview, Table table, String name) {
		for (TableItem item : table.getItems()) {
			if (item.getText(1).equals(name)) {
				overview.getOverviewController().getColumnViewer().setSelection(new StructuredSelection(item.getData()));
			}
		}
	}
}
