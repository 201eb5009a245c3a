/*
 * Runs as an Equinox application: start opens the workbench with this class as advisor and returns
 * the results map once the workbench has closed. After startup, one runnable queued on the UI
 * thread calls the five static job methods in turn, by reflection and in a fixed order, then
 * closes the workbench. A job that throws records its cause under "<job>.error", and the later
 * jobs still run. The order matters: login reads the remember flag and the database settings that
 * preferences saves. Each checked value goes into the map next to its ".expected" value.
 */
package com.fenrozo.core.rcp.views;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.CorePluginController;
import com.fenrozo.core.rcp.Messages;
import com.fenrozo.core.rcp.actions.FullScreenAction;
import com.fenrozo.core.rcp.home.HomePerspective;
import com.fenrozo.core.rcp.home.HomeView;
import com.fenrozo.core.rcp.internal.login.LoginComposite;
import com.fenrozo.core.rcp.login.LoginPerspective;
import com.fenrozo.core.rcp.login.LoginView;
import com.fenrozo.core.rcp.preferences.DatabasePreferencePage;
import com.fenrozo.core.rcp.preferences.LoginPreferencePage;
import com.fenrozo.core.rcp.preferences.PreferenceConstants;
import com.fenrozo.core.rcp.ui.ComboViewerButtonRequired;
import com.fenrozo.core.rcp.ui.ComboViewerRequired;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.model.WareKind;
import com.fenrozo.util.DateUtils;
import com.fenrozo.validator.RequiredValueValidator;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.ui.forms.IMessage;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.TypedListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The application of the test bundle that WorkbenchJobsTest starts under Equinox: starts the workbench on the
 * login perspective and, once it has started, does each job through the real views, dialogs and
 * preference pages, then closes the workbench. Each job leaves its results (with the expected
 * values under ".expected") in the returned map.
 */
public class WorkbenchJobs extends WorkbenchAdvisor implements IApplication {

	/**
	 * Static, because the jobs are static methods and start returns the map after the workbench
	 * loop ends. LinkedHashMap keeps the keys in insertion order.
	 */
	private static final Map<String, String> results = new LinkedHashMap<String, String>();

	/**
	 * This name matches the e-mail pattern, unlike the name "boss" used for the invalid attempt.
	 */
	private static final String USER = "admin@shop.test";

	@Override
	public Object start(IApplicationContext context) {
		Display display = PlatformUI.createDisplay();
		// This call blocks until the workbench closes, which the queued jobs runnable does once it
		// is done.
		PlatformUI.createAndRunWorkbench(display, this);
		display.dispose();
		return results;
	}

	@Override
	public void stop() {
	}

	@Override
	public String getInitialWindowPerspectiveId() {
		// The first window opens on the login perspective, so the login job finds the LoginView in
		// the active page.
		return LoginPerspective.ID;
	}

	@Override
	public void postStartup() {
		final Display display = PlatformUI.getWorkbench().getDisplay();
		// asyncExec defers the jobs until startup has returned and the event loop is running. They
		// then run on the UI thread, which widget access requires.
		display.asyncExec(new Runnable() {
			@Override
			public void run() {
				for (String job : new String[] { "preferences", "login", "overview", "edit", "fullScreen" }) {
					try {
						// getDeclaredMethod finds the package-private static job methods, and
						// invoke(null) suits static methods. A job's own exception arrives
						// wrapped, so getCause names it.
						WorkbenchJobs.class.getDeclaredMethod(job).invoke(null);
					} catch (Throwable e) {
						e.printStackTrace();
						results.put(job + ".error", String.valueOf(e.getCause()));
					}
				}
				PlatformUI.getWorkbench().close();
			}
		});
	}

	/**
	 * String.valueOf turns null into "null" and stores lists and builders through their toString.
	 */
	private static void put(String key, Object actual, Object expected) {
		results.put(key, String.valueOf(actual));
		results.put(key + ".expected", String.valueOf(expected));
	}

	/** The messages the message manager put in the form heading. */
	private static String messages(Form form) {
		StringBuilder text = new StringBuilder();
		for (IMessage message : form.getChildrenMessages()) {
			// Joins the heading's messages with "; ". With no messages the result is an empty
			// string.
			text.append(text.length() == 0 ? "" : "; ").append(message.getMessage());
		}
		return text.toString();
	}

