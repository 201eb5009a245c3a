package com.fenrozo.sewing_shop.client;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.actions.BusinessProcessSwitchAction;
import com.fenrozo.core.service.ConnectionDetails;
import com.fenrozo.model.AppUser;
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
import com.fenrozo.warehouseservice.WarehouseService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.eclipse.core.databinding.observable.set.WritableSet;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.osgi.framework.FrameworkUtil;

/**
 * Runs inside the bundle (loaded by ClientSewingTest): starts the workbench after logging in on
 * an empty database, opens Clients as the menu does, and plays each job on the UI thread.
 */
public class ClientSewingScenarios implements Function<String, Object> {

	private Display display;
	private final CountDownLatch started = new CountDownLatch(1);
	private Throwable failure;

	@Override
	public Object apply(String job) {
		if (job.equals("start")) {
			new Thread(this::runWorkbench, "workbench").start();
			await(started);
		} else if (job.equals("stop")) {
			display.syncExec(() -> PlatformUI.getWorkbench().close());
		} else {
			CountDownLatch done = new CountDownLatch(1);
			display.asyncExec(() -> {
				try {
					openClients();
					getClass().getDeclaredMethod(job).invoke(this);
				} catch (java.lang.reflect.InvocationTargetException e) {
					failure = e.getCause();
				} catch (Throwable e) {
					failure = e;
				} finally {
					done.countDown();
				}
			});
			await(done);
		}
		return null;
	}

