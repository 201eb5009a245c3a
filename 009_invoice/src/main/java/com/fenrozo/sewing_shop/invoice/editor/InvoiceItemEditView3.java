/*
 * Edits one invoice item through a ware-card combo, quantity, price and notice fields, plus
 * read-only labels for the invoice number, date and amount. createPartControl builds the composite
 * and lays out the combo. initDataBindings then loads the user's ware cards into the combo and
 * binds each widget to a bean property of the item. The validators created in assignValidators are
 * each tied to one of those widgets. Quantity and price validation refreshes the amount label, and
 * transferDataFromUI stores quantity times price on the item. The warehouse service and plugin
 * controller can be injected; otherwise a default is created or looked up when first needed.
 */
package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.converter.ConverterBigDecimalToString;
import com.fenrozo.core.converter.ConverterStringToBigDecimal;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.SingleSelectionValidator;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.InvoiceItem;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.model.WareCard;
import com.fenrozo.sewing_shop.invoice.InvoicePluginController;
import com.fenrozo.sewing_shop.invoice.Messages;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceItemEdit;
import com.fenrozo.validator.RequiredValueValidator;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.math.BigDecimal;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.jface.databinding.viewers.ObservableSetContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;

public class InvoiceItemEditView3 extends AbstractEditView {

	/**
	 * Form handed in through initialize; the validators created in assignValidators receive it.
	 */
	private IMyManagedForm managedForm;
	InvoiceItemEditComposite invoiceItemNewComposite = null;
	SingleSelectionValidator wareCardValidator;
	TextValidator quantityValidator;
	TextValidator priceValidator;
	TextValidator noticeValidator;
	/**
	 * Replaced with a fresh context on every initDataBindings call.
	 */
	private DataBindingContext dataBindingContext = null;

	private IWarehouseService warehouseService;

	/**
	 * A service set through setWarehouseService before the first call is kept; otherwise a
	 * WarehouseService is created on the first call and reused afterwards.
	 */
	public IWarehouseService getWarehouseService() {
		if (warehouseService == null) {
			this.setWarehouseService(new WarehouseService());
		}
		return warehouseService;
	}

	public void setWarehouseService(IWarehouseService wareService) {
		this.warehouseService = wareService;
	}

	public InvoiceItemEditComposite getInvoiceItemNewComposite() {
		return invoiceItemNewComposite;
	}

	public void setInvoiceItemEditComposite(InvoiceItemEditComposite invoiceItemEditComposite) {
		this.invoiceItemNewComposite = invoiceItemEditComposite;
	}

	@Override
	public void createPartControl(Composite parent) {
		this.invoiceItemNewComposite = new InvoiceItemEditComposite(parent, SWT.NONE);

		// Stretches the ware combo from the left edge of the form to 10 pixels short of its right
		// edge.
		FormData wareTypeFormData = new FormData();
		wareTypeFormData.left = new FormAttachment(0, 0);
		wareTypeFormData.right = new FormAttachment(100, -10);
		this.invoiceItemNewComposite.getWareComboViewer().getComboViewer().getCombo().setLayoutData(wareTypeFormData);

		this.onCreatePartControl();
		// The price focus listener is attached only after onCreatePartControl has run on the
		// finished composite.
		this.invoiceItemNewComposite.getPriceText().getText().addFocusListener(new PriceFocusListener(this));
	}

	@Override
	public void fireSetDefaultFocus() {
		this.getInvoiceItemNewComposite().getWareComboViewer().setFocus();
	}

	@Override
	public void setFocus() {
		// do nothing
	}

	@Override
	public IEditComposite getEditComposite() {
		return this.getInvoiceItemNewComposite();
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// An injected controller takes precedence; without one, the invoice plugin's singleton
		// controller is used.
		if (this.getPluginController() != null) {
			return this.getPluginController();
		} else {
			return InvoicePluginController.getInstance();
		}
	}

