/*
 * Edit view for a ClientSewing, opened both for a new client and for an existing one, with
 * AbstractEditView driving the calls. createPartControl builds the edit composite, which every
 * other method reaches through getClientSewingEditComposite. initDataBindings binds five editable
 * fields two-way to bean properties of the persistence object and fills the debt once, and
 * assignValidators adds required and length checks to the same five fields. isNewObject chooses
 * the heading and the cancel and save action ids.
 */
package com.fenrozo.sewing_shop.client.internal.views;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.IModelConstants;
import com.fenrozo.sewing_shop.client.ClientSewingPluginController;
import com.fenrozo.sewing_shop.client.Messages;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Internal class for the client edit view, used both for a new client and for an existing one.
 */
public class ClientSewingEditViewInternal extends AbstractEditView {
	/**
	 * Set in createPartControl; null until then.
	 */
	private ClientSewingEditComposite clientSewingEditComposite = null;
	private DataBindingContext bindingContext = null;
	private IMyManagedForm managedForm;

	public ClientSewingEditComposite getClientSewingEditComposite() {
		return clientSewingEditComposite;
	}

	public void setClientSewingEditComposite(ClientSewingEditComposite clientSewingEditComposite) {
		this.clientSewingEditComposite = clientSewingEditComposite;
	}

	@Override
	public void createPartControl(Composite parent) {
		// The composite is created before onCreatePartControl is called, so the widgets exist for
		// any of the methods below that run from it.
		clientSewingEditComposite = new ClientSewingEditComposite(parent, SWT.NONE);
		onCreatePartControl();
	}

	@Override
	public void fireUpdateCaptions() {
		if (isNewObject()) {
			// The heading depends on whether the persistence object is new.
			getClientSewingEditComposite().getMyScrolledForm().setText(Messages.ClientSewingEditView_NewClientSewing);
		} else {
			getClientSewingEditComposite().getMyScrolledForm().setText(Messages.ClientSewingEditView_EditClientSewing);
		}
	}

	public ClientSewing getClientSewing() {
		return (ClientSewing) getPersistenceObject();
	}

	@Override
	public void fireSetDefaultFocus() {
		// The name field, not the account number, gets the first focus.
		getClientSewingEditComposite().getClientNameText().setFocus();
	}

	@Override
	public void setFocus() {
	}

	@Override
	public DataBindingContext initDataBindings() {
		// The bindings of the previously shown client are dropped, so they no longer write into it.
		if (bindingContext != null) {
			bindingContext.dispose();
		}
		bindingContext = new DataBindingContext();
		// The account number is kept left-padded in the database (so that it sorts by number) and
		// edited without the padding.
		bindText(getClientSewingEditComposite().getAccountNoText(), Client.TRIMMED_ACCOUNT_NO);
		bindText(getClientSewingEditComposite().getClientNameText(), Client.CLIENT_NAME);
		bindText(getClientSewingEditComposite().getShortNameText(), Client.SHORT_NAME);
		bindText(getClientSewingEditComposite().getPhoneNoText(), Client.PHONE_NO);
		bindText(getClientSewingEditComposite().getNoticeText(), Client.NOTICE);
		// The debt is not bound: it is formatted once, each time bindings are set up, and a null
		// sum shows as an empty field, so later changes to the object do not reach this field
		// until initDataBindings runs again.
		getClientSewingEditComposite().getDebtSumText().setText(getClientSewing().getDebtSum() == null ? ""
				: CoreServiceFacade.getDecimalFormatter().format(getClientSewing().getDebtSum()));
		return bindingContext;
	}

	/**
	 * Observes the text on SWT.Modify, so every keystroke is written into the bean property; the
	 * null strategies leave the default update strategies in both directions.
	 */
	private void bindText(Text text, String property) {
		bindingContext.bindValue(SWTObservables.observeText(text, SWT.Modify),
				BeansObservables.observeValue(getClientSewing(), property), null, null);
	}

	@Override
	public IEditComposite getEditComposite() {
		return getClientSewingEditComposite();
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
		// The first three fields are required and the phone and notice are optional; the read-only
		// debt gets no validator.
		addTextValidator(getClientSewingEditComposite().getAccountNoText(), true, Client.ACCOUNT_NO_SIZE);
		addTextValidator(getClientSewingEditComposite().getClientNameText(), true, Client.CUSTOMER_NAME_SIZE);
		addTextValidator(getClientSewingEditComposite().getShortNameText(), true, Client.SHORT_NAME_SIZE);
		addTextValidator(getClientSewingEditComposite().getPhoneNoText(), false, Client.PHONE_NO_SIZE);
		addTextValidator(getClientSewingEditComposite().getNoticeText(), false, Client.NOTICE_SIZE);
	}

	/**
	 * A required field must not be empty; every field is checked against its column length.
	 */
	private void addTextValidator(final Text text, final boolean required, final int maxLength) {
		// The required check runs first and the length check only when it passes, so an empty
		// required field reports only the required error; an optional empty field skips straight
		// to the length check.
		getValidators().add(new TextValidator(getManagedForm(), text, !isNewObject()) {
			@Override
			protected boolean validateControl() {
				boolean result = !required || validateRequiredField(text.getText(), this, 3);
				if (result) {
					result = validateFieldLength(text.getText(), this, 3, maxLength);
				}
				return result;
			}
		});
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
		// A plugin controller set on this view wins; otherwise the plugin's shared instance is
		// used.
		if (getPluginController() != null) {
			return getPluginController();
		} else {
			return ClientSewingPluginController.getInstance();
		}
	}

	/**
	 * A new client has its own cancel and save ids.
	 */
	@Override
	public String getCloseActionId() {
		return isNewObject() ? IModelConstants.ADD_CLIENT_SEWING_CANCEL_ACTION_ID
				: IModelConstants.EDIT_CLIENT_SEWING_CANCEL_ACTION_ID;
	}

	@Override
	public String getSaveActionId() {
		return isNewObject() ? IModelConstants.ADD_CLIENT_SEWING_SAVE_ACTION_ID
				: IModelConstants.EDIT_CLIENT_SEWING_SAVE_ACTION_ID;
	}

	@Override
	protected void translateLabels() {
		getClientSewingEditComposite().getInfoLabel().setText(Messages.ClientSewingEditView_InfoLabel);
		getClientSewingEditComposite().getAccountNoLabel().setText(Messages.ClientSewingEditView_AccountNo);
		getClientSewingEditComposite().getClientNameLabel().setText(Messages.ClientSewingEditView_ClientName);
		getClientSewingEditComposite().getShortNameLabel().setText(Messages.ClientSewingEditView_ShortName);
		getClientSewingEditComposite().getPhoneNoLabel().setText(Messages.ClientSewingEditView_PhoneNo);
		getClientSewingEditComposite().getDebtSumLabel().setText(Messages.ClientSewingEditView_DebtSum);
		getClientSewingEditComposite().getNoticeLabel().setText(Messages.ClientSewingEditView_Notice);
		// Called after this view's captions are set.
		super.translateLabels();
	}

}
