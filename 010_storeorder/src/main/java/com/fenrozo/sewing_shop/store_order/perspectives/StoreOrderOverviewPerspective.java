/*
 * Empty subclass of StoreOrderOverviewPerspective2; its class name is StoreOrderOverview's
 * perspective ID.
 */
package com.fenrozo.sewing_shop.store_order.perspectives;

import com.fenrozo.sewing_shop.store_order.ui.perspectives.StoreOrderOverviewPerspective2;

public class StoreOrderOverviewPerspective extends StoreOrderOverviewPerspective2 {

}
