/*
 * Base for workbench views that show one persisted entity in a form. Subclasses supply the entity
 * class, form, detail composite and plugin controller. refreshItem loads the entity by id through
 * the service facade as the current session's user, stores it and rebuilds the data bindings. The
 * view remembers where navigation came from, so the close button can either go back there or log a
 * configured close action and pass it to the controller with the entity. The edit action sends the
 * current entity's id to the controller's edit navigation.
 */
package com.fenrozo.core.rcp.internal.views;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.ImageHelper;
import com.fenrozo.core.rcp.Messages;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.IDetailComposite;
import com.fenrozo.core.rcp.views.IOverview;
import com.fenrozo.model.PersistenceObject;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Properties;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.part.ViewPart;

public abstract class AbstractDetailViewInternal extends ViewPart {

	/**
	 * Navigation origin handed to backOld when the close button is clicked and no close action id
	 * is set; null until a caller sets it.
	 */
	private String fromPerspectiveId = null;
	private String fromViewId = null;
	
	/**
	 * Passed on by editItemExecute to the edit navigation together with the entity id.
	 */
	private IOverview fromOverviewControl = null;
	
	/**
	 * Entity currently shown; null before the first load and after a failed load.
	 */
	private PersistenceObject persistenceObject = null;
	private Action editItemAction = null;
	/**
	 * Kept apart from getPluginControllerInstance, which is the controller the navigation methods
	 * in this class actually call.
	 */
	private AbstractPluginController pluginController;
											
	public abstract AbstractPluginController getPluginControllerInstance();

	/**
	 * enable / disable toolbar edit action based on selected item
	 */
	protected abstract void updateActionsEnablement();

	public abstract Class<?> getEntityClass();
	
	public abstract String getDetailPerspectiveId();
	
	public abstract String getDetailViewId();
	
	public PersistenceObject getPersistenceObject() {
		return persistenceObject;
	}

	public void setPersistenceObject(PersistenceObject entity) {
		this.persistenceObject = entity;
	}
	
	/**
	 * The null result when nothing is loaded is what closeExecute checks before putting the entity
	 * into its properties.
	 */
	public Object getPersistenceObjectId() {
		if (persistenceObject != null) {
			return persistenceObject.getId();
		}
		return null;
	}

	public abstract void fireUpdateCaptions();

	public abstract void fireSetDefaultFocus();
		
	public abstract void initDataBindings();

	public String getFromPerspectiveId() {
		return fromPerspectiveId;
	}

	public void setFromPerspectiveId(String fromPerspectiveId) {
		this.fromPerspectiveId = fromPerspectiveId;
	}

	public String getFromViewId() {
		return fromViewId;
	}

	public void setFromViewId(String fromViewId) {
		this.fromViewId = fromViewId;
	}
	
	public IOverview getFromOverviewControl() {
		return fromOverviewControl;
	}

	public void setFromOverviewControl(IOverview fromOverviewControl) {
		this.fromOverviewControl = fromOverviewControl;
	}

	/**
	 * Takes only an id on the way back and reloads the entity from the store, so the view shows
	 * the persisted state rather than an object passed in.
	 */
	public void setBackPersistenceObjectId(Object persistenceObjectId) {
		refreshItem(persistenceObjectId);
	}


    /**
     * A null id does nothing: the entity and bindings stay as they were. A failed lookup clears
     * the entity and shows the error on the active window's shell.
     */
    protected void refreshItem(Object persistenceObjectId) {
		PersistenceObject persistenceObject;
		if (persistenceObjectId != null) {
			persistenceObject = null;
			try {
				persistenceObject = CoreServiceFacade.findById(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
										getEntityClass(), persistenceObjectId);
				setPersistenceObject(persistenceObject);
			} catch (Exception e) {
				setPersistenceObject(null);
				DefaultExceptionHandler.handleException(
						PlatformUI.getWorkbench().getActiveWorkbenchWindow()
								.getShell(), e);
			}
			// Runs after success and after failure, so the bindings always match the entity now
			// held, including null.
			initDataBindings();
		}
	}

	public Action getEditItemAction() {
		return editItemAction;
	}

	public void setEditItemAction(Action editItemAction) {
		this.editItemAction = editItemAction;
	}

	/**
	 * Strings come back unchanged, Dates are formatted without time, BigDecimals use the facade's
	 * decimal formatter. null and any other type, such as an Integer 5, give "".
	 */
	public String getNotNullValue(Object property) {
		if (property != null) {
			if (property instanceof String) {
				return (String) property;
			} else if (property instanceof Date) {
				return CoreServiceFacade.getDateWithoutTimeFormat().format(
						(Date) property);
			} else if (property instanceof BigDecimal) {
				return CoreServiceFacade.getDecimalFormatter().format(
						(BigDecimal) property);
			}
		}
		return "";
	}

