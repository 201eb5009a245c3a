/*
 * Drives the administration screens the way a user would, through the workbench. menu runs a
 * business-process switch action, view looks the opened view up in the active page, send fires
 * synthetic events straight at a widget's listeners, and rows, row and select work on an overview
 * table whose input is a list of Object[] rows. Each job combines these, then checks the result
 * against the views, against the service facade, or directly against the database. Jobs share the
 * workbench and the stored data: users and groups delete what they create, but changePassword
 * leaves the admin password changed and registration leaves a stored registration, so the order in
 * which jobs run affects what later jobs find.
 */
package com.fenrozo.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrozo.admin.appgroup.ui.AppGroupDetailView2;
import com.fenrozo.admin.appgroup.ui.AppGroupEditView2;
import com.fenrozo.admin.appuser.AppUserEditComposite;
import com.fenrozo.admin.appuser.ChangePasswordComposite;
import com.fenrozo.admin.appuser.ChangePasswordView2;
import com.fenrozo.admin.appuser.UserDetailView;
import com.fenrozo.admin.appuser.UserEditView;
import com.fenrozo.admin.forms.AppGroupDetail;
import com.fenrozo.admin.forms.AppGroupEdit;
import com.fenrozo.admin.forms.AppGroupOverview;
import com.fenrozo.admin.forms.AppUserDetail;
import com.fenrozo.admin.forms.AppUserEdit;
import com.fenrozo.admin.forms.AppUserOverview;
import com.fenrozo.admin.forms.ChangePassword;
import com.fenrozo.admin.forms.RegistrationInfo;
import com.fenrozo.admin.views.registration2.RegistrationInfoComposite;
import com.fenrozo.admin.views.registration2.RegistrationInfoEdit;
import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.api.CurrentSession;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.actions.BusinessProcessSwitchAction;
import com.fenrozo.core.rcp.validation.AbstractControlValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.views.AbstractOverviewView;
import com.fenrozo.core.data.DataModelActivator;
import com.fenrozo.core.service.ConnectionDetails;
import com.fenrozo.model.AppLic;
import com.fenrozo.model.AppUser;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;

/**
 * The jobs of the administration screens, each run from its menu action through the real views
 * and controllers (called by AdminJobsTest on the UI thread).
 */
final class AdminJobs {

	/** Runs a menu action as ApplicationActionBarAdvisor builds it. */
	static void menu(String perspectiveId, String viewId, String businessProcessId) {
		// Callers look the view up as soon as run returns, so they rely on the switch finishing
		// inside run.
		new BusinessProcessSwitchAction(perspectiveId, "", perspectiveId, viewId, businessProcessId).run();
	}

	@SuppressWarnings("unchecked")
	static <T> T view(String id) {
		// Returns null when the view is not open in the active page; a mismatched target type
		// fails with ClassCastException where the result is assigned.
		return (T) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(id);
	}

	static void send(Widget control, int type) {
		// Only listeners registered on the widget run; no native input happens, and the event
		// carries default fields, with no item and no coordinates.
		control.notifyListeners(type, new Event());
	}

	/** The link the label provider put into column 0 of the given row. */
	static Control rowLink(TableViewer viewer, int row, String key) {
		// The row's item data under the key must hold a TableEditor; otherwise this fails with
		// ClassCastException or NullPointerException.
		return ((TableEditor) viewer.getTable().getItem(row).getData(key)).getEditor();
	}

	static List<?> rows(AbstractOverviewView overview) {
		// Each row is an Object[] indexed by column; the input is read fresh on every call, so it
		// reflects the latest reload.
		return (List<?>) overview.getOverviewController().getColumnViewer().getInput();
	}

	/**
	 * Linear search for the first row whose column equals value (value must not be null); returns
	 * -1 when none matches, and passing -1 to select throws IndexOutOfBoundsException.
	 */
	static int row(AbstractOverviewView overview, int column, Object value) {
		for (int i = 0; i < rows(overview).size(); i++) {
			if (value.equals(((Object[]) rows(overview).get(i))[column])) {
				return i;
			}
		}
		return -1;
	}

