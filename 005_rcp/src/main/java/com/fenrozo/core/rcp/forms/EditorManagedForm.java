package com.fenrozo.core.rcp.forms;

import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.MyManagedForm;

import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The managed form of an editing view: the form of the container form, rendered by the toolkit.
 */
public class EditorManagedForm extends MyManagedForm {

	public EditorManagedForm(FormToolkit toolkit, ContainerForm containerForm) {
		super(toolkit, containerForm);
	}

}
