/*
 * Shows one invoice read-only. createPartControl builds the layout composite, creates the edit
 * action and context menu, and puts the edit action in a toolbar in the properties section's
 * title. It then sets the labels and context help. initDataBindings writes the invoice number and
 * notice into the value labels. The ids returned to the base view tie it to the invoice detail
 * perspective and view, the Invoice entity and a close-action id. The plugin controller falls back
 * to the invoice plugin singleton when none is set.
 */
package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractDetailView;
import com.fenrozo.core.rcp.views.IDetailComposite;
import com.fenrozo.model.Invoice;
import com.fenrozo.sewing_shop.invoice.InvoicePluginController;
import com.fenrozo.sewing_shop.invoice.Messages;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceDetail;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Form;

/**
 * Read-only view of one invoice (number and notice); the edit action is its only action.
 */
public class DetailViewBase extends AbstractDetailView {

	private InvoiceDetailComposite detailComposite;

	@Override
	public void createPartControl(Composite parent) {
		detailComposite = new InvoiceDetailComposite(parent, SWT.NONE);
		// This must run before the toolbar below is filled, because the toolbar adds the action
		// created here.
		createActions();
		assignButtonsListeners();
		ToolBarManager toolbarManager = new ToolBarManager(SWT.RIGHT);
		toolbarManager.add(getEditItemAction());
		// The toolbar control is created with the section as parent and set as its text client, so
		// the edit button sits in the section's title bar.
		detailComposite.getPropertiesSection().setTextClient(toolbarManager.createControl(detailComposite.getPropertiesSection()));
		translateLabels();
		createContextHelp();
	}

	protected void createActions() {
		createEditAction();
		MenuManager menuMgr = new MenuManager();
		// Emptied before each showing and refilled through fillContextMenu.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new ContextMenuListener2(this));
		// The menu hangs on the section's client composite, so right-clicking the property labels
		// opens it.
		detailComposite.getPropertiesSection().getClient().setMenu(menuMgr.createContextMenu(detailComposite.getPropertiesSection().getClient()));
		updateActionsEnablement();
	}

	public void fillContextMenu(IMenuManager manager) {
		manager.add(getEditItemAction());
	}

	@Override
	protected void updateActionsEnablement() {
		// The edit action is enabled whatever invoice is shown.
		getEditItemAction().setEnabled(true);
	}

	@Override
	protected void translateLabels() {
		detailComposite.getPropertiesSection().setText(Messages.InvoiceDetailViewInternal_Properties);
		detailComposite.getShortCodeLabel().setText(Messages.InvoiceDetailViewInternal_ShortCode);
		detailComposite.getDescriptionLabel().setText(Messages.InvoiceDetailViewInternal_Description);
		// The section and label texts are set before the base translations run. pack then resizes
		// the composite to fit the new texts.
		super.translateLabels();
		detailComposite.pack();
	}

	@Override
	public void fireUpdateCaptions() {
		detailComposite.getForm().setText(Messages.InvoiceDetailViewInternal_InvoiceDetails);
	}

	@Override
	public void fireSetDefaultFocus() {
		detailComposite.getCloseButton().setFocus();
	}

	public Invoice getInvoice() {
		return (Invoice) getPersistenceObject();
	}

	/**
	 * Without an invoice the labels are blanked.
	 */
	@Override
	public void initDataBindings() {
		Invoice invoice = getInvoice();
		detailComposite.getShortCodeValueLabel().setText(invoice == null ? "" : getNotNullValue(invoice.getInvoiceNo()));
		detailComposite.getDescriptionValueLabel().setText(invoice == null ? "" : getNotNullValue(invoice.getNotice()));
		// A recursive layout with changed=true recomputes every descendant, so the wrapping value
		// labels fit their new text.
		detailComposite.layout(true, true);
	}

	@Override
	public IDetailComposite getDetailComposite() {
		return detailComposite;
	}

	@Override
	public Form getForm() {
		return detailComposite.getForm();
	}

	@Override
	public String getDetailPerspectiveId() {
		return InvoiceDetail.PERSPECTIVE_ID;
	}

	@Override
	public String getDetailViewId() {
		return InvoiceDetail.VIEW_ID;
	}

	@Override
	public Class<?> getEntityClass() {
		return Invoice.class;
	}

	@Override
	public String getCloseActionId() {
		return "4809";
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// A controller set on the view takes precedence over the singleton.
		if (getPluginController() != null) {
			return getPluginController();
		}
		return InvoicePluginController.getInstance();
	}
}
