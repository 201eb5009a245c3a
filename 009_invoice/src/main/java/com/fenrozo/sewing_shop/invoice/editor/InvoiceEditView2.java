/*
 * Builds an invoice edit form and keeps it in sync with an Invoice bean. createPartControl creates
 * the composite, attaches an items table controller, and puts one add-items action into both a
 * context menu and a toolbar on the items section. initDataBindings first loads the ware recipient
 * combo, then binds invoice number, date, recipient and notice between widgets and the bean. The
 * invoice (the persistence object), the warehouse service, the items overview and the action are
 * shared state, and the last three are created on first access. The static helpers at the end
 * check field contents against the validators that assignValidators stores.
 */
package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.ImageHelper;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.SingleSelectionValidator;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.model.WareRecipient;
import com.fenrozo.sewing_shop.invoice.InvoicePluginController;
import com.fenrozo.sewing_shop.invoice.Messages;
import com.fenrozo.validator.RequiredValueValidator;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.jface.databinding.viewers.ObservableSetContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.forms.widgets.Section;

public class InvoiceEditView2 extends AbstractEditView {

	private InvoiceEditComposite invoiceEditComposite = null;
	private DataBindingContext bindingContext = null;
	/**
	 * Kept as fields so the static validate helpers below can hand each one to the base checks.
	 */
	TextValidator invoiceNoValidator;
	SingleSelectionValidator wareRecipientValidator;
	TextValidator noticeValidator;
	private IMyManagedForm managedForm;
	/**
	 * Row height hint given to the items table once the viewer is configured; because it is static
	 * and non-final, a change applies to every instance.
	 */
	protected static int TABLE_ROW_HEIGHT = 20;
	private InvoiceItemsOverview invoiceItemsOverview;

	protected Action saveAndAddItemAction;

	private IWarehouseService warehouseService;

	/**
	 * @return the warehouse service, a default one is created on first access
	 */
	public IWarehouseService getWarehouseService() {
		// A service set through setWarehouseService before first access is used as is; otherwise a
		// default WarehouseService is created once and kept.
		if (warehouseService == null) {
			setWarehouseService(new WarehouseService());
		}
		return warehouseService;
	}

	public void setWarehouseService(IWarehouseService warehouseService) {
		this.warehouseService = warehouseService;
	}

	public InvoiceEditComposite getInvoiceEditComposite() {
		return invoiceEditComposite;
	}

	public void setInvoiceEditComposite(
			InvoiceEditComposite invoiceEditComposite) {
		this.invoiceEditComposite = invoiceEditComposite;
	}
	
	public InvoiceItemsOverview getInvoiceItemsOverview() {
		// Created once and reused, so the controller set in createPartControl stays attached to
		// the same overview that later calls return.
		if (invoiceItemsOverview == null)
			invoiceItemsOverview = new InvoiceItemsOverview(this, true);
		return invoiceItemsOverview;
	}

	@Override
	public void createPartControl(Composite parent) {
		// Every getter in this class goes through the composite, so it must exist before
		// onCreatePartControl and the steps below run.
		invoiceEditComposite = new InvoiceEditComposite(parent, SWT.NONE);
		onCreatePartControl();
		getInvoiceEditComposite().getSaveButton().setVisible(false);

		// create controllers
		getInvoiceItemsOverview().setItemsController(new ItemsTableController(invoiceEditComposite.getItemsTable().
				getTableViewer(), true));

		// The controller must be set first: the context menu is attached to the controller's
		// viewer control, and the action is created before the menu and toolbar refer to it.
		createSaveAndAddAction();
		createContextMenu();
		fillItemsToolbar();

		// correction for the row height of the table
		if (getInvoiceItemsOverview().getItemsController().getColumnViewer() instanceof TableViewer) {
			TableViewer tableViewer = (TableViewer) getInvoiceItemsOverview().getItemsController()
					.getColumnViewer();
			getInvoiceItemsOverview().configureTableViewer(tableViewer);
		}
		invoiceEditComposite.getItemsTable().setRowHeightHint(TABLE_ROW_HEIGHT);

	}

	@Override
	public void fireUpdateCaptions() {
		// Chooses the form title from isNewObject: new invoices and existing ones get different
		// captions.
		if (isNewObject())
			getInvoiceEditComposite().getMyScrolledForm().setText(
					Messages.InvoiceNewView_NewInvoice);
		else
			getInvoiceEditComposite().getMyScrolledForm().setText(
					Messages.InvoiceEditView_EditInvoice);
	}

	@Override
	public void fireSetDefaultFocus() {
		getInvoiceEditComposite().getInvoiceNoText().setFocus();
	}

	/**
	 * Does nothing; the invoice number field gets focus through fireSetDefaultFocus instead.
	 */
	@Override
	public void setFocus() {
	}

