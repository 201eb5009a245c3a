/*
 * Edit view for a single InvoiceItem: it creates the edit composite, binds the widgets to the
 * item's bean properties and checks the quantity, price and notice fields. initDataBindings fills
 * the ware combo, writes the invoice number and date into labels, and binds the combo selection,
 * quantity, price and notice. Quantity and price convert between String and BigDecimal and are
 * required. The amount is never bound: computeAmount multiplies quantity by price,
 * updateAmountLabel shows it after each quantity or price check, and transferDataFromUI stores it
 * on the item. The edited object must be an InvoiceItem; the validator fields and the warehouse
 * service are filled lazily.
 */
package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.converter.ConverterBigDecimalToString;
import com.fenrozo.core.converter.ConverterStringToBigDecimal;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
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

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.set.WritableSet;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.jface.databinding.viewers.ObservableSetContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class InvoiceItemEditView2 extends AbstractEditView {

	private InvoiceItemEditComposite invoiceItemEditComposite = null;
	private DataBindingContext bindingContext = null;

	private IMyManagedForm managedForm;

	/**
	 * Created in assignValidators and read by the static validate methods; they stay null until
	 * assignValidators has run.
	 */
	TextValidator quantityValidator; // @jve:decl-index=0:
	TextValidator priceValidator; // @jve:decl-index=0:
	TextValidator noticeValidator; // @jve:decl-index=0:
	
	private IWarehouseService warehouseService;
	
	/**
	 * Creates the default WarehouseService on first use unless one was set through
	 * setWarehouseService.
	 */
	public IWarehouseService getWarehouseService() {
		if (warehouseService == null) {
			this.setWarehouseService(new WarehouseService());
		}
		return warehouseService;
	}

	public void setWarehouseService(IWarehouseService warehouseService) {
		this.warehouseService = warehouseService;
	}

	public InvoiceItemEditComposite getInvoiceItemEditComposite() {
		return invoiceItemEditComposite;
	}

	public void setInvoiceItemEditComposite(
			InvoiceItemEditComposite invoiceItemEditComposite) {
		this.invoiceItemEditComposite = invoiceItemEditComposite;
	}

	/**
	 * The composite has to exist before any other method here runs, because each of them reaches
	 * the widgets through it.
	 */
	public void createPartControl(Composite parent) {
		this.invoiceItemEditComposite = new InvoiceItemEditComposite(parent,
				SWT.NONE);
		this.onCreatePartControl();
	}

	@Override
	public void fireSetDefaultFocus() {
		// The ware combo is the topmost input field, so it takes the default focus.
		this.getInvoiceItemEditComposite().getWareComboViewer().setFocus();
	}

	public void setFocus() {

	}

	@Override
	public IEditComposite getEditComposite() {
		return this.getInvoiceItemEditComposite();
	}

	/**
	 * Prefers an injected controller and falls back to the invoice plug-in singleton.
	 */
	public AbstractPluginController getPluginControllerInstance() {
		if (this.getPluginController() != null) {
			return this.getPluginController();
		} else {
			return InvoicePluginController.getInstance();
		}
	}

	public void initialize(IMyManagedForm managedForm) {
		this.managedForm = managedForm;
	}

	public IMyManagedForm getManagedForm() {
		return this.managedForm;
	}

	public InvoiceItem getInvoiceItem() {
		return (InvoiceItem) this.getPersistenceObject();
	}

	@Override
	protected void assignValidators() {
		// Each validator watches the inner Text of its field; the last argument is true when an
		// existing object is edited rather than a new one.
		quantityValidator = new QuantityValidator2(this, this.getManagedForm(),
				this.getInvoiceItemEditComposite().getQuantityText().getText(),
				!this.isNewObject());
		this.getValidators().add(quantityValidator);
		priceValidator = new PriceValidator2(this, this.getManagedForm(), this
				.getInvoiceItemEditComposite().getPriceText().getText(), !this
				.isNewObject());
		this.getValidators().add(priceValidator);
		noticeValidator = new NoticeValidator3(this, this.getManagedForm(),
				this.getInvoiceItemEditComposite()
						.getNoticeText(),
				!this.isNewObject());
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
	public DataBindingContext initDataBindings() {
		// A fresh context on every call; the returned context holds all bindings made here.
		bindingContext = new DataBindingContext();
		// Has to run before the combo binding so the viewer already has its providers and input.
		this.initData();
		// The header labels are set once here rather than bound, so later changes to the item's
		// number or date show only after rebinding.
		this.getInvoiceItemEditComposite().getInvoiceNoLabel().setText(
				this.getNotNullValue(this.getInvoiceItem().getInvoiceNo()));
		this.getInvoiceItemEditComposite().getDateValueLabel().setText(
		CoreServiceFacade.getDateWithoutTimeFormat().format(this.getInvoiceItem().getInvoiceDate()));
		
		// Keeps the combo selection and the item's ware card in step both ways, using default
		// strategies.
		bindingContext.bindValue(ViewersObservables
				.observeSingleSelection(this.getInvoiceItemEditComposite()
						.getWareComboViewer().getComboViewer()), BeansObservables
				.observeValue(this.getInvoiceItem(), InvoiceItem.WARE_CARD),
				null, null);
		this.getInvoiceItemEditComposite().getWareComboViewer()
				.getComboViewer().setSorter(new WareCardSorter2(this));
		ISWTObservableValue sw1 = SWTObservables
				.observeText(this.getInvoiceItemEditComposite()
						.getQuantityText().getText(), SWT.Modify);
		IObservableValue ob1 = BeansObservables.observeValue(this
				.getInvoiceItem(), InvoiceItem.QUANTITY);
		UpdateValueStrategy uv1s = new UpdateValueStrategy()
				.setConverter(new ConverterBigDecimalToString());
		
		UpdateValueStrategy uv2s = new UpdateValueStrategy()
				.setConverter(new ConverterStringToBigDecimal())
				.setAfterConvertValidator(new RequiredValueValidator());
		// The third argument is the target-to-model strategy and the fourth is model-to-target.
		// Typed text becomes a BigDecimal and a null result is rejected by RequiredValueValidator;
		// model values are formatted back to String.
		bindingContext.bindValue(sw1, ob1, uv2s, uv1s);

		ISWTObservableValue sw2 = SWTObservables
				.observeText(this.getInvoiceItemEditComposite().getPriceText()
						.getText(), SWT.Modify);
		IObservableValue ob2 = BeansObservables.observeValue(this
				.getInvoiceItem(), InvoiceItem.PRICE);

		UpdateValueStrategy uv3s = new UpdateValueStrategy()
		.setConverter(new ConverterBigDecimalToString());

		UpdateValueStrategy uv4s = new UpdateValueStrategy()
		.setConverter(new ConverterStringToBigDecimal())
		.setAfterConvertValidator(new RequiredValueValidator());

		// Price uses the same pair of strategies as quantity.
		bindingContext.bindValue(sw2, ob2, uv4s, uv3s);
		
		// The notice is bound with default strategies, with no conversion or required check; only
		// validateNotice limits it.
		bindingContext.bindValue(SWTObservables
				.observeText(this.getInvoiceItemEditComposite()
						.getNoticeText(), SWT.Modify), BeansObservables
				.observeValue(this.getInvoiceItem(), Invoice.NOTICE));
		return bindingContext;
	}

	@Override
	protected void initData() {
		this.initLookupProviders();
		updateWareTypeData();
	}
	
	@Override
	public void fireUpdateCaptions() {
		this.getInvoiceItemEditComposite().getMyScrolledForm().setText(Messages.InvoiceItemEditView_EditInvoiceItem);
	}
	
	/**
	 * Returns quantity times price, or null if either is missing. For example, 2.5 × 4.00 =
	 * 10.000, because BigDecimal multiply adds the scales (1 + 2).
	 */
	private BigDecimal computeAmount() 
	{
	      if ((getInvoiceItem().getQuantity() != null)&&(getInvoiceItem().getPrice() != null))
	      {
	    	  return getInvoiceItem().getQuantity().multiply(getInvoiceItem().getPrice());
	      } else 
	      {
	    	  return null;
	      }
	 }
	
	@Override
	protected void transferDataFromUI() {
		// The amount is derived rather than bound, so it is written to the item here from the
		// current quantity and price.
		this.getInvoiceItem().setAmount(computeAmount());
	}
	
	final void updateAmountLabel() {
		// Called after each quantity or price check, so the label follows the values as they are
		// typed.
		this.getInvoiceItemEditComposite().getAmountValueLabel().setText(CoreServiceFacade.getDecimalFormatter().format(computeAmount()));
		
	}

	@Override
	public String getCloseActionId() {
		return "4818";
	}
	@Override
	public String getSaveActionId() {
		return "4819";
	}
	
	protected void initLookupProviders() {
		// A missing content provider marks the first call: the providers are installed once, and
		// later calls only refresh. The label map observes WARE_TYPE_NAME on every known element,
		// so a name change updates that combo entry.
		if (this.getInvoiceItemEditComposite().getWareComboViewer()
				.getComboViewer().getContentProvider() == null) {
			ObservableSetContentProvider oscp = new ObservableSetContentProvider();
			this.getInvoiceItemEditComposite().getWareComboViewer()
					.getComboViewer().setContentProvider(oscp);
			IObservableMap[] obMap = BeansObservables
					.observeMaps(oscp.getKnownElements(),
							WareCard.class,
							new String[] { WareCard.WARE_TYPE_NAME });
			this.getInvoiceItemEditComposite().getWareComboViewer()
					.getComboViewer().setLabelProvider(
							new ObservableMapLabelProvider(obMap));
		} else {
			this.getInvoiceItemEditComposite().getWareComboViewer()
					.getComboViewer().refresh();
		}
	}
	
	@Override
	public void setPersistenceObject(PersistenceObject persistenceObject) {
		if (persistenceObject != null) {
			// Only an InvoiceItem is accepted; any other type throws IllegalArgumentException
			// before the base class stores it. Null passes straight through and leaves the amount
			// label alone.
			if (persistenceObject instanceof InvoiceItem) {
				
				super.setPersistenceObject(persistenceObject);
				// Shows the amount stored on the item, not a recomputed one; the composite must
				// already exist here.
				this.getInvoiceItemEditComposite().getAmountValueLabel().setText(CoreServiceFacade.getDecimalFormatter().format(((InvoiceItem) persistenceObject).getAmount()));
			} else {
				throw new IllegalArgumentException(
						"Entity have to be InvoiceItem type");
			}
		} else {
			super.setPersistenceObject(persistenceObject);
		}
	}
	protected void updateWareTypeData() {
		// Loads the ware cards for the current session's user; ObservableSetContentProvider
		// follows later changes to the set.
		WritableSet setWareTypes = getWarehouseService().getWareCardsSet(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser());

		this.getInvoiceItemEditComposite().getWareComboViewer().getComboViewer()
				.setInput(setWareTypes);
	}
	protected void getWareExecute() {
		Properties props = new Properties();
		// The selected ware card id is added only when both the item and its card exist, so the
		// action can receive no selection.
		if ((this.getInvoiceItem() != null)&&(this.getInvoiceItem()
				.getWareCard() != null)) {
			props.put("selectedObjectId", this.getInvoiceItem()
					.getWareCard().getId());
		}
		props.put("fromForm", InvoiceItemEdit.getInstance());
		this.getPluginControllerInstance().processAction("4820", props);
	}

	// Checks the quantity field and refreshes the amount label.
	static boolean validateQuantity(InvoiceItemEditView2 view) {
		// The checks run in order, and each runs only if the previous one passed: required and
		// decimal as errors, then greater than zero as a warning. Empty text stops at the first
		// check, "abc" at the second, and "0" reaches the third. The amount label is refreshed
		// whatever the outcome.
		String quantity = view.getInvoiceItemEditComposite().getQuantityText().getText().getText();
		boolean valid = validateRequiredField(quantity, view.quantityValidator, IMessageProvider.ERROR);
		if (valid) {
			valid = validateDecimalField(view.getInvoiceItemEditComposite().getQuantityText().getText().getText(),
					view.quantityValidator, IMessageProvider.ERROR);
		}
		if (valid) {
			valid = validateIsDecimalGreaterThanZero(view.getInvoiceItemEditComposite().getQuantityText().getText()
					.getText(), view.quantityValidator, IMessageProvider.WARNING);
		}
		view.updateAmountLabel();
		return valid;
	}

	// Checks the price field and refreshes the amount label.
	static boolean validatePrice(InvoiceItemEditView2 view) {
		// The same chain as for quantity, applied to the price field.
		String price = view.getInvoiceItemEditComposite().getPriceText().getText().getText();
		boolean valid = validateRequiredField(price, view.priceValidator, IMessageProvider.ERROR);
		if (valid) {
			valid = validateDecimalField(view.getInvoiceItemEditComposite().getPriceText().getText().getText(),
					view.priceValidator, IMessageProvider.ERROR);
		}
		if (valid) {
			valid = validateIsDecimalGreaterThanZero(view.getInvoiceItemEditComposite().getPriceText().getText()
					.getText(), view.priceValidator, IMessageProvider.WARNING);
		}
		view.updateAmountLabel();
		return valid;
	}

	static boolean validateNotice(InvoiceItemEditView2 view) {
		// Limits the notice to InvoiceItem.NOTICE_SIZE and reports a breach as an error.
		return validateFieldLength(view.getInvoiceItemEditComposite().getNoticeText().getText(), view.noticeValidator,
				IMessageProvider.ERROR, InvoiceItem.NOTICE_SIZE);
	}
}
