/*
 * Empty subclass of StoreOrderItemEditView2, the edit base; class name is StoreOrderItemNew's
 * VIEW_ID.
 */
package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.sewing_shop.store_order.ui.StoreOrderItemEditView2;

public class StoreOrderItemNewView extends StoreOrderItemEditView2 {

}