	private void await(CountDownLatch latch) {
		try {
			if (!latch.await(120, TimeUnit.SECONDS)) {
				throw new AssertionError("timed out, open shells: " + shellTexts());
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		Throwable t = failure;
		failure = null;
		if (t != null) {
			throw t instanceof Error ? (Error) t : new AssertionError(t);
		}
	}

	private String shellTexts() {
		List<String> texts = new ArrayList<String>();
		CountDownLatch listed = new CountDownLatch(1);
		if (display != null && !display.isDisposed()) {
			display.asyncExec(() -> {
				for (Shell shell : display.getShells()) {
					texts.add(shell.getText());
				}
				listed.countDown();
			});
		}
		try {
			listed.await(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			// the texts found so far
		}
		return texts.toString();
	}

	private void runWorkbench() {
		display = PlatformUI.createDisplay();
		try {
			CoreActivatorRCP.getDefault().getCurrentSession()
					.setConnectionDetails(new ConnectionDetails("admin@example.com", "secret"));
			check(CoreActivatorRCP.getDefault().login(), "login");
			// The workbench asks for the context of the running application; this test runs none.
			Object context = new Object();
			FrameworkUtil.getBundle(getClass()).getBundleContext().registerService(IApplicationContext.class,
					(IApplicationContext) Proxy.newProxyInstance(getClass().getClassLoader(),
							new Class<?>[] { IApplicationContext.class },
							(proxy, method, args) -> method.getDeclaringClass() == Object.class
									? method.invoke(context, args)
									: method.getName().equals("getArguments")
											? Collections.singletonMap(IApplicationContext.APPLICATION_ARGS, new String[0])
											: null),
					null);
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				@Override
				public String getInitialWindowPerspectiveId() {
					return ClientSewingOverview.PERSPECTIVE_ID;
				}

				@Override
				public void postStartup() {
					started.countDown();
				}
			});
		} catch (Throwable e) {
			failure = e;
			started.countDown();
		}
	}

	// ---------------------------------------------------------------- jobs

	void list() throws Exception {
		ClientSewing b = persistClient("Sort B");
		ClientSewing a = persistClient("Sort A");
		ClientSewing c = persistClient("Sort C");
		refresh();
		// First sorted by account number, ascending: the order they were made in.
		checkOrder(b, a, c);
		Table table = (Table) overview().getOverviewController().getColumnViewer().getControl();
		click(table.getColumn(2));
		checkOrder(a, b, c);
		click(table.getColumn(2));
		checkOrder(c, b, a);
	}

	void add() throws Exception {
		String accountNo = new WarehouseService().findNextClientSewingAccountNo(user());
		overview().getOverviewController().getAddItemAction().run();
		ClientSewingEditComposite edit = editView().getClientSewingEditComposite();
		check(ClientSewingEdit.PERSPECTIVE_ID.equals(perspective()), "edit screen shown");
		check(accountNo.equals(edit.getAccountNoText().getText()), "next account no " + accountNo);
		edit.getClientNameText().setText("Anna Smith Tailoring");
		edit.getShortNameText().setText("Anna");
		edit.getPhoneNoText().setText("555-0101");
		click(edit.getSaveButton());
		check(ClientSewingOverview.PERSPECTIVE_ID.equals(perspective()), "back on the list");
		Client saved = findClient("Anna");
		check(saved != null && accountNo.equals(saved.getTrimmedAccountNo())
				&& "Anna Smith Tailoring".equals(saved.getClientName()), "saved " + saved);
		check(row(saved) != null && "555-0101".equals(row(saved).getText(3)), "listed");
	}

	void edit() throws Exception {
		ClientSewing client = persistClient("Edit Me");
		refresh();
		select(client);
		overview().getOverviewController().getEditItemAction().run();
		ClientSewingEditComposite edit = editView().getClientSewingEditComposite();
		check("Edit Me".equals(edit.getShortNameText().getText()), "client loaded");
		edit.getPhoneNoText().setText("777-0000");
		click(edit.getSaveButton());
		check(ClientSewingOverview.PERSPECTIVE_ID.equals(perspective()), "back on the list");
		check("777-0000".equals(reload(client).getPhoneNo()), "phone saved");
		check("777-0000".equals(row(client).getText(3)), "list refreshed");
	}

	void detail() throws Exception {
		ClientSewing client = persistClient("Detail Me");
		refresh();
		select(client);
		overview().getOverviewController().getDetailItemAction().run();
		check(ClientSewingDetail.PERSPECTIVE_ID.equals(perspective()), "detail screen shown");
		ClientSewingDetailComposite detail = ((ClientSewingDetailView) page().findView(ClientSewingDetail.VIEW_ID))
				.getClientSewingDetailComposite();
		check(client.getTrimmedAccountNo().equals(detail.getAccountNoTextLabel().getText())
				&& "Detail Me Ltd".equals(detail.getClientNameTextLabel().getText())
				&& "Detail Me".equals(detail.getShortNameTextLabel().getText())
				&& "0".equals(detail.getDebtSumTextLabel().getText()), "values shown");
		click(detail.getCloseButton());
		check(ClientSewingOverview.PERSPECTIVE_ID.equals(perspective()), "closed to the list");
	}

	void delete() throws Exception {
		ClientSewing client = persistClient("Delete Me");
		refresh();
		select(client);
		answer(com.fenrozo.core.rcp.Messages.AbstractOverviewControl_No);
		overview().getOverviewController().getDeleteItemAction().run();
		check(reload(client) != null && row(client) != null, "No keeps the client");
		select(client);
		answer(com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes);
		overview().getOverviewController().getDeleteItemAction().run();
		check(reload(client) == null && row(client) == null, "Yes deletes the client");
	}

	void required() throws Exception {
		int clients = clients().size();
		overview().getOverviewController().getAddItemAction().run();
		ClientSewingEditView view = editView();
		view.getClientSewingEditComposite().getClientNameText().setText("No Short Name");
		click(view.getClientSewingEditComposite().getSaveButton());
		check(ClientSewingEdit.PERSPECTIVE_ID.equals(perspective()), "still editing");
		check(view.getManagedForm().getForm().getMessageType() == IMessageProvider.ERROR, "error shown");
		check(clients().size() == clients, "nothing saved");
		click(view.getClientSewingEditComposite().getCloseButton());
		check(ClientSewingOverview.PERSPECTIVE_ID.equals(perspective()), "cancelled to the list");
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
		CoreServiceFacade.persistObject(user(), new WareSupplier(CoreServiceFacade.findDefaultWarehouse(user()),
				client, user().getSelectedCompany()));
		CoreServiceFacade.persistObject(user(), new WareRecipient(CoreServiceFacade.findDefaultWarehouse(user()),
				client, user().getSelectedCompany()));
		WarehouseService service = new WarehouseService();
		check(service.findWareSupplierForClient(user(), client) != null
				&& service.findWareRecipientForClient(user(), client) != null, "supplier and recipient saved");
	}

	// ---------------------------------------------------------------- helpers

	/** As the Clients menu entry of the application does. */
	private void openClients() {
		new BusinessProcessSwitchAction("clients", "Clients", ClientSewingOverview.PERSPECTIVE_ID,
				ClientSewingOverview.VIEW_ID, IModelConstants.MANAGE_CLIENT_SEWINGS_ACTION_BP_ID).run();
	}

	private void refresh() {
		overview().getOverviewController().getRefreshAction().run();
	}

	private static void check(boolean condition, String what) {
		if (!condition) {
			throw new AssertionError(what);
		}
	}

	private AppUser user() {
		return CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser();
	}

	private IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	private String perspective() {
		return page().getPerspective().getId();
	}

	private ClientSewingOverviewView overview() {
		return (ClientSewingOverviewView) page().findView(ClientSewingOverview.VIEW_ID);
	}

	private ClientSewingEditView editView() {
		return (ClientSewingEditView) page().findView(ClientSewingEdit.VIEW_ID);
	}

	private ClientSewing persistClient(String shortName) throws Exception {
		ClientSewing client = new ClientSewing();
		client.setTrimmedAccountNo(new WarehouseService().findNextClientSewingAccountNo(user()));
		client.setClientName(shortName + " Ltd");
		client.setShortName(shortName);
		client.setAppCompany(user().getSelectedCompany());
		CoreServiceFacade.persistObject(user(), client);
		return client;
	}

	private ClientSewing reload(Client client) throws Exception {
		return (ClientSewing) CoreServiceFacade.findById(user(), ClientSewing.class, client.getId());
	}

	private WritableSet clients() {
		return CoreServiceFacade.getClientsSet(user());
	}

	private Client findClient(String shortName) {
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
			if (client.getId().equals(((Object[]) item.getData())[0])) {
				return item;
			}
		}
		return null;
	}

