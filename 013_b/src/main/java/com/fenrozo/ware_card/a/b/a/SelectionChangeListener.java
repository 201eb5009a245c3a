package com.fenrozo.ware_card.a.b.a;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

        final class SelectionChangeListener implements IChangeListener {

            private WareCardItemsView view;

            SelectionChangeListener(final WareCardItemsView view) {
                this.view = view;
            }

            /**
             * Action enablement is refreshed only when the selected value is an array. A null or
             * single-object value leaves the actions unchanged.
             */
            public final void handleChange(final ChangeEvent event) {
                Object eventValue = this.view.selection.getValue();
                if (eventValue != null && eventValue instanceof Object[]) {
                    this.view.getItemsController().updateActionsEnablement();
                }
            }
        }
