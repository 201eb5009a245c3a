/*
 * Subclasses AppUserDetailPerspective2 under this package, adding no members or behavior.
 */
package com.fenrozo.admin.perspectives.user;

import com.fenrozo.admin.perspectives.user2.AppUserDetailPerspective2;

public class AppUserDetailPerspective extends AppUserDetailPerspective2 {
}