	private static void click(org.eclipse.swt.widgets.Widget control) {
		// Sending Selection changes no widget state, so callers set a button's selection
		// themselves before clicking.
		control.notifyListeners(SWT.Selection, new Event());
	}

	@SuppressWarnings("unchecked")
	private static <T extends Control> List<T> find(Control root, Class<T> type, String text) {
		List<T> found = new ArrayList<T>();
		// Matching by text works only for Buttons. For any other type the text must be null, or
		// nothing matches. The search is depth-first in child order, so get(0) is the first match
		// in the widget tree.
		if (type.isInstance(root) && (text == null || text.equals(root instanceof Button ? ((Button) root).getText() : null))) {
			found.add((T) root);
		}
		if (root instanceof Composite) {
			for (Control child : ((Composite) root).getChildren()) {
				found.addAll(find(child, type, text));
			}
		}
		return found;
	}

	/**
	 * Fills both preference pages in a throwaway shell. The remember-name checkbox is ticked. Then
	 * H2 is chosen, and the sample button fills the first text with the sample URL. The second and
	 * third texts, in tree order, get the user and password. Each page is then stored with
	 * performOk.
	 */
	static void preferences() {
		Shell shell = new Shell(Display.getCurrent());
		LoginPreferencePage loginPage = new LoginPreferencePage();
		loginPage.createControl(shell);
		Button remember = find(shell, Button.class, Messages.LoginPreferencePage_RememberLastUserName).get(0);
		remember.setSelection(true);
		click(remember);
		loginPage.performOk();

		DatabasePreferencePage databasePage = new DatabasePreferencePage();
		databasePage.createControl(shell);
		Button h2 = find(shell, Button.class, "H2").get(0);
		h2.setSelection(true);
		click(h2);
		click(find(shell, Button.class, Messages.Sample).get(0));
		List<Text> texts = find(databasePage.getControl(), Text.class, null);
		put("preferences.sampleUrl", texts.get(0).getText(), CoreServiceFacade.getDatabaseSampleUrl());
		texts.get(1).setText("shop_user");
		texts.get(2).setText("shop_pw");
		databasePage.performOk();
		shell.dispose();
	}

	/**
	 * Drives the real login view through three attempts: an empty name, a name that is not an
	 * e-mail address, and the valid name. It then checks the perspective switch, the remembered
	 * name in the preference store, a freshly built login view, the database settings and the
	 * saved prefs file.
	 */
	static void login() throws Exception {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		LoginView view = (LoginView) page.findView(LoginView.ID);
		LoginComposite composite = view.getLoginComposite();
		Form form = view.getManagedForm().getForm();
		// Records the login button's caption, which is expected to be the create-account caption.
		put("login.firstAccountOffered", composite.getLoginButton().getText(), Messages.LoginComposite_CreateAccount);
		// The password stays the same and only the name changes between attempts.
		composite.getPasswordText().setText("secret");
		composite.getUserNameText().setText("");
		click(composite.getLoginButton());
		// After a failed attempt the required message is expected in the heading, and the page
		// still shows the login perspective.
		put("login.emptyName", messages(form) + " " + page.getPerspective().getId(),
				Messages.ValueMustBeSpecified_Message + " " + LoginPerspective.ID);
		composite.getUserNameText().setText("boss");
		click(composite.getLoginButton());
		put("login.notEmail", messages(form), Messages.AbstractEditView_InvalidEmail);

		composite.getUserNameText().setText(USER);
		click(composite.getLoginButton());
		put("login.switched", page.getPerspective().getId(), HomePerspective.ID);
		results.put("login.homeViewShown", String.valueOf(page.findView(HomeView.ID) != null));
		results.put("preferences.rememberFlagRead", String.valueOf(USER.equals(CoreActivatorRCP.getDefault()
				.getPreferenceStore().getString(PreferenceConstants.LAST_USER_NAME))));

		// A login view opened later starts with the remembered name and the database settings.
		Shell shell = new Shell(Display.getCurrent());
		// Building a view outside the page shows what a newly created login view reads from the
		// stored preferences.
		LoginView next = new LoginView();
		next.createPartControl(shell);
		put("login.rememberedName", next.getLoginComposite().getUserNameText().getText(), USER);
		Map<String, Object> database = CoreServiceFacade.getDatabase().getProperties();
		// The expected string joins the selected database, user, password and URL as they were
		// entered on the database page.
		put("preferences.database", CoreServiceFacade.getSelectedDatabase() + " " + database.get("javax.persistence.jdbc.user")
				+ " " + database.get("javax.persistence.jdbc.password") + " " + database.get("javax.persistence.jdbc.url"),
				"0 shop_user shop_pw " + CoreServiceFacade.getDatabaseSampleUrl());
		shell.dispose();

		// Saved to disk, so a restart still finds the remembered name.
		Properties saved = new Properties();
		// Reads the plugin's prefs file under the configuration area's .settings folder. This
		// proves the name was written to disk and not only kept in memory.
		try (FileInputStream in = new FileInputStream(new File(Platform.getConfigurationLocation().getURL().getFile(),
				".settings/" + CoreActivatorRCP.PLUGIN_ID + ".prefs"))) {
			saved.load(in);
		}
		put("login.nameSaved", saved.getProperty(PreferenceConstants.LAST_USER_NAME), USER);
	}

