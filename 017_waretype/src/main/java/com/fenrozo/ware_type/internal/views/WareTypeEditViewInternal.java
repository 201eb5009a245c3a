/*
 * Edit view for one WareType record, built on AbstractEditView. createPartControl builds a
 * WareTypeEditComposite, and every other method reaches its widgets through
 * getWareTypeEditComposite(), so the composite must exist before binding, validation or caption
 * updates run. initDataBindings links each text widget to a bean property of the edited WareType
 * through JFace data binding, converting the price between BigDecimal and String. assignValidators
 * registers one TextValidator per field, and each one calls back into a private validate method.
 * The managed form stored by initialize and the plugin controller are handed back to the base
 * class through their getters.
 */
package com.fenrozo.ware_type.internal.views;

import com.fenrozo.core.converter.ConverterBigDecimalToString;
import com.fenrozo.core.converter.ConverterStringToBigDecimal;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.model.WareType;
import com.fenrozo.validator.RequiredValueValidator;
import com.fenrozo.ware_type.Messages;
import com.fenrozo.ware_type.WareTypeImageHelper;
import com.fenrozo.ware_type.WareTypePluginController;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class WareTypeEditViewInternal extends AbstractEditView {

    private WareTypeEditComposite wareTypeEditComposite = null;

    /**
     * Replaced by a fresh context on each initDataBindings call.
     */
    private DataBindingContext bindingContext = null;

    /*
     * Validators
     */
    private TextValidator wareTypeNameValidator;

    private TextValidator wareTypeModelValidator;

    private TextValidator priceValidator;

    private TextValidator noticeValidator;

    /**
     * Stored by initialize and passed to every TextValidator in assignValidators; if that happens
     * before initialize, the validators receive null.
     */
    private IMyManagedForm managedForm;

    public WareTypeEditComposite getWareTypeEditComposite() {
        return wareTypeEditComposite;
    }

    public void setWareTypeEditComposite(
            WareTypeEditComposite wareTypeEditComposite) {
        this.wareTypeEditComposite = wareTypeEditComposite;
    }

    @Override
    public void createPartControl(Composite parent) {
        wareTypeEditComposite = new WareTypeEditComposite(parent, SWT.NONE);
        // The title image is set on the form through its package-visible field, before
        // onCreatePartControl hands over to the base class.
        wareTypeEditComposite.scrolledForm.setImage(WareTypeImageHelper
                .getInstance().getImage(
                        WareTypeImageHelper.IMG_WARE_TYPES_HOVER_SMALL));
        onCreatePartControl();
    }

    @Override
    protected String getHelpResource() {
        return null;
    }

    @Override
    protected void translateLabels() {
    }

    public void fireUpdateCaptions() {
        // New objects get the new-item caption; existing ones get the edit caption.
        if (isNewObject()) {
            getWareTypeEditComposite().getMyScrolledForm().setText(
                    Messages.WareTypeEditView_NewWareType);
        } else {
            getWareTypeEditComposite().getMyScrolledForm().setText(
                    Messages.WareTypeEditView_EditWareType);
        }
    }

    public void fireSetDefaultFocus() {
        getWareTypeEditComposite().getWareTypeNameText().setFocus();
    }

    @Override
    public void setFocus() {
    }

    public DataBindingContext initDataBindings() {
        // The widgets are observed with SWT.Modify, so each bean property is updated on every
        // keystroke rather than on focus loss.
        bindingContext = new DataBindingContext();
        // TextTypeName
        IObservableValue wareTypeNameObserveWidget = SWTObservables.observeText(
                getWareTypeEditComposite().getWareTypeNameText(), SWT.Modify);
        IObservableValue wareTypeNameObserveValue = BeansObservables
                .observeValue(getWareType(), WareType.WARE_TYPE_NAME);
        // Target-to-model only: a value that fails RequiredValueValidator is not written to the
        // bean; the null model-to-target strategy keeps the default copying.
        UpdateValueStrategy wareTypeTargetToModelStrategy = new UpdateValueStrategy()
                .setAfterConvertValidator(new RequiredValueValidator());
        bindingContext.bindValue(wareTypeNameObserveWidget,
                wareTypeNameObserveValue, wareTypeTargetToModelStrategy, null);
        // TextModel
        IObservableValue wareTypeModelObserveWidget = SWTObservables.observeText(
                getWareTypeEditComposite().getWareTypeModelText(), SWT.Modify);
        IObservableValue wareTypeModelObserveValue = BeansObservables
                .observeValue(getWareType(), WareType.WARE_TYPE_MODEL);
        // Null strategies in both directions copy the text as it is.
        bindingContext.bindValue(wareTypeModelObserveWidget,
                wareTypeModelObserveValue, null, null);
        // PriceText
        IObservableValue priceObserveWidget = SWTObservables.observeText(
                getWareTypeEditComposite().getPriceText().getText(), SWT.Modify);
        IObservableValue priceObserveValue = BeansObservables.observeValue(
                getWareType(), WareType.PRICE);
        // Model-to-target turns the bean's BigDecimal into display text; target-to-model parses
        // the text back and then applies the required check, so text that fails the check is not
        // stored.
        UpdateValueStrategy priceToTargetStrategy = new UpdateValueStrategy()
                .setConverter(new ConverterBigDecimalToString());
        UpdateValueStrategy priceToModelStrategy = new UpdateValueStrategy()
                .setConverter(new ConverterStringToBigDecimal())
                .setAfterConvertValidator(new RequiredValueValidator());
        // The argument order is target, model, target-to-model, model-to-target.
        bindingContext.bindValue(priceObserveWidget, priceObserveValue,
                priceToModelStrategy, priceToTargetStrategy);
        // NoticeText
        bindingContext
                .bindValue(SWTObservables.observeText(getWareTypeEditComposite()
                        .getNoticeText(), SWT.Modify),
                        BeansObservables.observeValue(getPersistenceObject(),
                                WareType.NOTICE), null, null);
        return bindingContext;
    }

    @Override
    public IEditComposite getEditComposite() {
        return getWareTypeEditComposite();
    }

    @Override
    public void initialize(IMyManagedForm form) {
        this.managedForm = form;
    }

    @Override
    public IMyManagedForm getManagedForm() {
        return managedForm;
    }

    /*
     * Validation
     */
    @Override
    protected void assignValidators() {
        // Each TextValidator gets the managed form, the widget it watches and the negated
        // new-object flag. Its validateControl delegates to the matching private method below.
        wareTypeNameValidator = new TextValidator(getManagedForm(),
                getWareTypeEditComposite().getWareTypeNameText(),
                !isNewObject()) {

            @Override
            protected boolean validateControl() {
                return WareTypeEditViewInternal.this.validateName();
            }
        };
        getValidators().add(wareTypeNameValidator);
        // Assign validator to WareModel.
        wareTypeModelValidator = new TextValidator(getManagedForm(),
                getWareTypeEditComposite().getWareTypeModelText(),
                !isNewObject()) {

            @Override
            protected boolean validateControl() {
                return WareTypeEditViewInternal.this.validateModel();
            }
        };
        getValidators().add(wareTypeModelValidator);
        // Assign validator to Price.
        priceValidator = new TextValidator(getManagedForm(),
                getWareTypeEditComposite().getPriceText().getText(),
                !isNewObject()) {

            @Override
            protected boolean validateControl() {
                return WareTypeEditViewInternal.this.validatePrice();
            }
        };
        getValidators().add(priceValidator);
        // Assign validator to Notice.
        noticeValidator = new TextValidator(getManagedForm(),
                getWareTypeEditComposite().getNoticeText(), !isNewObject()) {

            @Override
            protected boolean validateControl() {
                return WareTypeEditViewInternal.this.validateNotice();
            }
        };
        getValidators().add(noticeValidator);
    }

    private boolean validateName() {
        // The length check runs only when the required check passes, so an empty name reports a
        // single required-field error.
        boolean result = validateRequiredField(getWareTypeEditComposite()
                .getWareTypeNameText().getText(), wareTypeNameValidator,
                IMessageProvider.ERROR);
        if (result) {
            result = validateFieldLength(getWareTypeEditComposite()
                    .getWareTypeNameText().getText(), wareTypeNameValidator,
                    IMessageProvider.ERROR, WareType.WARE_TYPE_NAME_SIZE);
        }
        return result;
    }

    private boolean validateModel() {
        // The model is optional: only its length is limited.
        boolean result = validateFieldLength(getWareTypeEditComposite()
                .getWareTypeModelText().getText(), wareTypeModelValidator,
                IMessageProvider.ERROR, WareType.WARE_TYPE_MODEL_SIZE);

        return result;
    }

    private boolean validatePrice() {
        boolean status = true;
        if (status) {
            // The first check rejects text that is not a decimal, with ERROR severity.
            status = validateDecimalField(getWareTypeEditComposite()
                    .getPriceText().getText().getText(), priceValidator,
                    IMessageProvider.ERROR);
        }
        if (status) {
            // The sign check runs only on text that passed the decimal check, and it reports with
            // WARNING severity.
            status = validateIsDecimalGreaterEqualZero(
                    getWareTypeEditComposite().getPriceText().getText()
                            .getText(), priceValidator, IMessageProvider.WARNING);
        }
        return status;
    }

    private boolean validateNotice() {
        // The notice is optional: only its length is limited.
        boolean result = validateFieldLength(getWareTypeEditComposite()
                .getNoticeText().getText(), noticeValidator,
                IMessageProvider.ERROR, WareType.NOTICE_SIZE);

        return result;
    }

    @Override
    public ContainerForm getMyScrolledForm() {
        return getEditComposite().getMyScrolledForm();
    }

    @Override
    public AbstractPluginController getPluginControllerInstance() {
        // A controller set on the view takes precedence; otherwise the plugin's shared
        // WareTypePluginController instance is used.
        if (getPluginController() != null) {
            return getPluginController();
        }
        return WareTypePluginController.getInstance();
    }

    @Override
    public String getCloseActionId() {
        return "5003";
    }

    @Override
    public String getSaveActionId() {
        return "5004";
    }

    public WareType getWareType() {
        return (WareType) getPersistenceObject();
    }

    @Override
    public void setPersistenceObject(PersistenceObject entity) {
        super.setPersistenceObject(entity);
    }

}
