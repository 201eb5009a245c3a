/*
 * Shows the login form and wires it to a LoginController created with this view. createPartControl
 * builds the LoginComposite and switches its texts to account creation when the database has no
 * users. It then installs the user name and password validators, lets the controller fill
 * remembered values, and either schedules an auto-login or runs setFocus. Login attempts come from
 * the login button and from Enter in the password field. validateInput runs every registered
 * validator, and the controller reads the fields and the target perspective back from this view.
 */
package com.fenrozo.core.rcp.internal.login;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.CorePluginController;
import com.fenrozo.core.rcp.ImageHelper;
import com.fenrozo.core.rcp.Messages;
import com.fenrozo.core.rcp.forms.EditorManagedForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.IControlValidator;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.validation.ValidatorUtil;
import com.fenrozo.core.service.ServiceManagerInternal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * Login form view. Validators run on every login attempt; auto-login fires once the workbench has
 * started when the database already has users and the preference is set.
 */
public class LoginViewInternal extends ViewPart
{
    	/**
    	 * An instance field rather than a constant; it only seeds targetPerspectiveId.
    	 */
    	private String DEFAULT_TARGET_PERSPECTIVE_ID = "com.fenrozo.core.home.HomePerspective";

    private LoginComposite loginComposite = null;
    private IMyManagedForm managedForm;
    /**
     * Read by loginExecute after successful authentication; null means no perspective switch.
     */
    private String targetPerspectiveId = DEFAULT_TARGET_PERSPECTIVE_ID;

    /**
     * Checked in insertion order by validateInput; assignValidators adds user name then password,
     * so the user name field gets focus when both fail.
     */
    private List<IControlValidator> validators = new ArrayList<IControlValidator>();
    /** Interactive input processors */
    private TextValidator userNameValidator;
    private TextValidator passwordValidator;
    /**
     * Created during construction with this view, so it must not touch loginComposite until
     * createPartControl has built it.
     */
    private LoginController loginController = new LoginController(this);

    public List<IControlValidator> getValidators()
    {
        return validators;
    }

    public void setValidators(List<IControlValidator> validators)
    {
        this.validators = validators;
    }

    /**
     * Every validator runs with no early exit, so each field shows its own messages, and focus
     * goes to the first invalid control. Example: a valid user name with an empty password gives
     * focus to the password field and returns false; when both are invalid, only the user name
     * field gets focus.
     */
    protected boolean validateInput()
    {
        boolean status = true;
        IControlValidator validator;
        for (int i = 0; i < this.getValidators().size(); ++i)
        {
            validator = (IControlValidator)this.getValidators().get(i);
            validator.validate();
            if (status && !validator.isValid())
                validator.getControl().setFocus();
            status = status && validator.isValid();
        }

        return status;
    }

    public TextValidator getUserNameValidator()
    {
        return userNameValidator;
    }

    public TextValidator getPasswordValidator()
    {
        return passwordValidator;
    }

    public String getTargetPerspectiveId()
    {
        return this.targetPerspectiveId;
    }

    public void setTargetPerspectiveId(String targetPerspectiveId)
    {
        this.targetPerspectiveId = targetPerspectiveId;
    }

