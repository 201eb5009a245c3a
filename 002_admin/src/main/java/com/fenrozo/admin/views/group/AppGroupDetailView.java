/*
 * Subclasses AppGroupDetailView2 under this package, adding no members or behavior.
 */
package com.fenrozo.admin.views.group;

import com.fenrozo.admin.appgroup.ui.AppGroupDetailView2;

public class AppGroupDetailView extends AppGroupDetailView2 {
}
