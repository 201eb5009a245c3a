/*
 * Empty subclass of StoreOrderNewView2; its class name is StoreOrderNew's VIEW_ID.
 */
package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.sewing_shop.store_order.ui.StoreOrderNewView2;

public class StoreOrderNewView extends StoreOrderNewView2 {

}
