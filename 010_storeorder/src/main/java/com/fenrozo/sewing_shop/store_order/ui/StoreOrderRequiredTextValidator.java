/*
 * Connects a Text control of StoreOrderNewView2 to the shared TextValidator machinery: the
 * constructor passes the form, control and required flag to the base class and keeps the view,
 * whose check decides every result.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Forwards validation to the owner view's validateStoreOrderNo, whatever the required flag says.
 */
final class StoreOrderRequiredTextValidator extends TextValidator {

    private StoreOrderNewView2 owner;

    StoreOrderRequiredTextValidator(StoreOrderNewView2 owner, IMyManagedForm managedForm, Text control, boolean required) {
        super(managedForm, control, required);
        this.owner = owner;
    }

    @Override
    protected final boolean validateControl() {
        return owner.validateStoreOrderNo();
    }
}