	/**
	 * Stub controller that loads nothing. Each reloadData call syncs the sort state, sets 1000
	 * rows so the paging actions have pages to move through, and logs the sort column id, the
	 * order and the current page in loads.
	 */
	static class OverviewController extends AbstractOverviewController {
		final List<String> loads = new ArrayList<String>();

		OverviewController(ColumnViewer viewer, AbstractOverviewView view) {
			super(viewer, view);
		}

		@Override
		public void reloadData() {
			// The sort state must be written to the model before getSortColumnId is read.
			updateSortStateInModel();
			getDataModel().setRowCount(1000);
			updateActionsEnablement();
			loads.add(getSortColumnId() + " " + getOrderAsString(getDataModel().getSortDirection()) + " p"
					+ getDataModel().getCurrentPage());
		}

		@Override
		public AbstractPluginController getPluginControllerInstance() {
			return CorePluginController.getInstance();
		}

		@Override
		public String getOverviewViewId() {
			// Null ids are returned because this view and its perspective are never opened in the
			// workbench.
			return null;
		}

		@Override
		public String getOverviewPerspectiveId() {
			return null;
		}

		@Override
		public Class<?> getEntityClass() {
			return WareKind.class;
		}

		@Override
		public String getEntityName() {
			return "ware kind";
		}
	}

	/**
	 * Minimal overview view built straight into a shell. It has a table form and a stub
	 * controller. Two columns carry sort ids 1 and 2 and share the view's sorter listener. It also
	 * keeps the header tool bar that holds the period drop-down.
	 */
	static class OverviewView extends AbstractOverviewView {
		TableOverviewForm form;
		OverviewController controller;
		ToolBar header;

		@Override
		public void createPartControl(Composite parent) {
			form = new TableOverviewForm(parent, SWT.NONE);
			controller = new OverviewController(form.getTableViewer(), this);
			// The page size is set before createActions.
			controller.getDataModel().setPageSize(PAGE_SIZE);
			controller.createActions();
			for (int i = 1; i <= 2; i++) {
				TableViewerColumn column = new TableViewerColumn(form.getTableViewer(), SWT.NONE);
				column.getColumn().setData("SORT_COLUMN", i);
				column.getColumn().addListener(SWT.Selection, getSorterSelectionListener());
			}
			// The header control is cast to ToolBar because the drop-down is read later as its
			// last item.
			header = (ToolBar) getUpdatedHeaderControl(form.getListSection());
		}

		@Override
		public void createFilterSelector(ToolBar toolBar, AbstractOverviewController c) {
			createPeriodsFilterSelector(toolBar, c);
		}

		@Override
		public AbstractOverviewController getOverviewController() {
			return controller;
		}

		@Override
		public AbstractPluginController getPluginControllerInstance() {
			return CorePluginController.getInstance();
		}

		@Override
		public Form getForm() {
			return form.getForm();
		}

		@Override
		public void setFocus() {
		}
	}