	public String getEditMessage() {
		return Messages.AbstractDetailViewInternal_Edit;
	}

	public abstract IDetailComposite getDetailComposite();

	protected String getHelpResource() {
		return null;
	}

	/**
	 * getForm() must already return a form, since it is used without a null check. The help button
	 * is added only when getHelpResource returns a value, but the toolbar is refreshed in both
	 * cases.
	 */
	protected void createContextHelp() {
		IToolBarManager manager = getForm().getToolBarManager();
		final String href = getHelpResource();

		if (href != null) {
			Action helpAction = new Action(Messages.AbstractOverviewView_Help) {
				public void run() {
					PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(href);
				}
			};
			helpAction.setToolTipText(Messages.AbstractOverviewView_HelpToolTip);
			helpAction.setImageDescriptor(ImageHelper.getInstance().getImageDescriptor("help16.png"));
			manager.add(helpAction);
		}
		getForm().updateToolBar();
	}

	public abstract Form getForm();

	/**
	 * Each button is packed after its text changes so it resizes to the new caption. The form is
	 * packed only after the subclass has updated its captions.
	 */
	protected void translateLabels() {
        if (getDetailComposite() != null && getDetailComposite().getCloseButton() != null) {
        	getDetailComposite().getCloseButton().setText(Messages.AbstractDetailView_Close);
        	getDetailComposite().getCloseButton().pack();
        }

        fireUpdateCaptions();

        if (getDetailComposite() != null) {
        	getDetailComposite().getForm().pack();
        }
	}

	/**
	 * Only creates and stores the action; placing it in a toolbar and enabling it is left to
	 * subclasses.
	 */
	protected void createEditAction() {
		editItemAction = new Action(getEditMessage()) {
			public void run() {
				editItemExecute();
			}
		};
		editItemAction.setImageDescriptor(ImageHelper.getInstance().getImageDescriptor("edit16.png"));
		editItemAction.setHoverImageDescriptor(ImageHelper.getInstance().getImageDescriptor("edit16_h.png"));
	}
	
	/**
	 * This method is called as a result of the 'edit item' menu item click
	 */
	protected void editItemExecute() {
		// Needs a loaded entity: with getPersistenceObject() null this call throws a
		// NullPointerException.
		getPluginControllerInstance().gotoEntityEditOld(getEntityClass(), getDetailPerspectiveId(), getDetailViewId(),
								getPersistenceObject().getId(), getFromOverviewControl());
	}
	
	/**
	 * Action id processed when the close button is clicked; null falls back to going back
	 */
	public String getCloseActionId() {
		return null;
	}

	/**
	 * Without a close action id, navigates back to the stored origin with the current entity id.
	 * Otherwise it logs the action for the session and lets the controller process it.
	 */
	private void closeExecute() {
		if (getCloseActionId() == null) {
			System.err.print(this.getClass().getName() +
							" getCloseActionId() not implemented");
			getPluginControllerInstance().backOld(getFromPerspectiveId(), getFromViewId(), getPersistenceObjectId());
		} else {
		  	Properties properties = new Properties();
		  	// Properties rejects null values, so the entity is added only when one is loaded; a
		  	// non-null id implies a non-null entity.
		  	if (getPersistenceObjectId() != null) {
			  	    properties.put("persistenceObject", getPersistenceObject());
		  	}
			// A logging failure is printed and skipped, so the close action is still processed.
			try {
				CoreServiceFacade.logSession(
					CoreActivatorRCP.getDefault().getCurrentSession(), getCloseActionId(), getPersistenceObject());
			} catch (Exception e) {
				e.printStackTrace();
			}
			getPluginControllerInstance().processAction(getCloseActionId(), properties);
		}
	}

    /**
     * Does nothing without a detail composite. Each call adds another listener, so calling it
     * twice runs closeExecute twice per click.
     */
    protected void assignButtonsListeners() {
    	if (getDetailComposite() != null) {
    		if (getDetailComposite().getCloseButton() != null) {
    			getDetailComposite().getCloseButton().addSelectionListener(new SelectionAdapter() {
    				@Override
    				public void widgetSelected(SelectionEvent e) {
    					closeExecute();
    				}
    		    });
    		} else {
    			System.err.print("getDetailComposite().getCloseButton() is null");
    		}
    	}
    }

	public AbstractPluginController getPluginController() {
		return pluginController;
	}

	public void setPluginController(AbstractPluginController pluginController) {
		this.pluginController = pluginController;
	}
}
