/*
 * Shows a form for creating or editing a store order, binding its order number, date, ware
 * supplier and notice to the StoreOrder bean with JFace data binding. createPartControl builds the
 * composite first. It then wires the items table controller, the save-and-add action, the context
 * menu, the toolbar and the table columns, in that order, because each later step reads what an
 * earlier one set up. initDataBindings loads the supplier lookup data before binding the combo.
 * Validators for the same three fields are attached separately, and the warehouse service and
 * items view are created lazily on first access.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.ImageHelper;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.SingleSelectionValidator;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.sewing_shop.store_order.Messages;
import com.fenrozo.sewing_shop.store_order.StoreOrderPluginController;
import com.fenrozo.validator.RequiredValueValidator;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.util.Set;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.jface.databinding.viewers.ObservableSetContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.forms.widgets.Section;

public class StoreOrderNewView2 extends AbstractEditView {

	private StoreOrderNewComposite storeOrderNewComposite = null;
	private DataBindingContext dataBindingContext = null;
	SingleSelectionValidator wareSupplierValidator;
	TextValidator storeOrderNoValidator;
	TextValidator noticeValidator;
	private IMyManagedForm managedForm;
	/**
	 * Row height hint for the items table, applied at the end of createPartControl; it is static
	 * and not final, so changing it affects every instance created afterwards.
	 */
	protected static int TABLE_ROW_HEIGHT = 20;

	private StoreOrderItemsView storeOrderItemsOverview;

	protected Action saveAndAddItemAction;
	
	private IWarehouseService warehouseService;

	/**
	 * Creates a default WarehouseService on first use when none was injected, so
	 * setWarehouseService must be called before the first read to take effect.
	 */
	public IWarehouseService getWarehouseService() {
		if (warehouseService == null) {
			setWarehouseService(new WarehouseService());
		}
		return warehouseService;
	}

	public void setWarehouseService(IWarehouseService warehouseService) {
		this.warehouseService = warehouseService;
	}

	public StoreOrderNewComposite getStoreOrderNewComposite() {
		return storeOrderNewComposite;
	}

	public void setStoreOrderNewComposite(
			StoreOrderNewComposite storeOrderNewComposite) {
		this.storeOrderNewComposite = storeOrderNewComposite;
	}

	/**
	 * Created once, with this view as owner and the flag TRUE. The controller assigned in
	 * createPartControl therefore stays on the same instance that later calls return.
	 */
	public StoreOrderItemsView getStoreOrderItemsOverview() {
		if (this.storeOrderItemsOverview == null) {
			this.storeOrderItemsOverview = new StoreOrderItemsView(this,
					Boolean.TRUE);
		}
		return storeOrderItemsOverview;
	}

	@Override
	public void createPartControl(Composite parent) {
		// The composite must exist before everything below, since each following step reads
		// widgets from it.
		this.storeOrderNewComposite = new StoreOrderNewComposite(parent,
				SWT.NONE);

		onCreatePartControl();

		// The controller has to be set before createContextMenu and the column step, both of which
		// call getController().getColumnViewer().
		getStoreOrderItemsOverview().setController(
				new StoreOrderItemsOverviewController(
						storeOrderNewComposite.getOverviewTable()
								.getTableViewer(), Boolean.TRUE));
		// Creating the action here means the context menu and toolbar share this one instance
		// through getSaveAndAddItemAction.
		createSaveAndAddAction();
		createContextMenu();
		fillItemsToolbar();

		// add columns to items table
		if (getStoreOrderItemsOverview().getController().getColumnViewer() instanceof TableViewer) {
			TableViewer tableViewer = (TableViewer) getStoreOrderItemsOverview()
					.getController().getColumnViewer();

			getStoreOrderItemsOverview().createColumns(tableViewer);
		}
		storeOrderNewComposite.getOverviewTable().setRowHeightHint(
				TABLE_ROW_HEIGHT);

	}

	@Override
	public void fireUpdateCaptions() {
		// The caption depends on isNewObject: a new order gets the "new" title, and an existing
		// one gets the "edit" title.
		if (isNewObject()) {
			this.getStoreOrderNewComposite()
					.getMyScrolledForm()
					.setText(Messages.StoreOrderNewView_NewStoreOrder);
		} else {
			this.getStoreOrderNewComposite()
					.getMyScrolledForm()
					.setText(Messages.StoreOrderEditView_EditStoreOrder);
		}

	}
	@Override
	public void fireSetDefaultFocus() {
		this
				.getStoreOrderNewComposite()
				.getOrderNoText()
				.setFocus();	
	}

	
	/**
	 * Does nothing; the order number field receives focus through fireSetDefaultFocus.
	 */
	@Override
	public void setFocus() {
		
		
	}

	@Override
	public DataBindingContext initDataBindings() {
		// A fresh context is created on each call, and initData runs first so the supplier combo
		// has its providers and input before it is bound.
		dataBindingContext = new DataBindingContext();
		initData();

		// Target-to-model updates of the order number pass through RequiredValueValidator after
		// conversion; model-to-target uses the default strategy.
		org.eclipse.core.databinding.UpdateValueStrategy strategy_OrderNo = new UpdateValueStrategy()
				.setAfterConvertValidator(new RequiredValueValidator());

				
		// SWT.Modify pushes the text to the model on every keystroke, not only when focus leaves
		// the field.
		dataBindingContext.bindValue(
				SWTObservables.observeText(getStoreOrderNewComposite()
						.getOrderNoText(), SWT.Modify), BeansObservables
						.observeValue(getPersistenceObject(),
								StoreOrder.STORE_ORDER_NO), strategy_OrderNo,
				null);

		
		
		ISWTObservableValue targetValue;
		IObservableValue modelValue;
		// The date widget's selection and the order date are bound with default strategies in both
		// directions.
		targetValue = WidgetProperties.selection().observe(getStoreOrderNewComposite().getDateField().getDateTime());
		modelValue = BeansObservables.observeValue(getStoreOrder(), StoreOrder.STORE_ORDER_DATE);
		dataBindingContext.bindValue(targetValue, modelValue);
		
	
		IViewerObservableValue wareSupplierObservable = ViewersObservables
				.observeSingleSelection(getStoreOrderNewComposite()
						.getWareSupplierCombo().getComboViewer());		
		
		
		// The selected supplier element itself is written to WARE_SUPPLIER, with no conversion or
		// validation strategy.
		dataBindingContext
				.bindValue(
						wareSupplierObservable,
						BeansObservables.observeValue(getStoreOrder(),
								StoreOrder.WARE_SUPPLIER), null, null);


		getStoreOrderNewComposite().getWareSupplierCombo().getComboViewer()
		.setSorter(new ClientNameSorter2(this));
		
		// The notice has no binding validator; its length is checked only in validateNotice.
		dataBindingContext.bindValue(
				SWTObservables.observeText(getStoreOrderNewComposite()
						.getNoticeText(), SWT.Modify), BeansObservables
						.observeValue(getPersistenceObject(),
								StoreOrder.NOTICE), null, null);
		

		
		return dataBindingContext;
	}

	@Override
	public IEditComposite getEditComposite() {
		return this.getStoreOrderNewComposite();
	}

	@Override
	public void initialize(IMyManagedForm managedForm) {
		this.managedForm = managedForm;

	}

	@Override
	public IMyManagedForm getManagedForm() {
		return this.managedForm;
	}

	@Override
	protected void assignValidators() {
		// Each validator gets !isNewObject() as its last argument and is added to getValidators in
		// the order: order number, supplier, notice.
		this.storeOrderNoValidator = new StoreOrderRequiredTextValidator(this,
				getManagedForm(), this.getStoreOrderNewComposite()
						.getOrderNoText(), !isNewObject());
		this.getValidators().add(this.storeOrderNoValidator);
		
		this.wareSupplierValidator = new StoreOrderSelectionValidator(this,
				getManagedForm(), this.getStoreOrderNewComposite()
						.getWareSupplierCombo().getComboViewer().getCombo(), !isNewObject());		
		this.getValidators().add(this.wareSupplierValidator);
			
		
		this.noticeValidator = new StoreOrderTextValidator(this,
				getManagedForm(), this.getStoreOrderNewComposite()
						.getNoticeText(), !isNewObject());		
		this.getValidators().add(this.noticeValidator);

	}

	@Override
	public ContainerForm getMyScrolledForm() {
		return getEditComposite().getMyScrolledForm();
	}

	@Override
	protected String getHelpResource() {
		return null;
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// Falls back to the plugin's singleton controller when no controller has been set.
		if (getPluginController() != null) {
			return getPluginController();
		} else {
			return StoreOrderPluginController.getInstance();
		}
	}

	@Override
	protected void assignButtonsListeners() {
		super.assignButtonsListeners();
	}

	public StoreOrder getStoreOrder() {
		return (StoreOrder) getPersistenceObject();
	}

	@Override
	public void setPersistenceObject(PersistenceObject persistenceObject) {
		// Null passes through to the superclass; any non-null object that is not a StoreOrder
		// raises IllegalArgumentException, so getStoreOrder's cast cannot fail on a value set
		// through here.
		if (persistenceObject != null) {
			if (persistenceObject instanceof StoreOrder) {
				super.setPersistenceObject(persistenceObject);
			} else {
				throw new IllegalArgumentException(
						"Entity have to be Invoice type"); //$NON-NLS-1$
			}
		} else {
			super.setPersistenceObject(persistenceObject);
		}

	}

	@Override
	protected void translateLabels() {
		super.translateLabels();
		// The save button is relabelled with the add-items text, and pack then resizes it to fit
		// that text.
		getStoreOrderNewComposite().getSaveButton().setText(
				Messages.StoreOrderNewView_AddItems);
		getStoreOrderNewComposite().getSaveButton().pack();
	}

	@Override
	public String getCloseActionId() {
		// The close, save and back action ids are fixed strings returned to the base view.
		return "4710";
	}

	@Override
	public String getSaveActionId() {
		return "4711";

	}
	@Override
	public String getBackItemActionId() {
		return "4714";
	}

	/**
	 * Overridden only so that SaveItemAction, in this package, may call it.
	 */
	@Override
	protected void saveItemExecute() {
		super.saveItemExecute();
	}

	@Override
	public Section getItemsSection() {
		return getStoreOrderNewComposite().getItemsSection();
	}

	public Action getSaveAndAddItemAction() {
		// Normally already built by createPartControl; this path only creates the action if it is
		// requested earlier.
		if (saveAndAddItemAction == null) {
			createSaveAndAddAction();
		}
		return saveAndAddItemAction;
	}

	protected void createSaveAndAddAction() {
		// The SaveItemAction is given this view, so it can call saveItemExecute, and it starts
		// enabled.
		saveAndAddItemAction = new SaveItemAction(this,
				Messages.StoreOrderNewView_AddItems);
		saveAndAddItemAction.setImageDescriptor(ImageHelper.getInstance()
				.getImageDescriptor("plus16.png"));
		saveAndAddItemAction.setHoverImageDescriptor(ImageHelper.getInstance()
				.getImageDescriptor("plus16_h.png"));
		saveAndAddItemAction.setEnabled(true);
	}

	protected void createContextMenu() {
		MenuManager menuMgr = new MenuManager();
		// With remove-all set, the menu is emptied every time it opens and is refilled by the
		// listener.
		menuMgr.setRemoveAllWhenShown(true);

		menuMgr.addMenuListener(new EditViewMenuListener(this));

		Menu menu = menuMgr.createContextMenu(getStoreOrderItemsOverview()
				.getController().getColumnViewer().getControl());
		getStoreOrderItemsOverview().getController().getColumnViewer()
				.getControl().setMenu(menu);

	}

	@Override
	public void fillContextMenu(IMenuManager manager) {
		manager.add(getSaveAndAddItemAction());
	}

	public void fillItemsToolbar() {
		// The toolbar holds just the save-and-add action. It is built only when the items section
		// exists, and item 0 gets a text label beside its icon.
		ToolBarManager manager = new ToolBarManager(SWT.RIGHT);
		manager.add(getSaveAndAddItemAction());
		manager.update(true);

		if (getStoreOrderNewComposite().getItemsSection() != null) {
			ToolBar toolBar = manager.createControl(getStoreOrderNewComposite()
					.getItemsSection());
			toolBar.getItems()[0]
					.setText(Messages.StoreOrderNewView_AddItems);
			getStoreOrderNewComposite().getItemsSection()
					.setTextClient(toolBar);
		}

	}

	protected void updateWareSuppliersData() {
		// Suppliers are fetched for the current session's user and become the combo input again on
		// every initDataBindings call.
		Set wareSuppliers = getWarehouseService().getWareSuppliersSet(
				CoreActivatorRCP.getDefault().getCurrentSession()
						.getCurrentUser());
		getStoreOrderNewComposite().getWareSupplierCombo().getComboViewer().setInput(wareSuppliers);
	}

	protected void initData() {
		initLookupProviders();
		updateWareSuppliersData();
	}

	protected void initLookupProviders() {
		// init wareSupplierCombo
		if (getStoreOrderNewComposite().getWareSupplierCombo().getComboViewer()
				.getContentProvider() == null) {
			ObservableSetContentProvider obsListContentProvider = new ObservableSetContentProvider();
			getStoreOrderNewComposite().getWareSupplierCombo().getComboViewer()
					.setContentProvider(obsListContentProvider);
			IObservableMap[] wareSupplierObservables = BeansObservables
					.observeMaps(
							obsListContentProvider.getKnownElements(),
							WareSupplier.class,
							new String[] { WareSupplier.CLIENT_NAME });
			getStoreOrderNewComposite().getWareSupplierCombo().getComboViewer()
					.setLabelProvider(
							new ObservableMapLabelProvider(
									wareSupplierObservables));		
		} else {
			getStoreOrderNewComposite().getWareSupplierCombo().getComboViewer()
			.refresh();			
		}

	
	}

	// order number is required and limited in length
	boolean validateStoreOrderNo() {
		// The length check runs only if the required check passes, so an empty number reports only
		// the required error.
		boolean valid = validateRequiredField(getStoreOrderNewComposite()
				.getOrderNoText().getText(), this.storeOrderNoValidator, 3);
		if (valid) {
			valid = validateFieldLength(getStoreOrderNewComposite()
					.getOrderNoText().getText(), this.storeOrderNoValidator, 3,
					StoreOrder.STORE_ORDER_NO_SIZE);
		}
		return valid;
	}

	boolean validateWareSupplier() {
		return validateRequiredSelection(getStoreOrderNewComposite()
				.getWareSupplierCombo().getComboViewer().getSelection(),
				this.wareSupplierValidator, 3);
	}

	/**
	 * The notice is optional: only its length against STORE_ORDER_NOTICE_SIZE is checked.
	 */
	boolean validateNotice() {
		return validateFieldLength(getStoreOrderNewComposite().getNoticeText()
				.getText(), this.noticeValidator, 3,
				StoreOrder.STORE_ORDER_NOTICE_SIZE);
	}
}
