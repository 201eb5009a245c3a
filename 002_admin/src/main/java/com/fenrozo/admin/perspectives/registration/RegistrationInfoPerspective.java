/*
 * Subclasses RegistrationInfoPerspective2 and adds only ID, a public constant that matches this
 * class's fully qualified name.
 */
package com.fenrozo.admin.perspectives.registration;

import com.fenrozo.admin.perspectives.registration2.RegistrationInfoPerspective2;

public class RegistrationInfoPerspective extends RegistrationInfoPerspective2{
    
    public final static String ID = "com.fenrozo.admin.perspectives.registration.RegistrationInfoPerspective";
}
