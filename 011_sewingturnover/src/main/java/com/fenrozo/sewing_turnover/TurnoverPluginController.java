package com.fenrozo.sewing_turnover;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;

import java.util.Properties;

/**
 * Routes turnover actions for business process 5550. The turnover screen is read-only; its only
 * action is back (5556) to the home perspective.
 */
public class TurnoverPluginController extends AbstractPluginController {

	private static TurnoverPluginController instance;

	public static synchronized TurnoverPluginController getInstance() {
		if (instance == null) {
			instance = new TurnoverPluginController();
		}
		return instance;
	}

	public void processAction(String actionId, Properties properties) {
		String businessProcessId = CoreActivatorRCP.getDefault()
				.getCurrentSession().getCurrentBusinessProcessId();
		// Only process 5550 is handled here. Any other process goes to the superclass.
		if (businessProcessId.equals("5550")) {
			if (actionId.equals("5556")) {
				switchPerspective("com.fenrozo.garment_crm.home.HomePerspective");
			}
		} else {
			super.processAction(actionId, properties);
		}
	}
}
