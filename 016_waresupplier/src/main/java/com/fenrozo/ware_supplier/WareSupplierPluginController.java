/*
 * Runs the ware supplier screens as a singleton controller. On first use, getInstance registers a
 * navigation entry that links the WareSupplier class name to its edit, detail and overview
 * perspectives and views. processAction sends actions to checkWareSupplier only while the current
 * business process is "5300". checkWareSupplier then opens a new or edited supplier, saves,
 * deletes, refreshes the overview or goes home. A delete is refused when a store order uses the
 * supplier; otherwise the user must confirm it.
 */
package com.fenrozo.ware_supplier;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Navigation;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.service.ServiceManagerInternal;
import com.fenrozo.model.ClientCRM;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.model.Warehouse;
import com.fenrozo.ware_supplier.forms.WareSupplierDetail;
import com.fenrozo.ware_supplier.forms.WareSupplierEdit;
import com.fenrozo.ware_supplier.forms.WareSupplierOverview;
import com.fenrozo.ware_supplier.views.WareSupplierOverviewView;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.util.Properties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

public class WareSupplierPluginController extends AbstractPluginController {

	/**
	 * The getter creates this service on first use unless the setter has already supplied another
	 * implementation.
	 */
	private IWarehouseService warehouseService;
	private static WareSupplierPluginController instance;

	public IWarehouseService getWarehouseService() {
		if (warehouseService == null) {
			setWarehouseService(new WarehouseService());
		}
		return warehouseService;
	}

	public void setWarehouseService(IWarehouseService warehouseService) {
		this.warehouseService = warehouseService;
	}

	/**
	 * Synchronized so that only one instance exists and the navigation entry is registered once.
	 */
	public static synchronized WareSupplierPluginController getInstance() {
		if (instance == null) {
			instance = new WareSupplierPluginController();
			getNavigationMap().put(
					WareSupplier.class.getSimpleName(),
					new Navigation(WareSupplier.class.getSimpleName(),
							WareSupplierEdit.PERSPECTIVE_ID,
							WareSupplierEdit.VIEW_ID,
							WareSupplierDetail.PERSPECTIVE_ID,
							WareSupplierDetail.VIEW_ID,
							WareSupplierOverview.PERSPECTIVE_ID,
							WareSupplierOverview.VIEW_ID));
		}
		return instance;
	}

	/**
	 * Uses the base class's back to return to the overview perspective and view, passing the
	 * action's properties on.
	 */
	private void processRefreshWareSupplier(Properties properties) {
		super.back(WareSupplierOverview.PERSPECTIVE_ID,
				WareSupplierOverview.VIEW_ID, properties, true);
	}

	public void processAction(String actionId, Properties properties) {
		String businessProcessId = CoreActivatorRCP.getDefault()
				.getCurrentSession().getCurrentBusinessProcessId();
		// Any other business process falls through to the base class's own action handling.
		if (businessProcessId.equals("5300")) {
			checkWareSupplier(actionId, properties, this);
		} else {
			super.processAction(actionId, properties);
		}
	}

	/**
	 * processAction passes this controller as the controller argument, and it is handed on to the
	 * base class's add and edit navigation.
	 */
	public void checkWareSupplier(String actionId, Properties properties,
			AbstractPluginController controller) {
		// 5301 new, 5302 edit, 5303 and 5309 refresh, 5304 save then refresh, 5305 delete then
		// refresh, 5306 back home. Other ids are ignored.
		if (actionId.equals("5301")) {
			processNewWareSupplier(properties, controller);
	  } else if (actionId.equals("5302")) {
			super.gotoEntityEdit(WareSupplier.class, WareSupplierEdit.PERSPECTIVE_ID,
					WareSupplierEdit.VIEW_ID, controller, properties);
	  } else if (actionId.equals("5303")) {
			processRefreshWareSupplier(properties);
	  } else if (actionId.equals("5304")) {
			// Saving runs before the refresh, so the overview is rebuilt after the edit form has
			// been stored.
			processSaveAction(WareSupplierEdit.PERSPECTIVE_ID,
					WareSupplierEdit.VIEW_ID, properties);
			processRefreshWareSupplier(properties);
	  } else if (actionId
					.equals("5305")) {
			processDeleteWareSupplier(properties);
			// The refresh also runs when the delete was refused, declined or failed, because
			// processDeleteWareSupplier handles those cases itself and returns normally.
			processRefreshWareSupplier(properties);
	  } else if (actionId.equals("5306")) {
			switchPerspective("com.fenrozo.garment_crm.home.HomePerspective");
	  } else if (actionId
					.equals("5309")) {
			processRefreshWareSupplier(properties);
	  }
	}

