/*
 * Subclasses UserDetailView under this package, adding no members or behavior.
 */
package com.fenrozo.admin.views.user;

import com.fenrozo.admin.appuser.UserDetailView;

public class AppUserDetailView extends UserDetailView{
}
