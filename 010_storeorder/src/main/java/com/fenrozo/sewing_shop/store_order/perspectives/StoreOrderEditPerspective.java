/*
 * Empty subclass of StoreOrderEditPerspective2; its class name is StoreOrderEdit's perspective ID.
 */
package com.fenrozo.sewing_shop.store_order.perspectives;

import com.fenrozo.sewing_shop.store_order.ui.perspectives.StoreOrderEditPerspective2;

public class StoreOrderEditPerspective extends StoreOrderEditPerspective2 {

}
