/*
 * Empty subclass of StoreOrderItemEditView3; its class name is StoreOrderItemEdit's VIEW_ID.
 */
package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.sewing_shop.store_order.ui.StoreOrderItemEditView3;

public class StoreOrderItemEditView extends StoreOrderItemEditView3 {

}
