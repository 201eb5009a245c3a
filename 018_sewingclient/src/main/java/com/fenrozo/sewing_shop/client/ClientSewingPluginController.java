/*
 * Routes actions from the client sewing screens: processAction handles them here only while the
 * session's current business process is the manage-client-sewings one, and otherwise passes them
 * to the inherited handler. getInstance builds the single controller and, on that first call,
 * registers a Navigation linking the ClientSewing edit, detail and overview views and
 * perspectives. Save, delete, cancel and close end at the overview, add opens the editor with
 * prefilled values, and back goes to the home perspective.
 */
package com.fenrozo.sewing_shop.client;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Navigation;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.preferences.PreferenceConstants;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.IModelConstants;
import com.fenrozo.sewing_shop.client.forms.ClientSewingDetail;
import com.fenrozo.sewing_shop.client.forms.ClientSewingEdit;
import com.fenrozo.sewing_shop.client.forms.ClientSewingOverview;
import com.fenrozo.sewing_shop.client.views.ClientSewingOverviewView;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.util.Properties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

/**
 * Routes client actions for business process 4600 and registers its navigation.
 */
public class ClientSewingPluginController extends AbstractPluginController {

	/**
	 * Held as a string, so nothing checks at compile time that a perspective with this id exists;
	 * only the back action uses it.
	 */
	public static final String HOME_PERSPECTIVE_ID = "com.fenrozo.garment_crm.home.HomePerspective";

	private IWarehouseService warehouseService;
	private static ClientSewingPluginController instance;

	public IWarehouseService getWarehouseService() {
		// With nothing injected, the first call builds a WarehouseService and stores it through
		// the setter; later calls return that same object.
		if (warehouseService == null) {
			setWarehouseService(new WarehouseService());
		}
		return warehouseService;
	}

	public void setWarehouseService(IWarehouseService warehouseService) {
		this.warehouseService = warehouseService;
	}

	/**
	 * Synchronized so the instance and its navigation entry, keyed by the simple name
	 * ClientSewing, are made once; later calls leave the map as it is.
	 */
	public static synchronized ClientSewingPluginController getInstance() {
		if (instance == null) {
			instance = new ClientSewingPluginController();
			getNavigationMap().put(
					ClientSewing.class.getSimpleName(),
					new Navigation(ClientSewing.class.getSimpleName(),
							ClientSewingEdit.PERSPECTIVE_ID,
							ClientSewingEdit.VIEW_ID,
							ClientSewingDetail.PERSPECTIVE_ID,
							ClientSewingDetail.VIEW_ID,
							ClientSewingOverview.PERSPECTIVE_ID,
							ClientSewingOverview.VIEW_ID));
		}
		return instance;
	}

	private void processRefreshClientSewing(Properties properties) {
		// Shared last step of save, delete, cancel and close; it forwards the incoming properties
		// unchanged to the overview.
		super.back(ClientSewingOverview.PERSPECTIVE_ID,
				ClientSewingOverview.VIEW_ID, properties, true);
	}

	public void processAction(String actionId, Properties properties) {
		// Read on every call, so an action id is routed here only while that business process is
		// current.
		String businessProcessId = CoreActivatorRCP.getDefault()
				.getCurrentSession().getCurrentBusinessProcessId();
		if (IModelConstants.MANAGE_CLIENT_SEWINGS_ACTION_BP_ID.equals(businessProcessId)) {
			checkClientSewing(actionId, properties, this);
		} else {
			super.processAction(actionId, properties);
		}
	}

