/*
 * Subclasses AppGroupEditView2 under this package, adding no members or behavior.
 */
package com.fenrozo.admin.views.group;

import com.fenrozo.admin.appgroup.ui.AppGroupEditView2;

public class AppGroupEditView extends AppGroupEditView2 {
}