	static void overview() throws Exception {
		final Display display = Display.getCurrent();
		Shell shell = new Shell(display);
		shell.setLayout(new FillLayout());
		OverviewView view = new OverviewView();
		view.createPartControl(shell);
		OverviewController controller = view.controller;
		// Clicks column 0 twice, then column 1. If column 0 is not yet the sort column, the first
		// click sorts it ascending and the second flips it to descending. The third click sorts
		// column 1 ascending. Each click adds one entry to loads.
		for (int column : new int[] { 0, 0, 1 }) {
			view.form.getTableViewer().getTable().getColumn(column).notifyListeners(SWT.Selection, new Event());
		}
		results.put("overview.sorting", controller.loads.toString());

		List<Integer> pages = new ArrayList<Integer>();
		// Next, last, previous and first. The current page is recorded after each move.
		controller.getNextPageAction().run();
		pages.add(controller.getDataModel().getCurrentPage());
		controller.getLastPageAction().run();
		pages.add(controller.getDataModel().getCurrentPage());
		controller.getPreviousPageAction().run();
		pages.add(controller.getDataModel().getCurrentPage());
		controller.getFirstPageAction().run();
		pages.add(controller.getDataModel().getCurrentPage());
		results.put("overview.paging", pages.toString());

		// The last header item is the period drop-down. Its menu is held in a private field named
		// "menu" of the typed selection listener, so reflection reads it. If several listeners are
		// registered, the last one wins.
		ToolItem dropdown = view.header.getItem(view.header.getItemCount() - 1);
		Object listener = null;
		for (Listener l : dropdown.getListeners(SWT.Selection)) {
			listener = ((TypedListener) l).getEventListener();
		}
		Field menuField = listener.getClass().getDeclaredField("menu");
		menuField.setAccessible(true);
		MenuItem[] items = ((org.eclipse.swt.widgets.Menu) menuField.get(listener)).getItems();
		// Before any click the filter is expected to be "today", from the begin to the end of
		// today.
		StringBuilder actual = new StringBuilder(period(controller));
		StringBuilder expected = new StringBuilder("today " + DateUtils.beginOfToday() + " " + DateUtils.endOfToday());
		Date[][] limits = {
				{ DateUtils.getFirstDayOfCurrentMonth(), DateUtils.getLastDayOfCurrentMonth() },
				{ DateUtils.getFirstDayOfPreviusMonth(), DateUtils.getLastDayOfPreviousMonth() },
				{ DateUtils.getFirstDayOfCurrentYear(), DateUtils.getLastDayOfCurrentYear() },
				{ DateUtils.getFirstDayOfPreviousYear(), DateUtils.getLastDayOfPreviousYear() } };
		// Items 1 to 4 are checked against limits[i - 1], which hold the current month, the
		// previous month, the current year and the previous year. The expected label is each
		// item's data.
		for (int i = 1; i <= 4; i++) {
			click(items[i]);
			actual.append(", ").append(period(controller));
			expected.append(", ").append(items[i].getData()).append(" ").append(limits[i - 1][0]).append(" ")
					.append(limits[i - 1][1]);
		}
		put("overview.periods", actual, expected);

		// The period dialog: pick 5 to 20 January 2024 and press Select.
		display.timerExec(500, new Runnable() {
			@Override
			public void run() {
				// Clicking item 6 opens a modal dialog and blocks. This timer fires inside the
				// dialog's event loop after 500 ms. It finds the shell with exactly two DateTime
				// controls, sets the dates (months count from 0, so 0 is January) and presses
				// Select.
				for (Shell dialog : display.getShells()) {
					List<DateTime> dates = find(dialog, DateTime.class, null);
					if (dates.size() == 2) {
						dates.get(0).setDate(2024, 0, 5);
						dates.get(1).setDate(2024, 0, 20);
						click(find(dialog, Button.class, Messages.SelectMonthYearComposite_Select).get(0));
					}
				}
			}
		});
		// The load count is taken before the click, so the result shows how many reloads the
		// chosen period caused. One is expected.
		int loads = controller.loads.size();
		click(items[6]);
		Calendar calendar = Calendar.getInstance();
		// clear() zeroes the time fields. The expected range is the begin of 5 January to the end
		// of 20 January, and the drop-down text should become the selected-period caption.
		calendar.clear();
		calendar.set(2024, 0, 5);
		Date from = DateUtils.beginOfDate(calendar.getTime());
		calendar.set(2024, 0, 20);
		put("overview.selectedPeriod", period(controller) + " " + dropdown.getText() + " " + (controller.loads.size() - loads),
				"selectedPeriod " + from + " " + DateUtils.endOfDate(calendar.getTime()) + " "
						+ Messages.AbstractOverviewView_SelectedPeriond + " 1");
		shell.dispose();

		// A double click on a link cell activates the link once.
		Shell linkShell = new Shell(display);
		linkShell.setLayout(new FillLayout());
		TableViewer linkViewer = new TableViewer(linkShell);
		final List<Object> activated = new ArrayList<Object>();
		TableViewerColumn linkColumn = new TableViewerColumn(linkViewer, SWT.NONE);
		linkColumn.getColumn().setWidth(80);
		linkColumn.setLabelProvider(new HyperlinkColumnLabelProvider() {
			@Override
			protected String getLinkText(Object item) {
				return "Select";
			}

			@Override
			protected void linkActivated(Object element) {
				activated.add(element);
			}
		});
		linkViewer.setContentProvider(ArrayContentProvider.getInstance());
		linkViewer.setInput(new Object[] { "row" });
		linkShell.setSize(200, 100);
		linkShell.open();
		// Handles the pending events so the opened table is laid out before the cell bounds are
		// read.
		while (display.readAndDispatch()) {
		}
		Rectangle cell = linkViewer.getTable().getItem(0).getBounds(0);
		// Mimics a real double click as SWT delivers it: a MouseDown with count 1, a MouseDown
		// with count 2 and a MouseDoubleClick with count 2, each 2 px inside the cell. The link is
		// expected to fire exactly once.
		int[][] presses = { { SWT.MouseDown, 1 }, { SWT.MouseDown, 2 }, { SWT.MouseDoubleClick, 2 } };
		for (int[] type : presses) {
			Event press = new Event();
			press.x = cell.x + 2;
			press.y = cell.y + 2;
			press.button = 1;
			press.count = type[1];
			linkViewer.getTable().notifyListeners(type[0], press);
		}
		put("overview.linkDoubleClick", activated, "[row]");
		linkShell.dispose();
	}

