/*
 * Shows one StoreOrder's order number and notice in a properties section, with a single edit
 * action offered both in that section's header toolbar and in its context menu. createPartControl
 * builds the composite first and then the actions, listeners, header toolbar, labels and context
 * help, because each later step reaches widgets through getStoreOrderDetailComposite.
 * initDataBindings copies values from the current persistence object into the two value labels, or
 * blanks them when there is none. The plugin controller falls back to the
 * StoreOrderPluginController singleton when none has been set.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractDetailView;
import com.fenrozo.core.rcp.views.IDetailComposite;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.sewing_shop.store_order.Messages;
import com.fenrozo.sewing_shop.store_order.StoreOrderPluginController;
import com.fenrozo.sewing_shop.store_order.forms.StoreOrderDetail;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.forms.widgets.Form;

public class StoreOrderDetailView2 extends AbstractDetailView {
	
	private StoreOrderDetailComposite detailComposite = null;


	public String getDetailPerspectiveId() {
		return StoreOrderDetail.PERSPECTIVE_ID;
	}
	public String getDetailViewId() {
		return StoreOrderDetail.VIEW_ID;
	}
	public Class getEntityClass() {
		return StoreOrder.class;
	}
	
	
	@Override
	protected void updateActionsEnablement() {
		// The edit action is enabled unconditionally, whatever the current object.
		getEditItemAction().setEnabled(true);
	}

	public StoreOrderDetailComposite getStoreOrderDetailComposite() {
		return this.detailComposite;
	}
	
	/**
	 * Sets the UserDetailComposite of the view
	 */
	public void setUserDetailComposite(StoreOrderDetailComposite detailComposite) {
		this.detailComposite = detailComposite;
	}



	public void createPartControl(Composite parent) {

		// Must run before createActions, since createContextMenu attaches its menu to this
		// composite's properties section; it also replaces any composite set earlier through the
		// setter.
		detailComposite = new StoreOrderDetailComposite(parent, SWT.NONE);
		createActions();
		assignButtonsListeners();
		// Runs after createActions so that getEditItemAction already returns the action the
		// toolbar adds.
		getStoreOrderDetailComposite().getPropertiesSection().setTextClient(createActionsToolBar(getStoreOrderDetailComposite().getPropertiesSection()));

		translateLabels();
		getStoreOrderDetailComposite().pack();
		
		createContextHelp();
	}

	@Override
	protected void createActions() {
		createEditAction();
		createContextMenu();
		updateActionsEnablement();
	}
	
	protected void createContextMenu() {
		MenuManager menuMgr = new MenuManager();
		// With remove-all-when-shown, JFace empties the menu before each display, so the
		// registered listener has to add the items again every time the menu opens.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new ContextMenuListener(this));
		Menu menu = menuMgr.createContextMenu(getStoreOrderDetailComposite().getPropertiesSection().getClient());
		getStoreOrderDetailComposite().getPropertiesSection().getClient().setMenu(menu);
	}

	public void fillContextMenu(IMenuManager manager) {
		manager.add(getEditItemAction());
	}
	

	public void fireUpdateCaptions() {
		getStoreOrderDetailComposite().getForm().setText(Messages.StoreOrderDetailViewInternal_StoreOrderDetails);
	}


	public void fireSetDefaultFocus() {
		getStoreOrderDetailComposite().getCloseButtonWidget().setFocus();
	}




	/**
	 * Does nothing; initial focus is placed on the close button by fireSetDefaultFocus instead.
	 */
	public void setFocus() {
	}


	public StoreOrder getStoreOrder() {
		return (StoreOrder) super.getPersistenceObject();
	}

	public void initDataBindings() {
		// Without an order both labels are set to the empty string, so values from a previously
		// shown order do not remain.
		if (this.getStoreOrder() != null) {

			getStoreOrderDetailComposite().getShortCodeValueLabel().setText(getNotNullValue(this.getStoreOrder().getStoreOrderNo()));
			getStoreOrderDetailComposite().getDescriptionValueLabel().setText(getNotNullValue(this.getStoreOrder().getNotice()));
		} else {
			getStoreOrderDetailComposite().getShortCodeValueLabel().setText("");
			getStoreOrderDetailComposite().getDescriptionValueLabel().setText("");
		}
	}
	
	public Control createActionsToolBar(Composite parent) {
		ToolBarManager toolbarManager = new ToolBarManager(SWT.RIGHT);
		toolbarManager.add(getEditItemAction());
		return toolbarManager.createControl(parent);
	}
	
	
	@Override
	protected void assignButtonsListeners() {
		super.assignButtonsListeners();
	}
	

	public IDetailComposite getDetailComposite() {
		return this.getStoreOrderDetailComposite();
	}

	@Override
	protected void translateLabels() {
		// Properties section
		getStoreOrderDetailComposite().getPropertiesSection().setText(Messages.StoreOrderDetailViewInternal_Properties);


		getStoreOrderDetailComposite().getShortCodeLabel().setText(Messages.StoreOrderDetailViewInternal_ShortCode);
		getStoreOrderDetailComposite().getDescriptionLabel().setText(Messages.StoreOrderDetailViewInternal_Description);
		
		


		// The superclass labels are applied after this view's own labels. The section is packed
		// before the whole composite so the composite's layout uses the section's new size.
		super.translateLabels();
		getStoreOrderDetailComposite().getPropertiesSection().pack();
		getStoreOrderDetailComposite().pack();
	}

	protected String getHelpResource() {
		return null;
	}


	public Form getForm() {
		return getDetailComposite().getForm();
	}

	public String getCloseActionId() {
		return "4709";
	}
	
	/**
	 * Uses the injected controller when present, otherwise the StoreOrderPluginController
	 * singleton.
	 */
	public AbstractPluginController getPluginControllerInstance() {
		if (getPluginController() != null)
			return getPluginController();
		else
			return StoreOrderPluginController.getInstance();
	}
    
}
