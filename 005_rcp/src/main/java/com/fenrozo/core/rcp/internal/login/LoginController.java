/*
 * Drives the login screen: it copies database and login settings from the plugin preference store
 * into CoreServiceFacade, fills the view's fields, and checks the server behind a progress dialog
 * that opens only on demand. loginExecute is the main path. It validates through the view,
 * refreshes database settings and pings the server. It then stores connection details on the
 * current session and runs CoreActivatorRCP.login under a busy cursor. Finally it either saves the
 * remembered values and switches perspective, or marks the password invalid. Apart from its view,
 * all state lives in the preference store, the secure storage node and the current session.
 */
package com.fenrozo.core.rcp.internal.login;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.ProgressMonitor;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Messages;
import com.fenrozo.core.rcp.actions.PerspectiveSwitchAction;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.service.ConnectionDetails;
import com.fenrozo.core.service.ServiceManagerInternal;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.equinox.security.storage.ISecurePreferences;
import org.eclipse.equinox.security.storage.SecurePreferencesFactory;
import org.eclipse.equinox.security.storage.StorageException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class LoginController extends AbstractPluginController 
{
    /**
     * The view whose fields and validators this controller reads and writes; set once by the
     * protected constructor and needed by loadPreferredValues and loginExecute.
     */
    private LoginViewInternal loginView;


	private LoginController()
	{
		
	}
	
	/**
	 * LoginViewInternal creates one controller per view, passing itself.
	 */
	protected LoginController(LoginViewInternal loginView)
	{
		this();
		this.loginView = loginView;
	}

	/**
	 * Applies the stored database type and URL to CoreServiceFacade; it runs before each ping and
	 * login attempt so that preferences changed since the last attempt are used.
	 */
	protected void updatePreferenceStoreDatabaseSettings()
	{
		int databaseType = CoreActivatorRCP.getDefault().getPreferenceStore().getInt(
				"com.fenrozo.core.databaseType");
		CoreServiceFacade.setSelectedDatabase(databaseType);

		String databaseURL = CoreActivatorRCP.getDefault().getPreferenceStore().getString(
				"com.fenrozo.core.databaseUrl");
		if (null != databaseURL)
			CoreServiceFacade.getDatabase().getProperties()
					.put("javax.persistence.jdbc.url", databaseURL);
	}

	protected boolean isRememberLastUserName()
	{
		return CoreActivatorRCP.getDefault().getPreferenceStore().getBoolean(
				"com.fenrozo.core.login.rememberLastUserNamePreference");
	}

	protected void setRememberLastUserName(boolean v)
	{
		CoreActivatorRCP.getDefault().getPreferenceStore().setValue(
				"com.fenrozo.core.login.rememberLastUserNamePreference", v);
	}

	protected boolean isAutologin()
	{
		return CoreActivatorRCP.getDefault().getPreferenceStore().getBoolean("com.fenrozo.core.login.autoLoginPreference");
	}

	/**
	 * Writes the password to the secure storage node with encryption requested, and flushes only
	 * when the stored value is absent or differs, so repeated logins with the same password skip
	 * the write. Read and write failures are reported against the active workbench window's shell.
	 */
	protected void storeEncryptedPasswordInTheSecureStorage(final String pass)
	{
		ISecurePreferences node = SecurePreferencesFactory.getDefault().node("/com/fenrozo/core/login");
		try
		{
			String value = node.get("password", null);
			if (value == null || !value.equals(pass))
			{
				node.put("password", pass, true);
				node.flush();
			}
		}
		catch (IOException e)
		{
			DefaultExceptionHandler.handleException(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
		}
		catch (StorageException e)
		{
			DefaultExceptionHandler.handleException(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
		}
	}

	protected void pingServerConnection()
	{
		// A fresh shell parents the dialog; it is disposed after the run returns or one of the two
		// caught exceptions is logged.
		final Shell parentShell = new Shell(Display.getDefault());
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentShell)
		{
			@Override
			protected Point getInitialLocation(Point initialSize)
			{
				// Centres on the primary monitor rather than relative to the hidden parent shell.
				Rectangle displaybounds =
					getParentShell().getDisplay().getPrimaryMonitor().getBounds();
				Point initialsize = getInitialSize();
				// The bounds offset plus half of the free space; with bounds at 0,0 of 1920x1080
				// and a 400x200 dialog this gives (760, 440).
				int x = displaybounds.x + ((displaybounds.width - initialsize.x) >> 1);
				int y = displaybounds.y + ((displaybounds.height - initialsize.y) >> 1);
				return new Point(x, y);

			}

		};
		// The dialog stays closed unless the ping calls beginLongOperation, so a quick ping shows
		// nothing.
		dialog.setOpenOnRun(false);

		IRunnableWithProgress runnable = new IRunnableWithProgress()
		{
			public void run(final IProgressMonitor monitor)
			{
				ProgressMonitor callbackMonitor = new ProgressMonitor(monitor)
				{
					public void beginLongOperation()
					{
						// syncExec blocks the calling thread until the dialog has opened on the UI
						// thread.
						Display.getDefault().syncExec(new Runnable()
						{
							@Override
							public void run()
							{
								dialog.open();
							}
						});
					}
				};

				// Update preference store
				updatePreferenceStoreDatabaseSettings();
				CoreServiceFacade.pingServerConnection(callbackMonitor);
			}
		};
		try
		{
			// Not forked and not cancelable, so the runnable runs on the calling thread. Failures
			// are only logged, which means callers learn the outcome through
			// CoreServiceFacade.isConnected.
			dialog.run(false, false, runnable);
		}
		catch (InvocationTargetException e)
		{
			CoreActivatorRCP.getDefault().logError(e.getMessage(), e);
		}
		catch (InterruptedException e)
		{
			CoreActivatorRCP.getDefault().logError(e.getMessage(), e);
		}
		parentShell.dispose();

	}

	/**
	 * Replaces the current session's connection details with the entered credentials; loginExecute
	 * calls it before CoreActivatorRCP.login.
	 */
	private void updateConnectionDetails(String userName, String password)
	{
		ConnectionDetails connectionDetails = new ConnectionDetails(userName, password);
		CoreActivatorRCP.getDefault().getCurrentSession().setConnectionDetails(connectionDetails);
	}

	/**
	 * LoginViewInternal calls this after the composite exists and before its auto-login check,
	 * which reads the fields filled here.
	 */
	protected void loadPreferredValues()
	{
		// DATABASE STORED VALUES!
		updatePreferenceStoreDatabaseSettings();

		String databaseUser = CoreActivatorRCP.getDefault().getPreferenceStore().getString(
				"com.fenrozo.core.databaseUser");
		if (null != databaseUser)
			CoreServiceFacade.getDatabase().getProperties()
					.put("javax.persistence.jdbc.user", databaseUser);

		String databasePassword = CoreActivatorRCP.getDefault().getPreferenceStore().getString(
				"com.fenrozo.core.databasePassword");
		if (null != databasePassword)
			CoreServiceFacade.getDatabase().getProperties()
					.put("javax.persistence.jdbc.password", databasePassword);

		// Auto-login also restores the user name, even when remembering it is switched off.
		if (isRememberLastUserName() || isAutologin())
		{
			String userName =
				CoreActivatorRCP.getDefault().getPreferenceStore().getString(
						"com.fenrozo.core.login.lastUserNamePreference");
			this.loginView.getLoginComposite().getUserNameText().setText(userName);
		}
		if (isAutologin())
		{
			ISecurePreferences node = SecurePreferencesFactory.getDefault().node("/com/fenrozo/core/login");
			try
			{
				// A missing secure-storage entry yields an empty password field.
				String password = node.get("password", "");
				this.loginView.getLoginComposite().getPasswordText().setText(password);
			}
			catch (StorageException e)
			{
				DefaultExceptionHandler.handleException(
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
			}
		}

	}

	public boolean isUserExist(String userNick)
	{
		return ServiceManagerInternal.getDefault().getCoreService().isUserExists(userNick);
	}

	protected void gotoCreateAccount()
	{
		switchPerspective("com.fenrozo.core.login.CreateAccountPerspective");
	}

	/**
	 * Does nothing when the view's validators fail; by then they have already placed their
	 * messages and focus.
	 */
	protected void loginExecute()
	{

		if (loginView.validateInput())
		{

			final String userName = loginView.getLoginComposite().getUserName();
			final String password = loginView.getLoginComposite().getPassword();
			updatePreferenceStoreDatabaseSettings();

			// The connection check below depends on the state this ping leaves in
			// CoreServiceFacade.
			pingServerConnection();

			if (CoreServiceFacade.isConnected())
			{
				updateConnectionDetails(userName, password);
				boolean isDbEmpty =
					ServiceManagerInternal.getDefault().getCoreService().isDatabaseEmpty();
				// For a first account on an empty database under Windows, remembering the user
				// name is switched on and the values stored at once.
				if (isDbEmpty)
				{
					String osname = System.getProperty("os.name");
					if (osname.indexOf("Windows") != -1)
					{
						// enable remember last user name in windows...
						setRememberLastUserName(true);
						// This stores the values before login is attempted; the authenticated
						// branch stores them again.
						storeNameAndPassword(userName, password);
					}
				}
				try
				{
					// busyCursorWhile runs the login off the UI thread; exceptions from login are
					// handled inside the runnable rather than by the catches below.
					PlatformUI.getWorkbench().getProgressService().busyCursorWhile(
							new IRunnableWithProgress()
							{
								public void run(final IProgressMonitor monitor)
								{
									monitor.beginTask(Messages.LoginComposite_Title, IProgressMonitor.UNKNOWN);
									monitor.setTaskName(Messages.LoginComposite_Title);
									monitor.subTask(Messages.LoginComposite_LoginPleaseStandBy);
									try
									{
										CoreActivatorRCP.getDefault().login();
									}
									catch (Exception e)
									{
										e.printStackTrace();
										// Runs on a worker thread, which has no active workbench window.
										DefaultExceptionHandler.handleException(null, e);
									}
									monitor.done();
								}
							});
				}
				catch (InvocationTargetException e)
				{
					DefaultExceptionHandler.handleException(PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getShell(), e);
				}
				catch (InterruptedException e)
				{
					DefaultExceptionHandler.handleException(PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getShell(), e);
				}
				// Success is read from the session after login returns. Without it, the password
				// validator shows an error and the password field takes focus.
				if (CoreActivatorRCP.getDefault().getCurrentSession().isAuthenticated())
				{
					storeNameAndPassword(userName, password);
					// A null target perspective leaves the workbench where it is.
					if (loginView.getTargetPerspectiveId() != null)
					{
						PerspectiveSwitchAction perspectiveSwitchAction =
								new PerspectiveSwitchAction(loginView.getTargetPerspectiveId(), "");
						perspectiveSwitchAction.run();
					}
				}
				else
				{
					loginView.getPasswordValidator().addMessage(Messages.InvalidPassword_Message,
							IMessageProvider.ERROR);
					loginView.getLoginComposite().getPasswordText().setFocus();
				}
			}
			else
			{

				// Connection failure: a modal error dialog with a single Close button, parented to
				// the form's shell.
				Dialog dlg =
					new MessageDialog(loginView.getLoginComposite().getContainerForm().getShell(),
							Messages.LoginView_Error, null,
							Messages.LoginView_DatabaseConnectionError, MessageDialog.ERROR,
							new String[]
							{ Messages.LoginView_Close }, 0);
				dlg.open();
			}
		}

	}

	/**
	 * The user name is persisted when either remember or auto-login is on, and the password goes
	 * to secure storage only under auto-login. The cast requires the plugin's preference store to
	 * be persistent, and save writes it out at once.
	 */
	private void storeNameAndPassword(final String userName, final String password)
	{
		if (isRememberLastUserName() || isAutologin())
		{
			CoreActivatorRCP.getDefault().getPreferenceStore().setValue(
					"com.fenrozo.core.login.lastUserNamePreference", userName);
			try
			{
				((IPersistentPreferenceStore) CoreActivatorRCP.getDefault().getPreferenceStore()).save();
			}
			catch (IOException e)
			{
				DefaultExceptionHandler.handleException(
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
			}
		}
		if (CoreActivatorRCP.getDefault().getPreferenceStore().getBoolean(
				"com.fenrozo.core.login.autoLoginPreference"))
		{
			this.storeEncryptedPasswordInTheSecureStorage(password);
		}
	}
}
