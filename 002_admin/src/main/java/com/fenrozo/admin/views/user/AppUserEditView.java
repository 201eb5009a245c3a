/*
 * Subclasses UserEditView under this package, adding no members or behavior.
 */
package com.fenrozo.admin.views.user;

import com.fenrozo.admin.appuser.UserEditView;

public class AppUserEditView extends UserEditView{

   
}
