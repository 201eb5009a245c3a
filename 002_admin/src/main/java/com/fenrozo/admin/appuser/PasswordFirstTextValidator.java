/*
 * Connects a password text field of ChangePasswordView2 to the TextValidator framework. The base
 * class gets the managed form, the field and the required flag, and validateControl returns
 * whatever ChangePasswordView2.validateNewPassword reports, so the rule itself lives in the view.
 */
package com.fenrozo.admin.appuser;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Validator for the new password text.
 *
 */
final class PasswordFirstTextValidator extends TextValidator
{

    private ChangePasswordView2 view;

    PasswordFirstTextValidator( ChangePasswordView2 view, IMyManagedForm managedForm, Text text, boolean checkRequired )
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

        return view.validateNewPassword();
    }

}
