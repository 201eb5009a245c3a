package com.fenrozo.ware_card;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.model.WareCard;
import com.fenrozo.ware_card.forms.WareCardEdit;
import com.fenrozo.ware_card.forms.WareCardOverview;

import java.util.Properties;

/**
 * Routes ware card actions for business process 5200.
 */
public class WareCardPluginController extends AbstractPluginController {

	private static WareCardPluginController instance;

	public static synchronized WareCardPluginController getInstance() {
		if (instance == null) {
			instance = new WareCardPluginController();
		}
		return instance;
	}

	public void processAction(String actionId, Properties properties) {
		String businessProcessId = CoreActivatorRCP.getDefault()
				.getCurrentSession().getCurrentBusinessProcessId();
		// Only process 5200 is handled here. Any other process goes to the superclass.
		if (businessProcessId.equals("5200")) {
			checkWareCard(actionId, properties, this);
		} else {
			super.processAction(actionId, properties);
		}
	}

	/**
	 * 5206 back to the home perspective, 5202 opens the selected card with its movements, 5203
	 * closes it and returns to the reloaded overview. Other ids are ignored.
	 */
	public void checkWareCard(String actionId, Properties properties,
			AbstractPluginController controller) {
		if (actionId.equals("5206")) {
			switchPerspective("com.fenrozo.garment_crm.home.HomePerspective");
		} else if (actionId.equals("5202")) {
			gotoEntityEdit(WareCard.class, WareCardEdit.PERSPECTIVE_ID,
					WareCardEdit.VIEW_ID, controller, properties);
		} else if (actionId.equals("5203")) {
			back(WareCardOverview.PERSPECTIVE_ID, WareCardOverview.VIEW_ID,
					properties, true);
		}
	}
}
