/*
 * Supplies ViewForm with the new store order item view's ID and its perspective's ID, both taken
 * from class names, through one shared instance.
 */
package com.fenrozo.sewing_shop.store_order.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.sewing_shop.store_order.perspectives.StoreOrderItemNewPerspective;
import com.fenrozo.sewing_shop.store_order.views.StoreOrderItemNewView;

public class StoreOrderItemNew implements ViewForm{

	/**
	 * Holds the view's fully qualified name,
	 * com.fenrozo.sewing_shop.store_order.views.StoreOrderItemNewView, so renaming or moving
	 * that class changes this ID.
	 */
	public static final String VIEW_ID = StoreOrderItemNewView.class.getCanonicalName();
	/**
	 * Perspective class's fully qualified name; renaming or moving that class changes this ID.
	 */
	public static final String PERSPECTIVE_ID = StoreOrderItemNewPerspective.class.getCanonicalName();
    private static StoreOrderItemNew instance;
    
    /**
     * Synchronized so concurrent first calls create only one instance; later calls return the
     * cached one.
     */
    public static synchronized StoreOrderItemNew getInstance() {
        if (instance == null) {
            instance = new StoreOrderItemNew();
        }
        return instance;
    }
	
	@Override
	public String getViewId() {
		return StoreOrderItemNew.VIEW_ID;
	}

	@Override
	public String getPerspectiveId() {
		return StoreOrderItemNew.PERSPECTIVE_ID;
	}

}
