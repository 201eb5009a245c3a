/*
 * Drives the Clients screens through eight jobs, each run after reopening Clients, and turns each
 * failed check into an AssertionError that the inherited job records under the job's name. The
 * jobs trigger the overview controller's add, edit, detail, delete and refresh actions, fill the
 * edit composite's fields and press its buttons. They then verify the active perspective, the
 * stored rows (read back through CoreServiceFacade and WarehouseService) and the overview table.
 * Nothing between jobs removes the clients that earlier jobs stored, so each job uses its own
 * short names and looks clients up by short name or id.
 */
package com.fenrozo.sewing_shop.client;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.actions.BusinessProcessSwitchAction;
import com.fenrozo.core.rcp.preferences.CustomerPreferencePage;
import com.fenrozo.core.rcp.preferences.PreferenceConstants;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.IModelConstants;
import com.fenrozo.model.WareRecipient;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.sewing_shop.client.forms.ClientSewingDetail;
import com.fenrozo.sewing_shop.client.forms.ClientSewingEdit;
import com.fenrozo.sewing_shop.client.forms.ClientSewingOverview;
import com.fenrozo.sewing_shop.client.internal.views.ClientSewingDetailComposite;
import com.fenrozo.sewing_shop.client.internal.views.ClientSewingEditComposite;
import com.fenrozo.sewing_shop.client.views.ClientSewingDetailView;
import com.fenrozo.sewing_shop.client.views.ClientSewingEditView;
import com.fenrozo.sewing_shop.client.views.ClientSewingOverviewView;
import com.fenrozo.testing.WorkbenchScript;
import com.fenrozo.warehouseservice.WarehouseService;

import org.eclipse.core.databinding.observable.set.WritableSet;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Run by ClientSewingTest in the workbench on an empty database: opens Clients as the menu does
 * before each job and records what the job threw.
 */
public class ClientSewingScenarios extends WorkbenchScript {

	@Override
	protected void script() {
		// Each name must match a parameterless method of this class, because job finds the method
		// by name; ClientSewingTest asks for the same names. A failing job is recorded and the
		// loop still goes on to the next one.
		for (String job : new String[] { "add", "detail", "edit", "delete", "required", "supplierAndRecipient", "list", "companyDefault" }) {
			openClients();
			job(getClass(), job);
		}
	}

	// ---------------------------------------------------------------- jobs

	void list() throws Exception {
		// Stored in the order B, A, C, so their account numbers rise in that order while their
		// names sort A, B, C.
		ClientSewing b = persistClient("Sort B");
		ClientSewing a = persistClient("Sort A");
		ClientSewing c = persistClient("Sort C");
		// persistClient bypasses the screen, so the list only shows the new rows after a refresh.
		refresh();
		// First sorted by account number, ascending: the order they were made in.
		checkOrder(b, a, c);
		Table table = (Table) overview().getOverviewController().getColumnViewer().getControl();
		// Clicking this column header once sorts A, B, C; the second click on it reverses the
		// order.
		click(table.getColumn(2));
		checkOrder(a, b, c);
		click(table.getColumn(2));
		checkOrder(c, b, a);
	}

	void add() throws Exception {
		// Read before the add action runs, so it is the number the new form should offer.
		String accountNo = new WarehouseService().findNextClientSewingAccountNo(user());
		overview().getOverviewController().getAddItemAction().run();
		ClientSewingEditComposite edit = editView().getClientSewingEditComposite();
		check(ClientSewingEdit.PERSPECTIVE_ID.equals(activePerspective()), "edit screen shown");
		check(accountNo.equals(edit.getAccountNoText().getText()), "next account no " + accountNo);
		edit.getClientNameText().setText("Anna Smith Tailoring");
		edit.getShortNameText().setText("Anna");
		edit.getPhoneNoText().setText("555-0101");
		click(edit.getSaveButton());
		check(ClientSewingOverview.PERSPECTIVE_ID.equals(activePerspective()), "back on the list");
		Client saved = findClient("Anna");
		check(saved != null && accountNo.equals(saved.getTrimmedAccountNo())
				&& "Anna Smith Tailoring".equals(saved.getClientName()), "saved " + saved);
		// Column 3 of the overview holds the phone number.
		check(row(saved) != null && "555-0101".equals(row(saved).getText(3)), "listed");
	}