	@Override
	public DataBindingContext initDataBindings() {
		// initData runs before any binding, so the recipient combo already has its providers and
		// input when its selection is bound.
		bindingContext = new DataBindingContext();
		// Initialize data
		initData();

		// Observing SWT.Modify pushes the text to the bean on each keystroke, not only on focus
		// loss.
		IObservableValue targetTextObservable = SWTObservables
				.observeText(getInvoiceEditComposite().getInvoiceNoText(),
						SWT.Modify);
		IObservableValue modelNameObserveValue = BeansObservables
				.observeValue(getPersistenceObject(),
						Invoice.INVOICE_NO);
		// An after-convert validator that fails stops the value from reaching the bean, so an
		// empty invoice number is not written to the model.
		bindingContext
				.bindValue(
						targetTextObservable,
						modelNameObserveValue,
						new UpdateValueStrategy()
								.setAfterConvertValidator(new RequiredValueValidator()),
						null);

		// Bound with the default strategies, so the date flows both ways without validation.
		IObservableValue targetDateTimeObservable = WidgetProperties
				.selection().observe(getInvoiceEditComposite().getInvoiceDateField().getDateTime());
		IObservableValue modelDateTimeObserveValue = BeansObservables
				.observeValue(getInvoice(), Invoice.INVOICE_DATE);
		bindingContext.bindValue(targetDateTimeObservable,
				modelDateTimeObserveValue);

		// Bind ware recipient
		IObservableValue targetContactObservable = ViewersObservables
				.observeSingleSelection(getInvoiceEditComposite().getWareRecipientField()
						.getComboViewer());
		IObservableValue modelContactObserveValue = BeansObservables
				.observeValue(getInvoice(), Invoice.WARE_RECIPIENT);
		// Null strategies mean defaults in both directions, and the selected WareRecipient object
		// itself is set on the invoice.
		bindingContext.bindValue(targetContactObservable,
				modelContactObserveValue, null, null);
		// set sorter for combo viewer
		getInvoiceEditComposite().getWareRecipientField().getComboViewer()
				.setSorter(new WareRecipientSorter2(this));

		// Bind Notice field
		IObservableValue observeNoticeTarget = SWTObservables.observeText(
				 getInvoiceEditComposite().getNoticeText(), SWT.Modify);
		// The notice binding has no validator; its length is checked only through validateNotice.
		IObservableValue observeNoticeValue = BeansObservables.observeValue(
				getPersistenceObject(),
				Invoice.NOTICE);
		bindingContext.bindValue(observeNoticeTarget, observeNoticeValue,
				null, null);

		return bindingContext;
	}

