/*
 * Subclasses AppGroupOverviewPerspective2 under this package, adding no members or behavior.
 */
package com.fenrozo.admin.perspectives.group;

import com.fenrozo.admin.perspectives.group2.AppGroupOverviewPerspective2;

public class AppGroupOverviewPerspective extends AppGroupOverviewPerspective2 {
}
