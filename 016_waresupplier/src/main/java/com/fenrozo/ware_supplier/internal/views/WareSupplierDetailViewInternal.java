/*
 * Runs the supplier detail view. It builds the detail composite, adds an edit action in the
 * section header toolbar and in a context menu, puts translated captions on the labels, and fills
 * the value labels from the loaded supplier. The inherited detail view framework calls the
 * overrides for ids, entity class, captions, focus, data binding and controller lookup. All the
 * widget access goes through the composite created in createPartControl.
 */
package com.fenrozo.ware_supplier.internal.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractDetailView;
import com.fenrozo.core.rcp.views.IDetailComposite;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.ware_supplier.Messages;
import com.fenrozo.ware_supplier.WareSupplierPluginController;
import com.fenrozo.ware_supplier.forms.WareSupplierDetail;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.forms.widgets.Form;

public class WareSupplierDetailViewInternal extends AbstractDetailView {

	/**
	 * Set in createPartControl. Every getter that reaches widgets depends on it being non-null.
	 */
	private WareSupplierDetailComposite wareSupplierDetailComposite;

	@Override
	public String getDetailPerspectiveId() {
		return WareSupplierDetail.PERSPECTIVE_ID;
	}

	@Override
	public String getDetailViewId() {
		return WareSupplierDetail.VIEW_ID;
	}

	@Override
	public Class<?> getEntityClass() {
		return WareSupplier.class;
	}

	@Override
	protected void updateActionsEnablement() {
		// Edit stays enabled whether or not a supplier is loaded.
		getEditItemAction().setEnabled(true);
	}

	public WareSupplierDetailComposite getWareSupplierDetailComposite() {
		return wareSupplierDetailComposite;
	}

	public void setUserDetailComposite(WareSupplierDetailComposite wareSupplierDetailComposite) {
		this.wareSupplierDetailComposite = wareSupplierDetailComposite;
	}

	@Override
	public void createPartControl(Composite parent) {
		// The composite must exist first, because the context menu and the toolbar attach to its
		// section. Labels are translated before pack, so sizes fit the final text.
		wareSupplierDetailComposite = new WareSupplierDetailComposite(parent, SWT.NONE);
		createActions();
		assignButtonsListeners();
		wareSupplierDetailComposite.getSection()
				.setTextClient(createActionsToolBar(wareSupplierDetailComposite.getSection()));
		translateLabels();
		wareSupplierDetailComposite.pack();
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
		// The menu is cleared before each showing and rebuilt by fillContextMenu, so items never
		// pile up.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			@Override
			public void menuAboutToShow(IMenuManager mgr) {
				fillContextMenu(mgr);
			}
		});

		// The menu is attached to the section's client, the properties composite, so it shows on a
		// right-click over the fields.
		Menu menu = menuMgr.createContextMenu(getWareSupplierDetailComposite().getSection().getClient());
		getWareSupplierDetailComposite().getSection().getClient().setMenu(menu);
	}

	public void fillContextMenu(IMenuManager mgr) {
		mgr.add(getEditItemAction());
	}

	@Override
	public void fireUpdateCaptions() {
		getWareSupplierDetailComposite().getForm().setText(Messages.WareSupplierDetailView_WareSupplierDetails);
	}

	@Override
	public void fireSetDefaultFocus() {
		// Focus goes to the Close button, the same button as getCloseButton.
		getWareSupplierDetailComposite().getCancelButton().setFocus();

	}

	@Override
	public void setFocus() {
	}

	public WareSupplier getWareSupplier() {
		// Throws ClassCastException if the persistence object is not a WareSupplier.
		return (WareSupplier) getPersistenceObject();
	}

	@Override
	public void initDataBindings() {
		// The short-code row shows the client name and the description row shows the notice. With
		// no supplier, both value labels are cleared.
		if (getWareSupplier() != null) {
			getWareSupplierDetailComposite().getWareSupplierNameTextLabel()
					.setText(getNotNullValue(getWareSupplier().getClientName()));
			getWareSupplierDetailComposite().getDescriptionTextLabel()
					.setText(getNotNullValue(getWareSupplier().getNotice()));
		} else {
			getWareSupplierDetailComposite().getWareSupplierNameTextLabel().setText(""); //$NON-NLS-1$
			getWareSupplierDetailComposite().getDescriptionTextLabel().setText(""); //$NON-NLS-1$

		}
	}

	public Control createActionsToolBar(Composite parent) {
		// The toolbar sits in the section's header as its text client and holds the same edit
		// action as the context menu.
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
		return getWareSupplierDetailComposite();
	}

	@Override
	protected void translateLabels() {
		getWareSupplierDetailComposite().getSection().setText(Messages.WareSupplierDetailView_Properties);
		getWareSupplierDetailComposite().getWareSupplierNameLabel().setText(Messages.WareSupplierDetailView_Name);
		getWareSupplierDetailComposite().getDescriptionLabel().setText(Messages.WareSupplierDetailView_Notice);
		// Pack runs after all captions are set, so the section and the composite resize to the
		// translated text.
		super.translateLabels();
		getWareSupplierDetailComposite().getSection().pack();
		getWareSupplierDetailComposite().pack();
	}

	@Override
	public Form getForm() {
		return getDetailComposite().getForm();
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// An injected controller is preferred, and the plugin's shared instance is the fallback.
		if (getPluginController() != null)
			return getPluginController();
		return WareSupplierPluginController.getInstance();
	}

	@Override
	protected String getHelpResource() {
		return null;
	}

	@Override
	public String getCloseActionId() {
		return "5309"; //$NON-NLS-1$
	}

}
