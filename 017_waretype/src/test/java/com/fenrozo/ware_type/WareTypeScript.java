/*
 * Drives the ware type screens through the workbench as a user would and writes what each step
 * shows into out, under the keys WareTypeScreensTest reads. The steps depend on one another in
 * order: two ware types are added, then the row at index 1 is edited, shown in detail and closed,
 * and the row at index 0 is deleted. Each index therefore refers to whatever the earlier steps
 * left in the table.
 */
package com.fenrozo.ware_type;

import com.fenrozo.testing.WorkbenchScript;
import com.fenrozo.ware_type.forms.WareTypeDetail;
import com.fenrozo.ware_type.forms.WareTypeEdit;
import com.fenrozo.ware_type.forms.WareTypeOverview;
import com.fenrozo.ware_type.internal.views.WareTypeDetailComposite;
import com.fenrozo.ware_type.internal.views.WareTypeEditComposite;
import com.fenrozo.ware_type.views.WareTypeDetailView;
import com.fenrozo.ware_type.views.WareTypeEditView;
import com.fenrozo.ware_type.views.WareTypeOverviewView;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.forms.widgets.Form;

/** The ware type screens as a user goes through them, from the Settings menu entry (5000). */
public class WareTypeScript extends WorkbenchScript {

	@Override
	protected void script() throws Exception {
		WareTypeOverviewView overview = (WareTypeOverviewView) open(WareTypeOverview.PERSPECTIVE_ID,
				WareTypeOverview.VIEW_ID, "5000");
		Table table = (Table) overview.getOverviewController().getColumnViewer().getControl();
		for (String[] type : new String[][] { { "Shirt", "M1", "12.5", " blue " }, { "Coat", "C2", "30", "" } }) {
			overview.getOverviewController().getAddItemAction().run();
			WareTypeEditComposite edit = ((WareTypeEditView) view(WareTypeEdit.VIEW_ID)).getWareTypeEditComposite();
			// Only the first pass checks the empty form, before any ware type exists: at that
			// point out has no required key yet.
			if (!out.containsKey("required")) {
				// Once the workbench has laid the new form out, the group shows every field.
				while (Display.getCurrent().readAndDispatch()) {
				}
				Rectangle notice = edit.getNoticeText().getParent().getBounds();
				// True when the bottom edge of the notice field's container fits inside the client
				// area height of the info label's container.
				out.put("fieldsShown", notice.y + notice.height <= edit.getInfoLabel().getParent().getClientArea().height);
				// Save is disabled while the form is empty: its listener is called directly.
				edit.getSaveButton().notifyListeners(org.eclipse.swt.SWT.Selection, null);
				Form form = edit.getMyScrolledForm().getForm();
				out.put("required", form.getMessageType() + " " + form.getChildrenMessages()[0].getMessage()
						.equals(com.fenrozo.core.rcp.Messages.AbstractEditView_ValueMustBeSpecified));
				// Records the table rows and whether the edit view is still visible after the
				// refused save.
				out.put("afterRequired", rows(table).toString() + " " + view(WareTypeEdit.VIEW_ID).getViewSite()
						.getPage().isPartVisible(view(WareTypeEdit.VIEW_ID)));
			}
			edit.getWareTypeNameText().setText(type[0]);
			edit.getWareTypeModelText().setText(type[1]);
			// The price field is a composite; its inner text widget holds the value.
			edit.getPriceText().getText().setText(type[2]);
			edit.getNoticeText().setText(type[3]);
			click(edit.getSaveButton());
		}
		out.put("list", rows(table));

		select(overview, 1);
		overview.getOverviewController().getEditItemAction().run();
		WareTypeEditComposite edit = ((WareTypeEditView) view(WareTypeEdit.VIEW_ID)).getWareTypeEditComposite();
		out.put("edit", edit.getWareTypeNameText().getText() + "|" + edit.getPriceText().getText().getText());
		edit.getWareTypeModelText().setText("M9");
		click(edit.getSaveButton());
		out.put("afterEdit", rows(table));

		select(overview, 1);
		overview.getOverviewController().getDetailItemAction().run();
		WareTypeDetailComposite detail = ((WareTypeDetailView) view(WareTypeDetail.VIEW_ID)).getWareTypeDetailComposite();
		out.put("detail", detail.getWareTypeNameTextLabel().getText() + "|" + detail.getDescriptionTextLabel().getText());
		click(detail.getCloseButton());

		select(overview, 0);
		// The answer is set before the delete action runs, since that action asks for
		// confirmation.
		answer(com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes);
		overview.getOverviewController().getDeleteItemAction().run();
		out.put("afterDelete", rows(table));
		// Back (home) is offered: run refuses a disabled action.
		run(overview.getBackAction());
	}
}