	public void checkClientSewing(String actionId, Properties properties,
			AbstractPluginController controller) {
		// An action id matching no branch does nothing; a null id throws NullPointerException at
		// the first equals.
		if (actionId.equals(IModelConstants.ADD_CLIENT_SEWING_ACTION_ID)) {
			processNewClientSewing(properties, controller);
		} else if (actionId.equals(IModelConstants.EDIT_CLIENT_SEWING_ACTION_ID)) {
			super.gotoEntityEdit(ClientSewing.class, ClientSewingEdit.PERSPECTIVE_ID,
					ClientSewingEdit.VIEW_ID, controller, properties);
		} else if (actionId.equals(IModelConstants.DETAIL_CLIENT_SEWING_ACTION_ID)) {
			super.gotoEntityDetail(ClientSewing.class, ClientSewingDetail.PERSPECTIVE_ID,
					ClientSewingDetail.VIEW_ID, controller, properties);
		} else if (actionId.equals(IModelConstants.EDIT_CLIENT_SEWING_SAVE_ACTION_ID)
				|| actionId.equals(IModelConstants.ADD_CLIENT_SEWING_SAVE_ACTION_ID)) {
			// Edit-save and add-save share one save against the edit view, then return to the
			// overview.
			processSaveAction(ClientSewingEdit.PERSPECTIVE_ID,
					ClientSewingEdit.VIEW_ID, properties);
			processRefreshClientSewing(properties);
		} else if (actionId.equals(IModelConstants.DELETE_CLIENT_SEWING_ACTION_ID)) {
			// The overview is shown again after this even when the user answered No or no record
			// was found.
			processDeleteClientSewing(properties);
			processRefreshClientSewing(properties);
		} else if (actionId.equals(IModelConstants.EDIT_CLIENT_SEWING_CANCEL_ACTION_ID)
				|| actionId.equals(IModelConstants.ADD_CLIENT_SEWING_CANCEL_ACTION_ID)
				|| actionId.equals(IModelConstants.DETAIL_CLIENT_SEWING_CLOSE_ACTION_ID)) {
			processRefreshClientSewing(properties);
		} else if (actionId.equals(IModelConstants.CLIENT_SEWING_BACK_ACTION_ID)) {
			// Unlike the other branches this one skips the overview refresh and opens the home
			// perspective.
			switchPerspective(HOME_PERSPECTIVE_ID);
		}
	}

	/**
	 * Opens the editor on a new client with the next free account number. The other NOT NULL
	 * columns get their values from the Client constructor, the company from gotoEntityAdd and the
	 * update date from persistEntity. The customer type starts as the preference sets it.
	 */
	private void processNewClientSewing(Properties properties,
			AbstractPluginController controller) {
		Properties beanProperties = new Properties();
		String accountNo = getWarehouseService().findNextClientSewingAccountNo(
				CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser());
		// Properties rejects null values, so an absent number is left out instead of being put.
		if (accountNo != null) {
			beanProperties.put(Client.TRIMMED_ACCOUNT_NO, accountNo);
		}
		// Boxed because Properties holds objects; an unset preference reads as false from the
		// preference store.
		beanProperties.put(Client.COMPANY_SIGN_BOOL, Boolean.valueOf(CoreActivatorRCP.getDefault()
				.getPreferenceStore().getBoolean(PreferenceConstants.IS_COMPANY_DEFAULT)));
		super.gotoEntityAdd(ClientSewing.class, ClientSewingEdit.PERSPECTIVE_ID,
				ClientSewingEdit.VIEW_ID, controller, beanProperties);
	}

	public void processDeleteClientSewing(Properties properties) {
		// Nothing happens unless an id is stored under this key and the overview view is open in
		// the active page.
		Object persistenceObjectId = properties.get("selectedObjectId");
		ClientSewingOverviewView view = (ClientSewingOverviewView) PlatformUI
				.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.findView(ClientSewingOverview.VIEW_ID);
		if (view != null && persistenceObjectId != null) {
			try {
				// Reloaded by id so the dialog names the record as currently stored and the delete
				// works on that loaded object.
				ClientSewing clientSewing = (ClientSewing) CoreServiceFacade
						.findById(CoreActivatorRCP.getDefault()
								.getCurrentSession().getCurrentUser(),
								ClientSewing.class, persistenceObjectId);
				if (clientSewing != null) {
					// For link name X the text is the sure-delete message, a space, the entity
					// label, then ": 'X'"; the last argument makes Yes the default button.
					Dialog dlg = new MessageDialog(view.getForm().getShell(),
							Messages.ClientSewingController_Confirm,
							null,
							com.fenrozo.core.rcp.Messages.AbstractOverviewControl_AreYouSureDelete
									+ " "
									+ Messages.ClientSewingController_ClientSewing
									+ ": '"
									+ clientSewing.getLinkName() + "'",
							MessageDialog.QUESTION,
							new String[] {
									com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes,
									com.fenrozo.core.rcp.Messages.AbstractOverviewControl_No }, 0);
					dlg.open();
					// Only the first button (Yes) deletes.
					if (dlg.getReturnCode() == 0) {
						getWarehouseService().deleteClientSewing(
								CoreActivatorRCP.getDefault()
										.getCurrentSession().getCurrentUser(),
								clientSewing);
					}
				}
			} catch (Exception e) {
				// A failure in lookup, dialog or delete is shown here, not thrown, and the caller
				// still refreshes the overview.
				DefaultExceptionHandler.handleException(PlatformUI
						.getWorkbench().getActiveWorkbenchWindow()
						.getShell(), e);
			}
		}
	}
}
