/*
 * Subclasses ChangePasswordPerspective2 and adds only ID, a constant that matches this class's
 * fully qualified name.
 */
package com.fenrozo.admin.perspectives.user;

import com.fenrozo.admin.perspectives.user2.ChangePasswordPerspective2;

public class ChangePasswordPerspective extends ChangePasswordPerspective2{
    
    public static final String ID = "com.fenrozo.admin.perspectives.user.ChangePasswordPerspective";
}
