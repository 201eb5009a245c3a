/*
 * Unwraps reflective wrappers, logs through the plugin activator when it is running and otherwise
 * prints the stack trace, then picks a dialog by walking the cause chain. openDialog must run on
 * the UI thread, so handleException calls it directly there and posts it with asyncExec from other
 * threads.
 */
package com.fenrozo.core.rcp.exception;

import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Messages;

import java.lang.reflect.InvocationTargetException;

import javax.persistence.PersistenceException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Logs an exception and tells the user in one of three dialogs: a persistence error, a refused
 * request (SecurityException) or an unexpected exception with its stack trace. The shell may be
 * null, and the call may come from a worker thread: the dialog then opens on the UI thread.
 */
public class DefaultExceptionHandler {

	private DefaultExceptionHandler() {
	}

	public static void handleException(final Shell shell, Throwable e) {
		// Loops because wrappers can nest: a wrapper around a wrapper around a
		// PersistenceException ends at the PersistenceException.
		while (e instanceof InvocationTargetException && ((InvocationTargetException) e).getTargetException() != null) {
			e = ((InvocationTargetException) e).getTargetException();
		}
		final Throwable exception = e;
		if (CoreActivatorRCP.getDefault() != null) {
			CoreActivatorRCP.getDefault().logError(exception.getMessage(),
					exception instanceof Exception ? (Exception) exception : new Exception(exception));
		} else {
			exception.printStackTrace();
		}
		// Null off the UI thread, which selects the asyncExec branch below.
		Display display = Display.getCurrent();
		Runnable openDialog = new Runnable() {
			@Override
			public void run() {
				Shell parent = shell;
				// A null or disposed shell falls back to the active shell, which can itself be
				// null when no window is active.
				if (parent == null || parent.isDisposed()) {
					parent = Display.getDefault().getActiveShell();
				}
				openDialog(parent, exception);
			}
		};
		if (display != null) {
			openDialog.run();
		} else {
			Display.getDefault().asyncExec(openDialog);
		}
	}

	private static void openDialog(Shell shell, Throwable exception) {
		// Persistence is checked before security, so a chain holding both gets the persistence
		// dialog; the text shown is the top exception's message.
		if (isCausedBy(exception, PersistenceException.class)) {
			MessageDialog.openError(shell, Messages.PersistenceExceptionDialog_ErrorOccured,
					getMessage(exception));
		} else if (isCausedBy(exception, SecurityException.class)) {
			MessageDialog.openError(shell, Messages.AccessDeniedDialog_ServiceDeniedRequest,
					getMessage(exception));
		} else {
			// The children list the exception and each frame of its own stack trace; frames of its
			// causes are not added.
			MultiStatus status = new MultiStatus(CoreActivatorRCP.PLUGIN_ID, IStatus.ERROR,
					Messages.UnexpectedExceptionDialog_StackTrace, exception);
			status.add(new Status(IStatus.ERROR, CoreActivatorRCP.PLUGIN_ID, exception.toString()));
			for (StackTraceElement element : exception.getStackTrace()) {
				status.add(new Status(IStatus.ERROR, CoreActivatorRCP.PLUGIN_ID, "    at " + element));
			}
			ErrorDialog.openError(shell, Messages.UnexpectedExceptionDialog_UnexpectedException,
					Messages.UnexpectedExceptionDialog_Message, status);
		}
	}

	private static boolean isCausedBy(Throwable exception, Class<? extends Throwable> type) {
		// Stops at a null cause or at an exception naming itself as its cause.
		for (Throwable t = exception; t != null; t = (t.getCause() == t ? null : t.getCause())) {
			if (type.isInstance(t)) {
				return true;
			}
		}
		return false;
	}

	private static String getMessage(Throwable exception) {
		return exception.getLocalizedMessage() != null ? exception.getLocalizedMessage() : exception.toString();
	}

}
