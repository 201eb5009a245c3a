/*
 * Subclasses AppGroupOverviewView2 under this package, adding no members or behavior.
 */
package com.fenrozo.admin.views.group;

import com.fenrozo.admin.appgroup.ui.AppGroupOverviewView2;

public class AppGroupOverviewView extends AppGroupOverviewView2 {
}
