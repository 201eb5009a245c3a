/*
 * Subclasses AppGroupDetailPerspective2 under this package, adding no members or behavior.
 */
package com.fenrozo.admin.perspectives.group;

import com.fenrozo.admin.perspectives.group2.AppGroupDetailPerspective2;

public class AppGroupDetailPerspective extends AppGroupDetailPerspective2 {
}
