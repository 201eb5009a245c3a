package com.fenrozo.admin.internal;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.service.ServiceManagerInternal;
import com.fenrozo.model.AppLic;

import java.util.Date;

import org.eclipse.ui.PlatformUI;

/**
 * Finds, creates and stores the registration (AppLic) of the selected company for the running
 * application.
 */
public class AppLicPluginController extends AbstractPluginController {

	/**
	 * The registration of the current user's selected company for this application, or null when
	 * none is stored yet.
	 */
	public AppLic findAppLic() {
		return CoreServiceFacade.findAppLic(getCurrentUser(), getApplicationId());
	}

	/**
	 * A new registration for the selected company and this application, created and updated now by
	 * the current user.
	 */
	public AppLic getNewAppLicInstance() {
		AppLic appLic = new AppLic();
		Date now = new Date();
		appLic.setAppCompany(getCurrentUser().getSelectedCompany());
		appLic.setAppCode(getApplicationId());
		appLic.setCreated(now);
		appLic.setCreatedBy(getCurrentUser());
		appLic.setUpdated(now);
		appLic.setUpdatedBy(getCurrentUser());
		return appLic;
	}

	/**
	 * A registration not stored yet is persisted; a stored one is updated in place.
	 */
	public void saveAppLic(AppLic appLic) {
		try {
			if (findAppLic() == null) {
				CoreServiceFacade.persistObject(getCurrentUser(), appLic);
			} else {
				appLic.setUpdated(new Date());
				appLic.setUpdatedBy(getCurrentUser());
				ServiceManagerInternal.getDefault().getCoreService().saveAppLic(getCurrentUser(), appLic);
			}
		} catch (Exception e) {
			DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
		}
	}

	/**
	 * The application the registration belongs to, as the current session knows it.
	 */
	public String getApplicationId() {
		return CoreActivatorRCP.getDefault().getCurrentSession().getApplicationId();
	}
}
