/*
 * Supplies ViewForm with the store order item edit view's ID and its perspective's ID, both taken
 * from class names, through one shared instance.
 */
package com.fenrozo.sewing_shop.store_order.forms;

import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.sewing_shop.store_order.perspectives.StoreOrderItemEditPerspective;
import com.fenrozo.sewing_shop.store_order.views.StoreOrderItemEditView;

public class StoreOrderItemEdit implements ViewForm{

	/**
	 * Holds the view's fully qualified name,
	 * com.fenrozo.sewing_shop.store_order.views.StoreOrderItemEditView, so renaming or moving
	 * that class changes this ID.
	 */
	public static final String VIEW_ID = StoreOrderItemEditView.class.getCanonicalName();
	/**
	 * Perspective class's fully qualified name; renaming or moving that class changes this ID.
	 */
	public static final String PERSPECTIVE_ID = StoreOrderItemEditPerspective.class.getCanonicalName();
    private static StoreOrderItemEdit instance;
    
    /**
     * Synchronized so concurrent first calls create only one instance; later calls return the
     * cached one.
     */
    public static synchronized StoreOrderItemEdit getInstance() {
        if (instance == null) {
            instance = new StoreOrderItemEdit();
        }
        return instance;
    }
	
	@Override
	public String getViewId() {
		return StoreOrderItemEdit.VIEW_ID;
	}

	@Override
	public String getPerspectiveId() {
		return StoreOrderItemEdit.PERSPECTIVE_ID;
	}

}