	static void select(AbstractOverviewView overview, int row) {
		// Setting the selection programmatically notifies the viewer's selection listeners, and
		// the actions that run afterwards act on this selection.
		overview.getOverviewController().getColumnViewer().setSelection(new StructuredSelection(rows(overview).get(row)));
	}

	/** Presses the button with the given text in the dialog that opens next. */
	static void answerNextDialog(final String button) {
		// The search is queued and runs when the event loop next spins, which happens inside the
		// dialog's modal loop; so this must be called before the action that opens the dialog, or
		// the dialog blocks with nobody to answer it.
		Display.getCurrent().asyncExec(() -> {
			for (Shell shell : Display.getCurrent().getShells()) {
				press(shell, button);
			}
		});
	}

	/**
	 * Recurses depth-first and presses every button whose text matches exactly, not just the first
	 * one.
	 */
	private static void press(Composite parent, String text) {
		for (Control child : parent.getChildren()) {
			if (child instanceof Button && text.equals(((Button) child).getText())) {
				send(child, SWT.Selection);
			} else if (child instanceof Composite) {
				press((Composite) child, text);
			}
		}
	}

	/**
	 * The acting user passed to every facade call in these jobs.
	 */
	static AppUser currentUser() {
		return CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser();
	}

	/** Users: list with sorting, new user with groups, edit, detail and delete with confirmation. */
	static void users() throws Exception {
		menu(AppUserOverview.PERSPECTIVE_ID, AppUserOverview.PERSPECTIVE_ID, "1012");
		AbstractOverviewView overview = view(AppUserOverview.VIEW_ID);
		AbstractOverviewController users = overview.getOverviewController();
		// The row count before anything is added, used later to check that the delete brings it
		// back.
		int count = rows(overview).size();

		users.getAddItemAction().run();
		UserEditView edit = view(AppUserEdit.VIEW_ID);
		AppUserEditComposite form = edit.getUserEditComposite();
		form.getUserIdText().setText("anna@shop.test");
		form.getFirstNameText().setText("Anna");
		form.getLastNameText().setText("Berg");
		form.getEmailText().setText("anna@shop.test");
		form.getPasswordText().setText("anna1");
		int groups = edit.getAvailableItems().size();
		// At least one group is needed, because the next steps move the group in row 0.
		assertTrue(groups > 0);
		// A MouseDown on a row's link moves that group between the lists: row 0 goes to assigned
		// and then back, so one group is assigned and then none.
		send(rowLink(form.getAvailableViewer(), 0, "EDITOR"), SWT.MouseDown);
		assertEquals(1, edit.getAssignedItems().size());
		send(rowLink(form.getAssignedViewer(), 0, "EDITOR"), SWT.MouseDown);
		assertEquals(0, edit.getAssignedItems().size());
		// Assign all, unassign all, then assign all again must leave every available group
		// assigned.
		send(form.getAssignAllButton(), SWT.MouseDown);
		send(form.getUnassignAllButton(), SWT.MouseDown);
		send(form.getAssignAllButton(), SWT.MouseDown);
		assertEquals(groups, edit.getAssignedItems().size());
		assertTrue(form.getSaveButton().isEnabled());
		send(form.getSaveButton(), SWT.Selection);

		// The menu entry shows the overview again with the new user.
		menu(AppUserOverview.PERSPECTIVE_ID, AppUserOverview.PERSPECTIVE_ID, "1012");
		assertEquals(count + 1, rows(overview).size());
		Table table = (Table) users.getColumnViewer().getControl();
		// Before sorting, the admin's id is in row 0, column 1; one click on that column's header
		// reorders the rows so the new user comes first.
		assertEquals("admin@fenrozo.test", ((Object[]) rows(overview).get(0))[1]);
		send(table.getColumn(1), SWT.Selection);
		assertEquals("anna@shop.test", ((Object[]) rows(overview).get(0))[1]);
		// Column 0 holds the database id used for findById.
		Object annaId = ((Object[]) rows(overview).get(0))[0];
		AppUser anna = (AppUser) CoreServiceFacade.findById(currentUser(), AppUser.class, annaId);
		assertEquals("Berg", anna.getLastName());
		// The stored password is compared with exactly what was typed.
		assertEquals("anna1", anna.getPassword());
		assertEquals(groups, anna.getAppGroupCollection().size());

		// Double-clicking the selected row opens the edit view for the existing user, with Save
		// disabled until something changes; unassigning all groups enables it.
		select(overview, 0);
		send(table, SWT.MouseDoubleClick);
		edit = view(AppUserEdit.VIEW_ID);
		assertFalse(edit.isNewObject());
		assertFalse(edit.getUserEditComposite().getSaveButton().isEnabled());
		send(edit.getUserEditComposite().getUnassignAllButton(), SWT.MouseDown);
		assertTrue(edit.getUserEditComposite().getSaveButton().isEnabled());
		send(edit.getUserEditComposite().getSaveButton(), SWT.Selection);
		anna = (AppUser) CoreServiceFacade.findById(currentUser(), AppUser.class, annaId);
		assertTrue(anna.getAppGroupCollection().isEmpty());

		select(overview, 0);
		MenuManager contextMenu = new MenuManager();
		overview.fillContextMenu(contextMenu);
		((ActionContributionItem) contextMenu.getItems()[contextMenu.getSize() - 1]).getAction().run();
		UserDetailView detail = view(AppUserDetail.VIEW_ID);
		assertEquals("anna@shop.test", detail.getUserDetailComposite().getNickText().getText());
		assertEquals("Berg", detail.getUserDetailComposite().getLastNameText().getText());
		detail.getEditItemAction().run();
		edit = view(AppUserEdit.VIEW_ID);
		edit.getUserEditComposite().getLastNameText().setText("Lind");
		assertTrue(edit.getUserEditComposite().getSaveButton().isEnabled());
		send(edit.getUserEditComposite().getSaveButton(), SWT.Selection);
		// The detail view still open behind the editor shows the new last name, so saving from the
		// editor refreshes it.
		assertEquals("Lind", detail.getUserDetailComposite().getLastNameText().getText());

		menu(AppUserOverview.PERSPECTIVE_ID, AppUserOverview.PERSPECTIVE_ID, "1012");
		select(overview, 0);
		// The answer is queued before the delete, whose confirmation dialog would otherwise block.
		answerNextDialog("Yes");
		users.getDeleteItemAction().run();
		// No reloadData call is made here: the delete action itself leaves the overview one row
		// shorter.
		assertEquals(count, rows(overview).size());
		assertNull(CoreServiceFacade.findById(currentUser(), AppUser.class, annaId));
	}

