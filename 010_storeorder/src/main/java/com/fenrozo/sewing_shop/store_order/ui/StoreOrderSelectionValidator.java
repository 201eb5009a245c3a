/*
 * Single-selection validator for a control of StoreOrderNewView2: the base class receives the
 * managed form, control and required flag, and the stored view decides the outcome of every
 * validateControl call.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.SingleSelectionValidator;

import org.eclipse.swt.widgets.Control;

/**
 * Forwards validation to the owner view, so the selection rule lives in validateWareSupplier.
 */
final class StoreOrderSelectionValidator extends SingleSelectionValidator {

    private StoreOrderNewView2 owner;

    StoreOrderSelectionValidator(StoreOrderNewView2 owner, IMyManagedForm managedForm, Control control, boolean required) {
        super(managedForm, control, required);
        this.owner = owner;

    }

    @Override
    protected final boolean validateControl() {
        return owner.validateWareSupplier();
    }
}
