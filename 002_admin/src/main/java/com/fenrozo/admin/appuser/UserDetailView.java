/*
 * Read-only detail view of an application user. It shows the nick, first and last name, email, and
 * created and updated values of the AppUser held as persistence object, and offers an edit action
 * both in the section's toolbar and in a context menu. createPartControl builds the composite,
 * then creates the actions before the toolbar is built from them. initDataBindings copies the
 * user's values into the text fields once; edits in the fields never flow back to the user.
 */
package com.fenrozo.admin.appuser;

import com.fenrozo.admin.AdminPluginController;
import com.fenrozo.admin.Messages;
import com.fenrozo.admin.forms.AppUserDetail;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractDetailView;
import com.fenrozo.core.rcp.views.IDetailComposite;
import com.fenrozo.model.AppUser;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.forms.widgets.Form;

public class UserDetailView extends AbstractDetailView {

	/**
	 * Set by createPartControl; nearly every method dereferences it, so they need that call to
	 * have run.
	 */
	private UserDetailComposite userDetailComposite	= null;
	
	public UserDetailView() {
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractDetailView#getDetailPerspectiveId()
	 */
	@Override
	public String getDetailPerspectiveId() {
		return AppUserDetail.PERSPECTIVE_ID;
	}

	/*
	 * (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractDetailView#getDetailViewId()
	 */
	@Override
	public String getDetailViewId() {
		return AppUserDetail.VIEW_ID;
	}

	/*
	 * (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractDetailView#getEntityClass()
	 */
	@Override
	public Class getEntityClass() {
		return AppUser.class;
	}
	/*
	 * (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractDetailView#getPluginControllerInstance()
	 */
	@Override
	public AbstractPluginController getPluginControllerInstance() {
		return AdminPluginController.getInstance();
	}
	
	@Override
	protected void updateActionsEnablement() {
		// Enabled unconditionally, so the edit action is offered even when no user is shown.
		getEditItemAction().setEnabled(true);
	}

	/**
	 * @return the userDetailComposite
	 */
	public UserDetailComposite getUserDetailComposite() {
		return userDetailComposite;
	}

	/**
	 * @param userDetailComposite the userDetailComposite to set
	 */
	public void setUserDetailComposite(UserDetailComposite userDetailComposite) {
		this.userDetailComposite = userDetailComposite;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createPartControl(Composite parent) {
		this.userDetailComposite = new UserDetailComposite(parent, SWT.NONE);
		
		// createActions must run before the toolbar is built, because createActionsToolBar adds
		// the edit action that createEditAction produces.
		createActions();
		assignButtonsListeners();
		// the actions tool bar becomes the section's text client
		userDetailComposite.getSection().setTextClient(createActionsToolBar(userDetailComposite.getSection()));
		createContextHelp();
		// Makes Close the shell's default button, so Enter closes the view.
		userDetailComposite.getForm().getShell().setDefaultButton(userDetailComposite.getCloseButton());	
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractDetailView#createActions()
	 */
	protected void createActions() {
		// Create the actions		
		createEditAction();
		createContextMenu();		
		updateActionsEnablement();
	}

	/*
	 * (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractDetailView#createContextMenu()
	 */
	@Override
	protected void createContextMenu() {
		MenuManager contextMenu = new MenuManager();
		// The menu is emptied each time it opens, so its items are whatever the listener adds at
		// that moment.
		contextMenu.setRemoveAllWhenShown(true);
		contextMenu.addMenuListener(new ContextMenuListener(this));
		// The menu belongs to the section's client control, so it appears when the user
		// right-clicks inside the section body.
		Menu menu = contextMenu.createContextMenu(getUserDetailComposite().getSection().getClient());
		getUserDetailComposite().getSection().getClient().setMenu(menu);
	}

	/*
	 * (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractDetailView#fillContextMenu(org.eclipse.jface.action.IMenuManager)
	 */
	public void fillContextMenu(IMenuManager manager) {
		// The edit action is the only item in the menu.
		manager.add(getEditItemAction());
	}

    /*
     * (non-Javadoc)
     * @see com.fenrozo.core.rcp.views.AbstractDetailView#fireUpdateCaptions()
     */
	public void fireUpdateCaptions() {
		getUserDetailComposite().getForm().setText(Messages.AppUserDetailView_Title);
	}

	public void fireSetDefaultFocus() {
		getUserDetailComposite().getDefaultFocusText().setFocus();		
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	@Override
	public void setFocus() {
		
	}

	/**
	 * @return the user
	 */
	public AppUser getUser() {
		// Returns null when no user has been set; initDataBindings handles that case.
		return (AppUser) getPersistenceObject();
	}

	@Override
	public void initDataBindings() {
			// Each value passes through getNotNullValue before setText, since SWT's setText
			// rejects null; a later change to the user needs another call to reach the fields.
			if ( getUser() != null ) {
				getUserDetailComposite().getNickText().setText(getNotNullValue(getUser().getNick()));
				getUserDetailComposite().getFirstNameText().setText(getNotNullValue(getUser().getFirstName()));
				getUserDetailComposite().getLastNameText().setText(getNotNullValue(getUser().getLastName()));
				getUserDetailComposite().getEmailText().setText(getNotNullValue(getUser().getEmail()));
				getUserDetailComposite().getCreatedText().setText(getNotNullValue(getUser().getCreated()));
				getUserDetailComposite().getUpdatedText().setText(getNotNullValue(getUser().getUpdated()));
			} else {
				// With no user, every field is cleared so values of a previously shown user do not
				// remain.
				getUserDetailComposite().getNickText().setText("");
				getUserDetailComposite().getFirstNameText().setText("");
				getUserDetailComposite().getLastNameText().setText("");
				getUserDetailComposite().getEmailText().setText("");
				getUserDetailComposite().getCreatedText().setText("");
				getUserDetailComposite().getUpdatedText().setText("");
			}
			
	}

	@Override
	public Control createActionsToolBar(Composite section) {
		// The toolbar is created as a child of the section passed in and holds only the edit
		// action.
		ToolBarManager tbManager = new ToolBarManager(SWT.RIGHT);
		tbManager.add(getEditItemAction());
		return (tbManager.createControl(section));
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractDetailView#getDetailComposite()
	 */
	@Override
	public IDetailComposite getDetailComposite() {
		return getUserDetailComposite();
	}

	public Form getForm() {
		// Goes through getDetailComposite, so it needs createPartControl to have run.
		return getDetailComposite().getForm();
	}

	/*
	 * (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractDetailView#getHelpResource()
	 */
	@Override
	protected String getHelpResource() {
		return super.getHelpResource();
	}

}
