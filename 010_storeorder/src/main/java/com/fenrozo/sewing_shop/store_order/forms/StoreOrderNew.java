/*
 * Supplies ViewForm with the new store order view's ID and its perspective's ID, both taken from
 * class names, through one shared instance.
 */
package com.fenrozo.sewing_shop.store_order.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.sewing_shop.store_order.perspectives.StoreOrderNewPerspective;
import com.fenrozo.sewing_shop.store_order.views.StoreOrderNewView;

public class StoreOrderNew implements ViewForm{

	/**
	 * Holds the view's fully qualified name,
	 * com.fenrozo.sewing_shop.store_order.views.StoreOrderNewView, so renaming or moving that
	 * class changes this ID.
	 */
	public static final String VIEW_ID = StoreOrderNewView.class.getCanonicalName();
	/**
	 * Perspective class's fully qualified name; renaming or moving that class changes this ID.
	 */
	public static final String PERSPECTIVE_ID = StoreOrderNewPerspective.class.getCanonicalName();
    private static StoreOrderNew instance;
    
    /**
     * Synchronized so concurrent first calls create just one instance; later calls return it.
     */
    public static synchronized StoreOrderNew getInstance() {
        if (instance == null) {
            instance = new StoreOrderNew();
        }
        return instance;
    }
	
	@Override
	public String getViewId() {
		return StoreOrderNew.VIEW_ID;
	}

	@Override
	public String getPerspectiveId() {
		return StoreOrderNew.PERSPECTIVE_ID;
	}

}
