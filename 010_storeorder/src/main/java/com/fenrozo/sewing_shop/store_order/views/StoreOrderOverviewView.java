/*
 * Empty subclass of StoreOrderOverviewView2; its class name is StoreOrderOverview's VIEW_ID.
 */
package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.sewing_shop.store_order.ui.StoreOrderOverviewView2;

public class StoreOrderOverviewView extends StoreOrderOverviewView2 {

}
