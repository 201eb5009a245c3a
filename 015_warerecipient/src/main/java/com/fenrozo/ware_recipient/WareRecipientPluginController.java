/*
 * Routes user actions for ware recipients to screens and persistence calls. getInstance creates
 * the single controller and registers a Navigation for the WareRecipient entity, linking its edit,
 * detail and overview perspectives and views. processAction sends actions that arrive under
 * business process "5400" to checkWareRecipient and all others to the superclass.
 * checkWareRecipient maps each action id to a new, edit, save, delete, refresh or home-perspective
 * step, and the save and delete branches end by returning to the refreshed overview.
 */
package com.fenrozo.ware_recipient;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Navigation;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.service.ServiceManagerInternal;
import com.fenrozo.model.ClientCRM;
import com.fenrozo.model.WareRecipient;
import com.fenrozo.model.Warehouse;
import com.fenrozo.ware_recipient.forms.WareRecipientDetail;
import com.fenrozo.ware_recipient.forms.WareRecipientEdit;
import com.fenrozo.ware_recipient.forms.WareRecipientOverview;
import com.fenrozo.ware_recipient.views.WareRecipientOverviewView;

import java.util.Properties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

public class WareRecipientPluginController extends AbstractPluginController {

	private static WareRecipientPluginController instance;
	
	/**
	 * Synchronized so that concurrent first calls create one instance and register the navigation
	 * entry only once.
	 */
	public static synchronized WareRecipientPluginController getInstance() {
		if (instance==null) {
			instance = new WareRecipientPluginController();
			// The navigation key is the simple class name, "WareRecipient".
			getNavigationMap().put(
					(WareRecipient.class).getSimpleName(),
					new Navigation((WareRecipient.class).getSimpleName(),
							WareRecipientEdit.PERSPECTIVE_ID,WareRecipientEdit.VIEW_ID,
							WareRecipientDetail.PERSPECTIVE_ID,WareRecipientDetail.VIEW_ID,
							WareRecipientOverview.PERSPECTIVE_ID,WareRecipientOverview.VIEW_ID)
			);
		}
		return instance;
	}
	
	public WareRecipientPluginController() {
	}
	
	
	public void processAction(String actionId, Properties properties) {
		// The branch taken depends on the session's current business process, not on the action id
		// alone.
		String bid = CoreActivatorRCP.getDefault().getCurrentSession().getCurrentBusinessProcessId();
		if (bid.equals("5400")) {
			checkWareRecipient(actionId,properties,this);
		} else {
			super.processAction(actionId, properties);
		}
	}

	public void checkWareRecipient(
			String actionId, Properties properties, 
			AbstractPluginController controller) {

		// An action id matching none of the branches is ignored without any message.
		if (actionId.equals("5401")) {
			this.processNewWareRecipient(properties,controller);
		} else if (actionId.equals("5402")) {
			super.gotoEntityEdit(
					WareRecipient.class, 
					WareRecipientEdit.PERSPECTIVE_ID,WareRecipientEdit.VIEW_ID,controller,properties);
		} else if (actionId.equals("5403")) {
			this.processRefreshWareRecipient(properties);
		} else if (actionId.equals("5404")) {
			this.processSaveAction(
					WareRecipientEdit.PERSPECTIVE_ID, WareRecipientEdit.VIEW_ID, properties);
			// The refresh comes after the save so that the overview shows the stored state.
			processRefreshWareRecipient(properties);
		} else if (actionId.equals("5405")) {
			processDeleteWareRecipient(properties);
			// The overview is refreshed after a delete attempt whether or not the user confirmed
			// it.
			processRefreshWareRecipient(properties);
		} else if (actionId.equals("5406")) {
			switchPerspective("com.fenrozo.garment_crm.home.HomePerspective");
		} else if (actionId.equals("5409")) {
			this.processRefreshWareRecipient(properties);
		}
	}

	private void  processRefreshWareRecipient(Properties properties) {
        super.back(WareRecipientOverview.PERSPECTIVE_ID, WareRecipientOverview.VIEW_ID,properties,true);
	}
	
	public void processDeleteWareRecipient(Properties properties) {
		// With no "selectedObjectId" property, nothing is loaded and no dialog is shown.
		Object persistenceObjectId = properties.get("selectedObjectId");
		WareRecipientOverviewView wareRecipientOverview = (WareRecipientOverviewView)
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().
				findView(WareRecipientOverview.VIEW_ID);
		// Deletion goes ahead only while the overview view is open in the active page, because its
		// form supplies the dialog's parent shell.
		if (wareRecipientOverview!=null) {
			WareRecipient wareRecipient = null;
			if (persistenceObjectId!=null) {
				try {
					wareRecipient = (WareRecipient) CoreServiceFacade.findById(
						CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
						WareRecipient.class, persistenceObjectId);
					// If no object matches the id, nothing is deleted and no dialog appears.
					if (wareRecipient != null) {
						boolean canNotDelete = false;
						if (canNotDelete) {
							Dialog dlg = new MessageDialog(
									wareRecipientOverview.getForm().getShell(),
									null, null, 
									"CanNotDeleteWareRecipient",
									MessageDialog.INFORMATION,new String[] { "Close" }, 0);
							dlg.open();
						} else {
							Dialog dlg = new MessageDialog(
									wareRecipientOverview.getForm().getShell(),
									"Confirm", null, 
									com.fenrozo.core.rcp.Messages.AbstractOverviewControl_AreYouSureDelete+" "+
									"WareRecipient"+
									": '"+wareRecipient.getLinkName()+"'", MessageDialog.QUESTION,
									new String[] { com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes,
											com.fenrozo.core.rcp.Messages.AbstractOverviewControl_No}, 0);
							dlg.open();
							// Return code 0 is the first button, Yes; choosing No or closing the
							// dialog leaves the object in place.
							if (dlg.getReturnCode()==0) {
								CoreServiceFacade.deleteObject(
										CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
										wareRecipient);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Failures in the lookup or the delete are reported to the user through the
					// shared handler against the workbench shell.
					DefaultExceptionHandler.handleException(
							PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
				}
			}
		}
	}

	private void processNewWareRecipient(Properties properties,AbstractPluginController controller) {
		// A new, empty Properties holds the defaults; the incoming properties are not passed on to
		// the add screen.
		Properties beanProperties = new Properties();
		ClientCRM clientCRM = ( ServiceManagerInternal.getDefault()).getCoreService().
				findDefaultClientCRM(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser());
		// Each default is added only when the service finds one, so a missing default client or
		// warehouse just leaves that key out.
		if (clientCRM!=null) {
			beanProperties.put("client", clientCRM);
		}
		Warehouse warehouse = ( ServiceManagerInternal.getDefault()).getCoreService().
				findDefaultWarehouse(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser());
		if (warehouse!=null) {
			beanProperties.put("warehouse", warehouse);
		}
		// The add screen receives only the "client" and "warehouse" entries found above.
		super.gotoEntityAdd(WareRecipient.class, WareRecipientEdit.PERSPECTIVE_ID,
				WareRecipientEdit.VIEW_ID,controller,beanProperties);
	}

}
