/*
 * Connects the items table's single-selection observable to action enablement: the view registers
 * it in bindSelection, and each change asks the view's controller to recompute which actions are
 * enabled.
 */
package com.fenrozo.ware_card.a.b.a;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

        final class SelectionChangeListener implements IChangeListener {

            private WareCardItemsView view;

            SelectionChangeListener(final WareCardItemsView view) {
                this.view = view;
            }

            /**
             * Action enablement is refreshed on every selection change, including a cleared
             * selection.
             */
            public final void handleChange(final ChangeEvent event) {
                this.view.getItemsController().updateActionsEnablement();
            }
        }
