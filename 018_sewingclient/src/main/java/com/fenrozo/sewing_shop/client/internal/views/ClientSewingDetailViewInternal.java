/*
 * Shows one ClientSewing read-only in the detail composite and offers a single Edit action, both
 * from a toolbar in the section title and from a context menu. createPartControl builds the
 * composite, then the actions, the buttons' listeners, the toolbar and the translated captions, in
 * that order. initDataBindings copies the current persistence object's fields into the value
 * labels. Actions go to the plug-in controller: the one the base view supplies, or else the
 * ClientSewingPluginController singleton.
 */
package com.fenrozo.sewing_shop.client.internal.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractDetailView;
import com.fenrozo.core.rcp.views.IDetailComposite;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.IModelConstants;
import com.fenrozo.sewing_shop.client.ClientSewingPluginController;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.forms.ClientSewingDetail;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.forms.widgets.Form;

public class ClientSewingDetailViewInternal extends AbstractDetailView {

	private ClientSewingDetailComposite clientSewingDetailComposite;

	@Override
	public String getDetailPerspectiveId() {
		return ClientSewingDetail.PERSPECTIVE_ID;
	}

	@Override
	public String getDetailViewId() {
		return ClientSewingDetail.VIEW_ID;
	}

	@Override
	public Class<?> getEntityClass() {
		return ClientSewing.class;
	}

	@Override
	protected void updateActionsEnablement() {
		// Edit stays enabled whatever is shown, including when no client is loaded.
		getEditItemAction().setEnabled(true);
	}

	public ClientSewingDetailComposite getClientSewingDetailComposite() {
		return clientSewingDetailComposite;
	}

	public void setClientSewingDetailComposite(ClientSewingDetailComposite clientSewingDetailComposite) {
		this.clientSewingDetailComposite = clientSewingDetailComposite;
	}

	@Override
	public void createPartControl(Composite parent) {
		// The composite must exist first, because the context menu, the toolbar and the captions
		// all reach into it.
		clientSewingDetailComposite = new ClientSewingDetailComposite(parent, SWT.NONE);
		createActions();
		assignButtonsListeners();
		clientSewingDetailComposite.getSection()
				.setTextClient(createActionsToolBar(clientSewingDetailComposite.getSection()));
		translateLabels();
		clientSewingDetailComposite.pack();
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
		// The menu is emptied before each showing and refilled by fillContextMenu, so its items
		// are rebuilt each time.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			@Override
			public void menuAboutToShow(IMenuManager mgr) {
				fillContextMenu(mgr);
			}
		});

		Menu menu = menuMgr.createContextMenu(getClientSewingDetailComposite().getSection().getClient());
		getClientSewingDetailComposite().getSection().getClient().setMenu(menu);
	}

	public void fillContextMenu(IMenuManager mgr) {
		mgr.add(getEditItemAction());
	}

	@Override
	public void fireUpdateCaptions() {
		// Replaces the composite's placeholder heading.
		getClientSewingDetailComposite().getForm().setText(Messages.ClientSewingDetailView_ClientSewingDetails);
	}

	@Override
	public void fireSetDefaultFocus() {
		getClientSewingDetailComposite().getCancelButton().setFocus();
	}

	@Override
	public void setFocus() {
	}

	public ClientSewing getClientSewing() {
		return (ClientSewing) getPersistenceObject();
	}

	@Override
	public void initDataBindings() {
		// With no client, every value label is blanked so no stale values remain.
		ClientSewing client = getClientSewing();
		ClientSewingDetailComposite c = getClientSewingDetailComposite();
		setValue(c.getAccountNoTextLabel(), client == null ? null : client.getTrimmedAccountNo());
		setValue(c.getClientNameTextLabel(), client == null ? null : client.getClientName());
		setValue(c.getShortNameTextLabel(), client == null ? null : client.getShortName());
		setValue(c.getPhoneNoTextLabel(), client == null ? null : client.getPhoneNo());
		// The debt sum is passed as an object, not text; getNotNullValue supplies the string the
		// label shows.
		setValue(c.getDebtSumTextLabel(), client == null ? null : client.getDebtSum());
		setValue(c.getNoticeTextLabel(), client == null ? null : client.getNotice());
		// Lays out all descendants again so the rows move to fit the new, possibly wrapped values.
		c.layout(true, true);
	}

	private void setValue(Label label, Object value) {
		label.setText(getNotNullValue(value));
	}

	public Control createActionsToolBar(Composite parent) {
		// The toolbar becomes the section's text client, shown at the right of its title.
		ToolBarManager toolbarManager = new ToolBarManager(SWT.RIGHT);
		toolbarManager.add(getEditItemAction());
		return toolbarManager.createControl(parent);
	}

	@Override
	public IDetailComposite getDetailComposite() {
		return getClientSewingDetailComposite();
	}

	@Override
	protected void translateLabels() {
		ClientSewingDetailComposite c = getClientSewingDetailComposite();
		c.getSection().setText(Messages.ClientSewingDetailView_Properties);
		c.getAccountNoLabel().setText(Messages.ClientSewingDetailView_AccountNo);
		c.getClientNameLabel().setText(Messages.ClientSewingDetailView_ClientName);
		c.getShortNameLabel().setText(Messages.ClientSewingDetailView_ShortName);
		c.getPhoneNoLabel().setText(Messages.ClientSewingDetailView_PhoneNo);
		c.getDebtSumLabel().setText(Messages.ClientSewingDetailView_DebtSum);
		c.getNoticeLabel().setText(Messages.ClientSewingDetailView_Notice);
		// super.translateLabels runs after the captions are set; packing last resizes the section
		// and the composite to the new caption widths.
		super.translateLabels();
		c.getSection().pack();
		c.pack();
	}

	@Override
	public Form getForm() {
		return getDetailComposite().getForm();
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// A controller set on the view wins. Otherwise the singleton is used, and its first
		// creation also registers the client sewing navigation entry.
		if (getPluginController() != null)
			return getPluginController();
		return ClientSewingPluginController.getInstance();
	}

	@Override
	protected String getHelpResource() {
		return null;
	}

	@Override
	public String getCloseActionId() {
		// The controller answers this id by going back to the refreshed client overview.
		return IModelConstants.DETAIL_CLIENT_SEWING_CLOSE_ACTION_ID;
	}

}
