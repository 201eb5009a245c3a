/*
 * Validator for the price text of the item edit view: the base class gets the form, control and
 * required flag, and each check returns the owner's validatePriceField result.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

final class PriceValidator extends TextValidator {

    private StoreOrderItemEditView3 owner;

    PriceValidator(StoreOrderItemEditView3 owner, IMyManagedForm managedForm, Text control, boolean required) {
        super(managedForm, control, required);
        this.owner = owner;
    }

    @Override
    protected final boolean validateControl() {
        return owner.validatePriceField();
    }
}
