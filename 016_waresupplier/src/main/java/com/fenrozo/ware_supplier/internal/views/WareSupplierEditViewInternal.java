/*
 * Edit view for one ware supplier, built on AbstractEditView through overrides that supply its
 * composite, bindings, validators, button listeners, captions and translated labels.
 * createPartControl builds the WareSupplierEditComposite and then calls onCreatePartControl.
 * initDataBindings first loads the client combo's providers and input, then binds the client
 * selection, the notice text and the default checkbox to the edited object. getSaveActionId and
 * getCloseActionId return fixed action ids, and the client button sends its own action to the
 * plugin controller.
 */
package com.fenrozo.ware_supplier.internal.views;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.Client;
import com.fenrozo.model.Employee;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.ware_supplier.Messages;
import com.fenrozo.ware_supplier.WareSupplierPluginController;

import java.util.Properties;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.jface.databinding.viewers.ObservableSetContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Internal class for the ware supplier edit view.
 */
public class WareSupplierEditViewInternal extends AbstractEditView {
	/**
	 * Set in createPartControl; every other method reaches the widgets through it, so they need it
	 * set first.
	 */
	private WareSupplierEditComposite wareSupplierEditComposite=null;
	private DataBindingContext bindingContext = null;
	private TextValidator wareSupplierNoticeValidator;
	private IMyManagedForm managedForm;
	
	public WareSupplierEditComposite  getWareSupplierEditComposite()
	{
		return wareSupplierEditComposite;
	}
	public void setWareSupplierEditComposite( WareSupplierEditComposite wareSupplierEditComposite)
	{
		this.wareSupplierEditComposite = wareSupplierEditComposite;
	}
		
	/**
	 * The composite is created before onCreatePartControl is called, so overrides that read
	 * widgets find it set.
	 */
	@Override
	public void createPartControl(Composite parent) {
		wareSupplierEditComposite=new WareSupplierEditComposite(parent, SWT.NONE);
		onCreatePartControl();
	}

	@Override
	public void fireUpdateCaptions() {
		// The caption depends on whether the edited object is new, replacing the composite's
		// default heading.
		if (isNewObject())
		{
			getWareSupplierEditComposite().getMyScrolledForm().setText(Messages.WareSupplierEditView_NewWareSupplier);
		}
		else
		{
			getWareSupplierEditComposite().getMyScrolledForm().setText(Messages.WareSupplierEditView_EditWareSupplier);
		}
	}

	public WareSupplier getWareSupplier()
	{
		return (WareSupplier) getPersistenceObject();
	}

	@Override
	public void fireSetDefaultFocus() {
		getWareSupplierEditComposite().getClientComboViewer().getCombo().setFocus();
		
	}

	@Override
	public void setFocus()
	{
	}

	@Override
	public DataBindingContext initDataBindings()
	{
		// A fresh context is created and returned on each call.
		bindingContext=new DataBindingContext();
		// initData runs first so the combo already has its content provider and client set when
		// its selection is bound.
		initData();
		bindingContext.bindValue(
				ViewersObservables.observeSingleSelection(getWareSupplierEditComposite().getClientComboViewer()),
				BeansObservables.observeValue(getWareSupplier(), WareSupplier.CLIENT), null, null);
		// Observing SWT.Modify pushes every keystroke into the supplier's notice, not only on
		// focus loss.
		bindingContext.bindValue(
				SWTObservables.observeText(getWareSupplierEditComposite().getWareSupplierNoticeText(), SWT.Modify),
				BeansObservables.observeValue(getWareSupplier(), WareSupplier.NOTICE), null, null);		 
		// The checkbox selection is bound to the persistence object's property named by
		// Employee.DEFAULT_SIGN_BOOL.
		bindingContext.bindValue(SWTObservables.observeSelection(getWareSupplierEditComposite().getIsDefaultLabelCheckBox()),
				BeansObservables.observeValue(getPersistenceObject(),  Employee.DEFAULT_SIGN_BOOL));
		return bindingContext;
		
	}
	@Override
	public IEditComposite getEditComposite()
	{
		return getWareSupplierEditComposite();
	}
	@Override
	public void initialize(
			IMyManagedForm managedForm) {
		this.managedForm = managedForm;
		
	}
	
	@Override
	public IMyManagedForm getManagedForm()
	{
	return managedForm;
	}
	
	@Override
	protected void assignValidators()
	{
		// The validator watches the notice Text and defers its check to validateNotice; it is then
		// added to the base class's validator list.
		wareSupplierNoticeValidator=new TextValidator(getManagedForm(),getWareSupplierEditComposite().getWareSupplierNoticeText(),!isNewObject())
		{
			@Override
			protected boolean validateControl()
			{
				return validateNotice();
			}
		};
		getValidators().add(wareSupplierNoticeValidator);
		
	}
	
