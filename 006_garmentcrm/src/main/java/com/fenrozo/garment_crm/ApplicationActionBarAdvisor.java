/*
 * Builds the application's menu bar from actions kept in a shared string-keyed map held by
 * CoreActivatorRCP. makeActions creates the workbench actions (quit, about, preferences, help
 * contents) and one BusinessProcessSwitchAction per business area, and stores most of them in that
 * map. fillMenuBar then reads them back by the same keys to build the menus. The workbench calls
 * makeActions before fillMenuBar, which this order depends on. The same key strings are written in
 * both places, so a changed key makes its lookup return nothing. On Windows the business actions
 * sit straight on the menu bar; elsewhere each goes into a one-item submenu.
 */
package com.fenrozo.garment_crm;

import com.fenrozo.admin.forms.ChangePassword;
import com.fenrozo.admin.forms.RegistrationInfo;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.actions.BusinessProcessSwitchAction;
import com.fenrozo.core.rcp.actions.FullScreenAction;
import com.fenrozo.core.rcp.home.HomeView;
import com.fenrozo.sewing_shop.client.forms.ClientSewingOverview;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceOverview;
import com.fenrozo.sewing_shop.store_order.forms.StoreOrderOverview;
import com.fenrozo.sewing_turnover.forms.TurnoverOverview;
import com.fenrozo.ware_kind.forms.WareKindOverview;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

public class ApplicationActionBarAdvisor extends ActionBarAdvisor {

	/**
	 * Computed once when the class loads, with a case-sensitive test: any os.name that contains
	 * "Windows" gives true, and "Linux" or "Mac OS X" give false.
	 */
	private static final boolean IS_WINDOWS_OS = (System.getProperty("os.name").indexOf("Windows") != -1);
	/**
	 * Property key and value that makeActions puts on the registration action's property map.
	 */
	private static final String APPLICATION_ID = "APPLICATION_ID";
	private static final String SEWING_CRM = "sewing_crm";

	/**
	 * Actions from ActionFactory are kept in fields rather than the shared map, so the menu
	 * builders can reach them directly. preferencesAction is also put in the map.
	 */
	private IWorkbenchAction quitAction;
	private IWorkbenchAction aboutAction;
	private IWorkbenchAction helpContentsAction;
	private FullScreenAction fullScreenAction;
	private IWorkbenchAction preferencesAction;

