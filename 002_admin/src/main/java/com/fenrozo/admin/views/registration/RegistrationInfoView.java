/*
 * Subclasses RegistrationInfoEdit as a view class, adding no members or behavior.
 */
package com.fenrozo.admin.views.registration;

import com.fenrozo.admin.views.registration2.RegistrationInfoEdit;

public class RegistrationInfoView extends RegistrationInfoEdit {
}
