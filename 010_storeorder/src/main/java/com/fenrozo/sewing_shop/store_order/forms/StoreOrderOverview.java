/*
 * Supplies ViewForm with the store order overview view's ID and its perspective's ID, both taken
 * from class names, through one shared instance.
 */
package com.fenrozo.sewing_shop.store_order.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.sewing_shop.store_order.perspectives.StoreOrderOverviewPerspective;
import com.fenrozo.sewing_shop.store_order.views.StoreOrderOverviewView;

public class StoreOrderOverview implements ViewForm{

	/**
	 * Holds the view's fully qualified name,
	 * com.fenrozo.sewing_shop.store_order.views.StoreOrderOverviewView, so renaming or moving
	 * that class changes this ID.
	 */
	public static final String VIEW_ID = StoreOrderOverviewView.class.getCanonicalName();
	/**
	 * Perspective class's fully qualified name; renaming or moving that class changes this ID.
	 */
	public static final String PERSPECTIVE_ID = StoreOrderOverviewPerspective.class.getCanonicalName();
    private static StoreOrderOverview instance;
    
    /**
     * Synchronized so concurrent first calls create only one instance; later calls return the
     * cached one.
     */
    public static synchronized StoreOrderOverview getInstance() {
        if (instance == null) {
            instance = new StoreOrderOverview();
        }
        return instance;
    }
	
	@Override
	public String getViewId() {
		return StoreOrderOverview.VIEW_ID;
	}

	@Override
	public String getPerspectiveId() {
		return StoreOrderOverview.PERSPECTIVE_ID;
	}

}