	private void select(Client client) {
		overview().getOverviewController().getColumnViewer()
				.setSelection(new StructuredSelection(row(client).getData()));
		overview().getOverviewController().updateActionsEnablement();
	}

	private void checkOrder(Client... clients) {
		Table table = (Table) overview().getOverviewController().getColumnViewer().getControl();
		int last = -1;
		for (Client client : clients) {
			int index = table.indexOf(row(client));
			check(index > last, "order at " + client.getShortName());
			last = index;
		}
	}

	private static void click(Widget widget) {
		widget.notifyListeners(SWT.Selection, new Event());
	}

	/** Presses the button of the confirmation dialog once it is open. */
	private void answer(String buttonText) {
		display.timerExec(100, new Runnable() {
			int tries;

			@Override
			public void run() {
				for (Shell shell : display.getShells()) {
					Button button = shell.isVisible() ? find(shell, buttonText) : null;
					if (button != null && Messages.ClientSewingController_Confirm.equals(shell.getText())) {
						click(button);
						return;
					}
				}
				if (++tries < 100) {
					display.timerExec(100, this);
				}
			}
		});
	}

	private static Button find(Composite parent, String text) {
		for (Control child : parent.getChildren()) {
			if (child instanceof Button && text.equals(((Button) child).getText())) {
				return (Button) child;
			}
			Button found = child instanceof Composite ? find((Composite) child, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
