package com.fenrozo.testing;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.actions.BusinessProcessSwitchAction;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.AbstractOverviewView;
import com.fenrozo.core.service.ConnectionDetails;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.WareType;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.forms.IMessage;
import org.eclipse.ui.forms.widgets.Form;

/**
 * OSGi side: the application run by {@link OsgiHarness}. It opens the workbench on the home
 * perspective, logs in as the login screen does (the first login creates the account), runs
 * {@link #script()} on the UI thread and returns what the script recorded in {@link #out}.
 * Dialogs not answered by {@link #answer(String)} are recorded under "dialogs" and closed.
 */
public abstract class WorkbenchScript implements IApplication {

	protected static final IWarehouseService WAREHOUSE = new WarehouseService();
	protected final Map<String, Object> out = new LinkedHashMap<>();
	private final List<String> dialogs = new ArrayList<>();
	private final Set<Shell> seen = new HashSet<>();

	protected abstract void script() throws Exception;

	/** The account the script logs in with. */
	protected ConnectionDetails account() {
		return new ConnectionDetails("tester@fenrozo.com", "secret1");
	}

	@Override
	public Object start(IApplicationContext context) throws Exception {
		final Display display = PlatformUI.createDisplay();
		out.put("dialogs", dialogs);
		PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
			@Override
			public String getInitialWindowPerspectiveId() {
				return "com.fenrozo.core.home.HomePerspective";
			}

			@Override
			public void postStartup() {
				display.timerExec(2000, this::closeDialogs);
				display.asyncExec(() -> {
					try {
						CoreActivatorRCP.getDefault().getCurrentSession().setConnectionDetails(account());
						CoreActivatorRCP.getDefault().login();
						script();
					} catch (Throwable t) {
						t.printStackTrace();
						out.put("error", t.toString());
					} finally {
						PlatformUI.getWorkbench().close();
					}
				});
			}

			/** A dialog still open at the next look is recorded and closed, so no test hangs. */
			private void closeDialogs() {
				for (Shell s : display.getShells()) {
					if (isDialog(s) && !seen.add(s)) {
						dialogs.add("closed " + s.getText() + ": " + texts(s));
						s.close();
					}
				}
				display.timerExec(2000, this::closeDialogs);
			}
		});
		return out;
	}

	@Override
	public void stop() {
	}

	/**
	 * Runs the method of the class without parameters (a static one, or one of this script) and
	 * records under its name what it threw, or null; {@link OsgiHarness#check} rethrows it.
	 */
	protected void job(Class<?> type, String name) {
		Throwable failure = null;
		try {
			Method method = type.getDeclaredMethod(name);
			method.setAccessible(true);
			method.invoke(this);
		} catch (InvocationTargetException e) {
			failure = e.getCause();
		} catch (Exception e) {
			failure = e;
		}
		out.put(name, failure);
	}

	protected static AppUser user() {
		return CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser();
	}

	/** A sewing client, as the client screens store it. */
	protected static ClientSewing client(String name, String shortName) throws Exception {
		ClientSewing client = new ClientSewing();
		client.setClientName(name);
		client.setShortName(shortName);
		client.setDefaultSign((short) 0);
		client.setAppCompany(user().getSelectedCompany());
		CoreServiceFacade.persistObject(user(), client);
		return client;
	}

	/** A ware type of the default kind, group and measure, as the ware type screens store it. */
	protected static WareType wareType(String name, String price) throws Exception {
		WareType type = new WareType();
		type.setWareTypeName(name);
		type.setWareKind(WAREHOUSE.findDefaultWareKind(user()));
		type.setWareGroup(WAREHOUSE.findDefaultWareGroup(user()));
		type.setMeasure(CoreServiceFacade.findDefaultMeasure(user()));
		type.setPrice(new BigDecimal(price));
		type.setDefaultSign((short) 0);
		type.setAppCompany(user().getSelectedCompany());
		CoreServiceFacade.persistObject(user(), type);
		return type;
	}

	/** The quantity on the ware card of the type. */
	protected static String quantity(WareType type) {
		return CoreServiceFacade.getDecimalFormatter().format(WAREHOUSE.findWareCard(user(), type.getWareTypeId()).getQuantity());
	}

	/** Opens a screen as the application's menu entry does. */
	protected static IViewPart open(String perspectiveId, String viewId, String businessProcessId) {
		new BusinessProcessSwitchAction(perspectiveId, "", perspectiveId, viewId, businessProcessId).run();
		return view(viewId);
	}

	protected static IViewPart view(String viewId) {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(viewId);
	}

	protected static String activePerspective() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective().getId();
	}

	protected static boolean isToday(DateTime date) {
		Calendar today = Calendar.getInstance();
		return date.getYear() == today.get(Calendar.YEAR) && date.getMonth() == today.get(Calendar.MONTH)
				&& date.getDay() == today.get(Calendar.DAY_OF_MONTH);
	}

	/** Runs an enabled action as its tool item or menu entry does. */
	protected static void run(IAction action) {
		if (!action.isEnabled()) {
			throw new IllegalStateException("disabled: " + action.getText());
		}
		action.run();
	}

	/** Presses an enabled button. */
	protected static void click(Button button) {
		if (!button.isEnabled()) {
			throw new IllegalStateException("disabled: " + button.getText());
		}
		button.notifyListeners(SWT.Selection, new Event());
	}

	/** Types into the field: every change of its text is a modification, as a keystroke is. */
	protected static void type(Text text, String value) {
		text.setText(value);
	}

	/** Chooses the combo entry that starts with the label, as a mouse selection does. */
	protected static void choose(Combo combo, String label) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (combo.getItem(i).startsWith(label)) {
				combo.select(i);
				combo.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new IllegalArgumentException(label + " not in " + Arrays.asList(combo.getItems()));
	}

	/** Selects the table row that contains the text. */
	protected static void select(Table table, String text) {
		List<String> rows = rows(table);
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).contains(text)) {
				table.setSelection(i);
				table.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new IllegalArgumentException(text + " not in " + rows);
	}

	/** Selects the overview's row as a click on it would. */
	protected static void select(AbstractOverviewView overview, int row) {
		ColumnViewer viewer = overview.getOverviewController().getColumnViewer();
		viewer.setSelection(new StructuredSelection(((Table) viewer.getControl()).getItem(row).getData()));
	}

	/** The heading message of the edit view with the messages it sums up, and the screen shown. */
	protected static String refusal(AbstractEditView view) {
		Form form = view.getMyScrolledForm().getForm();
		StringBuilder text = new StringBuilder(String.valueOf(form.getMessage()));
		for (IMessage m : form.getChildrenMessages() == null ? new IMessage[0] : form.getChildrenMessages()) {
			text.append(" / ").append(m.getMessage());
		}
		return text + " @" + activePerspective();
	}

	/** Presses the button with this text in the next dialog that opens. */
	protected void answer(final String button) {
		final Display display = Display.getCurrent();
		display.timerExec(200, new Runnable() {
			@Override
			public void run() {
				for (Shell s : display.getShells()) {
					Button b = isDialog(s) ? find(s, button) : null;
					if (b != null) {
						dialogs.add("answered " + button + ": " + texts(s));
						b.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				display.timerExec(200, this);
			}
		});
	}

	/** The table's rows, each as its cell texts joined with "|". */
	protected static List<String> rows(Table table) {
		List<String> rows = new ArrayList<>();
		for (TableItem item : table.getItems()) {
			StringBuilder row = new StringBuilder();
			for (int i = 0; i < table.getColumnCount(); i++) {
				row.append(i == 0 ? "" : "|").append(item.getText(i));
			}
			rows.add(row.toString());
		}
		return rows;
	}

	private static boolean isDialog(Shell shell) {
		for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows()) {
			if (window.getShell() == shell) {
				return false;
			}
		}
		return shell.isVisible();
	}

	private static Button find(Composite parent, String text) {
		for (Control c : parent.getChildren()) {
			Button b = c instanceof Button && text.equals(((Button) c).getText()) ? (Button) c
					: c instanceof Composite ? find((Composite) c, text) : null;
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	private static String texts(Widget w) {
		StringBuilder sb = new StringBuilder();
		if (w instanceof Label) {
			sb.append(((Label) w).getText()).append(' ');
		}
		if (w instanceof Composite) {
			for (Control c : ((Composite) w).getChildren()) {
				sb.append(texts(c));
			}
		}
		return sb.toString().trim();
	}
}
