/*
 * Shows one WareRecipient read-only in a detail view built on AbstractDetailView.
 * createPartControl builds the WareRecipientDetailComposite, then the edit action, the context
 * menu and the section toolbar, then translates labels and packs. initDataBindings copies the
 * client name and notice of the base class's persistence object into the two value labels. Nearly
 * every method reaches widgets through the composite field, so they need createPartControl to have
 * run first. The plugin controller comes from the base class when set, otherwise from the
 * WareRecipientPluginController singleton.
 */
package com.fenrozo.ware_recipient.internal.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractDetailView;
import com.fenrozo.core.rcp.views.IDetailComposite;
import com.fenrozo.model.WareRecipient;
import com.fenrozo.ware_recipient.Messages;
import com.fenrozo.ware_recipient.WareRecipientPluginController;
import com.fenrozo.ware_recipient.forms.WareRecipientDetail;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.forms.widgets.Form;

public class WareRecipientDetailViewInternal extends AbstractDetailView {

	/**
	 * Set by createPartControl and null before then; every widget accessor in this class goes
	 * through it.
	 */
	private WareRecipientDetailComposite wareRecipientDetailComposite;

	@Override
	public String getDetailPerspectiveId() {
		return WareRecipientDetail.PERSPECTIVE_ID;
	}

	@Override
	public String getDetailViewId() {
		return WareRecipientDetail.VIEW_ID;
	}

	@Override
	public Class<?> getEntityClass() {
		return WareRecipient.class;
	}

	@Override
	protected void updateActionsEnablement() {
		// The edit action is enabled unconditionally, even when no recipient is loaded.
		getEditItemAction().setEnabled(true);
	}

	public WareRecipientDetailComposite getWareRecipientDetailComposite() {
		return wareRecipientDetailComposite;
	}

	/**
	 * Only replaces the field; the menu, toolbar and labels already built stay on the composite
	 * they were created for.
	 */
	public void setUserDetailComposite(WareRecipientDetailComposite wareRecipientDetailComposite) {
		this.wareRecipientDetailComposite = wareRecipientDetailComposite;
	}

	@Override
	public void createPartControl(Composite parent) {
		// The composite must exist before createActions, because createContextMenu attaches its
		// menu to the section client. It must also exist before createActionsToolBar, whose
		// toolbar becomes the section's title-bar text client.
		wareRecipientDetailComposite = new WareRecipientDetailComposite(parent, SWT.NONE);
		createActions();
		assignButtonsListeners();
		wareRecipientDetailComposite.getSection()
				.setTextClient(createActionsToolBar(wareRecipientDetailComposite.getSection()));
		translateLabels();
		wareRecipientDetailComposite.pack();
		createContextHelp();
	}

	@Override
	protected void createActions() {
		createEditAction();
		createContextMenu();
		updateActionsEnablement();
	}

	protected void createContextMenu() {
		// Create menu manager.
		MenuManager menuMgr = new MenuManager();
		// With remove-all-when-shown, the manager empties itself before each display and the
		// listener refills it through fillContextMenu, so entries never pile up across openings.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			@Override
			public void menuAboutToShow(IMenuManager mgr) {
				fillContextMenu(mgr);
			}
		});

		// The menu is bound to the section client only, so right-clicks elsewhere in the form do
		// not open it.
		Menu menu = menuMgr.createContextMenu(getWareRecipientDetailComposite().getSection().getClient());
		getWareRecipientDetailComposite().getSection().getClient().setMenu(menu);
	}

	public void fillContextMenu(IMenuManager mgr) {
		mgr.add(getEditItemAction());
	}

	@Override
	public void fireUpdateCaptions() {
		getWareRecipientDetailComposite().getForm().setText(Messages.WareRecipientDetailView_WareRecipientDetails);
	}

	@Override
	public void fireSetDefaultFocus() {
		getWareRecipientDetailComposite().getCancelButton().setFocus();

	}

	@Override
	public void setFocus() {
	}

	public WareRecipient getWareRecipient() {
		// The persistence object must be a WareRecipient or null; any other type throws
		// ClassCastException here.
		return (WareRecipient) getPersistenceObject();
	}

	@Override
	public void initDataBindings() {
		// The persistence object is cast to WareRecipient. The name row shows the client name and
		// the description row shows the notice.
		if (getWareRecipient() != null) {
			getWareRecipientDetailComposite().getWareRecipientNameTextLabel()
					.setText(getNotNullValue(getWareRecipient().getClientName()));
			getWareRecipientDetailComposite().getDescriptionTextLabel()
					.setText(getNotNullValue(getWareRecipient().getNotice()));
		} else {
			// With no recipient, both value labels are blanked so no stale values from earlier
			// remain.
			getWareRecipientDetailComposite().getWareRecipientNameTextLabel().setText(""); //$NON-NLS-1$
			getWareRecipientDetailComposite().getDescriptionTextLabel().setText(""); //$NON-NLS-1$

		}
	}

	public Control createActionsToolBar(Composite parent) {
		// The same edit action instance sits in this toolbar and in the context menu, so one
		// setEnabled call affects both.
		ToolBarManager toolbarManager = new ToolBarManager(SWT.RIGHT);
		toolbarManager.add(getEditItemAction());
		return toolbarManager.createControl(parent);
	}

	@Override
	protected void assignButtonsListeners() {
		super.assignButtonsListeners();
	}

	@Override
	public IDetailComposite getDetailComposite() {
		return getWareRecipientDetailComposite();
	}

	@Override
	protected void translateLabels() {
		getWareRecipientDetailComposite().getSection().setText(Messages.WareRecipientDetailView_Properties);
		getWareRecipientDetailComposite().getWareRecipientNameLabel().setText(Messages.WareRecipientDetailView_Name);
		getWareRecipientDetailComposite().getDescriptionLabel().setText(Messages.WareRecipientDetailView_Notice);
		// Captions are set before the base translation runs, and the section is packed before the
		// composite so the outer pack sees the section's new size.
		super.translateLabels();
		getWareRecipientDetailComposite().getSection().pack();
		getWareRecipientDetailComposite().pack();
	}

	@Override
	public Form getForm() {
		return getDetailComposite().getForm();
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// A controller already held by the base class wins; the singleton is only the fallback.
		if (getPluginController() != null)
			return getPluginController();
		return WareRecipientPluginController.getInstance();
	}

	@Override
	protected String getHelpResource() {
		return null;
	}

	@Override
	public String getCloseActionId() {
		return "5409"; //$NON-NLS-1$
	}

}
