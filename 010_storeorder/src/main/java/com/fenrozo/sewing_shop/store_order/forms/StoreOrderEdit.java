/*
 * Supplies ViewForm with the store order edit view's ID and its perspective's ID, both taken from
 * class names, through one shared instance.
 */
package com.fenrozo.sewing_shop.store_order.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.sewing_shop.store_order.perspectives.StoreOrderEditPerspective;
import com.fenrozo.sewing_shop.store_order.views.StoreOrderEditView;

public class StoreOrderEdit implements ViewForm{

	/**
	 * Holds the view's fully qualified name,
	 * com.fenrozo.sewing_shop.store_order.views.StoreOrderEditView, so renaming or moving that
	 * class changes this ID.
	 */
	public static final String VIEW_ID = StoreOrderEditView.class.getCanonicalName();
	/**
	 * Perspective class's fully qualified name; renaming or moving that class changes this ID.
	 */
	public static final String PERSPECTIVE_ID = StoreOrderEditPerspective.class.getCanonicalName();
    private static StoreOrderEdit instance;
    
    /**
     * Synchronized so concurrent first calls create just one instance; later calls return it.
     */
    public static synchronized StoreOrderEdit getInstance() {
        if (instance == null) {
            instance = new StoreOrderEdit();
        }
        return instance;
    }
	
	@Override
	public String getViewId() {
		return StoreOrderEdit.VIEW_ID;
	}

	@Override
	public String getPerspectiveId() {
		return StoreOrderEdit.PERSPECTIVE_ID;
	}

}