	/** User form: a required field left empty or a malformed e-mail is refused. */
	static void userRules() throws Exception {
		menu(AppUserOverview.PERSPECTIVE_ID, AppUserOverview.PERSPECTIVE_ID, "1012");
		AbstractOverviewView overview = view(AppUserOverview.VIEW_ID);
		int count = rows(overview).size();
		overview.getOverviewController().getAddItemAction().run();
		UserEditView edit = view(AppUserEdit.VIEW_ID);
		AppUserEditComposite form = edit.getUserEditComposite();
		form.getEmailText().setText("bob@shop.test");
		// Only the e-mail is set, so the empty user id makes validation fail; next, a well-formed
		// user id with an e-mail that has no @ must also fail.
		assertFalse(edit.validateInput());
		form.getUserIdText().setText("bob@shop.test");
		form.getEmailText().setText("bob.shop.test");
		assertFalse(edit.validateInput());
		form.getEmailText().setText("bob@shop.test");
		assertTrue(edit.validateInput());
		// Close discards the new user; the reload then confirms that nothing was stored.
		send(form.getCloseButton(), SWT.Selection);
		overview.getOverviewController().reloadData();
		assertEquals(count, rows(overview).size());
	}

	/** User groups: list, new, detail, edit from the detail (back to it) and delete. */
	static void groups() throws Exception {
		menu(AppGroupOverview.PERSPECTIVE_ID, AppGroupOverview.PERSPECTIVE_ID, "1013");
		AbstractOverviewView overview = view(AppGroupOverview.VIEW_ID);
		AbstractOverviewController groups = overview.getOverviewController();
		int count = rows(overview).size();

		groups.getAddItemAction().run();
		AppGroupEditView2 edit = view(AppGroupEdit.VIEW_ID);
		edit.getAppGroupEditComposite().getGroupNameText().setText("Tailors");
		edit.getAppGroupEditComposite().getNoteText().setText("workshop");
		send(edit.getAppGroupEditComposite().getSaveButton(), SWT.Selection);
		// Unlike the users job, this one reloads explicitly before counting the rows.
		groups.reloadData();
		assertEquals(count + 1, rows(overview).size());

		// The group is found by its name in column 1, not by position.
		select(overview, row(overview, 1, "Tailors"));
		groups.getDetailItemAction().run();
		AppGroupDetailView2 detail = view(AppGroupDetail.VIEW_ID);
		assertEquals("workshop", detail.getUserGroupDetailComposite().getNoteValue().getText());
		detail.getEditItemAction().run();
		edit = view(AppGroupEdit.VIEW_ID);
		edit.getAppGroupEditComposite().getGroupNameText().setText("Cutters");
		send(edit.getAppGroupEditComposite().getSaveButton(), SWT.Selection);
		// Renaming from the editor updates the detail view it was opened from.
		assertEquals("Cutters", detail.getUserGroupDetailComposite().getNameValue().getText());

		menu(AppGroupOverview.PERSPECTIVE_ID, AppGroupOverview.PERSPECTIVE_ID, "1013");
		groups.reloadData();
		select(overview, row(overview, 1, "Cutters"));
		answerNextDialog("Yes");
		groups.getDeleteItemAction().run();
		assertEquals(count, rows(overview).size());
	}

