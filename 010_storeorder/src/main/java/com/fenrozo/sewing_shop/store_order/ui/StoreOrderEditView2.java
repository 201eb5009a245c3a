/*
 * Editing form for a StoreOrder. createPartControl builds the StoreOrderEditComposite, registers
 * validators and wires the items table through a StoreOrderItemsView and its controller.
 * initDataBindings then loads the supplier combo from the warehouse service. When a StoreOrder is
 * set, it binds the order number, date, supplier, notice and amount fields to the bean's
 * properties. Saving copies UI values back and hands the object to the plugin controller under the
 * save action id; the displayed total is recomputed after each child-data reload.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.forms.EditorManagedForm;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.sewing_shop.store_order.Messages;
import com.fenrozo.sewing_shop.store_order.StoreOrderPluginController;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.util.Properties;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.jface.databinding.viewers.ObservableSetContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Klasa widoku edycji zamowienia zewnetrznego (StoreOrder)
 */
public class StoreOrderEditView2 extends AbstractEditView {
	
	/**
	 * Created on first access by getWarehouseService, unless another implementation was injected
	 * through setWarehouseService beforehand.
	 */
	private IWarehouseService warehouseService;
   
    public IWarehouseService getWarehouseService() 
    {
    	if(this.warehouseService == null)
    	{
    		setWarehouseService(new WarehouseService());
    	}
		return warehouseService;
	}

	public void setWarehouseService(IWarehouseService ws) 
	{
		this.warehouseService = ws;
	}
	
	private String storeOrderDate;

	public String getStoreOrderDate() 
	{
		return storeOrderDate;
	}

	public void setStoreOrderDate(String storeOrderDate) 
	{
		this.storeOrderDate = storeOrderDate;
	}	
    
    /**
     * Set in createPartControl; the other methods that read it through getStoreOrderEditComposite
     * must run after the part control exists.
     */
    private StoreOrderEditComposite editComposite = null;
	private DataBindingContext dataBindingContext = null;
	private IMyManagedForm managedForm;
	
	public StoreOrderEditComposite getStoreOrderEditComposite() 
	{
		return this.editComposite;
	}

	public void setStoreOrderEditComposite(StoreOrderEditComposite ec) 
	{
		this.editComposite = ec;
	}
	
	/**
	 * Row height hint applied to the items table after its columns are created.
	 */
	protected static int TABLE_ROW_HEIGHT = 20;
   
    /**
     * Created lazily by getStoreOrderItemsOverview; the same instance serves the context menu,
     * toolbar, columns and data reloads.
     */
    private StoreOrderItemsView storeOrderItemsOverview;
	
    /**
     * Kept as fields so validateStoreOrderNo and validateNotice can report their results against
     * the validator that owns each field.
     */
    TextValidator storeOrderNoValidator;
    TextValidator noticeValidator;
 
    public void createPartControl(final Composite parent) 
    {
    	editComposite = new StoreOrderEditComposite(parent, SWT.NONE);
    	
		// The managed form must be in place before assignValidators, which passes getManagedForm
		// to each validator.
		initialize(new EditorManagedForm(editComposite.getFormToolkit(), editComposite.getMyScrolledForm()));
		
		assignButtonsListeners();
		
		assignValidators();
		editComposite.getMyScrolledForm().getShell().setDefaultButton(editComposite.getSaveButton());
				
	    // The items view needs its controller before createActions, createContextMenu and
	    // createToolBar run through it, so this order must be kept.
	    this.getStoreOrderItemsOverview().setController(new StoreOrderItemsOverviewController(this.editComposite.getItemsOverview().getTableViewer(), Boolean.FALSE));
	    this.getStoreOrderItemsOverview().getController().createActions();
	    this.getStoreOrderItemsOverview().createContextMenu();
	    this.getStoreOrderItemsOverview().createToolBar();	
	    
	    // Add options dependent on the supported columns
	    if (this.getStoreOrderItemsOverview().getController().getColumnViewer() instanceof TableViewer) {
	        final TableViewer viewerLoc = (TableViewer) this.getStoreOrderItemsOverview().getController().getColumnViewer();
	        this.getStoreOrderItemsOverview().createColumns(viewerLoc);
	    }
	    this.getStoreOrderEditComposite().getItemsOverview().setRowHeightHint(TABLE_ROW_HEIGHT);
	    createBackButton();
		translateLabels();
		createContextHelp();
    }
    
