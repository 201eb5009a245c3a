/*
 * Edits an AppUser, new or already stored. Its nick, names, email and password fields are bound
 * straight to the user bean. Its groups are split between two observable lists, assigned and
 * available, each shown in a table viewer. Moves between the lists go through the static assign
 * and unassign methods, which change the lists and then call refreshLists. A change listener on
 * the assigned list and on every bound model value enables Save. initDataBindings rebuilds the
 * bindings and then has initData reload both lists; saveItemExecute copies the assigned list into
 * the user's group collection before the base save runs.
 */
package com.fenrozo.admin.appuser;

import com.fenrozo.admin.AdminPluginController;
import com.fenrozo.admin.Messages;
import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.forms.EditorManagedForm;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.AppUserGroup;
import com.fenrozo.validator.EmailValidator;
import com.fenrozo.validator.RequiredValueValidator;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class UserEditView extends AbstractEditView implements Serializable {
	
	private AppUserEditComposite userEditComposite	= null;
	private DataBindingContext bindingContext		= null;
	
	/**
	 * Package-visible so the static validate methods can reach them; both are null until
	 * assignValidators runs.
	 */
	TextValidator nickValidator;
	TextValidator emailValidator;
	
    private IMyManagedForm managedForm;
    /**
     * Working copies of the user's groups; the user's own collection only changes in
     * saveItemExecute. Both are null until initData runs, so refreshLists and the move methods
     * need it first.
     */
    private WritableList assignedItems;
    private WritableList availableItems;
	/**
	 * Only kept through its getter and setter; the password text field is bound to the user's
	 * USER_PASSWORD property instead.
	 */
	private String password;

	/**
	 * Enables Save on a change of a bound user value or of the assigned groups: the first and last
	 * name fire no property change and the groups live in the lists only, so neither makes the view
	 * dirty.
	 */
	private final IChangeListener changeListener = new IChangeListener() {
		@Override
		public void handleChange(ChangeEvent event) {
			// The listener only enables Save; it never disables it.
			getUserEditComposite().getSaveButton().setEnabled(true);
		}
	};
    
	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the userEditComposite
	 */
	public AppUserEditComposite getUserEditComposite() {
		return userEditComposite;
	}

	/**
	 * @param userEditComposite the userEditComposite to set
	 */
	public void setUserEditComposite(AppUserEditComposite userEditComposite) {
		this.userEditComposite = userEditComposite;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createPartControl(Composite parent) {
		this.userEditComposite = new AppUserEditComposite(parent, SWT.NONE);
		
	    // initialize must precede assignValidators, because the validators take getManagedForm().
	    this.initialize(new EditorManagedForm(userEditComposite.getFormToolkit(), userEditComposite.getMyScrolledForm() ));
		userEditComposite.pack(true);
		assignButtonsListeners();
		
	    assignValidators();
		
		final TableViewer assignedViewer = userEditComposite.getAssignedViewer();
		// Each viewer gets a narrow unlabeled 20-pixel column for its move cell and a 200-pixel
		// name column; every label provider receives this view.
		final TableViewerColumn unassignColumn = new TableViewerColumn(assignedViewer, SWT.NONE);
		unassignColumn.getColumn().setWidth(20);
		unassignColumn.getColumn().setText(""); 
		unassignColumn.setLabelProvider(new UnassignGroupLabelProvider(UserEditView.this));
		final TableViewerColumn firstColumn = new TableViewerColumn(assignedViewer, SWT.NONE);
		firstColumn.getColumn().setWidth(200);
		firstColumn.setLabelProvider(new GroupNameLabelProvider(UserEditView.this));
       
        final TableViewer availableViewer = userEditComposite.getAvailableViewer();

        final TableViewerColumn assignColumn = new TableViewerColumn(availableViewer, SWT.NONE);
        assignColumn.getColumn().setWidth(20);
		assignColumn.getColumn().setText(""); 
        assignColumn.setLabelProvider(new AssignGroupLabelProvider(UserEditView.this));

        final TableViewerColumn lastColumn = new TableViewerColumn(availableViewer, SWT.NONE);
        lastColumn.getColumn().setWidth(200);
        lastColumn.setLabelProvider(new GroupNameCellLabelProvider(UserEditView.this));

        // Key and mouse listeners are both added, so each move-all button reacts to the keyboard
        // as well as the pointer.
        this.userEditComposite.getAssignAllButton().addKeyListener(new ActivateKeyListener(this));
        this.userEditComposite.getAssignAllButton().addMouseListener(new ActivateMouseListener(this));
        this.userEditComposite.getUnassignAllButton().addKeyListener(new ToggleKeyListener(this));
        this.userEditComposite.getUnassignAllButton().addMouseListener(new ToggleMouseListener(this));
        // Save is the shell's default button, so Enter saves.
        userEditComposite.getMyScrolledForm().getShell().setDefaultButton(userEditComposite.getSaveButton());
        
        createContextHelp();

	}


	/*
	 * (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractEditView#fireUpdateCaptions()
	 */
	@Override
	public void fireUpdateCaptions() {
		if ( isNewObject() ) {
			getUserEditComposite().getMyScrolledForm().setText(Messages.AppUserEditView_NewUser);
		} else {
			getUserEditComposite().getMyScrolledForm().setText(Messages.AppUserEditView_EditUser);
		}
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractEditView#fireSetDefaultFocus()
	 */
	@Override
	public void fireSetDefaultFocus() {
		getUserEditComposite().getUserIdText().setFocus();
	}
	@Override
	public void setFocus() {
		
	}

	public IEditComposite getEditComposite() {
		return getUserEditComposite();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractEditView#getPluginControllerInstance()
	 */
	@Override
	public AbstractPluginController getPluginControllerInstance() {
		return AdminPluginController.getInstance();
	}
    /**
     * 
     * @param managedForm
     */
    public void initialize(IMyManagedForm managedForm) {
        // Sets no persistence object, so getAppUser relies on a user having been set before
        // initDataBindings runs.
        this.managedForm = managedForm;
    }
    
    /**
     * @return the managedForm
     */
    public IMyManagedForm getManagedForm() {
        return managedForm;
    }
    
	/**
     * Assign validators to components.
     */
    protected void assignValidators() {
    	// For a stored user, the last argument given to both validators is true.
    	nickValidator = new EditFirstTextValidator(this, getManagedForm(), getUserEditComposite().getUserIdText(), !isNewObject());
    	emailValidator = new EditSecondTextValidator(this, getManagedForm(), getUserEditComposite().getEmailText(), !isNewObject());
    	this.getValidators().add(this.nickValidator);
    	this.getValidators().add(this.emailValidator);
    }

	/**
	 * @return the assignedItems
	 */
	public WritableList getAssignedItems() {
		return assignedItems;
	}

	/**
	 * @param items the assignedItems to set
	 */
	public void setAssignedItems(WritableList items) {
		this.assignedItems = items;
	}

	/**
	 * @return the availableItems
	 */
	public WritableList getAvailableItems() {
		return availableItems;
	}

	/**
	 * @param availableItems the availableItems to set
	 */
	public void setAvailableItems(WritableList availableItems) {
		this.availableItems = availableItems;
	}

    /**
     * Shows both group lists and enables the move-all buttons for non-empty lists.
     */
    final void refreshLists() {
    	getUserEditComposite().getAssignedViewer().setInput(getAssignedItems());
    	getUserEditComposite().getAvailableViewer().setInput(getAvailableItems());
    	// For example, after assignAllGroups the available list is empty, so Assign all is
    	// disabled and Unassign all is enabled when any group was assigned.
    	userEditComposite.getAssignAllButton().setEnabled(!getAvailableItems().isEmpty());
    	userEditComposite.getUnassignAllButton().setEnabled(!getAssignedItems().isEmpty());
    }

	private List loadAssignedGroups() {
		// A new list, so moving groups in the view never touches the user's own collection before
		// save; it stays empty when there is no user or when the user has no groups.
		List tmpList = new Vector();
		if ( getPersistenceObject() != null ) {
			if ( ((AppUser)getPersistenceObject()).getAppGroupCollection() != null && !((AppUser) getPersistenceObject()).getAppGroupCollection().isEmpty()) {
				for (AppUserGroup appUserGroup : ((AppUser) getPersistenceObject()).getAppGroupCollection()) {
					tmpList.add(appUserGroup);
				}
			}
		} 
		return tmpList;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.IEditView#initData()
	 */
	protected void initData() {
		try {
			
			// Only the assigned list gets the listener; every move that changes anything adds to
			// or removes from it. Both service queries use the session's current user, and the
			// not-assigned query also needs the stored user's id.
			setAssignedItems(new WritableList(loadAssignedGroups(), AppUserGroup.class));
			getAssignedItems().addChangeListener(changeListener);
			// a user not stored yet has no groups, so every group is available
			setAvailableItems(new WritableList(isNewObject() ? CoreServiceFacade.findAllAppGroups(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser()) : CoreServiceFacade.findNotAssignedToUserAppGroups(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), ((AppUser) getPersistenceObject()).getId()), AppUserGroup.class));
			refreshLists();
		} catch (Exception ex) {
			// Any failure, including a service error, goes to the handler on the active window's
			// shell. If it happens after the assigned list was replaced, the available list keeps
			// its previous value, possibly null.
			DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ex);
		}
	}

	public ContainerForm getMyScrolledForm() {
		return getEditComposite().getMyScrolledForm();
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractEditView#getHelpResource()
	 */
	@Override
	protected String getHelpResource() {
		return super.getHelpResource();
	}

	/*
	 * (non-Javadoc)
	 * @see com.fenrozo.core.rcp.views.AbstractEditView#initDataBindings()
	 */
	@Override
	public DataBindingContext initDataBindings() {
		// the bindings of the user shown before would write this user's values into that one
		if ( bindingContext != null ) {
			bindingContext.dispose();
		}
		bindingContext = new DataBindingContext();

        // The nick is accepted only through RequiredValueValidator and the email only through
        // EmailValidator; the null strategies for the names and the password use the default
        // behavior in both directions.
        bindingContext.bindValue(SWTObservables
                .observeText(getUserEditComposite().getUserIdText(), SWT.Modify),
                BeansObservables.observeValue(getAppUser(),
                AppUser.NICK_NAME), new UpdateValueStrategy()
                .setAfterConvertValidator(new RequiredValueValidator()), null);
        
        bindingContext.bindValue(SWTObservables
                .observeText(getUserEditComposite().getFirstNameText(), SWT.Modify),
                BeansObservables.observeValue(getAppUser(),
                AppUser.FIRST_NAME), null, null);
        
        bindingContext.bindValue(SWTObservables
                .observeText(getUserEditComposite().getLastNameText(), SWT.Modify),
                BeansObservables.observeValue(getAppUser(),
                AppUser.LAST_NAME), null, null);
        
        bindingContext.bindValue(SWTObservables
                .observeText(getUserEditComposite().getEmailText(), SWT.Modify),
                BeansObservables.observeValue(getAppUser(),
                AppUser.EMAIL), new UpdateValueStrategy()
                .setAfterConvertValidator(new EmailValidator()), null);

        bindingContext.bindValue(SWTObservables
                .observeText(getUserEditComposite().getPasswordText(), SWT.Modify),
                BeansObservables.observeValue(getAppUser(),
                AppUser.USER_PASSWORD), null, null);

        // Content providers must be set before input is given. On the first call both lists are
        // still null; initData below sets the real lists through refreshLists.
        final ObservableListContentProvider assignedListContentProvider = new ObservableListContentProvider();
        this.userEditComposite.getAssignedViewer().setContentProvider(assignedListContentProvider);
        this.userEditComposite.getAssignedViewer().setInput(assignedItems);

        //content provider for unassigned
        final ObservableListContentProvider availableListContentProvider = new ObservableListContentProvider();
        this.userEditComposite.getAvailableViewer().setContentProvider(availableListContentProvider);
        this.userEditComposite.getAvailableViewer().setInput(availableItems);

        // Each model observable of the new context gets the listener, so any bound change to the
        // user enables Save.
        for (Object binding : bindingContext.getBindings()) {
        	((Binding) binding).getModel().addChangeListener(changeListener);
        }
		// Runs last, so both lists are loaded for the user that was just bound.
		initData();
        return bindingContext;
	}

	public AppUser getAppUser() {
		return (AppUser)getPersistenceObject();
	}

	@Override
	protected void saveItemExecute() {
		// A new user takes its company and selected company from the session user, and starts with
		// an empty group set and the current date as its update time.
		if ( isNewObject() ) { 
			// a new user belongs to the current user's selected company
			(( AppUser)getPersistenceObject()).setAppCompany(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser().getSelectedCompany());
			(( AppUser)getPersistenceObject()).setSelectedCompany(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser().getSelectedCompany());
			(( AppUser)getPersistenceObject()).setAppGroupCollection(new HashSet<AppUserGroup>());
			(( AppUser)getPersistenceObject()).setUpdated(new Date());
		}
		// This loop and the next one make the user's collection equal to the assigned list. For
		// example, stored {A,B} with assigned {B,C}: this loop removes A and the next adds C,
		// giving {B,C}. For a stored user the collection is read as it is.
		if ( !((AppUser) getPersistenceObject()).getAppGroupCollection().isEmpty() ) {
			// iterate over a copy, as groups are removed from the collection
			final HashSet appGroups = new HashSet();
			appGroups.addAll(((AppUser) getPersistenceObject()).getAppGroupCollection());
			for (Iterator iterator = appGroups.iterator(); iterator.hasNext();) {
				AppUserGroup group = (AppUserGroup)iterator.next();
				// Membership relies on AppUserGroup's equals.
				if ( !getAssignedItems().contains(group) ) {
					((AppUser) getPersistenceObject()).getAppGroupCollection().remove(group);
				}
			}
		}		
		if ( !getAssignedItems().isEmpty() ) {
			// add newly assigned groups to the user
			for (Iterator iterator = getAssignedItems().iterator(); iterator.hasNext();) {
				AppUserGroup group = (AppUserGroup)iterator.next();
				if ( !(( AppUser)getPersistenceObject()).getAppGroupCollection().contains(group) ) {
					(( AppUser)getPersistenceObject()).getAppGroupCollection().add(group);
				}
			}
		}
		// The base save runs only after the group collection has been brought in line with the
		// list.
		super.saveItemExecute();
	}

	void activateUserClicked() {
		assignAllGroups(this);
	}

	void toggleUserClicked() {
		unassignAllGroups(this);
	}

	/**
	 * These package-private delegates move one group: extractAssignedGroup moves it into the
	 * assigned list, and updateAssignedGroupList moves it out.
	 */
	void extractAssignedGroup(Object groupId) {
		assignGroup(this, groupId);
	}

	void updateAssignedGroupList(Object groupId) {
		unassignGroup(this, groupId);
	}

	boolean validateEditForm() {
		return validateNick(this);
	}

	boolean validateSecondEditText() {
		return validateEmail(this);
	}

	/**
	 * Moves all available groups to the assigned list.
	 */
	static void assignAllGroups(UserEditView view) {
		// A group already assigned is not added twice. For example, available {A,B} with assigned
		// {B} gives assigned {B,A} and an empty available list, because the clear below runs in
		// every case.
		if ( !view.getAvailableItems().isEmpty() ) {
			for (Iterator iterator = view.getAvailableItems().iterator(); iterator.hasNext();) {
				AppUserGroup group = (AppUserGroup)iterator.next();
				if ( !view.getAssignedItems().contains(group) ) {
					view.getAssignedItems().add(group);
				}
			}
		}
		view.getAvailableItems().clear();
		view.refreshLists();
	}

	/**
	 * Moves all assigned groups to the available list.
	 */
	static void unassignAllGroups(UserEditView view) {
		if ( !view.getAssignedItems().isEmpty() ) {
			for (Iterator iterator = view.getAssignedItems().iterator(); iterator.hasNext();) {
				AppUserGroup group = (AppUserGroup)iterator.next();
				if ( !view.getAvailableItems().contains(group) ) {
					view.getAvailableItems().add(group);
				}
			}
		}
		view.getAssignedItems().clear();
		view.refreshLists();
	}

	/**
	 * The nick only has to be present.
	 */
	static boolean validateNick(UserEditView view) {
		return validateRequiredField(view.getUserEditComposite().getUserIdText().getText(), view.nickValidator, 3);
	}

	static boolean validateEmail(UserEditView view) {
		// The format check runs only on present text, so an empty email reports just the required
		// error.
		boolean valid = validateRequiredField(view.getUserEditComposite().getEmailText().getText(), view.emailValidator, 3);
		if ( valid ) {
			valid = validateEmailField(view.getUserEditComposite().getEmailText().getText(), view.emailValidator, 3);
		}
		return valid;
	}

	/**
	 * Moves the assigned group with the given id to the available list.
	 */
	static void unassignGroup(UserEditView view, Object groupId) {
		if ( !view.getAssignedItems().isEmpty() ) {
			for (Iterator iterator = view.getAssignedItems().iterator(); iterator.hasNext();) {
				AppUserGroup group = (AppUserGroup)iterator.next();
				// Matches by id equality, so a groupId of a different type from getId() moves
				// nothing. The loop breaks right after the list changes, so the iterator is never
				// advanced over the modified list.
				if ( group.getId().equals(groupId) ) {
					view.getAssignedItems().remove(group);
					view.getAvailableItems().add(group);
					break;
				}
			}
		}
		// The lists are refreshed even when no group matched.
		view.refreshLists();
	}

	/**
	 * Moves the available group with the given id to the assigned list.
	 */
	static void assignGroup(UserEditView view, Object groupId) {
		if ( !view.getAvailableItems().isEmpty() ) {
			for (Iterator iterator = view.getAvailableItems().iterator(); iterator.hasNext();) {
				AppUserGroup group = (AppUserGroup)iterator.next();
				if ( group.getId().equals(groupId) ) {
					// The group moves to the other list and leaves this one; the loop breaks at
					// once for the same reason as in unassignGroup.
					view.getAssignedItems().add(group);
					view.getAvailableItems().remove(group);
					break;
				}
			}
		}
		view.refreshLists();
	}
}
