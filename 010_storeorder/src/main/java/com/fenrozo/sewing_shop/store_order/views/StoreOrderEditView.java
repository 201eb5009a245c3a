/*
 * Empty subclass of StoreOrderEditView2; its class name is StoreOrderEdit's VIEW_ID.
 */
package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.sewing_shop.store_order.ui.StoreOrderEditView2;

public class StoreOrderEditView extends StoreOrderEditView2 {

}