    @Override
    public void fireUpdateCaptions() {
	getStoreOrderEditComposite().getMyScrolledForm().setText(
		Messages.StoreOrderEditView_EditStoreOrder);
    }

    @Override
    public IEditComposite getEditComposite() {
	return this.getStoreOrderEditComposite();
    }
    
    @Override
    public void fireSetDefaultFocus() {
    }
    
    public void initialize(final IMyManagedForm form) {
	this.managedForm = form;
    }

    public IMyManagedForm getManagedForm() {
	return this.managedForm;
    }
    
    public StoreOrder getStoreOrder()
    {
    	return (StoreOrder) this.getPersistenceObject();
    }
	
    @Override
    protected void assignValidators() 
    {
    	 // Both validators are added to getValidators and also kept in fields for the validate
    	 // methods at the end of the class.
    	 storeOrderNoValidator = new OrderNoValidator(this,
    	    		this.getManagedForm(), this.getStoreOrderEditComposite().getOrderNo(),
    	    		!this.isNewObject());
    	 getValidators().add(storeOrderNoValidator);
    	
    	 noticeValidator = new TextFieldValidator(this,
    	    		this.getManagedForm(), this.getStoreOrderEditComposite().getNotice(),
    	    		!this.isNewObject());
    	 getValidators().add(noticeValidator);
    }
    
    @Override
    public ContainerForm getMyScrolledForm() {
        return this.getEditComposite().getMyScrolledForm();
    }

    @Override
    protected void assignButtonsListeners() 
    {
	super.assignButtonsListeners();
    }
	
    @Override
    public DataBindingContext initDataBindings() 
    {
	dataBindingContext = new DataBindingContext();

		// initData fills the supplier combo first, so the supplier selection bound below can match
		// an element of the combo's input.
		initData();
		// Wybrano zlecenie z listy do wyswietlenia danych zlecenia
		if (this.getStoreOrder() != null) {

		    // Hands the order to the items controller before the items table is bound and
		    // refreshed further down.
		    getStoreOrderItemsOverview().getController().setStoreOrder(getStoreOrder());
		    // Bindowanie danych zlecenia
		    
		    dataBindingContext.bindValue(SWTObservables.observeText(
				getStoreOrderEditComposite().getOrderNo(),
					SWT.Modify),
				BeansObservables.observeValue(getPersistenceObject(),
						StoreOrder.STORE_ORDER_NO));
		    
		        // The date widget's selection is bound to the STORE_ORDER_DATE property, so
		        // picking a date writes through to the order.
		        ISWTObservableValue dateSelection = WidgetProperties
			.selection().observe(
				getStoreOrderEditComposite().getDateField().getDateTime());
		        IObservableValue dateValue = BeansObservables.observeValue(
			getStoreOrder(), StoreOrder.STORE_ORDER_DATE);
		        dataBindingContext.bindValue(dateSelection, dateValue);
		        
		        // Selecting a supplier in the combo updates the order's WARE_SUPPLIER property and
		        // the other way round; ClientNameSorter then orders the combo entries by client
		        // name.
		        IViewerObservableValue supplierSelection = ViewersObservables
				.observeSingleSelection(getStoreOrderEditComposite()
					.getSupplierCombo().getComboViewer());
			IObservableValue supplierValue = BeansObservables
				.observeValue(getStoreOrder(),
					StoreOrder.WARE_SUPPLIER);
			dataBindingContext.bindValue(supplierSelection,
				supplierValue);
			// Ustawienie sortowania listy dostawcow
			getStoreOrderEditComposite()
				.getSupplierCombo()
				.getComboViewer()
				.setSorter(new ClientNameSorter(this));
		    
		    dataBindingContext.bindValue(SWTObservables.observeText(
				getStoreOrderEditComposite().getNotice(),
				SWT.Modify),
			BeansObservables.observeValue(getPersistenceObject(),
				StoreOrder.NOTICE));
		    
		    // Bindowanie danych dopisywanych bezposrednio przez logike aplikacji
		    updateAmountDisplay();
		    
		    // The total text is bound to AMOUNT after updateAmountDisplay has written the
		    // computed, formatted amount into it.
		    dataBindingContext.bindValue(SWTObservables.observeText(
			    this.getStoreOrderEditComposite().getTotalText(),
			    SWT.Modify),
			    BeansObservables.observeValue(getPersistenceObject(),
				    StoreOrder.AMOUNT));

		}
		// bindowanie danych kontrolki tabeli z pozycjami dla wybranego zlecenia
		getStoreOrderItemsOverview().bindViewer();
		// Refreshes the items table and, when an order is set, recomputes and shows the total.
		this.reloadChildData();    
		
		return dataBindingContext;
    }
    
