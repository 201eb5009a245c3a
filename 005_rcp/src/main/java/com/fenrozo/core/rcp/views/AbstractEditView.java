/*
 * Base for workbench views that edit a single PersistenceObject. When an entity is set, a clone is
 * kept as a snapshot, and a property listener on the live entity recomputes the dirty flag and the
 * Save button's enabled state after every change. onCreatePartControl builds the form, then wires
 * the Save and Close buttons, validators, labels and toolbar actions in a fixed order. Save and
 * Close either call the plugin controller directly or, when a subclass supplies an action id, go
 * through processAction. The static validate* helpers and the actions-column builder are shared by
 * subclasses.
 */
package com.fenrozo.core.rcp.views;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.ImageHelper;
import com.fenrozo.core.rcp.Messages;
import com.fenrozo.core.rcp.forms.EditorManagedForm;
import com.fenrozo.core.rcp.ui.ActionsComposite;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.AbstractControlValidator;
import com.fenrozo.core.rcp.validation.IValidatorMessageHandler;
import com.fenrozo.core.rcp.validation.ValidatorUtil;
import com.fenrozo.model.PersistenceObject;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.ISaveablePart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.part.ViewPart;

public abstract class AbstractEditView extends ViewPart implements
        ISaveablePart {
    /**
     * Keys for TableItem.setData: EDITOR_DATA holds the row's TableEditor and DISP_LSNR_DATA holds
     * the dispose listener that frees it, so each label refresh can find and replace both.
     */
    private static String EDITOR_DATA = "ED";
    private static String DISP_LSNR_DATA = "DS";

    @SuppressWarnings("unused")
    private static boolean LOG_CHANGES = true;

    /**
     * Read only through getPluginController; save and close go through getPluginControllerInstance
     * instead.
     */
    private AbstractPluginController pluginController;
    /**
     * Passed with fromViewId to the controller on save and close, so it can return to the
     * originating perspective and view.
     */
    private String fromPerspectiveId = null;
    private String fromViewId = null;
    /**
     * The live entity being edited; the shared listener stays attached to it for as long as it is
     * set here.
     */
    private PersistenceObject persistenceObject = null;
    /**
     * Clone taken by setPersistenceObject and compared field by field with the live entity to
     * decide dirty; it survives a re-set of an entity with the same id.
     */
    private PersistenceObject oldPersistenceObject;

    /**
     * Created once in the constructor, so the same instance can be removed from the previous
     * entity in setPersistenceObject.
     */
    private PropertyChangeListener listener;

    /**
     * Run in list order by validateInput; the order decides which control gets focus when several
     * fail.
     */
    private List<AbstractControlValidator> validators = new ArrayList<AbstractControlValidator>();

    /**
     * Only stored and returned here.
     */
    private boolean newObject = false;
    /**
     * Drives both isDirty for the workbench and the Save button's enabled state through
     * checkSaveButton.
     */
    private boolean dirty = false;

	public PersistenceObject getPersistenceObject() {
        return persistenceObject;
    }

    /**
     * Dirty is reset first, and the listener is detached from the previous entity so edits to it
     * no longer change this view's state.
     */
    public void setPersistenceObject(PersistenceObject entity) {
        this.dirty = false;
        if (persistenceObject != null) {
            persistenceObject.removePropertyChangeListener(listener);
            // Passing null clears the snapshot, but only when an entity was set before; with no
            // previous entity the snapshot is left as it was.
            if (entity == null) {
                this.oldPersistenceObject = null;
            }
        }

        this.persistenceObject = entity;
        if (persistenceObject != null) {
            try {
                // Re-setting an entity whose non-null id matches the snapshot's, say 42 then 42
                // again, keeps the old snapshot and forces dirty true. Save therefore stays
                // enabled for edits made before the re-set.
                if (oldPersistenceObject != null
                        && oldPersistenceObject.getId() != null
                        && oldPersistenceObject.getId().equals(
                                persistenceObject.getId())) {
                    this.dirty = true;
                } else {
                    // A new id, a null id or no snapshot starts a fresh baseline; the view is
                    // clean until a property change differs from it.
                    this.oldPersistenceObject = (PersistenceObject) entity
                            .clone();
                }
            } catch (CloneNotSupportedException e) {
                // If cloning fails, the snapshot keeps its previous value and dirty stays false.
                e.printStackTrace();
            }
            // The listener is attached after the snapshot is taken, so the snapshot reflects the
            // state before any further edits.
            persistenceObject.addPropertyChangeListener(listener);
        }
        checkSaveButton();
    }

    /**
     * Null when no entity is set; closeExecute passes this value to backOld.
     */
    public Object getPersistenceObjectId() {
        if (this.persistenceObject != null) {
            return this.persistenceObject.getId();
        }
        return null;
    }

    public boolean isNewObject() {
        return newObject;
    }

    public void setNewObject(boolean newObject) {
        this.newObject = newObject;
    }

    abstract public void fireUpdateCaptions();

    abstract public void fireSetDefaultFocus();


    abstract public DataBindingContext initDataBindings();

    public String getFromPerspectiveId() {
        return fromPerspectiveId;
    }

    public void setFromPerspectiveId(String fromPerspectiveId) {
        this.fromPerspectiveId = fromPerspectiveId;
    }

    public String getFromViewId() {
        return fromViewId;
    }

    public void setFromViewId(String fromViewId) {
        this.fromViewId = fromViewId;
    }

    abstract public IEditComposite getEditComposite();

    /**
     * Save runs validateInput first and saves only if every validator passes; Close runs
     * closeExecute without validating.
     */
    protected void assignButtonsListeners() {
        getEditComposite().getCloseButton().addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                closeExecute();
            }
        });

        getEditComposite().getSaveButton().addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (validateInput())
                    saveItemExecute();
            }
        });
    }

    /**
     * For strings
     */
    public static boolean validateRequiredField(String value,
            IValidatorMessageHandler validator, int messageType) {
        // An empty string fails and reports the generic value-required message with the caller's
        // messageType; any other string passes.
        if (value.length() == 0) {
            validator.addMessage(
                    Messages.AbstractEditView_ValueMustBeSpecified,
                    messageType);
            return false;
        }
        return true;
    }

	/**
	 * An empty selection, such as a viewer with nothing chosen, fails with the same value-required
	 * message.
	 */
	public static boolean validateRequiredSelection(ISelection selection,
			IValidatorMessageHandler validator, int messageType) {
		if (selection.isEmpty()) {
			validator.addMessage(
					Messages.AbstractEditView_ValueMustBeSpecified,
					messageType);
			return false;
		}
		return true;
	}

    public static boolean validateFieldLength(String value,
            IValidatorMessageHandler validator, int messageType, int maxLength) {
        // Null passes; only the maximum is checked. With maxLength 10, an 11-character string
        // fails and the message ends with ": 10".
        if (value != null && value.length() > maxLength) {
            validator.addMessage(Messages.AbstractEditView_MaxValueSize + ": "
                    + maxLength, messageType);
            return false;
        }
        return true;
    }

    public static boolean validateFieldLength(String value,
            IValidatorMessageHandler validator, int messageType, int minLength,
            int maxLength) {
        // The maximum is checked before the minimum, so one call adds at most one message; null
        // passes both checks.
        if (value != null && value.length() > maxLength) {
            validator.addMessage(Messages.AbstractEditView_MaxValueSize + ": "
                    + maxLength, messageType);
            return false;
        }
        if (value != null && value.length() < minLength) {
            validator.addMessage(Messages.AbstractEditView_MinValueSize + ": "
                    + minLength, messageType);
            return false;
        }
        return true;
    }

    public static boolean validateEmailField(String value,
            IValidatorMessageHandler validator, int messageType) {
        // Delegates to ValidatorUtil, which reports through the same handler and messageType.
        return ValidatorUtil.validateEmailField(value, validator, messageType);
    }

    public static boolean validateDateField(String value, DateFormat dateFormat,
            IValidatorMessageHandler validator, int messageType) {
        // An empty string passes, so the date is optional; a non-empty value must parse with the
        // given format, and any exception reports the value in brackets.
        if (value.length() > 0) {
            try {
                dateFormat.parse(value);
            } catch (Exception e) {
                validator.addMessage("[" + value + "] "
                        + Messages.AbstractEditView_InvalidDateFormat,
                        messageType);
                return false;
            }
        }
        return true;
    }

    public static boolean validateEquals(String value, String oldValue,
            IValidatorMessageHandler validator, int messageType) {
        // oldValue is the receiver of equals, so a null value fails against a non-null oldValue,
        // and two equal strings pass.
        if (!oldValue.equals(value)) {
            validator.addMessage(Messages.ValueMustBeEquals_Message,
                    messageType);
            return false;
        }
        return true;
    }

    public static boolean validateDecimalField(String value,
            IValidatorMessageHandler validator, int messageType) {
        // An empty string passes; otherwise the BigDecimal converter must accept the text, and its
        // exception's localized message is reported after the bracketed value.
        if (value.length() > 0) {
            try {
                // parse decimal for UI and check
                CoreServiceFacade.getBigDecimalConverter().convert(value);
            } catch (Exception e) {
                e.printStackTrace();
                validator.addMessage("[" + value + "] "
                        + e.getLocalizedMessage(), messageType);
                return false;
            }
        }
        return true;
    }

    /**
     * @return the validators
     */
    public List<AbstractControlValidator> getValidators() {
        // Returns the list itself, not a copy, so validators the caller adds to it are seen by
        // validateInput.
        return validators;
    }

    /**
     * @param validators
     *            the validators to set
     */
    public void setValidators(List<AbstractControlValidator> validators) {
        // Replaces the list wholesale; validateInput reads whatever list is set at call time.
        this.validators = validators;
    }

    /**
     * Runs all validators and focuses the control of the first invalid one.
     */
    public boolean validateInput() {
        // Every validator runs even after one fails, so each can show its own message. Only the
        // first failure gets focus, because status is still true at that point. With A valid and B
        // and C invalid, all three validate, B's control is focused, and the method returns false.
        boolean status = true;
        for (int i = 0; i < getValidators().size(); i++) {
            AbstractControlValidator validator = getValidators().get(i);
            validator.validate();
            if (status && !validator.isValid()) {
                validator.getControl().setFocus();
            }
            status = status && validator.isValid();
        }
        return status;
    }

    /**
     * Save As is a no-op, and isSaveAsAllowed returns false to match.
     */
    public void doSaveAs() {
    }

    public boolean isSaveAsAllowed() {
        return false;
    }

    /**
     * False means the workbench does not offer to save when the view closes, even while dirty.
     */
    public boolean isSaveOnCloseNeeded() {
        return false;
    }

    /**
     * Help resource shown by the toolbar help action. If null, no help action
     * is added.
     */
    protected String getHelpResource() {
        return null;
    }

    /**
     * Its toolbar manager receives the Back and Help actions, and updateToolBar is called after
     * each is added.
     */
    abstract public ContainerForm getMyScrolledForm();

    /**
     * Receives the EditorManagedForm built from the edit composite's toolkit and scrolled form in
     * onCreatePartControl.
     */
    abstract public void initialize(IMyManagedForm mform);

    /**
     * The managed form given to initialize; views that validate return it.
     */
    public IMyManagedForm getManagedForm() {
        return null;
    }

    /**
     * Loads the data the view shows besides its entity; called by the views themselves.
     */
    protected void initData() {
    }

    /**
     * Fills the lookup lists (combo inputs); called by the views themselves.
     */
    protected void initLookupProviders() {
    }

    /**
     * Fills the context menu of the view.
     */
    public void fillContextMenu(IMenuManager manager) {
    }

    /**
     * Called by onCreatePartControl after the button listeners are attached and before labels are
     * translated.
     */
    protected abstract void assignValidators();

    /**
     * initialize runs first, then the default button, listeners, validators, labels, Back action
     * and Help action.
     */
    protected void onCreatePartControl() {
        initialize(new EditorManagedForm(getEditComposite().getFormToolkit(),
                getEditComposite().getMyScrolledForm()));

        // Making Save the shell's default button lets Enter trigger its selection listener, which
        // validates and then saves.
        getEditComposite().getMyScrolledForm().getShell().setDefaultButton(
                getEditComposite().getSaveButton());
        assignButtonsListeners();
        assignValidators();
        translateLabels();
        createBackButton();
        createContextHelp();
    }

    public void doSave(IProgressMonitor monitor) {
        // Unlike the Save button, a workbench-triggered save goes straight to saveItemExecute
        // without validateInput.
        saveItemExecute();
    }

    public TableViewerColumn getActionsTableColumn(TableViewer tableViewer,
            final int ID_IDX, final AbstractOverviewController overviewControl) {
        // Shows all three links: delete, edit and detail.
        return getActionsTableColumn(tableViewer, ID_IDX, overviewControl,
                true, true, true);
    }

    public TableViewerColumn getActionsTableColumn(TableViewer tableViewer,
            final int ID_IDX,
            final AbstractOverviewController overviewControl,
            final boolean useDelete, final boolean useEdit,
            final boolean useDetail) {
        // A fixed-width column whose cells hold an ActionsComposite of hyperlinks rather than
        // text.
        final TableViewerColumn actionsTableColumn = new TableViewerColumn(
                tableViewer, SWT.NONE);
        actionsTableColumn.getColumn().setWidth(70);
        actionsTableColumn.getColumn().setText(
                Messages.AbstractOverviewView_Actions);
        actionsTableColumn.setLabelProvider(new CellLabelProvider() {
            public void update(ViewerCell cell) {
                // update runs on every cell refresh. The row id is read now, so each link acts on
                // the row that was current when the cell was last refreshed.
                final TableItem item = (TableItem) cell.getItem();
                final Object objectId = getId(cell.getElement());
                DisposeListener disposeListener = new DisposeListener() {
                    @Override
                    public void widgetDisposed(DisposeEvent e) {
                        if (item.getData(EDITOR_DATA) != null) {
                            TableEditor editor = (TableEditor) item
                                    .getData(EDITOR_DATA);
                            editor.getEditor().dispose();
                            editor.dispose();
                        }
                    }
                };

                // Any editor from an earlier refresh is disposed first; otherwise each refresh
                // would stack another composite over the row.
                if (item.getData(EDITOR_DATA) != null) {
                    TableEditor editor = (TableEditor) item
                            .getData(EDITOR_DATA);
                    editor.getEditor().dispose();
                    editor.dispose();
                }

                // The old dispose listener is removed so only the one for the new editor stays
                // registered on the item.
                if (item.getData(DISP_LSNR_DATA) != null) {
                    item
                            .removeDisposeListener((DisposeListener) item
                                    .getData(DISP_LSNR_DATA));
                }

                TableEditor editor = new TableEditor(item.getParent());
                // Stored on the item so the next refresh or the dispose listener can find it.
                item.setData(EDITOR_DATA, editor);

                // Each link forwards the captured id to the overview controller; the use* flags
                // are passed to ActionsComposite.
                ActionsComposite c = new ActionsComposite(item.getParent(),
                        SWT.NONE, useDelete, useEdit, useDetail);
                c.setBackground(item.getParent().getBackground());
                c.getDeleteHyperlink().addMouseListener(new MouseAdapter() {
                    public void mouseDown(MouseEvent e) {
                        overviewControl.deleteItemExecute(objectId);
                    }
                });
                c.getDeleteHyperlink().setToolTipText(
                        overviewControl.getDeleteToolTipText());
                c.getEditHyperlink().addMouseListener(new MouseAdapter() {
                    public void mouseDown(MouseEvent e) {
                        overviewControl.editItemExecute(objectId);
                    }
                });
                c.getEditHyperlink().setToolTipText(
                        overviewControl.getEditToolTipText());
                c.getDetailHyperlink().addMouseListener(new MouseAdapter() {
                    public void mouseDown(MouseEvent e) {
                        overviewControl.detailItemExecute(objectId);
                    }
                });
                c.getDetailHyperlink().setToolTipText(
                        overviewControl.getDetailToolTipText());

                // grabHorizontal stretches the composite to the cell's width.
                editor.grabHorizontal = true;
                editor.setEditor(c, item, 0);

                // When the row is disposed, the listener disposes the embedded composite and its
                // editor along with it.
                item.addDisposeListener(disposeListener);
                item.setData(DISP_LSNR_DATA, disposeListener);
            }

            @SuppressWarnings("unchecked")
            public Object getId(Object element) {
                if (element != null) {
                    if (element instanceof Object[]) {
                        return ((Object[]) element)[ID_IDX];
                    } else if (element instanceof Vector) {
                        return ((Vector) element).get(0);
                    } else if (element instanceof PersistenceObject) {
                        return ((PersistenceObject) element).getId();
                    } else {
                        throw new IllegalArgumentException(
                                Messages.AbstractOverviewControl_InvalidIitemType);
                    }
                }
                return null;
            }
        });
        return actionsTableColumn;
    }

    /**
     * Normalize UI data pre pass to implementation or processAction
     */
    protected void transferDataFromUI() {
    }

    /**
     * With no save action id, a warning without a newline goes to stderr. An entity with a null id
     * is persisted and the controller returns to the originating view; otherwise it is updated.
     * This path reads getPersistenceObject without a null check, so an entity must be set.
     */
    protected void saveItemExecute() {
        // without a save action id, persist or update through the plugin controller
        if (getSaveActionId() == null) {
            System.err.print(this.getClass().getName()
                    + " getSaveActionId() not implemented");
            if (getPersistenceObject().getId() == null) {
                getPluginControllerInstance().persistEntityAndBack(
                        getPersistenceObject(), getFromPerspectiveId(),
                        getFromViewId());
            } else {
                getPluginControllerInstance().updateEntity(
                        getPersistenceObject(), getFromPerspectiveId(),
                        getFromViewId());

            }
        } else {
            // Runs before the properties are built, so the entity placed in them already carries
            // the normalized UI data; the direct persist/update path above skips this step.
            transferDataFromUI();
            Properties properties = new Properties();
            properties.put("persistenceObject",
                    getPersistenceObject());
            try {
                // A logging failure is printed and does not stop the action from being processed.
                CoreServiceFacade.logSession(CoreActivatorRCP.getDefault()
                        .getCurrentSession(), getSaveActionId(),
                        getPersistenceObject());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The controller receives the entity under the key "persistenceObject".
            getPluginControllerInstance().processAction(getSaveActionId(),
                    properties);
        }

    }

    abstract public AbstractPluginController getPluginControllerInstance();

    /**
     * Anything that is not a String, including numbers such as 5 and null, yields the empty
     * string.
     */
    public String getNotNullValue(Object property) {
        if (property != null && property instanceof String) {
            return (String) property;
        } else {
            return "";
        }
    }

    /**
     * Set translable messages
     * 
     */
    protected void translateLabels() {
        // The null checks let views without a Save or Close button skip these steps; pack resizes
        // each button to its translated text.
        if (getEditComposite() != null
                && getEditComposite().getSaveButton() != null) {
            getEditComposite().getSaveButton().setToolTipText(
                    Messages.AbstractEditView_SaveToolTipText);
            getEditComposite().getSaveButton().setText(
                    Messages.AbstractEditView_Save);
            getEditComposite().getSaveButton().pack();
        }
        if (getEditComposite() != null
                && getEditComposite().getCloseButton() != null) {
            getEditComposite().getCloseButton().setText(
                    Messages.AbstractEditView_Cancel);
            getEditComposite().getCloseButton().pack();
        }
    }

    /**
     * Null selects the direct backOld path in closeExecute and, through getBackItemActionId, hides
     * the Back action.
     */
    public String getCloseActionId() {
        return null;
    }

    /**
     * Null selects the direct persist/update path in saveItemExecute.
     */
    public String getSaveActionId() {
        return null;
    }

    /**
     * Without a close action id, the controller goes back to the origin with the current entity
     * id, which may be null.
     */
    private void closeExecute() {
        if (getCloseActionId() == null) {
            System.err.print(this.getClass().getName()
                    + " getCloseActionId() not implemented");
            getPluginControllerInstance().backOld(getFromPerspectiveId(),
                    getFromViewId(), getPersistenceObjectId());
        } else {
            Properties properties = new Properties();
            // Properties is a Hashtable and rejects null values, so the entity is added only when
            // one is set.
            if (getPersistenceObject() != null) {
                properties.put(
                        "persistenceObject",
                        getPersistenceObject());
            }
            try {
                CoreServiceFacade.logSession(CoreActivatorRCP.getDefault()
                        .getCurrentSession(), getCloseActionId(),
                        getPersistenceObject());
            } catch (Exception e) {
                e.printStackTrace();
            }
            getPluginControllerInstance().processAction(getCloseActionId(),
                    properties);
        }

    }

    public String getIsDefaultMessage() {
        return Messages.AbstractEditView_IsDefault;
    }

    public String getYesNoMessage() {
        return Messages.ServiceTypeEditView_YesNo;
    }

    /**
     * The Help action is added only when getHelpResource returns non-null; the toolbar is
     * refreshed either way.
     */
    protected void createContextHelp() {
        IToolBarManager manager = getMyScrolledForm().getToolBarManager();
        final String href = getHelpResource();
        if (href != null) {
            Action action = new Action(Messages.AbstractOverviewView_Help) {
                @Override
                public void run() {
                    PlatformUI.getWorkbench().getHelpSystem()
                            .displayHelpResource(href);
                }
            };
            action.setToolTipText(Messages.AbstractOverviewView_HelpToolTip);
            // Uses the workbench's shared help-link image.
            action.setImageDescriptor(PlatformUI.getWorkbench()
                    .getSharedImages().getImageDescriptor(
                            "IMG_LCL_LINKTO_HELP"));
            manager.add(action);
        }
        getMyScrolledForm().updateToolBar();
    }

    /**
     * The Back action appears only when getBackItemActionId is non-null and does the same thing as
     * the Close button, closeExecute.
     */
    protected void createBackButton() {
        IToolBarManager manager = getMyScrolledForm().getToolBarManager();
        final String href = getBackItemActionId();
        if (href != null) {
            Action action = new Action(Messages.AbstractOverviewView_Back) {
                @Override
                public void run() {
                    closeExecute();
                }
            };
            action.setToolTipText(Messages.AbstractOverviewView_BackToolTip);
            action.setImageDescriptor(ImageHelper.getInstance()
                    .getImageDescriptor("back16.png"));
            action.setHoverImageDescriptor(ImageHelper.getInstance()
                    .getImageDescriptor("back16_h.png"));
            manager.add(action);
        }
        getMyScrolledForm().updateToolBar();
    }

    /**
     * Back button
     */
    public String getBackItemActionId() {
        // Defaults to the close action id, so a view that defines a close action also gets a Back
        // action.
        return getCloseActionId();
    }

    /**
     * For decimal
     */
    public static boolean validateIsDecimalGreaterEqualZero(
            String decimalString, IValidatorMessageHandler validator,
            int messageType) {
        // An empty string fails without adding any message. The text must pass the BigDecimal
        // converter, then parse with the decimal formatter; "-0.5" fails, while "0" and "3,5" in a
        // matching format pass. An exception from either parse reports the bracketed value and its
        // localized message.
        if (decimalString.length() > 0) {
            try {
                // parse decimal for UI and check
                CoreServiceFacade.getBigDecimalConverter()
                        .convert(decimalString);
                double val = (CoreServiceFacade.getDecimalFormatter()
                        .parse(decimalString)).doubleValue();
                if (val < 0) {
                    validator.addMessage(
                            Messages.AbstractEditView_ValueMustBeGreaterThanZero,
                            messageType);
                    return false;
                }
            } catch (Exception e) {
                validator.addMessage("[" + decimalString + "] "
                        + e.getLocalizedMessage(), messageType);
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * For decimal
     */
    public static boolean validateIsDecimalGreaterThanZero(String decimalString,
            IValidatorMessageHandler validator, int messageType) {
        // Same steps as the greater-or-equal check, but zero also fails: "0" gets the
        // must-be-greater-than-zero message, and an empty string fails silently.
        if (decimalString.length() > 0) {
            try {
                // parse decimal for UI and check
                CoreServiceFacade.getBigDecimalConverter()
                        .convert(decimalString);
                double val = (CoreServiceFacade.getDecimalFormatter()
                        .parse(decimalString)).doubleValue();
                if (val <= 0) {
                    validator.addMessage(
                            Messages.AbstractEditView_ValueMustBeGreaterThanZero,
                            messageType);
                    return false;
                }
            } catch (Exception e) {
                validator.addMessage("[" + decimalString + "] "
                        + e.getLocalizedMessage(), messageType);
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Default is no section; views that have one override this.
     */
    public Section getItemsSection() {
        return null;
    }

    /**
     * The default holds no binding context, and setBindingContext discards its argument.
     */
    public DataBindingContext getBindingContext() {
        return null;
    }

    public void setBindingContext(DataBindingContext bindingContext) {
    }

    public AbstractPluginController getPluginController() {
        return pluginController;
    }

    public void setPluginController(AbstractPluginController pluginController) {
        this.pluginController = pluginController;
    }

    /**
     * True only after a property change left the entity differing from its snapshot, or after a
     * same-id re-set in setPersistenceObject.
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * Save is enabled exactly when dirty. The null guards make this a no-op while the composite or
     * button does not exist.
     */
    private void checkSaveButton() {
        if (getEditComposite() != null
                && getEditComposite().getSaveButton() != null) {
            getEditComposite().getSaveButton().setEnabled(dirty);
        }
    }

    /**
     * Created lazily by the first add; removing a listener before any add does nothing.
     */
    protected transient PropertyChangeSupport propertySupport;

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (propertySupport == null) {
            propertySupport = new PropertyChangeSupport(this);
        }
        propertySupport.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String property,
            PropertyChangeListener listener) {
        if (propertySupport == null) {
            propertySupport = new PropertyChangeSupport(this);
        }
        propertySupport.addPropertyChangeListener(property, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (propertySupport != null) {
            propertySupport.removePropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(String property,
            PropertyChangeListener listener) {
        if (propertySupport != null) {
            propertySupport.removePropertyChangeListener(property, listener);
        }
    }

    /**
     * Objects of different runtime classes never match. Otherwise every non-static, non-transient
     * field is compared with Objects.equals, walking the class chain up to Object. For example, a
     * snapshot name "A" against a live name "B" returns false, while a name set back to "A"
     * returns true.
     */
    private static boolean sameFieldValues(Object snapshot, Object entity) {
        if (snapshot.getClass() != entity.getClass()) {
            return false;
        }
        // Walking superclasses includes inherited fields, such as those declared in
        // PersistenceObject, in the comparison.
        for (Class<?> c = entity.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields are skipped, and so are transient fields, which are excluded from
                // the comparison.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                try {
                    // Needed to read private fields; if access is still refused, the objects are
                    // treated as different, so Save stays enabled.
                    field.setAccessible(true);
                    if (!Objects.equals(field.get(snapshot), field.get(entity))) {
                        return false;
                    }
                } catch (IllegalAccessException e) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the one listener instance that setPersistenceObject attaches to and detaches from
     * each entity.
     */
    public AbstractEditView() {
        super();
        this.listener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                // Recomputes dirty on every property change by comparing the live object with the
                // snapshot from setPersistenceObject, field by field (the entities' equals compares
                // ids and versions only). Undoing an edit back to the snapshot's state clears dirty
                // again and disables Save.
                if (oldPersistenceObject != null && persistenceObject != null) {
                    dirty = !sameFieldValues(oldPersistenceObject, persistenceObject);
                } else {
                    // With no entity or no snapshot there is no baseline, so a change leaves the
                    // view clean.
                    dirty = false;
                }

                // Runs after each change so the Save button follows the recomputed dirty flag
                // immediately.
                checkSaveButton();
            }
        };
    }
}
