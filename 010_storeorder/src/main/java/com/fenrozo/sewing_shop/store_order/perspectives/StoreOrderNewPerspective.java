/*
 * Empty subclass of StoreOrderNewPerspective2; its class name is StoreOrderNew's perspective ID.
 */
package com.fenrozo.sewing_shop.store_order.perspectives;

import com.fenrozo.sewing_shop.store_order.ui.perspectives.StoreOrderNewPerspective2;

public class StoreOrderNewPerspective extends StoreOrderNewPerspective2 {

}
