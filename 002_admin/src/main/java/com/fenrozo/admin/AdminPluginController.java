package com.fenrozo.admin;

import com.fenrozo.admin.forms.AppGroupDetail;
import com.fenrozo.admin.forms.AppGroupEdit;
import com.fenrozo.admin.forms.AppGroupOverview;
import com.fenrozo.admin.forms.AppUserDetail;
import com.fenrozo.admin.forms.AppUserEdit;
import com.fenrozo.admin.forms.AppUserOverview;
import com.fenrozo.admin.internal.AppLicPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Navigation;
import com.fenrozo.model.AppLic;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.AppUserGroup;
import com.fenrozo.model.IModelConstants;
import com.fenrozo.model.runtime.ChangePasswordBean;

import java.util.Properties;

/**
 * Plug-in controller of the administration: routes the actions of the business processes users
 * (1012), user groups (1013), change password (1014) and registration (1020), and registers the
 * navigation of users and user groups.
 */
public class AdminPluginController extends AppLicPluginController {

	/** Add actions of the users and user groups overviews (the model's manage users/groups ids). */
	public static final String ADD_USER_ACTION_ID = IModelConstants.MANAGE_USERS_BP_ID;
	public static final String ADD_USER_GROUP_ACTION_ID = IModelConstants.MANAGE_USER_GROUPS_BP_ID;

	private static final String HOME_PERSPECTIVE_ID = "com.fenrozo.garment_crm.home.HomePerspective";

	private static AdminPluginController instance;

	/**
	 * The first call also registers navigation under the keys "AppUser" and "AppUserGroup",
	 * linking their edit, detail and overview forms.
	 */
	public static synchronized AdminPluginController getInstance() {
		if (instance == null) {
			instance = new AdminPluginController();
			getNavigationMap().put(AppUser.class.getSimpleName(), new Navigation(AppUser.class.getSimpleName(),
					AppUserEdit.PERSPECTIVE_ID, AppUserEdit.VIEW_ID,
					AppUserDetail.PERSPECTIVE_ID, AppUserDetail.VIEW_ID,
					AppUserOverview.PERSPECTIVE_ID, AppUserOverview.VIEW_ID));
			getNavigationMap().put(AppUserGroup.class.getSimpleName(), new Navigation(AppUserGroup.class.getSimpleName(),
					AppGroupEdit.PERSPECTIVE_ID, AppGroupEdit.VIEW_ID,
					AppGroupDetail.PERSPECTIVE_ID, AppGroupDetail.VIEW_ID,
					AppGroupOverview.PERSPECTIVE_ID, AppGroupOverview.VIEW_ID));
		}
		return instance;
	}

	@Override
	public void processAction(String actionId, Properties properties) {
		String businessProcessId = CoreActivatorRCP.getDefault().getCurrentSession().getCurrentBusinessProcessId();
		if (businessProcessId.equals("1012")) {
			if (actionId.equals(ADD_USER_ACTION_ID)) {
				gotoEntityAddOld(AppUser.class, AppUserOverview.PERSPECTIVE_ID, AppUserOverview.VIEW_ID);
			}
		} else if (businessProcessId.equals("1013")) {
			if (actionId.equals(ADD_USER_GROUP_ACTION_ID)) {
				gotoEntityAddOld(AppUserGroup.class, AppGroupOverview.PERSPECTIVE_ID, AppGroupOverview.VIEW_ID);
			}
		} else if (businessProcessId.equals("1014")) {
			checkChangePassword(actionId, properties);
		} else if (businessProcessId.equals("1020")) {
			checkRegistration(actionId, properties);
		} else {
			super.processAction(actionId, properties);
		}
	}

	/**
	 * 1015 stores the new password of the current user, 1016 cancels; both return home.
	 */
	private void checkChangePassword(String actionId, Properties properties) {
		if (actionId.equals("1015")) {
			ChangePasswordBean bean = (ChangePasswordBean) properties.get("persistenceObject");
			AppUser currentUser = getCurrentUser();
			currentUser.setPassword(bean.getNewPassword());
			merge(currentUser);
			switchPerspective(HOME_PERSPECTIVE_ID);
		} else if (actionId.equals("1016")) {
			switchPerspective(HOME_PERSPECTIVE_ID);
		}
	}

	/**
	 * 1023 stores the registration, 1022 cancels; both return home.
	 */
	private void checkRegistration(String actionId, Properties properties) {
		if (actionId.equals("1023")) {
			saveAppLic((AppLic) properties.get("persistenceObject"));
			switchPerspective(HOME_PERSPECTIVE_ID);
		} else if (actionId.equals("1022")) {
			switchPerspective(HOME_PERSPECTIVE_ID);
		}
	}

}
