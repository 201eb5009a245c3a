/*
 * Connects the repeated-password field of ChangePasswordView2 to the TextValidator framework.
 * Form, field and required flag go to the base class, and validity is whatever
 * ChangePasswordView2.validatePasswordRepeat returns.
 */
package com.fenrozo.admin.appuser;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

final class PasswordSecondTextValidator extends TextValidator
{

    private ChangePasswordView2 view;

    PasswordSecondTextValidator( ChangePasswordView2 view, IMyManagedForm managedForm, Text text, boolean checkRequired )
    {
        super( managedForm, text, checkRequired );
        this.view = view;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenrozo.core.rcp.validation.TextValidator#
     * validateControl()
     */
    @Override
    protected boolean validateControl()
    {

        return view.validatePasswordRepeat();
    }

}