    /**
     * UI values are copied into the object before the save action runs. The object is passed as
     * "persistenceObject" only when it already has an id. An exception is shown to the user.
     */
    @Override
    protected void saveItemExecute() 
    {
		// Runs before the try block, so an exception while copying UI values is not routed to the
		// exception handler.
		this.transferDataFromUI();
    try {
		// czy w trybie edycji persistenceObject jest juz wczesniej
		// przygotowane do wprowadzenia nowzch danych
		Properties params = new Properties();
		if (this.getPersistenceObjectId() != null)
		    params.put("persistenceObject", getPersistenceObject());
		getPluginControllerInstance().processAction(getSaveActionId(), params);
    } catch (Exception e) {
		DefaultExceptionHandler.handleException(getSite().getShell(), e);
    }
    }

    @Override
    protected void initData() 
    {
	this.initLookupProviders();
	this.updateWareSuppliersData();
    }

    @Override
    protected void initLookupProviders() 
    {
	// The content and label providers are installed only on the first call; later calls only
	// refresh the combo, so repeated initData calls do not stack providers.
	if (getStoreOrderEditComposite().getSupplierCombo().getComboViewer()
		.getContentProvider() == null) {
	    ObservableSetContentProvider setContentProvider = new ObservableSetContentProvider();

	    getStoreOrderEditComposite().getSupplierCombo().getComboViewer()
		    .setContentProvider(setContentProvider);

	    // Each label comes from an observed CLIENT_NAME map over the elements the content provider
	    // knows, so a changed client name updates the combo text.
	    IObservableMap[] supplierObservable = BeansObservables
		    .observeMaps(setContentProvider.getKnownElements(),
			    WareSupplier.class,
			    new String[] { WareSupplier.CLIENT_NAME });

	    // Tworze labelProvider
	    ILabelProvider supplierLabelProvider = new ObservableMapLabelProvider(
		    supplierObservable);
	    // Link to my combos
	    getStoreOrderEditComposite().getSupplierCombo().getComboViewer()
		    .setLabelProvider(supplierLabelProvider);
	} else
	    getStoreOrderEditComposite().getSupplierCombo().getComboViewer()
		    .refresh();

    }
    
    protected void updateWareSuppliersData() 
    {
	// Replaces the combo input with the suppliers returned for the current session's user; this
	// runs on every initData call.
	getStoreOrderEditComposite().getSupplierCombo().getComboViewer().setInput(
		    getWarehouseService().getWareSuppliersSet(
			    CoreActivatorRCP.getDefault()
				    .getCurrentSession().getCurrentUser()));
    }

