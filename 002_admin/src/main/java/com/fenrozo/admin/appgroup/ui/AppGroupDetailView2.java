/*
 * Shows a read-only detail form for one user group, taken from the base view's persistence object.
 * createPartControl builds the composite first, then the edit action, the context menu and the
 * section tool bar, all of which reach the widgets through getUserGroupDetailComposite, so they
 * must run after the composite exists. initDataBindings copies the group's name, note, created and
 * updated values into the form as text, and blanks them when no group is set. The context menu and
 * the section tool bar both hold the action returned by getEditItemAction.
 */
package com.fenrozo.admin.appgroup.ui;

import com.fenrozo.admin.AdminPluginController;
import com.fenrozo.admin.AppUserImageHelper;
import com.fenrozo.admin.Messages;
import com.fenrozo.admin.forms.AppGroupDetail;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractDetailView;
import com.fenrozo.core.rcp.views.IDetailComposite;
import com.fenrozo.model.AppUserGroup;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.forms.widgets.Form;

public class AppGroupDetailView2 extends AbstractDetailView {
	/****************************************************************
	 * Variables
	 ****************************************************************/
	private AppGroupDetailComposite userGroupDetailComposite = null;
	
	/****************************************************************
	 * Getters/Setters
	 ****************************************************************/
	public AppGroupDetailComposite getUserGroupDetailComposite() {
		return userGroupDetailComposite;
	}

	public void setUserGroupDetailComposite(AppGroupDetailComposite userGroupDetailComposite) {
		this.userGroupDetailComposite = userGroupDetailComposite;
	}
	
	/****************************************************************
	 * HELPER
	 ****************************************************************/
	@Override
	public String getDetailPerspectiveId() {
		return AppGroupDetail.PERSPECTIVE_ID;
	}

	@Override
	public String getDetailViewId() {
		return AppGroupDetail.VIEW_ID;
	}

	@Override
	public Class getEntityClass() {
		return AppUserGroup.class;
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// Uses the controller given to the base view when there is one; otherwise it falls back to
		// the admin plugin's shared controller instance.
		if (getPluginController() != null) {
			return getPluginController();
		} else {
			return AdminPluginController.getInstance();
		}
	}
	
	protected void updateActionsEnablement() {
		// The edit action is switched on unconditionally, whatever group is shown or whether one
		// is shown at all.
		getEditItemAction().setEnabled(true);
	}
	/****************************************************************
	 * Standard eclipse methods
	 ****************************************************************/
	/**
     * This is a callback that will allow us to create the userGroupDetailComposite and
     * initialize it.
     */
    public void createPartControl(Composite parent) {
    	//create detail composite and init form
    	userGroupDetailComposite = new AppGroupDetailComposite(parent, SWT.NONE);
    	getUserGroupDetailComposite().getForm().setImage(AppUserImageHelper.getInstance().getImage(AppUserImageHelper.IMG_USER_GROUPS_SMALL));
    	
    	
    	// Actions are set up before the tool bar below is built, because createActionsToolBar adds
    	// getEditItemAction to it.
    	createActions();
    	assignButtonsListeners();
    	
    	// init the tool bar for the section
    	getUserGroupDetailComposite().getSection().setTextClient(createActionsToolBar(getUserGroupDetailComposite().getSection()));
    	
    	// create context help
    	createContextHelp();
    }

	protected void createActions() {
		createEditAction();
		
		// The context menu is attached to the section's client control, so the composite must
		// already exist here.
		createContextMenu();
		
		updateActionsEnablement();
	}
	
	@Override
	protected void createContextMenu() {
		// Create menu manager.
		MenuManager menuMgr = new MenuManager();
		// With remove-all-when-shown set, JFace empties the menu each time before it opens and the
		// listener refills it, so entries do not pile up across openings.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new AppGroupDetailMenuListener(this));
		
		// Create menu.
		Menu menu = menuMgr.createContextMenu(getUserGroupDetailComposite().getSection().getClient());
		// Without setMenu the menu would exist, but right-clicking the section client would not
		// show it.
		getUserGroupDetailComposite().getSection().getClient().setMenu(menu);
		
	}
	
	/**
	 * Fill in the context menu
	 * 
	 * @param mgr
	 */
	public void fillContextMenu(IMenuManager mgr) {
		// The same action instance sits in the section tool bar, so enabling or disabling it
		// affects both places.
		mgr.add(getEditItemAction());
		
	}
	
	@Override
	public void fireUpdateCaptions() {
		// The caption is a fixed localized string, not the name of the group shown.
		getUserGroupDetailComposite().getForm().setText(Messages.AppGroupDetailViewInternal_Details);
	}

	@Override
	public void fireSetDefaultFocus() {
		// Default focus goes to the composite's close control rather than to any of the value
		// fields.
		getUserGroupDetailComposite().getCloseControl().setFocus();
	}

	@Override
	public void setFocus() {
		
	}

	/****************************************************************
	 * DATA BINDING - UPDATE FORM
	 ****************************************************************/
	/**
	 * Fills the detail form from the current user group
	 */
	@Override
	public void initDataBindings() {
		// With no persistence object, the else branch writes empty strings into all four fields so
		// values from an earlier group do not remain.
		if (getUserGroup() != null) {
			getUserGroupDetailComposite()
					.getNameValue()
					.setText(getNotNullValue(getUserGroup().getGroupName()));
	
			getUserGroupDetailComposite().getNoteValue().setText(getNotNullValue(
							getUserGroup().getGroupNote()));
			
			getUserGroupDetailComposite().getCreatedValue().setText(getNotNullValue(
					getUserGroup().getCreated()));
			
			getUserGroupDetailComposite().getUpdatedValue().setText(getNotNullValue(
					getUserGroup().getUpdated()));
		} else {
			// default data
			getUserGroupDetailComposite().getNameValue().setText("");
			getUserGroupDetailComposite().getNoteValue().setText("");
			getUserGroupDetailComposite().getCreatedValue().setText("");
			getUserGroupDetailComposite().getUpdatedValue().setText("");
		}
	}

	/**
	 * Creates the tool bar holding the section actions
	 */
	public Control createActionsToolBar(Composite parent) {
		// SWT.RIGHT places each item's text to the right of its image; the returned control
		// becomes the section's text client in createPartControl.
		ToolBarManager toolBarMgr = new ToolBarManager(SWT.RIGHT);		
		// add actions to the toolbar
		toolBarMgr.add(getEditItemAction());
		// update section tool bar
		return toolBarMgr.createControl(parent);
	}
	
	@Override
	public IDetailComposite getDetailComposite() {
		return getUserGroupDetailComposite();
	}

	@Override
	public Form getForm() {
		// Goes through getDetailComposite, so it only works after createPartControl has built the
		// composite.
		return getDetailComposite().getForm();
	}
	
	@Override
	protected String getHelpResource() {
		return super.getHelpResource();
	}
	
	public AppUserGroup getUserGroup() {
		// A null persistence object yields null, which initDataBindings handles; an object of
		// another type would throw ClassCastException here.
		return (AppUserGroup) getPersistenceObject();
	}

}
