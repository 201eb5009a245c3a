/*
 * Contract for a form holder that exposes its form, the toolkit rendering it, its message manager
 * and an untyped container.
 */
package com.fenrozo.core.rcp.ui;

import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;

public interface IMyManagedForm {
	public IMessageManager getMessageManager();
	public Form getForm();
	public FormToolkit getToolkit();
	public void setContainer(Object container);
	public Object getContainer();
}
