/*
 * Subclasses AppUserOverviewPerspective2 under this package, adding no members or behavior.
 */
package com.fenrozo.admin.perspectives.user;

import com.fenrozo.admin.perspectives.user2.AppUserOverviewPerspective2;

public class AppUserOverviewPerspective extends AppUserOverviewPerspective2 {
}
