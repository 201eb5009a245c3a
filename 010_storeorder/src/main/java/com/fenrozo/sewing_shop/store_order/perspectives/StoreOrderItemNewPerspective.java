/*
 * Empty subclass of StoreOrderItemNewPerspective2; its class name is StoreOrderItemNew's
 * perspective ID.
 */
package com.fenrozo.sewing_shop.store_order.perspectives;

import com.fenrozo.sewing_shop.store_order.ui.perspectives.StoreOrderItemNewPerspective2;

public class StoreOrderItemNewPerspective extends StoreOrderItemNewPerspective2 {

}