	private static String period(AbstractOverviewController controller) {
		// Joins the periodFilter, fromDate and tillDate filters. A key that is absent shows as
		// "null".
		return controller.getDataModel().getFilters().get("periodFilter") + " "
				+ controller.getDataModel().getFilters().get("fromDate") + " "
				+ controller.getDataModel().getFilters().get("tillDate");
	}

	/**
	 * Minimal edit composite. It has its own toolkit, a container form with a decorated heading, a
	 * required name field, and save and close buttons with empty captions.
	 */
	static class EditComposite extends Composite implements IEditComposite {
		final FormToolkit toolkit = new FormToolkit(getDisplay());
		final ContainerForm form;
		final TextRequired name;
		final Button save;
		final Button close;

		EditComposite(Composite parent) {
			super(parent, SWT.NONE);
			setLayout(new FillLayout());
			form = new ContainerForm(this, SWT.NONE, toolkit);
			toolkit.decorateFormHeading(form.getForm());
			form.setText("Ware kind");
			form.getBody().setLayout(new GridLayout());
			name = new TextRequired(form.getBody(), SWT.BORDER, toolkit);
			save = toolkit.createButton(form.getBody(), "", SWT.PUSH);
			close = toolkit.createButton(form.getBody(), "", SWT.PUSH);
		}

		public Button getSaveButton() {
			return save;
		}

		public Button getCloseButton() {
			return close;
		}

		public ContainerForm getMyScrolledForm() {
			return form;
		}

		public FormToolkit getFormToolkit() {
			return toolkit;
		}
	}

	/**
	 * Stub edit view. transferDataFromUI only counts calls in saves, which shows whether a save
	 * click got through.
	 */
	static class EditView extends AbstractEditView {
		EditComposite composite;
		IMyManagedForm managedForm;
		TextValidator nameValidator;
		int saves;

		@Override
		public void createPartControl(Composite parent) {
			composite = new EditComposite(parent);
			onCreatePartControl();
		}

		@Override
		public DataBindingContext initDataBindings() {
			DataBindingContext context = new DataBindingContext();
			// Binds the name text on each Modify to the ware kind's name property.
			// RequiredValueValidator runs after conversion from target to model. The null
			// model-to-target strategy means the default one.
			context.bindValue(SWTObservables.observeText(composite.name.getText(), SWT.Modify),
					BeansObservables.observeValue(getPersistenceObject(), WareKind.WARE_KIND_NAME),
					new UpdateValueStrategy().setAfterConvertValidator(new RequiredValueValidator()), null);
			return context;
		}

