/*
 * Subclasses AppUserEditPerspective2 under this package, adding no members or behavior.
 */
package com.fenrozo.admin.perspectives.user;

import com.fenrozo.admin.perspectives.user2.AppUserEditPerspective2;

public class AppUserEditPerspective extends AppUserEditPerspective2 {
}
