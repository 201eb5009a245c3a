/*
 * Subclasses AppUserOverviewView2 under this package, adding no members or behavior.
 */
package com.fenrozo.admin.views.user;

import com.fenrozo.admin.appuser.AppUserOverviewView2;

public class AppUserOverviewView extends AppUserOverviewView2 {
}
