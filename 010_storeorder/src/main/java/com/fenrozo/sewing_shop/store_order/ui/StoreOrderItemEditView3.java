/*
 * Edits one store order item in a form. createPartControl builds the composite and then hands over
 * to the inherited setup; setPersistenceObject and initDataBindings fill the widgets from the
 * item, and bindings keep ware type, quantity, price and notice in step with it. The quantity and
 * price validators call back into validateQuantityField and validatePriceField, and each such
 * check recomputes the shown amount as quantity times price. transferDataFromUI parses both texts
 * again with the shared decimal formatter and writes quantity, price and amount into the item. The
 * ware type combo is filled from the warehouse service for the current user, and its button starts
 * a ware selection action.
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
import com.fenrozo.sewing_shop.store_order.forms.StoreOrderItemEdit;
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
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.jface.databinding.viewers.ObservableSetContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Edit view for a StoreOrderItem. Shows the properties of the item and binds
 * them to the edit composite.
 */
public class StoreOrderItemEditView3 extends AbstractEditView implements
		IStoreOrderItemEditView {
	/**
	 * Holds every widget of the view; it is null until createPartControl runs, and every other
	 * method reaches the widgets through it, so none of them may run earlier.
	 */
	private StoreOrderItemEditComposite storeOrderItemEditComposite = null;

	/**
	 * Replaced by a new context on each call to initDataBindings.
	 */
	private DataBindingContext m_bindingContext = null;

	/*
	 * our managed form object
	 */
	private IMyManagedForm managedForm;

	// Validators
	TextValidator quantityValidator, priceValidator;

	/**
	 * Created lazily by getWarehouseService; calling the setter before first use puts a different
	 * implementation in its place.
	 */
	private IWarehouseService warehouseService;

	/**
	 * On first call with nothing injected, this creates a default WarehouseService and stores it,
	 * so later calls return the same instance.
	 */
	public IWarehouseService getWarehouseService() {
		if (warehouseService == null)
			setWarehouseService(new WarehouseService());
		return warehouseService;
	}

	public void setWarehouseService(IWarehouseService warehouseService) {
		this.warehouseService = warehouseService;
	}

	public StoreOrderItemEditComposite getStoreOrderItemEditComposite() {
		return storeOrderItemEditComposite;
	}

	public void setStoreOrderItemEditComposite(
			StoreOrderItemEditComposite storeOrderItemEditComposite) {
		this.storeOrderItemEditComposite = storeOrderItemEditComposite;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Creates the edit composite before the common part control setup.
	 */
	@Override
	public void createPartControl(Composite parent) {
		// The composite is built before onCreatePartControl because the methods this class
		// overrides all reach their widgets through it.
		storeOrderItemEditComposite = new StoreOrderItemEditComposite(parent,
				SWT.NONE);
		Combo itemsForOrderTypeCombo = storeOrderItemEditComposite
				.getItemCombo().getComboViewer().getCombo();
		// Gives the ware combo a fresh, empty FormData, replacing any layout data set on it
		// earlier.
		itemsForOrderTypeCombo.setLayoutData(new FormData());

		onCreatePartControl();
	}

	@Override
	public void fireSetDefaultFocus() {
		// The ware type combo receives the initial focus.
		getStoreOrderItemEditComposite().getItemCombo().setFocus();
	}

	/**
	 * Intentionally empty.
	 */
	@Override
	public void setFocus() {
	}

	@Override
	public IEditComposite getEditComposite() {
		return getStoreOrderItemEditComposite();
	}

	/**
	 * Uses the assigned controller when there is one, and otherwise falls back to the store order
	 * plugin singleton.
	 */
	@Override
	public AbstractPluginController getPluginControllerInstance() {
		if (getPluginController() != null)
			return getPluginController();
		else
			return StoreOrderPluginController.getInstance();
	}

	@Override
	public void initialize(IMyManagedForm managedForm) {
		this.managedForm = managedForm;
	}

	@Override
	public IMyManagedForm getManagedForm() {
		return managedForm;
	}

	@Override
	public StoreOrderItem getStoreOrderItem() {
		// setPersistenceObject admits only a StoreOrderItem or null, so the cast holds; with no
		// object set the result is null.
		return (StoreOrderItem) getPersistenceObject();
	}

	@Override
	protected void assignValidators() {

		// The required flag is false for a new item and true for an existing one; both validators
		// go into the inherited list, and their text controls are the same ones
		// validateQuantityField and validatePriceField read.
		quantityValidator = new QuantityValidator(this, getManagedForm(),
				getStoreOrderItemEditComposite().getQuantityText()
						.getText(), !isNewObject());
		getValidators().add(quantityValidator);

		priceValidator = new PriceValidator(this, getManagedForm(),
				getStoreOrderItemEditComposite().getPriceText()
						.getText(), !isNewObject());
		getValidators().add(priceValidator);

	}

	@Override
	public ContainerForm getMyScrolledForm() {
		return getEditComposite().getMyScrolledForm();
	}

	@Override
	protected void assignButtonsListeners() {
		super.assignButtonsListeners();

		getStoreOrderItemEditComposite().getItemCombo().getButton()
				.addSelectionListener(new WareExecuteSelectionListener(this));

	}

	/**
	 * A non-null object of any other type is rejected before super is called, so the view keeps
	 * its previous object.
	 */
	@Override
	public void setPersistenceObject(PersistenceObject persistenceObject) {
		if (persistenceObject != null) {
			if (!(persistenceObject instanceof StoreOrderItem)) {
				throw new IllegalArgumentException(
						"Entity have to be StoreOrderItem type");
			}

			super.setPersistenceObject(persistenceObject);
			// A zero price shows as empty text rather than a formatted zero, so for example 0
			// gives "" and 12.5 gives the formatter's rendering; BigDecimal.equals also compares
			// scale, so a price stored as 0.00 does not match ZERO and is shown formatted.
			if (!((StoreOrderItem) persistenceObject).getPrice().equals(
					BigDecimal.ZERO))
				getStoreOrderItemEditComposite().getPriceText().getText()
						.setText(
								CoreServiceFacade.getDecimalFormatter().format(
										((StoreOrderItem) persistenceObject)
												.getPrice()));
			else
				getStoreOrderItemEditComposite().getPriceText().getText()
						.setText("");
			// Same rule for quantity: zero leaves the field blank and any other value is
			// formatted.
			if (!((StoreOrderItem) persistenceObject).getQuantity().equals(
					BigDecimal.ZERO))

				getStoreOrderItemEditComposite().getQuantityText().getText()
						.setText(
								CoreServiceFacade.getDecimalFormatter().format(
										((StoreOrderItem) persistenceObject)
												.getQuantity()));
			else
				getStoreOrderItemEditComposite().getQuantityText().getText()
						.setText("");
			// The amount is always formatted, zero included.
			getStoreOrderItemEditComposite().getAmountValue().setText(
					CoreServiceFacade.getDecimalFormatter().format(
							((StoreOrderItem) persistenceObject).getAmount()));

		} else {
			// A null object goes straight to the base class and the widgets keep their current
			// text.
			super.setPersistenceObject(persistenceObject);
		}
	}

	/**
	 * Method to initialize the data binding. Creates the binding context and
	 * the bindings for the fields.
	 * 
	 * @return the data binding context
	 */
	public DataBindingContext initDataBindings() {
		m_bindingContext = new DataBindingContext();

		// The combo needs its content and label providers and its input before the selection
		// binding below reads the item's ware type.
		initData();
		// getNotNullValue is used for the order number, and the order date is formatted without
		// its time part.
		getStoreOrderItemEditComposite()
				.getOrderNoValue()
				.setText(
						getNotNullValue(getStoreOrderItem().getStoreOrderNo()));
		getStoreOrderItemEditComposite().getDateValue().setText(
				CoreServiceFacade.getDateWithoutTimeFormat().format(
						getStoreOrderItem().getStoreOrderDate()));

		/* item combo selection <- item.wareType */
		IObservableValue itemTextObserveWidget = ViewersObservables
				.observeSingleSelection(getStoreOrderItemEditComposite()
						.getItemCombo().getComboViewer());

		IObservableValue itemNameObserveValue = BeansObservables.observeValue(
				getStoreOrderItem(), StoreOrderItem.WARE_TYPE);
		// Passing null strategies gives default two-way updating, so picking a ware type sets it
		// on the item and a ware type already on the item selects the matching entry.
		m_bindingContext.bindValue(itemTextObserveWidget,
				itemNameObserveValue, null, null);

		getStoreOrderItemEditComposite().getItemCombo().getComboViewer()
				.setSorter(new WareTypeSorter(this));

		/* quantity and price texts <-> item, so that editing them enables Save */
		m_bindingContext.bindValue(SWTObservables.observeText(getStoreOrderItemEditComposite().getQuantityText().getText(), SWT.Modify),
				BeansObservables.observeValue(getStoreOrderItem(), StoreOrderItem.QUANTITY),
				new UpdateValueStrategy().setConverter(new ConverterStringToBigDecimal()).setAfterConvertValidator(new RequiredValueValidator()),
				new UpdateValueStrategy().setConverter(new ConverterBigDecimalToString()));
		// Like the quantity binding just above: text going to the model is converted from String
		// to BigDecimal and must hold a value after conversion, and model values come back through
		// ConverterBigDecimalToString; SWT.Modify pushes every keystroke, so edits reach the item
		// at once.
		m_bindingContext.bindValue(SWTObservables.observeText(getStoreOrderItemEditComposite().getPriceText().getText(), SWT.Modify),
				BeansObservables.observeValue(getStoreOrderItem(), StoreOrderItem.PRICE),
				new UpdateValueStrategy().setConverter(new ConverterStringToBigDecimal()).setAfterConvertValidator(new RequiredValueValidator()),
				new UpdateValueStrategy().setConverter(new ConverterBigDecimalToString()));

		/* notice text <- item.notice */
		IObservableValue noticeTextObserveWidget = SWTObservables.observeText(
				getStoreOrderItemEditComposite().getNoticeText(), SWT.Modify);
		IObservableValue noticeObserveValue = BeansObservables.observeValue(
				getStoreOrderItem(), StoreOrder.NOTICE);
		// The notice binding uses default strategies in both directions, with no converter or
		// validator.
		m_bindingContext.bindValue(noticeTextObserveWidget,
				noticeObserveValue);

		return m_bindingContext;
	}

	@Override
	public void fireUpdateCaptions() {
		// Sets the form title to the edit-item caption.
		getStoreOrderItemEditComposite().getMyScrolledForm().setText(
				Messages.StoreOrderItemEditView_EditStoreOrderItem);
	}

	@Override
	protected void translateLabels() {
		super.translateLabels();

		// After the inherited labels, each field label of the composite gets its localized message
		// text.
		getStoreOrderItemEditComposite().getInfoLabel().setText(
				Messages.StoreOrderItemEditView_Info);

		getStoreOrderItemEditComposite().getOrderNoLabel().setText(
				Messages.StoreOrderItemEditView_OrderNo);

		getStoreOrderItemEditComposite().getDateLabel().setText(
				Messages.StoreOrderItemEditView_Date);
		getStoreOrderItemEditComposite().getNameLabel().setText(
				Messages.StoreOrderItemEditView_Name);
		getStoreOrderItemEditComposite().getQuantityLabel().setText(
				Messages.StoreOrderItemEditView_Quantity);
		getStoreOrderItemEditComposite().getPriceLabel().setText(
				Messages.StoreOrderItemEditView_Price);
		getStoreOrderItemEditComposite().getAmountLabel().setText(
				Messages.StoreOrderItemEditView_Amount);
		getStoreOrderItemEditComposite().getNoticeLabel().setText(
				Messages.StoreOrderItemEditView_Notice);

	}

	/**
	 * The text is parsed with the shared decimal formatter, and the Number it returns goes through
	 * toString into a BigDecimal; if the formatter parses "2,5" as 2.5 the result is 2.5, and text
	 * it cannot parse raises ParseException to the caller.
	 */
	private BigDecimal getQuantityValue() throws ParseException {
		try {
			return new BigDecimal(
					CoreServiceFacade
							.getDecimalFormatter()
							.parse(getStoreOrderItemEditComposite()
									.getQuantityText().getValue())
							.toString());
		} catch (ParseException e1) {
			throw e1;
		}
	}

	/**
	 * Parses the price text the same way as the quantity, with the same ParseException behaviour.
	 */
	private BigDecimal getPriceValue() throws ParseException {
		try {
			return new BigDecimal(CoreServiceFacade.getDecimalFormatter()
					.parse(
							getStoreOrderItemEditComposite().getPriceText()
									.getValue()).toString());
		} catch (ParseException e1) {
			throw e1;
		}
	}

	/**
	 * Both texts are parsed again on every call, so for example 2.5 times 4 gives 10.0; if either
	 * text fails to parse, the exception reaches the caller.
	 */
	private BigDecimal getAmountValue() throws ParseException {
		return getQuantityValue().multiply(getPriceValue());
	}

	/**
	 * Transfers quantity, price and amount from the UI into the entity.
	 */
	@Override
	protected void transferDataFromUI() {
		// Quantity is written first, then price, then amount; if the price text fails to parse,
		// the new quantity is already in the item while price and amount keep their old values,
		// and the exception is only printed.
		try {
			getStoreOrderItem().setQuantity(getQuantityValue());
			getStoreOrderItem().setPrice(getPriceValue());
			getStoreOrderItem().setAmount(getAmountValue());
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Called after every quantity or price check; when either text cannot be parsed, for example
	 * an empty price, the amount label is cleared rather than left showing a stale value.
	 */
	final void updateAmountField() {
		try {
			getStoreOrderItemEditComposite()
					.getAmountValue()
					.setText(
							CoreServiceFacade.getDecimalFormatter().format(
									getAmountValue()));
		} catch (ParseException e1) {
			getStoreOrderItemEditComposite().getAmountValue().setText("");
		}
	}

	@Override
	public String getCloseActionId() {
		return "4716";
	}

	@Override
	public String getSaveActionId() {
		return "4717";
	}

	protected void getWareExecute() {
		// selectedObjectId is added only when the item already has a ware type, and fromForm
		// carries the StoreOrderItem edit form singleton; the properties then go to the plugin
		// controller with the ware selection action id.
		Properties pp = new Properties();
		if (getStoreOrderItem().getWareType() != null)
			pp.put("selectedObjectId", getStoreOrderItem().getWareType()
					.getId());
		pp.put("fromForm", StoreOrderItemEdit.getInstance());
		getPluginControllerInstance().processAction("7722", pp);
	}

	protected void initData() {
		// init lookup providers for the ware type combo
		initLookupProviders();
		// Providers must be installed before updateWareTypeData calls setInput, because the viewer
		// needs a content provider to accept the set.
		updateWareTypeData();

	}

	@SuppressWarnings("unchecked")
	protected void initLookupProviders() {
		// Only the first call installs the content and label providers; later calls just refresh
		// the viewer.
		if (getStoreOrderItemEditComposite().getItemCombo().getComboViewer()
				.getContentProvider() == null) {
			ObservableSetContentProvider warecontentProvider = new ObservableSetContentProvider();
			getStoreOrderItemEditComposite().getItemCombo().getComboViewer()
					.setContentProvider(warecontentProvider);
			// get properties to observe
			IObservableMap[] observeMaps = BeansObservables.observeMaps(
					warecontentProvider.getKnownElements(), WareType.class,
					new String[] { WareType.LINK_NAME });
			// The label of each ware type is its WareType.LINK_NAME property, read through
			// observable maps over the provider's known elements, so a renamed ware type updates
			// its combo text.
			getStoreOrderItemEditComposite()
					.getItemCombo()
					.getComboViewer()
					.setLabelProvider(
							new ObservableMapLabelProvider(observeMaps));
		} else {

			getStoreOrderItemEditComposite().getItemCombo().getComboViewer()
					.refresh();

		}

	}

	@Override
	public void updateWareTypeData() {
		// The ware type set is fetched for the user of the current session and replaces the
		// combo's whole input.
		@SuppressWarnings({ "unchecked" })
		WritableSet writablelist = getWarehouseService()
				.getWareTypesSet(
						CoreActivatorRCP.getDefault().getCurrentSession()
								.getCurrentUser());

		getStoreOrderItemEditComposite().getItemCombo().getComboViewer()
				.setInput(writablelist);
	}

	/**
	 * Validates the quantity text and refreshes the amount field.
	 */
	boolean validateQuantityField() {
		// Three checks run in turn, each only if the previous one passed: required, then decimal
		// format, then greater than zero; so only the first failing check reports. The amount is
		// refreshed whatever the outcome.
		boolean valid = validateRequiredField(getStoreOrderItemEditComposite()
				.getQuantityText().getText().getText(), quantityValidator, 3);
		if (valid)
			valid = validateDecimalField(getStoreOrderItemEditComposite()
					.getQuantityText().getText().getText(), quantityValidator, 3);
		if (valid)
			valid = validateIsDecimalGreaterThanZero(
					getStoreOrderItemEditComposite().getQuantityText()
							.getText().getText(), quantityValidator, 2);
		updateAmountField();
		return valid;
	}

	/**
	 * Validates the price text and refreshes the amount field.
	 */
	boolean validatePriceField() {
		// Same chain of checks for the price text, again refreshing the amount in every case.
		boolean valid = validateRequiredField(getStoreOrderItemEditComposite()
				.getPriceText().getText().getText(), priceValidator, 3);
		if (valid)
			valid = validateDecimalField(getStoreOrderItemEditComposite()
					.getPriceText().getText().getText(), priceValidator, 3);
		if (valid)
			valid = validateIsDecimalGreaterThanZero(
					getStoreOrderItemEditComposite().getPriceText().getText()
							.getText(), priceValidator, 2);
		updateAmountField();
		return valid;
	}

}