	@Override
	public void initialize(IMyManagedForm managedForm) {
		this.managedForm = managedForm;
	}

	@Override
	public IMyManagedForm getManagedForm() {
		return managedForm;
	}

	public InvoiceItem getInvoiceItem() {
		return (InvoiceItem) this.getPersistenceObject();
	}

	@Override
	protected void assignValidators() {
		wareCardValidator = new WareCardSelectionValidator(this, this.getManagedForm(), this.invoiceItemNewComposite
				.getWareComboViewer().getComboViewer().getCombo(), !isNewObject());
		this.getValidators().add(wareCardValidator);
		quantityValidator = new QuantityValidator(this, this.getManagedForm(), getInvoiceItemNewComposite().getQuantityText().getText(),
				!isNewObject());
		this.getValidators().add(quantityValidator);
		priceValidator = new PriceValidator(this, this.getManagedForm(), getInvoiceItemNewComposite().getPriceText().getText(), !isNewObject());
		this.getValidators().add(priceValidator);
		noticeValidator = new NoticeValidator2(this, this.getManagedForm(), getInvoiceItemNewComposite().getNoticeText(), !isNewObject());
		this.getValidators().add(noticeValidator);
	}

	@Override
	public ContainerForm getMyScrolledForm() {
		return this.getEditComposite().getMyScrolledForm();
	}

	@Override
	protected void assignButtonsListeners() {
		super.assignButtonsListeners();
	}

	@Override
	public void setPersistenceObject(PersistenceObject entity) {
		// A non-null entity must be an InvoiceItem or an IllegalArgumentException is thrown. For
		// an item, the amount label shows its formatted stored amount, or stays empty when the
		// amount is null. A null entity is passed to the base class without touching the label.
		if (entity != null) {
			if (entity instanceof InvoiceItem) {
				super.setPersistenceObject(entity);
				getInvoiceItemNewComposite().getAmountValueLabel().setText(((InvoiceItem) entity).getAmount() == null ? "" :
						CoreServiceFacade.getDecimalFormatter().format(((InvoiceItem) entity).getAmount()));

			} else {
				throw new IllegalArgumentException("Entity have to be InvoiceItem type");
			}
		} else {
			super.setPersistenceObject(entity);
		}
	}

	@Override
	public DataBindingContext initDataBindings() {
		// initData must run before the bindings, because the combo needs its content provider and
		// input before its selection is observed.
		dataBindingContext = new DataBindingContext();
		initData();

		getInvoiceItemNewComposite().getInvoiceNoLabel().setText(getNotNullValue(getInvoiceItem().getInvoiceNo()));
		getInvoiceItemNewComposite().getDateValueLabel().setText(
				CoreServiceFacade.getDateWithoutTimeFormat().format(getInvoiceItem().getInvoiceDate()));

		UpdateValueStrategy uvs;

		IViewerObservableValue combo = ViewersObservables.observeSingleSelection(this.getInvoiceItemNewComposite().getWareComboViewer()
				.getComboViewer());
		IObservableValue model = BeansObservables.observeValue(getInvoiceItem(), InvoiceItem.WARE_CARD);
		// Keeps the combo's single selection and the item's ware card in step in both directions,
		// with default strategies.
		dataBindingContext.bindValue(combo, model, null, null);

		ISWTObservableValue quantityTarget = SWTObservables.observeText(this.getInvoiceItemNewComposite().getQuantityText().getText(),
				SWT.Modify);
		IObservableValue quantityModel = BeansObservables.observeValue(getInvoiceItem(), InvoiceItem.QUANTITY);

		// In bindValue the first strategy is target-to-model and the second model-to-target. Typed
		// text is converted to BigDecimal and must pass RequiredValueValidator before it reaches
		// the model, while model values are shown through the BigDecimal-to-String converter.
		uvs = new UpdateValueStrategy().setConverter(new ConverterBigDecimalToString());
		UpdateValueStrategy uvs2 = (new UpdateValueStrategy()).setConverter(new ConverterStringToBigDecimal()).setAfterConvertValidator(
				new RequiredValueValidator());
		dataBindingContext.bindValue(quantityTarget, quantityModel, uvs2, uvs);

		ISWTObservableValue priceTarget = SWTObservables.observeText(this.getInvoiceItemNewComposite().getPriceText().getText(), SWT.Modify);
		IObservableValue priceModel = BeansObservables.observeValue(getInvoiceItem(), InvoiceItem.PRICE);

		// Price uses the same pair of strategies as quantity, built anew for this binding.
		uvs = new UpdateValueStrategy().setConverter(new ConverterBigDecimalToString());
		uvs2 = (new UpdateValueStrategy()).setConverter(new ConverterStringToBigDecimal()).setAfterConvertValidator(
				new RequiredValueValidator());
		dataBindingContext.bindValue(priceTarget, priceModel, uvs2, uvs);

		// Binding the notice text
		ISWTObservableValue noticeTarget = SWTObservables.observeText(this.getInvoiceItemNewComposite().getNoticeText(), SWT.Modify);
		IObservableValue noticeModel = BeansObservables.observeValue(getInvoiceItem(), Invoice.NOTICE);
		// The notice text is bound without converters or validators.
		dataBindingContext.bindValue(noticeTarget, noticeModel);

		return dataBindingContext;
	}