	static boolean login(String user, String password) throws Exception {
		// A separate session, so checking the credentials leaves the workbench's own session
		// untouched; it returns only whether authentication succeeded.
		CurrentSession session = new CurrentSession();
		session.setConnectionDetails(new ConnectionDetails(user, password));
		return CoreServiceFacade.authenticate(session);
	}

	/** Change password: the old password must match, the new one is required; then it logs in. */
	static void changePassword() throws Exception {
		menu(ChangePassword.PERSPECTIVE_ID, ChangePassword.VIEW_ID, "1014");
		ChangePasswordView2 view = view(ChangePassword.VIEW_ID);
		ChangePasswordComposite form = view.getChangePasswordComposite();
		// A wrong old password still leaves Save enabled, but the save must not change the
		// password.
		form.getOldPasswordText().setText("wrong");
		form.getNewPasswordText().setText("secret2");
		assertTrue(form.getSaveButton().isEnabled());
		send(form.getSaveButton(), SWT.Selection);
		// With the right old password but an empty new one, the save is refused as well, so the
		// original password still logs in.
		form.getOldPasswordText().setText(AdminJobsApplication.PASSWORD);
		form.getNewPasswordText().setText("");
		send(form.getSaveButton(), SWT.Selection);
		assertTrue(login(AdminJobsApplication.ADMIN, AdminJobsApplication.PASSWORD));

		// Only now does the change go through: the new password works and the old one no longer
		// does.
		form.getNewPasswordText().setText("secret2");
		send(form.getSaveButton(), SWT.Selection);
		assertTrue(login(AdminJobsApplication.ADMIN, "secret2"));
		assertFalse(login(AdminJobsApplication.ADMIN, AdminJobsApplication.PASSWORD));
	}

