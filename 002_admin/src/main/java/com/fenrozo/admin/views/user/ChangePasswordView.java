/*
 * Subclasses ChangePasswordView2 under this package, adding no members or behavior.
 */
package com.fenrozo.admin.views.user;

import com.fenrozo.admin.appuser.ChangePasswordView2;

public class ChangePasswordView extends ChangePasswordView2{

}
