/*
 * Supplies ViewForm with the store order detail view's ID and its perspective's ID, both taken
 * from class names, through one shared instance.
 */
package com.fenrozo.sewing_shop.store_order.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.sewing_shop.store_order.perspectives.StoreOrderDetailPerspective;
import com.fenrozo.sewing_shop.store_order.views.StoreOrderDetailView;

public class StoreOrderDetail implements ViewForm{

	/**
	 * Holds the view's fully qualified name,
	 * com.fenrozo.sewing_shop.store_order.views.StoreOrderDetailView, so renaming or moving that
	 * class changes this ID.
	 */
	public static final String VIEW_ID = StoreOrderDetailView.class.getCanonicalName();
	/**
	 * Perspective class's fully qualified name; renaming or moving that class changes this ID.
	 */
	public static final String PERSPECTIVE_ID = StoreOrderDetailPerspective.class.getCanonicalName();
    private static StoreOrderDetail instance;
    
    /**
     * Synchronized so concurrent first calls create only one instance; later calls return the
     * cached one.
     */
    public static synchronized StoreOrderDetail getInstance() {
        if (instance == null) {
            instance = new StoreOrderDetail();
        }
        return instance;
    }
	
	@Override
	public String getViewId() {
		return StoreOrderDetail.VIEW_ID;
	}

	@Override
	public String getPerspectiveId() {
		return StoreOrderDetail.PERSPECTIVE_ID;
	}

}