    @Override
    protected void translateLabels() 
    {
	super.translateLabels();
	getStoreOrderEditComposite().getDateLabel().setText(Messages.StoreOrderNewView_Date);
	
	getStoreOrderEditComposite().getSupplierLabel().setText(Messages.StoreOrderNewView_WareSupplier);
	
	getStoreOrderEditComposite().getNoticeLabel().setText(Messages.StoreOrderNewView_Notice);
	// pack resizes the notice label to fit the translated text.
	getStoreOrderEditComposite().getNoticeLabel().pack();
	getStoreOrderEditComposite().getTotalLabel().setText(Messages.StoreOrderEditViewInternal_TotalAmount);
    }

	public StoreOrderItemsView getStoreOrderItemsOverview() 
	{
	    // Created on first request and reused afterwards, so every caller shares one items view.
	    if (this.storeOrderItemsOverview == null) {
			this.storeOrderItemsOverview = new StoreOrderItemsView(
				this, Boolean.FALSE);
	    }
	    return this.storeOrderItemsOverview;
	}
	
	@Override
	public void setFocus() 
	{
		getStoreOrderEditComposite().setFocus();
	}
	
	public void reloadChildData() 
	{
	    getStoreOrderItemsOverview().refreshData();
	    if (getStoreOrder() != null)
		updateAmountDisplay();
	}
	
	private void updateAmountDisplay() 
	{
	    // The plugin controller first computes the amount into the order. A null result is shown
	    // as 0; otherwise the amount is formatted with the shared decimal formatter. Callers check
	    // getStoreOrder for null first, because it is dereferenced here.
	    StoreOrderPluginController.getInstance().computeStoreOrderAmount(getStoreOrder());
	    if (getStoreOrder().getAmount() != null)
		getStoreOrderEditComposite().getTotalText().setText(CoreServiceFacade.getDecimalFormatter().format(getStoreOrder().getAmount()));
	    else
		getStoreOrderEditComposite().getTotalText().setText("0");
	}

	@Override
	public Section getItemsSection() 
	{
	    return getStoreOrderEditComposite().getItemsSection();
	}
	
	@Override
	public AbstractPluginController getPluginControllerInstance() 
	{
	    // Falls back to the StoreOrderPluginController singleton when no controller was injected.
	    return (getPluginController() != null ? 
		    (AbstractPluginController) getPluginController() : 
			StoreOrderPluginController.getInstance());
	}

	@Override
	public void setPluginController(AbstractPluginController pController) 
	{
	    super.setPluginController(pController);
	    // The injected controller is also passed to the items controller, so both parts send
	    // actions to the same plugin controller.
	    this.getStoreOrderItemsOverview().getController().setPluginController(
		    pController);
	}

	@Override
	public String getCloseActionId() 
	{
	    return "4703";
	}

	@Override
	public String getSaveActionId() 
	{
	    // saveItemExecute passes this id to processAction on the plugin controller.
	    return "4704";
	}
	
	@Override
	public void setPersistenceObject(PersistenceObject persistenceObject) 
	{
	    // Only StoreOrder instances or null are accepted; anything else throws
	    // IllegalArgumentException before the base class stores it, so the cast in getStoreOrder
	    // cannot fail.
	    if (persistenceObject != null)
	    {
		if (!(persistenceObject instanceof StoreOrder))
		    throw new IllegalArgumentException("Entity have to be StoreOrder type");
		super.setPersistenceObject(persistenceObject);
	    }
	    else
	    {
		super.setPersistenceObject(persistenceObject);
	    }
	}
	
	@Override
	public String getBackItemActionId()
	{
	    return "4715";
	}

	// Checks that the order number field is filled in; used by the order number validator
	boolean validateStoreOrderNo()
	{
	    return validateRequiredField(getStoreOrderEditComposite().getOrderNo().getText(),
		    storeOrderNoValidator, 3);
	}

	// Checks the notice field against the maximum notice length; used by the notice validator
	boolean validateNotice()
	{
	    // The limit is StoreOrder.STORE_ORDER_NOTICE_SIZE, so the check follows that model
	    // constant.
	    return validateFieldLength(getStoreOrderEditComposite().getNotice().getText(),
		    noticeValidator, 3, StoreOrder.STORE_ORDER_NOTICE_SIZE);
	}

}
