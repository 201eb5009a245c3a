/*
 * Runs the real Application on the calling thread, which blocks until the workbench closes, while
 * a second thread waits for startup to finish. That thread reads perspective, login view and menu
 * texts on the UI thread into a shared map, then queues a workbench close, which lets
 * Application.start return. start then joins the checker and hands the map back as its result. Any
 * failure in the checker is stored under "error" instead of escaping the thread.
 */
package com.fenrozo.garment_crm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchWindow;

/**
 * Run by ApplicationStartTest under Equinox: starts the program's application and, once its
 * workbench has started, records what the window shows (perspective, login view, menus), then
 * closes the workbench.
 */
public class ApplicationStart implements IApplication {

	/**
	 * Filled by the checker thread; start returns it only after joining that thread.
	 */
	private final Map<String, Object> out = new HashMap<>();

	@Override
	public Object start(IApplicationContext context) throws Exception {
		Thread checker = new Thread(this::check, "check workbench");
		checker.start();
		new Application().start(context);
		// Bounded wait, so a checker stuck after the workbench closed cannot block the return for
		// more than 60 seconds.
		checker.join(60000);
		return out;
	}

	@Override
	public void stop() {
	}

	private void check() {
		IWorkbench workbench = null;
		try {
			long deadline = System.currentTimeMillis() + 120000;
			// Assigns workbench only once the workbench is running, then keeps polling every 200
			// ms while it is still starting, for at most 120 seconds.
			while (!PlatformUI.isWorkbenchRunning() || (workbench = PlatformUI.getWorkbench()).isStarting()) {
				if (System.currentTimeMillis() > deadline) {
					throw new IllegalStateException("workbench not started");
				}
				Thread.sleep(200);
			}
			// Widgets and menu managers may only be touched on the UI thread, so the reads run
			// there synchronously.
			workbench.getDisplay().syncExec(() -> {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				out.put("perspective", page.getPerspective().getId());
				out.put("loginView", page.findView("com.fenrozo.core.login.LoginView"));
				List<String> menus = new ArrayList<>(), settings = new ArrayList<>();
				// Only top-level MenuManager entries count as menus, and only
				// ActionContributionItem entries of the Settings menu are recorded; separators and
				// other items are skipped.
				for (IContributionItem item : ((WorkbenchWindow) page.getWorkbenchWindow()).getMenuManager().getItems()) {
					if (item instanceof MenuManager) {
						menus.add(((MenuManager) item).getMenuText());
						if (Messages.ApplicationActionBarAdvisor_Settings.equals(((MenuManager) item).getMenuText())) {
							for (IContributionItem entry : ((MenuManager) item).getItems()) {
								if (entry instanceof ActionContributionItem) {
									settings.add(((ActionContributionItem) entry).getAction().getText());
								}
							}
						}
					}
				}
				out.put("menus", menus);
				out.put("settings", settings);
			});
		} catch (Throwable e) {
			out.put("error", e);
		} finally {
			if (workbench != null) {
				// Queued asynchronously so the close runs on the UI thread after this method
				// finishes; closing ends the blocked Application.start call.
				workbench.getDisplay().asyncExec(workbench::close);
			}
		}
	}
}
