/*
 * Declares two methods: updateWareTypeData, and getStoreOrderItem returning the view's
 * StoreOrderItem.
 */
package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.model.StoreOrderItem;

public interface IStoreOrderItemEditView {

	public void updateWareTypeData();
	public StoreOrderItem getStoreOrderItem();
	
}
