/*
 * Subclasses AppGroupEditPerspective2 under this package, adding no members or behavior.
 */
package com.fenrozo.admin.perspectives.group;

import com.fenrozo.admin.perspectives.group2.AppGroupEditPerspective2;

public class AppGroupEditPerspective extends AppGroupEditPerspective2 {
}
