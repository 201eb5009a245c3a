package com.fenrozo.ware_supplier.testing;

import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.actions.BusinessProcessSwitchAction;
import com.fenrozo.core.rcp.views.AbstractOverviewView;
import com.fenrozo.core.service.ConnectionDetails;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * OSGi side: the application run by {@link OsgiHarness}. It opens the workbench on the home
 * perspective, logs in as the login screen does (the first login creates the account), runs
 * {@link #script()} on the UI thread and returns what the script recorded in {@link #out}.
 * Dialogs not answered by {@link #answer(String)} are recorded under "dialogs" and closed.
 */
public abstract class WorkbenchScript implements IApplication {

	protected final Map<String, Object> out = new LinkedHashMap<>();
	private final List<String> dialogs = new ArrayList<>();
	private final java.util.Set<Shell> seen = new java.util.HashSet<>();

	protected abstract void script() throws Exception;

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
						CoreActivatorRCP.getDefault().getCurrentSession()
								.setConnectionDetails(new ConnectionDetails("tester@fenrozo.com", "secret1"));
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

	/** Opens a screen as the application's menu entry does. */
	protected IViewPart open(String perspectiveId, String viewId, String businessProcessId) {
		new BusinessProcessSwitchAction(perspectiveId, "", perspectiveId, viewId, businessProcessId).run();
		return view(viewId);
	}

	protected IViewPart view(String viewId) {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(viewId);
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
						click(b);
						return;
					}
				}
				display.timerExec(200, this);
			}
		});
	}

	private static boolean isDialog(Shell shell) {
		for (org.eclipse.ui.IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows()) {
			if (window.getShell() == shell) {
				return false;
			}
		}
		return shell.isVisible();
	}

	/** Selects the overview's row as a click on it would. */
	protected static void select(AbstractOverviewView overview, int row) {
		ColumnViewer viewer = overview.getOverviewController().getColumnViewer();
		viewer.setSelection(new StructuredSelection(((Table) viewer.getControl()).getItem(row).getData()));
	}

	protected static void click(Button button) {
		button.notifyListeners(SWT.Selection, new Event());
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
		if (w instanceof org.eclipse.swt.widgets.Label) {
			sb.append(((org.eclipse.swt.widgets.Label) w).getText()).append(' ');
		}
		if (w instanceof Composite) {
			for (Control c : ((Composite) w).getChildren()) {
				sb.append(texts(c));
			}
		}
		return sb.toString().trim();
	}
}