		@Override
		protected void assignValidators() {
			// Auto-validation is on only for an existing object. The anonymous body reads
			// nameValidator when it validates, by which time the field is set, so messages attach
			// to the name text.
			nameValidator = new TextValidator(getManagedForm(), composite.name.getText(), !isNewObject()) {
				@Override
				protected boolean validateControl() {
					return validateRequiredField(composite.name.getValue(), nameValidator, IMessageProvider.ERROR);
				}
			};
			getValidators().add(nameValidator);
		}

		@Override
		public void initialize(IMyManagedForm form) {
			// Keeps the managed form that getManagedForm hands to the validators for their
			// messages.
			managedForm = form;
		}

		@Override
		public IMyManagedForm getManagedForm() {
			return managedForm;
		}

		@Override
		public String getSaveActionId() {
			return "save";
		}

		@Override
		protected void transferDataFromUI() {
			saves++;
		}

		@Override
		public IEditComposite getEditComposite() {
			return composite;
		}

		@Override
		public ContainerForm getMyScrolledForm() {
			return composite.form;
		}

		@Override
		public AbstractPluginController getPluginControllerInstance() {
			return CorePluginController.getInstance();
		}

		@Override
		public void fireUpdateCaptions() {
		}

		@Override
		public void fireSetDefaultFocus() {
		}

		@Override
		public void setFocus() {
		}
	}

	static void edit() {
		Shell shell = new Shell(Display.getCurrent());
		shell.setLayout(new FillLayout());
		EditView view = new EditView();
		view.createPartControl(shell);
		WareKind wareKind = new WareKind();
		wareKind.setWareKindId("wk1");
		wareKind.setWareKindName("Buttons");
		// As AbstractPluginController.gotoEntityEdit does with an existing object.
		view.setNewObject(false);
		// The object is set after setNewObject(false), so the view treats it as an existing ware
		// kind.
		view.setPersistenceObject(wareKind);
		view.initDataBindings();
		// Clears the messages and the invalid state left from binding, before auto-validation is
		// switched on.
		view.nameValidator.reset();
		view.nameValidator.setAutoValidate(true);
		Text name = view.composite.name.getText();
		Button save = view.composite.save;
		List<Boolean> enabled = new ArrayList<Boolean>();
		// Records save's enabled state at the start, after a change and after reverting to the
		// original name.
		enabled.add(save.getEnabled());
		name.setText("Zips");
		enabled.add(save.getEnabled());
		name.setText("Buttons");
		enabled.add(save.getEnabled());
		results.put("edit.saveEnabled", enabled.toString());

		name.setText("Zips");
		name.setText("");
		// Saving with an empty name should show the required message and leave saves unchanged.
		// Saving again with "Hooks" shows whether the save then goes through.
		click(save);
		List<Integer> saves = new ArrayList<Integer>();
		saves.add(view.saves);
		put("edit.requiredMessage", messages(view.getManagedForm().getForm()), Messages.AbstractEditView_ValueMustBeSpecified);
		name.setText("Hooks");
		click(save);
		saves.add(view.saves);
		results.put("edit.saves", saves.toString());

		// The combo wrappers lay out the FormData their callers give the inner combo (store-order items, invoice items).
		ComboViewerButtonRequired items = new ComboViewerButtonRequired(shell, SWT.BORDER, view.composite.toolkit, true);
		((FormData) items.getCombo().getLayoutData()).right = new FormAttachment(items.getButton(), -2, SWT.LEFT);
		// Re-attaching the combo to the button with -2 leaves a 2 px gap. At a width of 300 the
		// plain combo wrapper's combo is 300 - 7 = 293 px wide, hence "2 293".
		items.setSize(300, 40);
		ComboViewerRequired wares = new ComboViewerRequired(shell, SWT.BORDER, view.composite.toolkit, true);
		wares.setSize(300, 40);
		Rectangle item = items.getCombo().getBounds();
		put("edit.comboLayout", (items.getButton().getBounds().x - item.x - item.width) + " "
				+ wares.getComboViewer().getCombo().getBounds().width, "2 293");
		shell.dispose();
	}

	/**
	 * Runs the full-screen action twice on the workbench window's shell. The shell's full-screen
	 * state is recorded after each run, so the result shows whether the action toggles it.
	 */
	static void fullScreen() {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		FullScreenAction action = new FullScreenAction("Full screen");
		List<Boolean> states = new ArrayList<Boolean>();
		action.run();
		states.add(shell.getFullScreen());
		action.run();
		states.add(shell.getFullScreen());
		results.put("fullScreen", states.toString());
	}
}
