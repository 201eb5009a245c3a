/*
 * Gives detail views a base over the internal detail view class. Most hooks here are empty or
 * return null, and the rest pass straight to the superclass. A subclass overrides what it needs:
 * actions, context menu, title tool bar, data bindings, focus and captions, form and composite,
 * and the ids for entity, views, perspective and plugin controller.
 */
package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.internal.views.AbstractDetailViewInternal;
import com.fenrozo.model.PersistenceObject;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.Form;

public abstract class AbstractDetailView extends AbstractDetailViewInternal {

	/**
	 * Creates the actions of the view (buttons and context menu items).
	 */
	protected void createActions() {
	}

	/**
	 * Creates the context menu of the view.
	 */
	protected void createContextMenu() {
	}

	/**
	 * Fills the context menu with the view's actions.
	 */
	public void fillContextMenu(IMenuManager mgr) {
	}

	/**
	 * Creates the tool bar shown on the line of the section title.
	 */
	public Control createActionsToolBar(Composite parent) {
		// Returns null, so no title line tool bar exists until a subclass overrides this to build
		// one in parent.
		return null;
	}

	/**
	 * This method and the delegating overrides that follow keep the internal base behaviour
	 * unchanged. They only call super.
	 */
	@Override
	public Action getEditItemAction() {
		return super.getEditItemAction();
	}
	
	@Override
	protected void createEditAction() {
		super.createEditAction();
	}

	
	@Override
	public PersistenceObject getPersistenceObject() {
		return super.getPersistenceObject();
	}


	
	@Override
	public Object getPersistenceObjectId() {
		return super.getPersistenceObjectId();
	}

	
	@Override
	public String getNotNullValue(Object property) {
		return super.getNotNullValue(property);
	}

	
	/**
	 * Empty here: no default focus is set and no captions are refreshed unless a subclass
	 * implements these.
	 */
	@Override
	public void fireSetDefaultFocus() {

	}

	@Override
	public void fireUpdateCaptions() {

	}

	
	/**
	 * This and the getters down to getPluginControllerInstance all return null until a subclass
	 * supplies real values.
	 */
	@Override
	public IDetailComposite getDetailComposite() {

		return null;
	}

	
	@Override
	public String getDetailPerspectiveId() {

		return null;
	}

	
	@Override
	public String getDetailViewId() {

		return null;
	}

	
	@Override
	public Class<?> getEntityClass() {

		return null;
	}

	
	@Override
	public AbstractPluginController getPluginControllerInstance() {

		return null;
	}

	
	@Override
	public void initDataBindings() {

	}

	
	@Override
	protected void translateLabels() {
		super.translateLabels();
	}

	
	/**
	 * Empty, so this base never enables or disables actions by itself.
	 */
	@Override
	protected void updateActionsEnablement() {

	}

	@Override
	protected void createContextHelp() {
		super.createContextHelp();
	}

	@Override
	public Form getForm() {
		return null;
	}

	/**
	 * Empty: a subclass must build its own controls here and implement setFocus itself.
	 */
	public void createPartControl(Composite parent) {

	}

	public void setFocus() {

	}

	/**
	 * Button listener wiring, edit execution, the close action id and the plugin controller
	 * accessors delegate to the internal base unchanged.
	 */
	@Override
	protected void assignButtonsListeners() {
		super.assignButtonsListeners();
	}

	@Override
	protected void editItemExecute() {
		super.editItemExecute();
	}

	@Override
	public String getCloseActionId() {
		return super.getCloseActionId();
	}

	@Override
	public AbstractPluginController getPluginController() {
		return super.getPluginController();
	}

	@Override
	public void setPluginController(AbstractPluginController pluginController) {
		super.setPluginController(pluginController);
	}

}
