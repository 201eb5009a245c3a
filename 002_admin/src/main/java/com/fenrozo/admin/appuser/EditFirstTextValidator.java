/*
 * Plugs a text field of UserEditView into the TextValidator framework. The base class receives the
 * form, the field and the required flag, while the check itself is delegated to
 * UserEditView.validateEditForm, whose boolean result is returned.
 */
package com.fenrozo.admin.appuser;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

final class EditFirstTextValidator extends TextValidator
{

    private UserEditView view;

    EditFirstTextValidator( UserEditView viewer, IMyManagedForm managedForm, Text text, boolean checkRequired )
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

        return view.validateEditForm();
    }

}
