/*
 * ScrolledForm subclass that only forwards its parent to the ScrolledForm constructor.
 */
package com.fenrozo.core.rcp.ui;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class MScrolledForm extends ScrolledForm	{
	
	public MScrolledForm(Composite parent) {
		super(parent);
	}
}