	/**
	 * Builds fresh bean properties from the current user's default client and warehouse. The
	 * incoming properties are not forwarded to the add form.
	 */
	private void processNewWareSupplier(Properties properties,
			AbstractPluginController controller) {
		/**
		 * instantiate and initialise the new WareSupplier bean with the default
		 * values for client and warehouse
		 */
		Properties beanProperties = new Properties();
		ClientCRM crm = ServiceManagerInternal
				.getDefault()
				.getCoreService()
				.findDefaultClientCRM(
						CoreActivatorRCP.getDefault().getCurrentSession()
								.getCurrentUser());
		// java.util.Properties rejects null values, so a key is set only when a default was found.
		// Otherwise that key is left out.
		if (crm != null) {
			beanProperties.put("client", crm);
		}

		Warehouse defaultWarehouse = ServiceManagerInternal
				.getDefault()
				.getCoreService()
				.findDefaultWarehouse(
						CoreActivatorRCP.getDefault().getCurrentSession()
								.getCurrentUser());
		if (defaultWarehouse != null) {
			beanProperties.put("warehouse", defaultWarehouse);
		}
		super.gotoEntityAdd(WareSupplier.class, WareSupplierEdit.PERSPECTIVE_ID,
				WareSupplierEdit.VIEW_ID, controller, beanProperties);
	}

	/**
	 * Deletes the object whose id is under "selectedObjectId". It acts only when the overview view
	 * is open on the active page, because both dialogs use that view's form shell. If the id is
	 * missing or no object is found, nothing happens.
	 */
	public void processDeleteWareSupplier(Properties properties) {
		Object persistenceObjectId = properties
				.get("selectedObjectId");
		WareSupplierOverviewView view = (WareSupplierOverviewView) PlatformUI
				.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.findView(WareSupplierOverview.VIEW_ID);
		if (view != null) {
			WareSupplier wareSupplier = null;
			if (persistenceObjectId != null) {
				try {
					wareSupplier = (WareSupplier) CoreServiceFacade
							.findById(CoreActivatorRCP.getDefault()
									.getCurrentSession().getCurrentUser(),
									WareSupplier.class, persistenceObjectId);
					if (wareSupplier != null) {
						boolean canDelete = !getWarehouseService()
								.isWareSupplierForStoreOrder(
										CoreActivatorRCP.getDefault()
												.getCurrentSession()
												.getCurrentUser(),
										wareSupplier.getWareSupplierId());
						// A supplier that a store order references is refused with an information
						// dialog.
						if (!canDelete) {
							// No title and a single "Close" button. Nothing is deleted on this
							// path.
							Dialog dlg = new MessageDialog(view.getForm()
									.getShell(), null, null,
									Messages.WareSupplierController_CanNotDeleteWareSupplier,
									MessageDialog.INFORMATION,
									new String[] { "Close" }, 0);
							dlg.open();
						} else {
							Dialog dlg = new MessageDialog(view.getForm()
									.getShell(),
									Messages.WareSupplierController_Confirm,
									null,
									com.fenrozo.core.rcp.Messages.AbstractOverviewControl_AreYouSureDelete
											+ " "
											+ Messages.WareSupplierController_WareSupplier
											+ ": '"
											+ wareSupplier.getLinkName() + "'",
									MessageDialog.QUESTION,
									new String[] {
											com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes,
											com.fenrozo.core.rcp.Messages.AbstractOverviewControl_No }, 0);
							dlg.open();
							// Index 0 is the first button, the Yes label, so only that choice
							// deletes the supplier.
							if (dlg.getReturnCode() == 0) {
								CoreServiceFacade.deleteObject(
										CoreActivatorRCP.getDefault()
												.getCurrentSession()
												.getCurrentUser(), wareSupplier);
							}
						}
					}
				} catch (Exception e) {
					// Errors from the lookup, the store-order check or the delete are printed and
					// shown to the user. They are not rethrown, so the caller goes on to refresh.
					e.printStackTrace();
					DefaultExceptionHandler.handleException(PlatformUI
							.getWorkbench().getActiveWorkbenchWindow()
							.getShell(), e);
				}
			}
		}
	}
}