	void edit() throws Exception {
		ClientSewing client = persistClient("Edit Me");
		refresh();
		// Needed before the edit action, which works on the selected row.
		select(client);
		overview().getOverviewController().getEditItemAction().run();
		ClientSewingEditComposite edit = editView().getClientSewingEditComposite();
		check("Edit Me".equals(edit.getShortNameText().getText()), "client loaded");
		edit.getPhoneNoText().setText("777-0000");
		click(edit.getSaveButton());
		check(ClientSewingOverview.PERSPECTIVE_ID.equals(activePerspective()), "back on the list");
		// Read back from the database by id rather than from the in-memory object.
		check("777-0000".equals(reload(client).getPhoneNo()), "phone saved");
		check("777-0000".equals(row(client).getText(3)), "list refreshed");
	}

	void detail() throws Exception {
		ClientSewing client = persistClient("Detail Me");
		refresh();
		select(client);
		overview().getOverviewController().getDetailItemAction().run();
		check(ClientSewingDetail.PERSPECTIVE_ID.equals(activePerspective()), "detail screen shown");
		ClientSewingDetailComposite detail = ((ClientSewingDetailView) view(ClientSewingDetail.VIEW_ID))
				.getClientSewingDetailComposite();
		// persistClient sets the client name to the short name plus " Ltd", and a new client shows
		// a debt sum of 0.
		check(client.getTrimmedAccountNo().equals(detail.getAccountNoTextLabel().getText())
				&& "Detail Me Ltd".equals(detail.getClientNameTextLabel().getText())
				&& "Detail Me".equals(detail.getShortNameTextLabel().getText())
				&& "0".equals(detail.getDebtSumTextLabel().getText()), "values shown");
		click(detail.getCloseButton());
		check(ClientSewingOverview.PERSPECTIVE_ID.equals(activePerspective()), "closed to the list");
	}

	void delete() throws Exception {
		ClientSewing client = persistClient("Delete Me");
		refresh();
		select(client);
		// Scheduled before the action runs, because the confirmation dialog blocks until the timer
		// set up by answer presses the button.
		answer(com.fenrozo.core.rcp.Messages.AbstractOverviewControl_No);
		overview().getOverviewController().getDeleteItemAction().run();
		check(reload(client) != null && row(client) != null, "No keeps the client");
		select(client);
		answer(com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes);
		overview().getOverviewController().getDeleteItemAction().run();
		check(reload(client) == null && row(client) == null, "Yes deletes the client");
		// The harness records "answered <button>: " followed by the dialog's label texts, so only
		// the start of the question, up to the short name, is matched.
		String question = ": " + com.fenrozo.core.rcp.Messages.AbstractOverviewControl_AreYouSureDelete + " "
				+ Messages.ClientSewingController_ClientSewing + ": 'Delete Me";
		check(out.get("dialogs").toString().contains("answered No" + question)
				&& out.get("dialogs").toString().contains("answered Yes" + question), "asked to confirm");
	}

	void required() throws Exception {
		// Count taken before the add, so the later check proves the refused save stored nothing.
		int clients = clients().size();
		overview().getOverviewController().getAddItemAction().run();
		ClientSewingEditView view = editView();
		view.getClientSewingEditComposite().getClientNameText().setText("No Short Name");
		click(view.getClientSewingEditComposite().getSaveButton());
		check(ClientSewingEdit.PERSPECTIVE_ID.equals(activePerspective()), "still editing");
		// The short name is left empty, so saving must be refused with an error on the form.
		check(view.getManagedForm().getForm().getMessageType() == IMessageProvider.ERROR, "error shown");
		check(clients().size() == clients, "nothing saved");
		click(view.getClientSewingEditComposite().getCloseButton());
		check(ClientSewingOverview.PERSPECTIVE_ID.equals(activePerspective()), "cancelled to the list");
	}

	void supplierAndRecipient() throws Exception {
		overview().getOverviewController().getAddItemAction().run();
		ClientSewingEditComposite edit = editView().getClientSewingEditComposite();
		edit.getClientNameText().setText("Partner Fabrics");
		edit.getShortNameText().setText("Partner");
		click(edit.getSaveButton());
		// The client combos of the ware supplier and recipient editors list this set.
		Client client = findClient("Partner");
		check(client != null, "offered to suppliers and recipients");
		// Both use the default warehouse and the selected company.
		CoreServiceFacade.persistObject(user(), new WareSupplier(CoreServiceFacade.findDefaultWarehouse(user()),
				client, user().getSelectedCompany()));
		CoreServiceFacade.persistObject(user(), new WareRecipient(CoreServiceFacade.findDefaultWarehouse(user()),
				client, user().getSelectedCompany()));
		WarehouseService service = new WarehouseService();
		check(service.findWareSupplierForClient(user(), client) != null
				&& service.findWareRecipientForClient(user(), client) != null, "supplier and recipient saved");
	}