    /**
     * Database emptiness is read once here and decides both the create-account texts and whether
     * auto-login may run.
     */
    public void createPartControl(Composite parent)
    {
        // check if database is empty
        boolean isDbEmpty = ServiceManagerInternal.getDefault().getCoreService().isDatabaseEmpty();
        // install login composite
        loginComposite = new LoginComposite(parent, SWT.NONE);
        // The managed form must be set before assignValidators, which passes getManagedForm to
        // each TextValidator.
        initialize(new EditorManagedForm(loginComposite.getFormToolkit(), loginComposite.getContainerForm()));
        // Add listeners
        loginComposite.getLoginButton().addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                loginController.loginExecute();
            }
        });
        loginComposite.getContainerForm().setImage(ImageHelper.getInstance().getImage("key16.png"));
        loginComposite.getExtButtonsComposite().setVisible(false);
        // With no users, the form is relabelled for account creation while the button still calls
        // loginExecute.
        if (isDbEmpty)
        {
            CoreActivatorRCP.getDefault().setApplicationTitle(
                    Messages.CreateAccountComposite_Title);
            loginComposite.getLoginButton().setText(Messages.LoginComposite_CreateAccount);
            loginComposite.getContainerForm().setText(Messages.CreateAccountComposite_Title);
            loginComposite.getInfoLabel().setText(Messages.CreateAccountComposite_InfoMessage);
        }
        else 
        {
            CoreActivatorRCP.getDefault().setApplicationTitle(
                    Messages.LoginComposite_Title);
        }
        assignValidators();
        // Runs after the validators exist and before the auto-login check, which relies on the
        // fields it fills.
        loginController.loadPreferredValues();
        // Enter in the password field starts the login
        loginComposite.getPasswordText().addTraverseListener(new TraverseListener()
        {
            @Override
            public void keyTraversed(TraverseEvent e)
            {
                if (SWT.TRAVERSE_RETURN == e.detail)
                {
                    loginController.loginExecute();
                }
            }
        });
        loginComposite.getCreateAccountButton().addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                loginController.gotoCreateAccount();
            }
        });
        createContextHelp();
        // Auto-login needs users in the database and the auto-login preference;
        // loadPreferredValues has already filled the fields. It runs once the workbench has
        // started (after postStartup has set the target perspective), not while the window is
        // still opening. Otherwise setFocus pings the server and picks the field to focus.
        if (!isDbEmpty && loginController.isAutologin())
        {
            parent.getDisplay().asyncExec(new Runnable()
            {
                @Override
                public void run()
                {
                    // The view may have been closed before the queued runnable executes.
                    if (!loginComposite.isDisposed())
                        loginController.loginExecute();
                }
            });
        } else
        {
            setFocus();
        }
    }


    /**
     * Called by the workbench whenever the view is activated, so each activation pings the server
     * through the controller's progress dialog. If the user name is remembered, the password field
     * gets focus. Otherwise focus goes to the first blank field among user name and password, or
     * to the login button when both are filled.
     */
    @Override
    public void setFocus()
    {
        // Ping server info
        loginController.pingServerConnection();

        if (loginController.isRememberLastUserName())
        {
            this.getLoginComposite().getPasswordText().setFocus();
        } else
        {
            if (this.getLoginComposite().getUserNameText().getText() == null
                    || this.getLoginComposite().getUserNameText().getText().trim().isEmpty())
            {
                this.getLoginComposite().getUserNameText().setFocus();
            } else
            {
                if (this.getLoginComposite().getPasswordText().getText() == null
                        || this.getLoginComposite().getPasswordText().getText().trim().isEmpty())
                {
                    this.getLoginComposite().getPasswordText().setFocus();
                } else
                {
                    this.getLoginComposite().getLoginButton().setFocus();
                }
            }
        }

    }

    public LoginComposite getLoginComposite()
    {
        return loginComposite;
    }

    public void initialize(IMyManagedForm form)
    {
        managedForm = form;
    }

    public IMyManagedForm getManagedForm()
    {
        return managedForm;
    }

    /**
     * Each TextValidator delegates to a private check on this view, which reads the composite's
     * current text when validate is called.
     */
    protected void assignValidators()
    {
        userNameValidator = new TextValidator(this.getManagedForm(), this.loginComposite
                .getUserNameText(), false)
        {

            @Override
            protected boolean validateControl()
            {
                return validateUserNameEntry();
            }

        };
        getValidators().add(userNameValidator);

        passwordValidator = new TextValidator(this.getManagedForm(), this.loginComposite
                .getPasswordText(), false)
        {
            @Override
            protected boolean validateControl()
            {
                return validatePasswordEntry();
            }
        };
        getValidators().add(passwordValidator);

    }

    /**
     * The password only has to be non-empty; the required-field helper records any message on
     * passwordValidator.
     */
    private boolean validatePasswordEntry()
    {
        return ValidatorUtil.validateRequiredField(this.loginComposite.getPasswordText().getText(),
                passwordValidator, IMessageProvider.ERROR);
    }

    /**
     * Adds a help button only when getHelpResource returns an href; the toolbar is refreshed in
     * either case.
     */
    protected void createContextHelp()
    {
        IToolBarManager manager = loginComposite.getContainerForm().getToolBarManager();

        final String href = getHelpResource();
        if (href != null)
        {
            Action helpAction = new Action(Messages.LoginView_Help)
            {
                @Override
                public void run()
                {
                    PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(href);
                }
            };
            helpAction.setToolTipText(Messages.LoginView_Help);
            helpAction.setImageDescriptor(ImageHelper.getInstance().getImageDescriptor("help16.png"));
            manager.add(helpAction);
        }

        loginComposite.getContainerForm().updateToolBar();

    }

    /**
     * Returns the shared CorePluginController, not this view's LoginController.
     */
    public AbstractPluginController getPluginControllerInstance()
    {
        return CorePluginController.getInstance();
    }

    /**
     * No help here; a subclass may return an href to enable the toolbar action.
     */
    protected String getHelpResource()
    {
        return null;
    }

    /**
     * Checks run in order: required, then e-mail format, then server reachability and, for a
     * non-empty database, user existence. A failed ping adds its message but does not stop the
     * existence check, so both messages can appear. On an empty database any well-formed address
     * passes.
     */
    private boolean validateUserNameEntry()
    {
        String userName = this.loginComposite.getUserNameText().getText();
        boolean result = ValidatorUtil.validateRequiredField(userName, this.userNameValidator,
                IMessageProvider.ERROR);
        if (result)
        {
            result = ValidatorUtil.validateEmailField(userName, this.userNameValidator,
                    IMessageProvider.ERROR);
        }
        if (result)
        {
            // Pings without a progress monitor, separately from the controller's dialog-backed
            // ping.
            if (!CoreServiceFacade.pingServerConnection(null))
            {
                this.userNameValidator.addMessage(Messages.LoginView_DatabaseConnectionError,
                        IMessageProvider.ERROR);
                result = false;
            }
            // Check if exist user if database is not empty
            boolean isDbEmpty = ServiceManagerInternal.getDefault().getCoreService().isDatabaseEmpty();
            if (!isDbEmpty)
            {
                if (!loginController.isUserExist(userName))
                {
                    this.userNameValidator.addMessage(Messages.UserDoesNotExists_Message,
                            IMessageProvider.ERROR);
                    result = false;
                }
            }
        }
        return result;
    }

}
