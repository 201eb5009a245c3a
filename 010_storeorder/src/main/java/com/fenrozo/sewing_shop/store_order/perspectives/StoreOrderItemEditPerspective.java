/*
 * Empty subclass of StoreOrderItemEditPerspective2; its class name is StoreOrderItemEdit's
 * perspective ID.
 */
package com.fenrozo.sewing_shop.store_order.perspectives;

import com.fenrozo.sewing_shop.store_order.ui.perspectives.StoreOrderItemEditPerspective2;

public class StoreOrderItemEditPerspective extends StoreOrderItemEditPerspective2 {

}
