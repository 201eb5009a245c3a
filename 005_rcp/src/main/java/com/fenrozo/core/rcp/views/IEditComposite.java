/*
 * Gives callers an edit composite's save and close buttons, its ContainerForm, form toolkit and
 * shell, without depending on a concrete class.
 */
package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.ui.ContainerForm;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

public interface IEditComposite {

	public Button getSaveButton();

	public Button getCloseButton();

	public ContainerForm getMyScrolledForm();

	public FormToolkit getFormToolkit();

	public Shell getShell();

}
