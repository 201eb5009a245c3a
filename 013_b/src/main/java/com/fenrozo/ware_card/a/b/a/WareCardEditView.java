/*
 * Shows one ware card read-only with its movements below. createPartControl builds the composite
 * and wires the items view and its controller, then hands over to the base view. initDataBindings
 * later copies the card's fields into labels and has the items controller load that card's
 * movements. Plug-in controller assignments are forwarded to the items controller, and closing
 * sends action 5203, which leads back to the overview.
 */
package com.fenrozo.ware_card.a.b.a;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.WareCard;
import com.fenrozo.ware_card.Messages;
import com.fenrozo.ware_card.WareCardPluginController;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Section;

/**
 * The opened ware card: its data, read-only, above the list of its movements (store order items
 * in, invoice items out). Cancel and Back return to the ware card list.
 */
public class WareCardEditView extends AbstractEditView {

	/**
	 * Row height hint in pixels for the items table.
	 */
	protected static int TABLE_ROW_HEIGHT = 20;

	/**
	 * Null until createPartControl runs; the focus, form and section accessors dereference it, so
	 * they need that call first.
	 */
	private WareCardEditComposite editComposite = null;
	private IMyManagedForm managedForm;
	/**
	 * Created on first access by getWareCardItemsView; its items controller is assigned in
	 * createPartControl.
	 */
	private WareCardItemsView wareCardItemsView;

	/**
	 * The items controller is set before its actions, columns, selection, context menu and
	 * toolbar are created, because those read it.
	 */
	@Override
	public void createPartControl(Composite parent) {
		editComposite = new WareCardEditComposite(parent, SWT.NONE);

		getWareCardItemsView().setItemsController(new WareCardItemsController(
				editComposite.getItemsOverview().getTableViewer(), Boolean.TRUE));
		getWareCardItemsView().getItemsController().createActions();
		getWareCardItemsView().addColumns(editComposite.getItemsOverview().getTableViewer());
		getWareCardItemsView().bindSelection();
		getWareCardItemsView().createContextMenu();
		getWareCardItemsView().createToolBar();
		editComposite.getItemsOverview().setRowHeightHint(TABLE_ROW_HEIGHT);

		// Called last, once the composite and the items view are fully set up.
		onCreatePartControl();
	}

	public WareCardItemsView getWareCardItemsView() {
		if (wareCardItemsView == null) {
			wareCardItemsView = new WareCardItemsView(this, Boolean.TRUE);
		}
		return wareCardItemsView;
	}

	/**
	 * Null when no persistence object is set; any other type would fail the cast.
	 */
	public WareCard getWareCard() {
		return (WareCard) getPersistenceObject();
	}

	/**
	 * Shows the card's data and loads its movements. Nothing is bound for editing.
	 */
	@Override
	public DataBindingContext initDataBindings() {
		WareCard wareCard = getWareCard();
		// With no card the labels keep their initial text and no movements are loaded, but an
		// empty context is still returned.
		if (wareCard != null) {
			editComposite.getCardNoValue().setText(getNotNullValue(wareCard.getWareCardNo()));
			editComposite.getNameValue().setText(wareCard.getLinkName());
			// Quantity, price and amount go through format below, so a null value shows as an
			// empty label.
			editComposite.getQuantityValue().setText(format(wareCard.getQuantity()));
			editComposite.getPriceValue().setText(format(wareCard.getPrice()));
			editComposite.getAmountValue().setText(format(wareCard.getAmount()));
			editComposite.getNoticeValue().setText(getNotNullValue(wareCard.getNotice()));

			// The parent card must be set before reloadData so the controller loads this card's
			// movements.
			getWareCardItemsView().getItemsController().setParentWareCard(wareCard);
			getWareCardItemsView().getItemsController().reloadData();
		}
		return new DataBindingContext();
	}

	private String format(Object value) {
		// For example null gives "", while a number goes through the shared decimal formatter.
		return value == null ? "" : CoreServiceFacade.getDecimalFormatter().format(value); //$NON-NLS-1$
	}

	@Override
	public void fireUpdateCaptions() {
		// Gives the title text plus a space and the card number; without a card only the title and
		// a trailing space remain.
		getMyScrolledForm().setText(Messages.WareCardEditView_WareCard + " " //$NON-NLS-1$
				+ (getWareCard() == null ? "" : getNotNullValue(getWareCard().getWareCardNo()))); //$NON-NLS-1$
	}

	@Override
	public void fireSetDefaultFocus() {
		// Focus lands on the close button, since no field is editable.
		editComposite.getCloseButton().setFocus();
	}

	@Override
	public IEditComposite getEditComposite() {
		return editComposite;
	}

	@Override
	public ContainerForm getMyScrolledForm() {
		return editComposite.getMyScrolledForm();
	}

	@Override
	public void initialize(IMyManagedForm form) {
		this.managedForm = form;
	}

	@Override
	public IMyManagedForm getManagedForm() {
		return managedForm;
	}

	/**
	 * Nothing to validate: the card is shown read-only.
	 */
	@Override
	protected void assignValidators() {
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		if (getPluginController() != null) {
			return getPluginController();
		}
		return WareCardPluginController.getInstance();
	}

	@Override
	public void setPluginController(AbstractPluginController pluginController) {
		super.setPluginController(pluginController);
		// Forwarding keeps the items table's actions routed through the same controller as the
		// view.
		getWareCardItemsView().getItemsController().setPluginController(pluginController);
	}

	@Override
	public String getCloseActionId() {
		// Matches the 5203 branch of WareCardPluginController.checkWareCard, which goes back to
		// the overview.
		return "5203";
	}

	@Override
	public Section getItemsSection() {
		return editComposite.getItemsSection();
	}

	@Override
	public void setFocus() {
		editComposite.setFocus();
	}
}
