/*
 * Describes a form-based overview. Callers get its column viewer, toolkit, form, list section and
 * the composite that parents the header, and can set a row height hint.
 */
package com.fenrozo.core.rcp.views;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public interface IOverviewForm {

	public ColumnViewer getColumnViewer();

	public FormToolkit getFormToolkit();

	public Form getForm();

	public Section getListSection();

	public Composite getHeaderParentComposite();

	public void setRowHeightHint(int rowHeightHint);

}