	public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);

	}

	/**
	 * Each business action is stored twice: once as a local object and once in the activator's
	 * shared map under a string key. The menu builders look the action up by that key, so the key
	 * given to put must match the one given to get exactly. Keys already in the map are
	 * overwritten when put is called again.
	 */
	protected void makeActions(IWorkbenchWindow window) {
		// register ties each workbench action to this advisor, so its key binding works and it is
		// disposed with the advisor.
		quitAction = ActionFactory.QUIT.create(window);
		register(quitAction);

		aboutAction = ActionFactory.ABOUT.create(window);
		register(aboutAction);

		// The home action is the only one stored under a short code, "1000", instead of its
		// perspective id. ApplicationWorkbenchAdvisor sets the same "1000" as the current business
		// process id after login.
		CoreActivatorRCP.getDefault().getActions().put("1000", new BusinessProcessSwitchAction("com.fenrozo.garment_crm.home.HomePerspective", //$NON-NLS-1$
				Messages.ApplicationActionBarAdvisor_Home, "com.fenrozo.garment_crm.home.HomePerspective",
				HomeView.ID, "1000"));

		// The fifth argument is a distinct numeric code for each action, for example "4700" here
		// and "4800" for invoices.
		BusinessProcessSwitchAction manageStoreOrders = new BusinessProcessSwitchAction(
				"com.fenrozo.sewing_crm.store_order.perspectives.StoreOrderOverviewPerspective",
				Messages.ApplicationActionBarAdvisor_StoreOrders,
				StoreOrderOverview.PERSPECTIVE_ID, StoreOrderOverview.VIEW_ID, "4700");
		CoreActivatorRCP.getDefault().getActions().put(
				"com.fenrozo.sewing_crm.store_order.perspectives.StoreOrderOverviewPerspective",
				manageStoreOrders);

		BusinessProcessSwitchAction manageInvoices = new BusinessProcessSwitchAction(
				"com.fenrozo.sewing_crm.invoice.perspectives.InvoiceOverviewPerspective",
				Messages.ApplicationActionBarAdvisor_Invoices,
				InvoiceOverview.PERSPECTIVE_ID, InvoiceOverview.VIEW_ID, "4800");
		CoreActivatorRCP.getDefault().getActions().put(
				"com.fenrozo.sewing_crm.invoice.perspectives.InvoiceOverviewPerspective", manageInvoices);

		BusinessProcessSwitchAction manageClients = new BusinessProcessSwitchAction(
				"com.fenrozo.sewing_crm.client.ClientSewingOverviewPerspective",
				Messages.ApplicationActionBarAdvisor_Clients,
				ClientSewingOverview.PERSPECTIVE_ID, ClientSewingOverview.VIEW_ID, "4600");
		CoreActivatorRCP.getDefault().getActions().put(
				"com.fenrozo.sewing_crm.client.ClientSewingOverviewPerspective",
				manageClients);

		BusinessProcessSwitchAction manageTurnuvers = new BusinessProcessSwitchAction(
				"com.fenrozo.sewing_turnover.perspectives.TurnoverOverviewPerspective",
				Messages.ApplicationActionBarAdvisor_Turnovers,
				TurnoverOverview.PERSPECTIVE_ID, TurnoverOverview.VIEW_ID, "5550");
		CoreActivatorRCP.getDefault().getActions().put(
				"com.fenrozo.sewing_turnover.perspectives.TurnoverOverviewPerspective",
				manageTurnuvers);

		// The full-screen action is not stored in the shared map; getViewMenu adds it directly
		// from this field.
		fullScreenAction = new FullScreenAction(Messages.ApplicationActionBarAdvisor_FullScreen);

		// For this action and the other actions built only from literals, the same perspective id
		// string is passed as the first, third and fourth arguments. Actions built from an
		// overview class take their perspective and view ids from its constants instead.
		BusinessProcessSwitchAction manageWareTypes = new BusinessProcessSwitchAction(
				"com.fenrozo.ware_type.perspectives.WareTypeOverviewPerspective",
				Messages.ApplicationActionBarAdvisor_WareTypes,
				"com.fenrozo.ware_type.perspectives.WareTypeOverviewPerspective",
				"com.fenrozo.ware_type.perspectives.WareTypeOverviewPerspective", "5000");
		CoreActivatorRCP.getDefault().getActions().put(
				"com.fenrozo.ware_type.perspectives.WareTypeOverviewPerspective",
				manageWareTypes);

		BusinessProcessSwitchAction manageMeasures = new BusinessProcessSwitchAction(
				"com.fenrozo.measure.perspectives.MeasureOverviewPerspective",
				Messages.ApplicationActionBarAdvisor_Measures,
				"com.fenrozo.measure.perspectives.MeasureOverviewPerspective",
				"com.fenrozo.measure.perspectives.MeasureOverviewPerspective", "5100");
		CoreActivatorRCP.getDefault().getActions().put(
				"com.fenrozo.measure.perspectives.MeasureOverviewPerspective",
				manageMeasures);

		BusinessProcessSwitchAction manageWareCards = new BusinessProcessSwitchAction(
				"com.fenrozo.ware_card.perspectives.WareCardOverviewPerspective",
				Messages.ApplicationActionBarAdvisor_WareCards,
				"com.fenrozo.ware_card.perspectives.WareCardOverviewPerspective",
				"com.fenrozo.ware_card.perspectives.WareCardOverviewPerspective", "5200");
		CoreActivatorRCP.getDefault().getActions().put(
				"com.fenrozo.ware_card.perspectives.WareCardOverviewPerspective",
				manageWareCards);

		BusinessProcessSwitchAction manageWareSuppliers = new BusinessProcessSwitchAction(
				"com.fenrozo.ware_supplier.perspectives.WareSupplierOverviewPerspective",
				Messages.ApplicationActionBarAdvisor_WareSuppliers,
				"com.fenrozo.ware_supplier.perspectives.WareSupplierOverviewPerspective",
				"com.fenrozo.ware_supplier.perspectives.WareSupplierOverviewPerspective",
				"5300");
		CoreActivatorRCP.getDefault().getActions().put(
				"com.fenrozo.ware_supplier.perspectives.WareSupplierOverviewPerspective",
				manageWareSuppliers);

		BusinessProcessSwitchAction manageWareRecipients = new BusinessProcessSwitchAction(
				"com.fenrozo.ware_recipient.perspectives.WareRecipientOverviewPerspective",
				Messages.ApplicationActionBarAdvisor_WareRecipients,
				"com.fenrozo.ware_recipient.perspectives.WareRecipientOverviewPerspective",
				"com.fenrozo.ware_recipient.perspectives.WareRecipientOverviewPerspective",
				"5400");
		CoreActivatorRCP.getDefault().getActions().put(
				"com.fenrozo.ware_recipient.perspectives.WareRecipientOverviewPerspective",
				manageWareRecipients);

		// Here the map key and the first and third arguments all come from
		// WareKindOverview.PERSPECTIVE_ID, so the key follows that constant if it changes.
		BusinessProcessSwitchAction manageWareKinds = new BusinessProcessSwitchAction(
				WareKindOverview.PERSPECTIVE_ID, Messages.ApplicationActionBarAdvisor_WareKinds,
				WareKindOverview.PERSPECTIVE_ID, WareKindOverview.VIEW_ID, "4900");
		CoreActivatorRCP.getDefault().getActions().put(WareKindOverview.PERSPECTIVE_ID, manageWareKinds);

		// The label from ActionFactory is replaced with the localized text before the action is
		// registered.
		preferencesAction = ActionFactory.PREFERENCES.create(window);
		preferencesAction.setText(Messages.ApplicationActionBarAdvisor_Preferences);
		register(preferencesAction);
		// Stored under the plain key "preferencesAction" so getSetupMenu can read it from the same
		// map as the business actions.
		CoreActivatorRCP.getDefault().getActions().put("preferencesAction", preferencesAction);

		helpContentsAction = ActionFactory.HELP_CONTENTS.create(window);
		register(helpContentsAction);

		BusinessProcessSwitchAction manageUsers = new BusinessProcessSwitchAction(
				"com.fenrozo.admin.perspectives.user.AppUserOverviewPerspective",
				Messages.ApplicationActionBarAdvisor_ManageUsers,
				"com.fenrozo.admin.perspectives.user.AppUserOverviewPerspective",
				"com.fenrozo.admin.perspectives.user.AppUserOverviewPerspective", "1012");
		CoreActivatorRCP.getDefault().getActions().put(
				"com.fenrozo.admin.perspectives.user.AppUserOverviewPerspective",
				manageUsers);

		BusinessProcessSwitchAction manageUserGroups = new BusinessProcessSwitchAction(
				"com.fenrozo.admin.perspectives.group.AppGroupOverviewPerspective",
				Messages.ApplicationActionBarAdvisor_ManageUserGroups,
				"com.fenrozo.admin.perspectives.group.AppGroupOverviewPerspective",
				"com.fenrozo.admin.perspectives.group.AppGroupOverviewPerspective", "1013");
		CoreActivatorRCP.getDefault().getActions().put(
				"com.fenrozo.admin.perspectives.group.AppGroupOverviewPerspective",
				manageUserGroups);

		BusinessProcessSwitchAction changePassword = new BusinessProcessSwitchAction(
				"com.fenrozo.admin.perspectives.user.ChangePasswordPerspective",
				Messages.ApplicationActionBarAdvisor_ChangePassword,
				ChangePassword.PERSPECTIVE_ID, ChangePassword.VIEW_ID, "1014");
		CoreActivatorRCP.getDefault().getActions().put(
				"com.fenrozo.admin.perspectives.user.ChangePasswordPerspective",
				changePassword);

		// The registration action gets the same kind of numeric code as the user actions, "1020",
		// and is shown only in the Help menu.
		BusinessProcessSwitchAction registrationAction = new BusinessProcessSwitchAction(
				"com.fenrozo.admin.perspectives.registration.RegistrationInfoPerspective",
				Messages.ApplicationActionBarAdvisor_RegisterProduct,
				RegistrationInfo.PERSPECTIVE_ID, RegistrationInfo.VIEW_ID, "1020");
		// Stores APPLICATION_ID mapped to SEWING_CRM on this action's own property map before the
		// action is put in the shared map.
		registrationAction.getProperties().put(APPLICATION_ID, SEWING_CRM);

		CoreActivatorRCP.getDefault().getActions()
				.put("com.fenrozo.admin.perspectives.registration.RegistrationInfoPerspective", registrationAction);

	}

	/**
	 * Top-level order is File, Home, Clients, Warehouse, Turnovers, Store Orders, Invoices,
	 * Settings, View, Help. Any exception while building is printed, and the menus added before it
	 * stay on the bar.
	 */
	protected void fillMenuBar(IMenuManager menuBar) {
		try {
			menuBar.add(getFileMenu());
			// Each branch reads the same key either for a bare action on the bar (Windows) or
			// through the matching one-item submenu builder below (other systems).
			if (IS_WINDOWS_OS) {
				menuBar.add((IAction)CoreActivatorRCP.getDefault().getActions().get("1000")); //$NON-NLS-1$
			} else {
				menuBar.add(getHomeMenu());
			}
			if (IS_WINDOWS_OS) {
				menuBar.add((IAction)CoreActivatorRCP.getDefault().getActions()
						.get("com.fenrozo.sewing_crm.client.ClientSewingOverviewPerspective"));
			} else {
				menuBar.add(getClientsMenu());
			}
			if (IS_WINDOWS_OS) {
				menuBar.add((IAction)CoreActivatorRCP.getDefault().getActions()
						.get("com.fenrozo.ware_card.perspectives.WareCardOverviewPerspective"));
			} else {
				menuBar.add(getWarehouseMenu());
			}
			if (IS_WINDOWS_OS) {
				menuBar.add((IAction)CoreActivatorRCP.getDefault().getActions()
						.get("com.fenrozo.sewing_turnover.perspectives.TurnoverOverviewPerspective"));
			} else {
				menuBar.add(getTurnoversMenu());
			}
			if (IS_WINDOWS_OS) {
				menuBar.add((IAction)CoreActivatorRCP.getDefault().getActions()
						.get("com.fenrozo.sewing_crm.store_order.perspectives.StoreOrderOverviewPerspective"));
			} else {
				menuBar.add(getStoreOrdersMenu());
			}
			if (IS_WINDOWS_OS) {
				menuBar.add((IAction)CoreActivatorRCP.getDefault().getActions()
						.get("com.fenrozo.sewing_crm.invoice.perspectives.InvoiceOverviewPerspective"));
			} else {
				menuBar.add(getInvoicesMenu());
			}
			// Settings, View and Help are always submenus, whatever the operating system.
			menuBar.add(getSetupMenu());
			menuBar.add(getViewMenu());
			menuBar.add(getHelpMenu());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The one-item submenu builders share one pattern: a localized title plus the single action
	 * read from the map by its key.
	 */
	private MenuManager getHomeMenu() {
		MenuManager menu = new MenuManager(Messages.ApplicationActionBarAdvisor_Home);
		menu.add((IAction)CoreActivatorRCP.getDefault().getActions().get("1000")); //$NON-NLS-1$
		return menu;
	}

	private MenuManager getInvoicesMenu() {
		MenuManager menu = new MenuManager(Messages.ApplicationActionBarAdvisor_Invoices);
		menu.add((IAction)CoreActivatorRCP.getDefault().getActions()
				.get("com.fenrozo.sewing_crm.invoice.perspectives.InvoiceOverviewPerspective"));
		return menu;
	}

	private MenuManager getTurnoversMenu() {
		MenuManager menu = new MenuManager(Messages.ApplicationActionBarAdvisor_Turnovers);
		menu.add((IAction)CoreActivatorRCP.getDefault().getActions()
				.get("com.fenrozo.sewing_turnover.perspectives.TurnoverOverviewPerspective"));
		return menu;
	}

	private MenuManager getStoreOrdersMenu() {
		MenuManager menu = new MenuManager(Messages.ApplicationActionBarAdvisor_StoreOrders);
		menu.add((IAction)CoreActivatorRCP.getDefault().getActions()
				.get("com.fenrozo.sewing_crm.store_order.perspectives.StoreOrderOverviewPerspective"));
		return menu;
	}

	/**
	 * The "file" id and the "fileStart" and "additions" group markers give other contributions
	 * named places to insert their items into this menu, ahead of Quit.
	 */
	private MenuManager getFileMenu() {
		MenuManager menu = new MenuManager(Messages.ApplicationActionBarAdvisor_File,
				"file");
		menu.add(new GroupMarker("fileStart"));
		menu.add(new GroupMarker("additions"));
		// The Quit label is set here rather than in makeActions. It relies on quitAction having
		// been created there first.
		quitAction.setText(Messages.ApplicationActionBarAdvisor_Quit);
		menu.add(quitAction);
		return menu;
	}

	private MenuManager getWarehouseMenu() {
		MenuManager menu = new MenuManager(Messages.ApplicationActionBarAdvisor_Warehouse);
		menu.add((IAction)CoreActivatorRCP.getDefault().getActions()
				.get("com.fenrozo.ware_card.perspectives.WareCardOverviewPerspective"));
		return menu;
	}

	/**
	 * Declared to return IContributionItem rather than MenuManager; the caller only passes the
	 * result to menuBar.add.
	 */
	private IContributionItem getClientsMenu() {
		MenuManager menu = new MenuManager(Messages.ApplicationActionBarAdvisor_Clients);
		menu.add((IAction)CoreActivatorRCP.getDefault().getActions()
				.get("com.fenrozo.sewing_crm.client.ClientSewingOverviewPerspective"));
		return menu;
	}

	/**
	 * Entries come in two groups: preferences and the ware setup actions, then the user, group and
	 * change-password actions. The ware-card action appears in the Warehouse menu or on the bar
	 * instead.
	 */
	private MenuManager getSetupMenu() {
		MenuManager menu = new MenuManager(Messages.ApplicationActionBarAdvisor_Settings);

		// An exception here is printed and the menu is still returned with the items added before
		// the failure.
		try {

			menu.add((IAction)CoreActivatorRCP.getDefault().getActions().get("preferencesAction"));
			menu.add((IAction)CoreActivatorRCP.getDefault().getActions()
					.get("com.fenrozo.ware_type.perspectives.WareTypeOverviewPerspective"));
			menu.add((IAction)CoreActivatorRCP.getDefault().getActions()
					.get("com.fenrozo.ware_supplier.perspectives.WareSupplierOverviewPerspective"));
			menu.add((IAction)CoreActivatorRCP.getDefault().getActions()
					.get("com.fenrozo.ware_recipient.perspectives.WareRecipientOverviewPerspective"));
			menu.add((IAction)CoreActivatorRCP.getDefault().getActions().get(WareKindOverview.PERSPECTIVE_ID));
			// Splits the data setup entries from the account entries below.
			menu.add(new Separator());
			menu.add((IAction)CoreActivatorRCP.getDefault().getActions()
					.get("com.fenrozo.admin.perspectives.user.AppUserOverviewPerspective"));
			menu.add((IAction)CoreActivatorRCP.getDefault().getActions()
					.get("com.fenrozo.admin.perspectives.group.AppGroupOverviewPerspective"));
			menu.add((IAction)CoreActivatorRCP.getDefault().getActions()
					.get("com.fenrozo.admin.perspectives.user.ChangePasswordPerspective"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return menu;
	}

	private MenuManager getViewMenu() {
		MenuManager menu = new MenuManager(Messages.ApplicationActionBarAdvisor_View);
		menu.add(fullScreenAction);
		return menu;
	}

	/**
	 * The "help" id names this menu for contributions. Separators set the registration action
	 * apart from help contents above and About below.
	 */
	private MenuManager getHelpMenu() {
		MenuManager menu = new MenuManager(Messages.ApplicationActionBarAdvisor_Help,
				"help");
		menu.add(helpContentsAction);
		menu.add(new Separator());
		menu.add((IAction)CoreActivatorRCP.getDefault().getActions()
				.get("com.fenrozo.admin.perspectives.registration.RegistrationInfoPerspective"));
		menu.add(new Separator());
		menu.add(aboutAction);
		return menu;
	}

}