	@Override
	public IEditComposite getEditComposite() {
		return getInvoiceEditComposite();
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
	protected void assignValidators() {
		// The last argument, !isNewObject(), is true when an existing invoice is being edited.
		// Each validator is also added to the base list.
		invoiceNoValidator = new InvoiceNoValidator(this,
				getManagedForm(), getInvoiceEditComposite().getInvoiceNoText(), !isNewObject());
		// add validator to internal list for future use
		getValidators().add(invoiceNoValidator);

		// create validator
		wareRecipientValidator = new WareRecipientSelectionValidator(
				this, getManagedForm(), getInvoiceEditComposite().getWareRecipientField()
						.getComboViewer().getCombo(), !isNewObject());
		// add validator to internal list for future use
		getValidators().add(wareRecipientValidator);

		noticeValidator = new NoticeValidator(this,
				getManagedForm(), getInvoiceEditComposite().getNoticeText(), !isNewObject());
		// add validator to internal list for future use
		getValidators().add(noticeValidator);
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
		// Falls back to the InvoicePluginController singleton when no controller has been set.
		if (getPluginController() == null)
			return InvoicePluginController.getInstance();
		else
			return getPluginController();
	}

	@Override
	protected void assignButtonsListeners() {
		super.assignButtonsListeners();
	}

	public Invoice getInvoice() {
		return (Invoice) getPersistenceObject();
	}

	@Override
	public void setPersistenceObject(PersistenceObject persistenceObject) {
		// Null is passed through to clear the object. Any non-Invoice is rejected here, so the
		// cast in getInvoice cannot fail for objects set through this method.
		if (persistenceObject != null) {
			if (!(persistenceObject instanceof Invoice))
				throw new IllegalArgumentException(
						"Entity have to be Invoice type"); //$NON-NLS-1$
			super.setPersistenceObject(persistenceObject);
		} else {
			super.setPersistenceObject(persistenceObject);
		}
	}

	protected void initData() {
		// Providers must exist before input is set, so the combo can render the new set.
		initLookupProviders();
		updateWareRecipientsData();
	}

	protected void initLookupProviders() {
		// init WareRecipientViewer
		if (getInvoiceEditComposite().getWareRecipientField().getComboViewer()
				.getContentProvider() == null) {

			// On first use, the label provider watches CLIENT_NAME on each element known to the
			// content provider, so the combo text follows changes to the bean. Later calls only
			// refresh.
			ObservableSetContentProvider cp = new ObservableSetContentProvider();
			// binding between composite and data model
			getInvoiceEditComposite().getWareRecipientField().getComboViewer()
					.setContentProvider(cp);

			IObservableMap labels[] = BeansObservables.observeMaps(
					cp.getKnownElements(), WareRecipient.class, new String[] {
							WareRecipient.CLIENT_NAME });
			getInvoiceEditComposite().getWareRecipientField().getComboViewer()
					.setLabelProvider(new ObservableMapLabelProvider(labels));
		} else {
			getInvoiceEditComposite().getWareRecipientField().getComboViewer().refresh();
		}
	}

	@Override
	public Section getItemsSection() {
		return getInvoiceEditComposite().getItemsSection();
	}

	public Action getSaveAndAddItemAction() {
		// Created on demand because the menu and toolbar may ask for the action before
		// createSaveAndAddAction runs.
		if (saveAndAddItemAction == null)
			createSaveAndAddAction();
		return saveAndAddItemAction;
	}

	protected void createSaveAndAddAction() {
		// Each call builds a new action and replaces the field.
		saveAndAddItemAction = new AddItemsAction(this,
				Messages.InvoiceNewView_AddItems);
		saveAndAddItemAction.setImageDescriptor(ImageHelper.getInstance()
				.getImageDescriptor("plus16.png"));
		saveAndAddItemAction.setHoverImageDescriptor(ImageHelper.getInstance()
				.getImageDescriptor("plus16_h.png"));
		saveAndAddItemAction.setEnabled(true);
	}

	/**
	 * create the context menu
	 */
	protected void createContextMenu() {
		// create menu manager
		MenuManager menuMgr = new MenuManager();
		// The menu is emptied before each showing, so the listener must refill it every time it
		// opens.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new ContextMenuListener(this));
		// create menu
		Menu menu = menuMgr.createContextMenu(getInvoiceItemsOverview().getItemsController()
				.getColumnViewer().getControl());
		getInvoiceItemsOverview().getItemsController().getColumnViewer().getControl()
				.setMenu(menu);
	}

	/**
	 * fill the context menu
	 * 
	 * @param manager
	 */
	public void fillContextMenu(IMenuManager manager) {
		// Adds the same action instance the toolbar uses, so its enabled state is shared.
		manager.add(getSaveAndAddItemAction());
	}

	/**
	 * create the toolbar
	 */
	public void fillItemsToolbar() {
		ToolBarManager toolBarManager = new ToolBarManager(SWT.RIGHT);
		toolBarManager.add(getSaveAndAddItemAction());
		// The manager is brought up to date before its control is created from it.
		toolBarManager.update(true);
		// set the ToolBar as TextClient
		if (getInvoiceEditComposite().getItemsSection() != null) {
			ToolBar tb = toolBarManager.createControl(getInvoiceEditComposite().getItemsSection());
			// Index 0 is the item for the single action added above; giving it text makes the
			// toolbar show the label next to the icon.
			tb.getItems()[0].setText(Messages.InvoiceNewView_AddItems);
			getInvoiceEditComposite().getItemsSection().setTextClient(tb);
		}
	}

	@Override
	protected void translateLabels() {
		super.translateLabels();
		// Packed after translation so the button resizes to fit the translated text.
		getInvoiceEditComposite().getSaveButton().pack();
	}

	@Override
	public String getCloseActionId() {
		return "4815";
	}

	@Override
	public String getSaveActionId() {
		return "4814";
	}

	/**
	 * Overridden only so that AddItemsAction, in this package, may call it.
	 */
	@Override
	protected void saveItemExecute() {
		super.saveItemExecute();
	}

	protected void updateWareRecipientsData() {
		// The combo input is the recipient set the warehouse service returns for the current
		// session's user.
		getInvoiceEditComposite()
				.getWareRecipientField()
				.getComboViewer()
				.setInput(
						getWarehouseService()
								.getWareRecipientsSet(
										CoreActivatorRCP.getDefault()
												.getCurrentSession().getCurrentUser()));
	}

	// validation helpers used by the field validators; 3 is the message type passed on
	static boolean validateInvoiceNo(InvoiceEditView2 view) {
		// The length check runs only when the required check passes; an empty number fails at the
		// first step and is never measured.
		boolean valid = validateRequiredField(view.getInvoiceEditComposite().getInvoiceNoText().getText(),
				view.invoiceNoValidator, 3);
		if (valid) {
			valid = validateFieldLength(view.getInvoiceEditComposite().getInvoiceNoText().getText(),
					view.invoiceNoValidator, 3, Invoice.INVOICE_NO_SIZE);
		}
		return valid;
	}

	static boolean validateWareRecipient(InvoiceEditView2 view) {
		// Passes when the combo selection holds a recipient.
		return validateRequiredSelection(view.getInvoiceEditComposite().getWareRecipientField()
				.getComboViewer().getSelection(), view.wareRecipientValidator, 3);
	}

	static boolean validateNotice(InvoiceEditView2 view) {
		// The notice has no required check, so only its length is validated against
		// INVOICE_NOTICE_SIZE.
		return validateFieldLength(view.getInvoiceEditComposite().getNoticeText().getText(),
				view.noticeValidator, 3, Invoice.INVOICE_NOTICE_SIZE);
	}

}
