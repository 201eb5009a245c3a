/*
 * Gives callers a detail composite's form and close button through one type.
 */
package com.fenrozo.core.rcp.views;

import org.eclipse.swt.widgets.Button;
import org.eclipse.ui.forms.widgets.Form;

public interface IDetailComposite {

	public Form getForm();

	public Button getCloseButton();

}