	private boolean validateNotice()
	{
		// Passes the current notice text with bounds 3 and WareSupplier.NOTICE_SIZE to the base
		// class's length check, together with the notice validator.
		boolean result=
				validateFieldLength(getWareSupplierEditComposite().getWareSupplierNoticeText().getText(), 
					wareSupplierNoticeValidator, 
					3, WareSupplier.NOTICE_SIZE);
		return result;
	}
	@Override
	public ContainerForm getMyScrolledForm() {
		return getEditComposite().getMyScrolledForm();
	}
	@Override
	protected String getHelpResource()
	{
		
		return null;
	}
	
	@Override
	public AbstractPluginController getPluginControllerInstance()
	{
		// An injected controller wins; otherwise the plugin's shared instance is used.
		if (getPluginController() != null)
		{
			return getPluginController();
		}
		else
		{
			return WareSupplierPluginController.getInstance();
		}
	}
	@Override
	public String getCloseActionId()
	{
		return "5303";
	}
	@Override
	public String getSaveActionId()
	{
		return "5304";
	}
	/**
	 * Initialize the data provider for the client search.
	 */
	protected void initClientDataProvider(){
		// The providers are installed once: the first call sets the content provider and a label
		// provider showing each Client's CLIENT_NAME, and later calls only refresh the viewer.
		if (getWareSupplierEditComposite().getClientComboViewer().getContentProvider() == null) {
			ObservableSetContentProvider clientContentProviderSet=new ObservableSetContentProvider();
			getWareSupplierEditComposite().getClientComboViewer().setContentProvider(clientContentProviderSet);
			// The label maps observe the content provider's known elements, so shown names follow
			// clients as they enter the set or change their name.
			IObservableMap[] countryLabelProviderMaps = BeansObservables.observeMaps(
					 clientContentProviderSet.getKnownElements(), Client.class, 
					 new String[] { Client.CLIENT_NAME});
			getWareSupplierEditComposite().getClientComboViewer().setLabelProvider(new ObservableMapLabelProvider(countryLabelProviderMaps));
		} else {
			getWareSupplierEditComposite().getClientComboViewer().refresh();
		}
	}
	/**
	 * Fill the client combo with data.
	 */
	protected void updateClientData()
	{
		// The input is the client set for the session's current user.
		getWareSupplierEditComposite().getClientComboViewer().
			setInput(CoreServiceFacade.getClientsSet(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser()));
	}
	/* 
	 * Perform initialization of the data.
	 */
	protected void initData(){
		initClientDataProvider();
		updateClientData();
	}
	/**
	 * Additionally assign click listener to the client button.
	 * 
	 */
	@Override
	protected void assignButtonsListeners()
	{
		super.assignButtonsListeners();
		getWareSupplierEditComposite().getClientButton().addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				getCityExecute();
			}
		});
		// The listener is attached but the button starts disabled, so it only fires once something
		// enables it.
		getWareSupplierEditComposite().getClientButton().setEnabled(false);
	}
	/**
	 * Log the button press and pass the currently selected client id
	 * to the plugin controller.
	 * 
	 */
	protected void getCityExecute()
	{
		Object id=null;
		// Properties is a Hashtable and rejects null values, so the id is put only when a client
		// is set.
		if (getWareSupplier().getClient()!=null){
			id=getWareSupplier().getClient().getId();
		}
		Properties properties=new Properties();
		if (id!=null)
			properties.put("selectedObjectId",id);
		// A logging failure is printed and ignored, so the action below still runs.
		try {
			CoreServiceFacade.
				logSession(CoreActivatorRCP.getDefault().
						getCurrentSession(), "4510", getPersistenceObject());
		} catch (Exception e) {
			e.printStackTrace();
		}
    getPluginControllerInstance().processAction("5310",
				properties);

	}  
	@Override
	protected void translateLabels(){
		// Replaces the composite's hard-coded English captions with Messages texts, then delegates
		// to the base class.
		getWareSupplierEditComposite().getInfoLabel().setText(Messages.WareSupplierEditView_InfoLabel);
		getWareSupplierEditComposite().getWareSupplierNameLabel().setText(Messages.WareSupplierEditView_Name);
		getWareSupplierEditComposite().getNoticeLabel().setText(Messages.WareSupplierEditView_Notice);
		getWareSupplierEditComposite().getIsDefaultLabel().setText(Messages.WareSupplierEditView_IsDefault);
		getWareSupplierEditComposite().getIsDefaultLabelCheckBox().setText(Messages.WareSupplierEditView_YesNo);
		super.translateLabels();

	}
	
	
}