	/** Register product: stored for the company and sewing_crm, shown again when reopened. */
	static void registration() throws Exception {
		menu(RegistrationInfo.PERSPECTIVE_ID, RegistrationInfo.VIEW_ID, "1020");
		RegistrationInfoEdit view = view(RegistrationInfo.VIEW_ID);
		RegistrationInfoComposite form = view.getRegistrationInfoComposite();
		form.getNameText().setText("Anna Berg");
		form.getEmailText().setText("anna@shop.test");
		form.getRegistrationCodeText().setText("SEW-1234-5678");
		send(form.getSaveButton(), SWT.Selection);
		// Looks up the registration for the current user's selected company and this application
		// id; a missing registration fails here with NullPointerException.
		AppLic appLic = CoreServiceFacade.findAppLic(currentUser(), "sewing_crm");
		assertEquals(currentUser().getSelectedCompany().getId(), appLic.getAppCompany().getId());
		assertEquals("SEW-1234-5678", storedCode());

		// Closing the view makes the menu build a new one, which must load the stored name and
		// e-mail.
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(view);
		menu(RegistrationInfo.PERSPECTIVE_ID, RegistrationInfo.VIEW_ID, "1020");
		view = view(RegistrationInfo.VIEW_ID);
		assertEquals("Anna Berg", view.getRegistrationInfoComposite().getNameText().getText());
		assertEquals("anna@shop.test", view.getRegistrationInfoComposite().getEmailText().getText());
		// Saving again updates the existing registration instead of adding a second one, which
		// storedCode would reject.
		view.getRegistrationInfoComposite().getRegistrationCodeText().setText("SEW-8765-4321");
		send(view.getRegistrationInfoComposite().getSaveButton(), SWT.Selection);
		assertEquals("SEW-8765-4321", storedCode());
	}

	/** The registration code in the database, read past the persistence cache. */
	static Object storedCode() {
		// A new entity manager starts with an empty persistence context and is always closed in
		// finally.
		EntityManager em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
		try {
			// getSingleResult throws when the table has no rows or more than one, so this also
			// checks that exactly one registration exists.
			return em.createNativeQuery("select REG_CODE from APP_LIC").getSingleResult();
		} finally {
			em.close();
		}
	}

	/** Registration form: name, e-mail and code are required, within their lengths, e-mail well formed. */
	static void registrationRules() throws Exception {
		menu(RegistrationInfo.PERSPECTIVE_ID, RegistrationInfo.VIEW_ID, "1020");
		RegistrationInfoEdit view = view(RegistrationInfo.VIEW_ID);
		RegistrationInfoComposite form = view.getRegistrationInfoComposite();
		// All three values are invalid, so every validator must fail; afterwards only the code is
		// left wrong, so only the third one fails.
		form.getNameText().setText("Al");
		form.getEmailText().setText("al(at)shop");
		form.getRegistrationCodeText().setText("SEW-123");
		assertFalse(view.validateInput());
		// The string depends on getValidators returning the name, e-mail and code validators in
		// that order.
		assertEquals("[false, false, false]", validity(view));
		form.getNameText().setText("Alan");
		form.getEmailText().setText("al@shop.test");
		form.getRegistrationCodeText().setText("");
		assertFalse(view.validateInput());
		assertEquals("[true, true, false]", validity(view));
	}

	static String validity(AbstractEditView view) {
		// Collects each validator's isValid in the view's order and prints them as a list, for
		// example [true, true, false].
		List<Boolean> valid = new ArrayList<Boolean>();
		for (AbstractControlValidator validator : view.getValidators()) {
			valid.add(validator.isValid());
		}
		return valid.toString();
	}
}
