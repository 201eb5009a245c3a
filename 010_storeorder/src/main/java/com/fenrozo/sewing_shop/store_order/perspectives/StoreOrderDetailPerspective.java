/*
 * Empty subclass of StoreOrderDetailPerspective2; its class name is StoreOrderDetail's perspective
 * ID.
 */
package com.fenrozo.sewing_shop.store_order.perspectives;

import com.fenrozo.sewing_shop.store_order.ui.perspectives.StoreOrderDetailPerspective2;

public class StoreOrderDetailPerspective extends StoreOrderDetailPerspective2 {

}
