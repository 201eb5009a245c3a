/*
 * Drives the ware recipient edit form: it creates the edit composite, fills the client combo,
 * binds the widgets to the persistent object and validates the notice. createPartControl builds
 * the composite and then hands over to the base view's onCreatePartControl. initDataBindings loads
 * the clients for the current user before it binds the combo selection, the notice text and the
 * default check box to bean properties. The client button's handler logs the session and passes
 * the current client's id to the plugin controller as an action.
 */
package com.fenrozo.ware_recipient.internal.views;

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
import com.fenrozo.model.WareRecipient;
import com.fenrozo.ware_recipient.Messages;
import com.fenrozo.ware_recipient.WareRecipientPluginController;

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

public class WareRecipientEditViewInternal extends AbstractEditView {

	private WareRecipientEditComposite wareRecipientEditComposite = null;
	private DataBindingContext bindingContext = null;
	private TextValidator wareRecipientNoticeValidator;
	private IMyManagedForm managedForm;

	public WareRecipientEditComposite getWareRecipientEditComposite() {
		return wareRecipientEditComposite;
	}

	public void setWareRecipientEditComposite(
			WareRecipientEditComposite wareRecipientEditComposite) {
		this.wareRecipientEditComposite = wareRecipientEditComposite;
	}

	@Override
	public void createPartControl(Composite parent) {
		wareRecipientEditComposite = new WareRecipientEditComposite(parent,
				SWT.NONE);
		onCreatePartControl();
	}

	@Override
	public void fireUpdateCaptions() {
		// The heading changes depending on whether the persistence object is new.
		if (isNewObject()) {
			getWareRecipientEditComposite().getMyScrolledForm().setText(
					Messages.WareRecipientEditView_NewWareRecipient);
		} else {
			getWareRecipientEditComposite().getMyScrolledForm().setText(
					Messages.WareRecipientEditView_EditWareRecipient);
		}
	}

	public WareRecipient getWareRecipient() {
		// Casts the base view's persistence object, so any object that is not a WareRecipient
		// makes this throw ClassCastException.
		return (WareRecipient) getPersistenceObject();
	}

	@Override
	public void fireSetDefaultFocus() {
		getWareRecipientEditComposite().getClientComboViewer().getCombo()
				.setFocus();
	}

	@Override
	public void setFocus() {
	}

	@Override
	public DataBindingContext initDataBindings() {
		bindingContext = new DataBindingContext();
		// Clients are loaded before binding so the viewer already holds them when the binding
		// first copies the model's client into the combo selection.
		initData();
		bindingContext.bindValue(ViewersObservables
				.observeSingleSelection(getWareRecipientEditComposite()
						.getClientComboViewer()), BeansObservables
				.observeValue(getWareRecipient(), WareRecipient.CLIENT), null,
				null);
		// Observing SWT.Modify writes the notice into the model on every edit rather than on focus
		// loss.
		bindingContext.bindValue(
				SWTObservables.observeText(getWareRecipientEditComposite()
						.getWareRecipientNoticeText(), SWT.Modify),
				BeansObservables.observeValue(getWareRecipient(),
						WareRecipient.NOTICE), null, null);

		bindingContext.bindValue(
				SWTObservables.observeSelection(getWareRecipientEditComposite()
						.getIsDefaultLabelCheckBox()),
				BeansObservables.observeValue(getPersistenceObject(), 
						Employee.DEFAULT_SIGN_BOOL));
		
		return bindingContext;
	}

	@Override
	public IEditComposite getEditComposite() {
		return getWareRecipientEditComposite();
	}

	@Override
	public void initialize(IMyManagedForm form) {
		managedForm = form;
	}

	@Override
	public IMyManagedForm getManagedForm() {
		return managedForm;
	}

	@Override
	protected void assignValidators() {
		wareRecipientNoticeValidator = new TextValidator(getManagedForm(),
				getWareRecipientEditComposite().getWareRecipientNoticeText(),
				!isNewObject()) {
			@Override
			protected boolean validateControl() {
				// Delegates to the outer view so the length rule lives in validateNotice.
				return WareRecipientEditViewInternal.this.validateNotice();
			}
		};
		// Registered in the base view's validator list alongside any validators the base class
		// adds.
		getValidators().add(wareRecipientNoticeValidator);
	}

	private boolean validateNotice() {
		// Reads the text at validation time and passes 3 and WareRecipient.NOTICE_SIZE as the
		// length bounds to the base helper, which reports through this validator.
		boolean result = validateFieldLength(getWareRecipientEditComposite()
				.getWareRecipientNoticeText().getText(),
				wareRecipientNoticeValidator, 3,
				WareRecipient.NOTICE_SIZE);
		return result;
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
		// Prefers an injected controller and otherwise falls back to the plugin's shared instance.
		if (getPluginController() != null)
			return getPluginController();
		else
			return WareRecipientPluginController.getInstance();
	}

	@Override
	public String getCloseActionId() {
		return "5403";
	}

	@Override
	public String getSaveActionId() {
		return "5404";
	}

	protected void initClientDataProvider() {
		// The providers are installed only on the first call; later calls just refresh the viewer
		// and reuse the existing providers.
		if (getWareRecipientEditComposite().getClientComboViewer()
				.getContentProvider() == null) {
			ObservableSetContentProvider clientContentProviderSet = new ObservableSetContentProvider();
			getWareRecipientEditComposite().getClientComboViewer()
					.setContentProvider(clientContentProviderSet);

			// Labels come from maps that observe the CLIENT_NAME property of each known client, so
			// a renamed client's entry updates in the combo.
			IObservableMap clientLabelProviderMaps[] = BeansObservables
					.observeMaps(clientContentProviderSet.getKnownElements(),
							Client.class,
							new String[] { Client.CLIENT_NAME });
			getWareRecipientEditComposite().getClientComboViewer()
					.setLabelProvider(
							new ObservableMapLabelProvider(
									clientLabelProviderMaps));
		} else {
			getWareRecipientEditComposite().getClientComboViewer().refresh();
		}

	}

	protected void updateClientData() {
		// Replaces the viewer input with the client set that belongs to the session's current
		// user.
		getWareRecipientEditComposite().getClientComboViewer().setInput(
				CoreServiceFacade.getClientsSet(CoreActivatorRCP.getDefault()
						.getCurrentSession().getCurrentUser()));

	}

	protected void initData() {
		initClientDataProvider();
		updateClientData();
	}

	@Override
	protected void assignButtonsListeners() {
		super.assignButtonsListeners();

		getWareRecipientEditComposite().getClientButton().addSelectionListener(
				new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						getClientExecute();
					}
				});
		// The button gets its listener but starts disabled, so getClientExecute cannot run from a
		// click until something enables it.
		getWareRecipientEditComposite().getClientButton().setEnabled(false);
	}

	protected void getClientExecute() {
		// The client id is sent as selectedObjectId only when a client is set; with no client the
		// properties stay empty.
		Object id = null;
		if (getWareRecipient().getClient() != null)
			id = getWareRecipient().getClient().getId();
		Properties properties = new Properties();
		if (id != null)
			properties.put("selectedObjectId", id);
		// A failure while logging is printed, and the action is still dispatched.
		try {
			CoreServiceFacade.logSession(CoreActivatorRCP.getDefault()
					.getCurrentSession(), "4510",
					getPersistenceObject());
		} catch (Exception e) {
			e.printStackTrace();
		}
		getPluginControllerInstance().processAction(
				"5410", properties);
	}

	@Override
	protected void translateLabels() {
		super.translateLabels();
	}

}
