package com.fenrozo.ware_card.a.b.a;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

        final class SelectionChangeListener implements IChangeListener {

            private WareCardItemsView view;

            SelectionChangeListener(final WareCardItemsView view) {
                this.view = view;
            }

            /**
             * Action enablement is refreshed only when a row is selected. A null value leaves the
             * actions unchanged.
             */
            public final void handleChange(final ChangeEvent event) {
                Object eventValue = this.view.selection.getValue();
                if (eventValue != null) {
                    this.view.getItemsController().updateActionsEnablement();
                }
            }
        }