	@Override
	protected void initData() {
		// The content provider has to exist before updateWareTypeData sets the input, since a
		// JFace content viewer rejects setInput while it has no content provider.
		this.initLookupProviders();
		this.updateWareTypeData();
	}

	@Override
	public void fireUpdateCaptions() {
		this.getInvoiceItemNewComposite().getMyScrolledForm().setText(Messages.InvoiceItemEditView_NewInvoiceItem);
	}

	@Override
	public String getCloseActionId() {
		return "4816";
	}

	@Override
	public String getSaveActionId() {
		return "4817";
	}

	final void updateAmountField() {
		// Shows an empty label when quantity or price is missing. For example, quantity 2.5 times
		// price 4.00 gives the BigDecimal 10.000, whose scale is 1 + 2 = 3, and that value is then
		// formatted by the shared decimal formatter.
		if (calculateAmount() == null) {
			getInvoiceItemNewComposite().getAmountValueLabel().setText("");
			return;
		}
		getInvoiceItemNewComposite().getAmountValueLabel().setText(
				CoreServiceFacade.getDecimalFormatter().format(calculateAmount()));
	}

	private BigDecimal calculateAmount() {
		// Reads the model values that the text bindings update, not the raw widget text.
		if (getInvoiceItem().getQuantity() != null && getInvoiceItem().getPrice() != null) {
			return getInvoiceItem().getQuantity().multiply(getInvoiceItem().getPrice());
		} else {
			return null;
		}
	}

	@Override
	protected void transferDataFromUI() {
		// Stores null as the amount when quantity or price is missing.
		getInvoiceItem().setAmount(calculateAmount());
	}

	protected void getWareExecute() {
		Properties props = new Properties();
		// selectedObjectId is added only when a ware card is already chosen; fromForm is always
		// sent with the action.
		if (getInvoiceItem().getWareCard() != null) {
			props.put("selectedObjectId", getInvoiceItem().getWareCard().getId()); //$NON-NLS-1$			
		}
		props.put("fromForm", InvoiceItemEdit.getInstance()); //$NON-NLS-1$		
		getPluginControllerInstance().processAction("4820", props); //$NON-NLS-1$
	}

