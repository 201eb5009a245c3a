/*
 * Adds a detail section, a detail table and that table's TableViewer to the members that
 * IOverviewForm already requires.
 */
package com.fenrozo.core.rcp.views;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.forms.widgets.Section;

/** An overview with details in it */
public interface IOverviewWithDetailComposite extends IOverviewForm {

	public Section getDetailSection();

	public Table getDetailTable();

	public TableViewer getDetailTableViewer();

}