	void companyDefault() throws Exception {
		// As Preferences > Customers stores "Company".
		new CustomerPreferencePage().getPreferenceStore().setValue(PreferenceConstants.IS_COMPANY_DEFAULT, true);
		overview().getOverviewController().getAddItemAction().run();
		ClientSewingEditComposite edit = editView().getClientSewingEditComposite();
		edit.getClientNameText().setText("Atelier Rosa Ltd");
		edit.getShortNameText().setText("Rosa");
		click(edit.getSaveButton());
		// findClient returns null if the client was not saved; the resulting exception is then
		// recorded as this job's failure.
		check(findClient("Rosa").getCompanySignBool(), "saved as a company");
	}

	// ---------------------------------------------------------------- helpers

	/** As the Clients menu entry of the application does. */
	private void openClients() {
		// Same arguments as the application's menu entry, so every job starts from the Clients
		// overview.
		new BusinessProcessSwitchAction("clients", "Clients", ClientSewingOverview.PERSPECTIVE_ID,
				ClientSewingOverview.VIEW_ID, IModelConstants.MANAGE_CLIENT_SEWINGS_ACTION_BP_ID).run();
	}

	private void refresh() {
		overview().getOverviewController().getRefreshAction().run();
	}

	private static void check(boolean condition, String what) {
		if (!condition) {
			// Caught by job and recorded as the job's failure.
			throw new AssertionError(what);
		}
	}

	private ClientSewingOverviewView overview() {
		// The view is looked up by id in the active page.
		return (ClientSewingOverviewView) view(ClientSewingOverview.VIEW_ID);
	}

	private ClientSewingEditView editView() {
		return (ClientSewingEditView) view(ClientSewingEdit.VIEW_ID);
	}

	private ClientSewing persistClient(String shortName) throws Exception {
		ClientSewing client = new ClientSewing();
		// Asks for the next number before each persist, so consecutive calls give rising account
		// numbers.
		client.setTrimmedAccountNo(new WarehouseService().findNextClientSewingAccountNo(user()));
		client.setClientName(shortName + " Ltd");
		client.setShortName(shortName);
		client.setAppCompany(user().getSelectedCompany());
		CoreServiceFacade.persistObject(user(), client);
		return client;
	}

	private ClientSewing reload(Client client) throws Exception {
		// The delete job expects this to be null once the client is gone.
		return (ClientSewing) CoreServiceFacade.findById(user(), ClientSewing.class, client.getId());
	}

	private WritableSet clients() {
		return CoreServiceFacade.getClientsSet(user());
	}

	private Client findClient(String shortName) {
		// Returns the first client with that short name, or null if there is none.
		for (Object client : clients()) {
			if (shortName.equals(((Client) client).getShortName())) {
				return (Client) client;
			}
		}
		return null;
	}

	private TableItem row(Client client) {
		Table table = (Table) overview().getOverviewController().getColumnViewer().getControl();
		for (TableItem item : table.getItems()) {
			// The table is virtual: reading a cell makes the viewer fill the item.
			item.getText(1);
			// Each row's data is an array whose element 0 is the client's id.
			if (client.getId().equals(((Object[]) item.getData())[0])) {
				return item;
			}
		}
		return null;
	}

	private void select(Client client) {
		overview().getOverviewController().getColumnViewer()
				.setSelection(new StructuredSelection(row(client).getData()));
		// Re-enables the edit, detail and delete actions for the new selection.
		overview().getOverviewController().updateActionsEnablement();
	}

	private void checkOrder(Client... clients) {
		Table table = (Table) overview().getOverviewController().getColumnViewer().getControl();
		// Each index must be strictly greater than the one before. For rows at 0, 1 and 2 the
		// check passes, starting from -1. Other clients may sit between them.
		int last = -1;
		for (Client client : clients) {
			int index = table.indexOf(row(client));
			check(index > last, "order at " + client.getShortName());
			last = index;
		}
	}

	/**
	 * Sends a bare selection event, as used for the sorting column header. When the argument's
	 * static type is Button, Java picks the inherited click(Button) instead, which also requires
	 * the button to be enabled.
	 */
	private static void click(Widget widget) {
		widget.notifyListeners(SWT.Selection, new Event());
	}
}