	protected void initLookupProviders() {
		// A missing content provider marks the first call, which installs the set content
		// provider, the sorter and a label provider. That label provider shows each known card's
		// ware type name through observed bean maps. Later calls only refresh the viewer.
		if (this.getInvoiceItemNewComposite().getWareComboViewer().getComboViewer().getContentProvider() == null) {
			// Create a new instance of the content provider
			ObservableSetContentProvider cp = new ObservableSetContentProvider();
			// Set the content Provider on the list viewer
			this.getInvoiceItemNewComposite().getWareComboViewer().getComboViewer().setContentProvider(cp);
			IObservableMap[] observeMaps = BeansObservables.observeMaps(cp.getKnownElements(), WareCard.class, new String[] { WareCard.WARE_TYPE_NAME});
			this.getInvoiceItemNewComposite().getWareComboViewer().getComboViewer().setLabelProvider(new ObservableMapLabelProvider(observeMaps));
			this.getInvoiceItemNewComposite().getWareComboViewer().getComboViewer().setSorter(new WareCardSorter2(this));
		} else {
			this.getInvoiceItemNewComposite().getWareComboViewer().getComboViewer().refresh();
		}
	}

	protected void updateWareTypeData() {
		// Loads the ware cards of the current session's user.
		Set<WareCard> wareCards = this.getWarehouseService().getWareCardsSet(
				CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser());
		this.getInvoiceItemNewComposite().getWareComboViewer().getComboViewer().setInput(wareCards);
		// The empty set is still installed as input, and the user is then told through an
		// information dialog with a single close button.
		if (wareCards.isEmpty()) {
			Dialog dialog = new MessageDialog(getInvoiceItemNewComposite().getShell(), null, null,
					Messages.InvoiceItemEditView_Cannot_Find_Ware, MessageDialog.INFORMATION, new String[] { Messages.InvoiceItemEditView_Close }, 0);
			dialog.open();
		}
	}

	// Fills an empty price field with the price of the selected ware card
	void fillDefaultPrice() {
		// Text holding only whitespace counts as empty. setText fires a Modify event, so the price
		// binding also copies the new value into the item.
		if (getInvoiceItemNewComposite().getPriceText().getText().getText().trim().length() == 0 && getInvoiceItem() != null
				&& getInvoiceItem().getWareCard() != null && getInvoiceItem().getWareCard().getPrice() != null) {
			getInvoiceItemNewComposite().getPriceText().getText()
					.setText(getInvoiceItem().getWareCard().getPrice().toString());
		}
	}

	boolean validateWareCard() {
		return validateRequiredSelection(invoiceItemNewComposite.getWareComboViewer().getComboViewer().getSelection(),
				wareCardValidator, 3);
	}

	boolean validateQuantity() {
		// The checks run in sequence: required, then decimal format, then greater than zero. Each
		// later check runs only if the previous one passed, so at most one problem is reported.
		// The amount label is refreshed whatever the outcome.
		boolean valid = validateRequiredField(getInvoiceItemNewComposite().getQuantityText().getText().getText(),
				quantityValidator, 3);
		if (valid) {
			valid = validateDecimalField(getInvoiceItemNewComposite().getQuantityText().getText().getText(),
					quantityValidator, 3);
		}
		if (valid) {
			valid = validateIsDecimalGreaterThanZero(getInvoiceItemNewComposite().getQuantityText().getText().getText(),
					quantityValidator, 2);
		}
		updateAmountField();
		return valid;
	}

	boolean validatePrice() {
		// Same chained checks as for quantity, applied to the price text, followed by the amount
		// refresh.
		boolean valid = validateRequiredField(getInvoiceItemNewComposite().getPriceText().getText().getText(),
				priceValidator, 3);
		if (valid) {
			valid = validateDecimalField(getInvoiceItemNewComposite().getPriceText().getText().getText(),
					priceValidator, 3);
		}
		if (valid) {
			valid = validateIsDecimalGreaterThanZero(getInvoiceItemNewComposite().getPriceText().getText().getText(),
					priceValidator, 2);
		}
		updateAmountField();
		return valid;
	}

	boolean validateNotice() {
		// Limits the notice to InvoiceItem.NOTICE_SIZE characters.
		return validateFieldLength(getInvoiceItemNewComposite().getNoticeText().getText(), noticeValidator, 3,
				InvoiceItem.NOTICE_SIZE);
	}
}
