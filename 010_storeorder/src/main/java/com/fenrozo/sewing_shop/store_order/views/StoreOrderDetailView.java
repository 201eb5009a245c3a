/*
 * Empty subclass of StoreOrderDetailView2; its class name is StoreOrderDetail's VIEW_ID.
 */
package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.sewing_shop.store_order.ui.StoreOrderDetailView2;

public class StoreOrderDetailView extends StoreOrderDetailView2 {

}
