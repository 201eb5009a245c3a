/*
 * Edits one store order line item. The ware type is picked from a combo sorted by name, and
 * quantity, price and notice are bound to the StoreOrderItem bean through JFace data binding;
 * order number and date are shown as labels, and the amount label shows quantity times price.
 * initDataBindings loads the combo's lookup data before it creates a fresh binding context, and
 * text fields reach the bean through a string-to-BigDecimal converter with a required-value check.
 * validateQuantity and validatePrice chain their checks and refresh the amount label, and
 * transferDataFromUI stores the computed amount in the item. The warehouse service is created
 * lazily unless one is injected.
 */
package com.fenrozo.sewing_shop.store_order.ui;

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
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.StoreOrderItem;
import com.fenrozo.model.WareType;
import com.fenrozo.sewing_shop.store_order.Messages;
import com.fenrozo.sewing_shop.store_order.StoreOrderPluginController;
import com.fenrozo.sewing_shop.store_order.forms.StoreOrderItemNew;
import com.fenrozo.sewing_shop.store_order.views.IStoreOrderItemEditView;
import com.fenrozo.validator.RequiredValueValidator;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.math.BigDecimal;
import java.text.ParseException;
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class StoreOrderItemEditView2 extends AbstractEditView
		implements IStoreOrderItemEditView {

	/** Композит. */
	StoreOrderItemEditComposite itemNewComposite = null;

	/**
	 * Replaced by a new context on every initDataBindings call.
	 */
	private DataBindingContext bindingContext = null;
	private IMyManagedForm managedForm;

	/**
	 * Created in assignValidators and used by validateQuantity and validatePrice; both stay null
	 * until assignValidators has run.
	 */
	TextValidator quantityValidator;
	TextValidator priceValidator;

	private IWarehouseService warehouseService;

	public IWarehouseService getWarehouseService() {
		// Creates a WarehouseService only on first use, so a service passed to setWarehouseService
		// beforehand is kept.
		if (warehouseService == null) {
			setWarehouseService(new WarehouseService());
		}
		return warehouseService;
	}

	public void setWarehouseService(IWarehouseService warehouseService) {
		this.warehouseService = warehouseService;
	}

	public StoreOrderItemEditComposite getStoreOrderItemNewComposite() {
		return itemNewComposite;
	}

	public void setStoreOrderItemEditComposite(
			StoreOrderItemEditComposite entryComposite) {
		this.itemNewComposite = entryComposite;
	}

	public void createPartControl(Composite parent) {

		// The composite has to exist before onCreatePartControl runs and before the focus listener
		// is attached to the price field.
		itemNewComposite = new StoreOrderItemEditComposite(parent, SWT.NONE);

		onCreatePartControl();
		itemNewComposite.getPriceText().getText().addFocusListener(new EditFocusGainedListener(this));

	}


	public void fireSetDefaultFocus() {
		getStoreOrderItemNewComposite().getItemCombo().setFocus();
	}

	public void setFocus() {

	}


	public IEditComposite getEditComposite() {
		return getStoreOrderItemNewComposite();
	}

	public AbstractPluginController getPluginControllerInstance() {
		if (getPluginController() != null)
			return getPluginController();
		else
			return StoreOrderPluginController.getInstance();
	}

	public void initialize(IMyManagedForm managedForm) {
		this.managedForm = managedForm;
	}

	public IMyManagedForm getManagedForm() {
		return managedForm;
	}

	@Override
	public StoreOrderItem getStoreOrderItem() {
		return (StoreOrderItem) super.getPersistenceObject();
	}

	protected void assignValidators() {
		// Both validators get true as their last argument for an existing object and false for a
		// new one, and each is also added to the view's validator list.
		quantityValidator = new SupplierValidator2(this, getManagedForm(),
				getStoreOrderItemNewComposite().getQuantityText().getText(),
				!isNewObject());
		getValidators().add(quantityValidator);
		priceValidator = new EditTextValidator(this, getManagedForm(),
				getStoreOrderItemNewComposite().getPriceText().getText(),
				!isNewObject());
		getValidators().add(priceValidator);

	}

	public ContainerForm getMyScrolledForm() {
		return getEditComposite().getMyScrolledForm();
	}

	@Override
	protected void assignButtonsListeners() {
		super.assignButtonsListeners();

		getStoreOrderItemNewComposite().getItemCombo().getButton()
				.addSelectionListener(new WareSelectionListener(this));
	}
	
	protected void initData() {
		initLookupProviders();
		updateWareTypeData();
	}

	protected void initLookupProviders() {

		// The content and label providers are installed only on the first call; later calls just
		// refresh the viewer. The label provider observes the LINK_NAME property of every element
		// the content provider knows, so labels follow changes to that bean property.
		if (getStoreOrderItemNewComposite().getItemCombo().getComboViewer()
				.getContentProvider() == null) {
			ObservableSetContentProvider csp = new ObservableSetContentProvider();

			// Устанавливаем комбовьювер для выбора номенклатуры
			getStoreOrderItemNewComposite().getItemCombo().getComboViewer()
					.setContentProvider(csp);

			IObservableMap observeMaps[] = BeansObservables.observeMaps(csp
					.getKnownElements(), WareType.class,
					new String[] { WareType.LINK_NAME });
			getStoreOrderItemNewComposite().getItemCombo().getComboViewer()
					.setLabelProvider(new ObservableMapLabelProvider(observeMaps));

		} else {
			getStoreOrderItemNewComposite().getItemCombo().getComboViewer().refresh();
		}
	}

	public void fireUpdateCaptions() {
				getStoreOrderItemNewComposite().getMyScrolledForm().setText(
				Messages.StoreOrderItemEditView_NewStoreOrderItem);
	}

	@Override
	protected void translateLabels() {

        super.translateLabels();


	}
	

	
	public String getCloseActionId() {
		return "4712";
	}


	public String getSaveActionId() {
		return "4713";
	}
	
	/**
	 * Parses both field texts with the shared decimal formatter and multiplies them. Example: if
	 * the texts parse to 2 and 3.5, BigDecimal.valueOf gives 2.0 and 3.5, and the product is 7.00
	 * with scale 2. Throws ParseException when either text cannot be parsed, for example when it
	 * is empty.
	 */
	private BigDecimal calculateAmount() throws ParseException {
		double quantityDouble;
		quantityDouble = CoreServiceFacade.getDecimalFormatter().parse(
				getStoreOrderItemNewComposite().getQuantityText().getValue()).doubleValue();
		BigDecimal quantity = BigDecimal.valueOf(quantityDouble);
		double priceDouble;
		priceDouble = CoreServiceFacade.getDecimalFormatter().parse(
				getStoreOrderItemNewComposite().getPriceText().getValue()).doubleValue();
		BigDecimal price = BigDecimal.valueOf(priceDouble);
		return quantity.multiply(price);
	}


	/**
	 * When either field cannot be parsed, the amount label is cleared rather than left showing an
	 * old result.
	 */
	final void updateAmountText() {
		try {
			getStoreOrderItemNewComposite().getAmountValue().setText(
					CoreServiceFacade.getDecimalFormatter().format(calculateAmount()));
		} catch (ParseException e) {
			getStoreOrderItemNewComposite().getAmountValue().setText(
					"");
		}
	}

	@Override
	protected void transferDataFromUI() {

		try {
			// Only the amount is set here; quantity, price, ware type and notice already reach the
			// item through the bindings.
			getStoreOrderItem().setAmount(calculateAmount());
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setPersistenceObject(PersistenceObject object) {
		// A null object goes to the superclass without touching the amount label. A non-null
		// object must be a StoreOrderItem, and its stored amount is formatted into the label, so
		// the composite must already exist.
		if (object != null) {
			if (object instanceof StoreOrderItem) {
					super.setPersistenceObject(object);

					getStoreOrderItemNewComposite().getAmountValue()
					.setText(CoreServiceFacade.getDecimalFormatter().format(((StoreOrderItem) object).getAmount()));
			} else {
				throw new IllegalArgumentException(
						"Entity have to be StoreOrderItem type");
			}
		} else {
			super.setPersistenceObject(object);
		}
	}


	public DataBindingContext initDataBindings() {
		bindingContext = new DataBindingContext();

		// Must come first: the combo needs its content provider and input before its selection is
		// bound to the item's ware type.
		initData();
		
		// Requires a current item, since getStoreOrderItem is dereferenced for the order number
		// and date.
		getStoreOrderItemNewComposite().getOrderNoValue().setText(
				this.getNotNullValue(this.getStoreOrderItem().getStoreOrderNo()));

		getStoreOrderItemNewComposite().getDateValue().setText(CoreServiceFacade.getDateWithoutTimeFormat().format(this.getStoreOrderItem().getStoreOrderDate()));

		ISWTObservableValue quantityString = SWTObservables.observeText(
				getStoreOrderItemNewComposite().getQuantityText().getText(), SWT.Modify);

		IObservableValue quantity = BeansObservables.observeValue(
				getStoreOrderItem(), StoreOrderItem.QUANTITY);

		UpdateValueStrategy usQuantity = new UpdateValueStrategy()
				.setConverter(new ConverterBigDecimalToString());
		UpdateValueStrategy usQuantityMulipliedHandler = new UpdateValueStrategy()
				.setConverter(new ConverterStringToBigDecimal()).setAfterConvertValidator(new RequiredValueValidator());
		// The third argument works from text to bean: it converts to BigDecimal, then applies
		// RequiredValueValidator. The fourth works from bean to text through
		// ConverterBigDecimalToString. SWT.Modify makes the bean update on every keystroke.
		bindingContext.bindValue(quantityString, quantity,
				usQuantityMulipliedHandler, usQuantity);

		ISWTObservableValue priceString = SWTObservables.observeText(
				getStoreOrderItemNewComposite().getPriceText().getText(), SWT.Modify);

		IObservableValue price = BeansObservables.observeValue(getStoreOrderItem(),
				StoreOrderItem.PRICE);

		UpdateValueStrategy usPrice = new UpdateValueStrategy()
				.setConverter(new ConverterBigDecimalToString());
		UpdateValueStrategy usPriceMulipliedHandler = new UpdateValueStrategy()
				.setConverter(new ConverterStringToBigDecimal()).setAfterConvertValidator(new RequiredValueValidator());
		bindingContext.bindValue(priceString, price, usPriceMulipliedHandler,
				usPrice);

		IObservableValue selectedWareType = ViewersObservables
				.observeSingleSelection(getStoreOrderItemNewComposite().getItemCombo()
						.getComboViewer());
		// Null strategies mean default update behaviour in both directions, so picking a combo
		// entry writes that WareType into the item.
		bindingContext.bindValue(selectedWareType, BeansObservables
				.observeValue(getStoreOrderItem(), StoreOrderItem.WARE_TYPE),
				null, null);
		getStoreOrderItemNewComposite().getItemCombo().getComboViewer().setSorter(new WareTypeNameSorter());

		// The notice text is bound with default strategies to the bean property named by
		// StoreOrder.NOTICE.
		bindingContext
				.bindValue(SWTObservables.observeText(getStoreOrderItemNewComposite().getNoticeText(),
						SWT.Modify), BeansObservables.observeValue(
						getStoreOrderItem(), StoreOrder.NOTICE));

		return bindingContext;
	}
	
	protected void getWareExecute() {

		// The properties carry the current ware type's id only when one is chosen, plus the form
		// instance under "fromForm", and are passed to the controller with action id "7722".
		Properties props = new Properties();
		if (getStoreOrderItem().getWareType() != null) {
			props.put("selectedObjectId",
					getStoreOrderItem().getWareType().getId());
		}
		props.put("fromForm", StoreOrderItemNew.getInstance());

		getPluginControllerInstance().processAction(
				"7722", props);

	}

	@Override
	public void updateWareTypeData() {
		// Ware types are fetched for the current session user; the WritableSet becomes the combo
		// input, which the ObservableSetContentProvider then tracks.
		WritableSet wareTypeChoicesList = getWarehouseService().getWareTypesSet(
				CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser());

		getStoreOrderItemNewComposite().getItemCombo().getComboViewer().setInput(wareTypeChoicesList);
	}

	/**
	 * Подставляет цену выбранного вида номенклатуры, если поле цены пустое.
	 */
	void fillPriceFromWareType() {
		// The price is filled only when the price text is blank after trimming and the item, its
		// ware type and that type's price are all present, so a price the user typed is never
		// overwritten.
		if (itemNewComposite.getPriceText().getText().getText().trim().length() == 0
				&& getStoreOrderItem() != null
				&& getStoreOrderItem().getWareType() != null
				&& getStoreOrderItem().getWareType().getPrice() != null) {
			itemNewComposite.getPriceText().getText().setText(
					getStoreOrderItem().getWareType().getPrice().toString());
		}
	}

	/**
	 * Проверяет поле количества и пересчитывает сумму.
	 */
	boolean validateQuantity() {
		// Each check runs only if the one before passed, so the first failure decides the result.
		// The amount label is refreshed in every case and shows blank if the text cannot be
		// parsed.
		boolean valid = validateRequiredField(
				getStoreOrderItemNewComposite().getQuantityText().getText().getText(),
				quantityValidator, 3);
		if (valid) {
			valid = validateDecimalField(
					getStoreOrderItemNewComposite().getQuantityText().getText().getText(),
					quantityValidator, 3);
		}
		if (valid) {
			valid = validateIsDecimalGreaterThanZero(
					getStoreOrderItemNewComposite().getQuantityText().getText().getText(),
					quantityValidator, 2);
		}
		updateAmountText();
		return valid;
	}

	/**
	 * Проверяет поле цены и пересчитывает сумму.
	 */
	boolean validatePrice() {
		// Same chain as validateQuantity, applied to the price field with priceValidator; the
		// amount is refreshed whatever the result.
		boolean valid = validateRequiredField(
				getStoreOrderItemNewComposite().getPriceText().getText().getText(),
				priceValidator, 3);
		if (valid) {
			valid = validateDecimalField(
					getStoreOrderItemNewComposite().getPriceText().getText().getText(),
					priceValidator, 3);
		}
		if (valid) {
			valid = validateIsDecimalGreaterThanZero(
					getStoreOrderItemNewComposite().getPriceText().getText().getText(),
					priceValidator, 2);
		}
		updateAmountText();
		return valid;
	}


}
