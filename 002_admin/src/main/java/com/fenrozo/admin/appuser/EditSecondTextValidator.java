/*
 * Plugs a second text field of UserEditView into the TextValidator framework. The base class gets
 * the form, the field and the required flag, and validateControl returns
 * UserEditView.validateSecondEditText, so the rule lives in the view.
 */
package com.fenrozo.admin.appuser;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

final class EditSecondTextValidator extends TextValidator
{

    private UserEditView view;

    EditSecondTextValidator( UserEditView viewer, IMyManagedForm managedForm, Text text, boolean checkRequired )
    {
        super( managedForm, text, checkRequired );
        this.view = viewer;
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

        return view.validateSecondEditText();
    }

}
