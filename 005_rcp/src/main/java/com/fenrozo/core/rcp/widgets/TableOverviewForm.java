/*
 * Builds a titled form whose body stacks a zero-height header strip above an "Object List" section
 * whose client is a TableOverviewComposite. initialize() styles the form, sets up the body grid,
 * then creates the header strip and the section, building the table composite inside the section.
 * Row-height, footer and viewer calls are forwarded to that inner composite, so they work only
 * after construction has finished. The FormToolkit is created on first use and disposed together
 * with this composite.
 */
package com.fenrozo.core.rcp.widgets;

import com.fenrozo.core.rcp.views.IOverviewForm;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class TableOverviewForm extends Composite implements IOverviewForm {

	/**
	 * Created in initialize() through getFormToolkit() and released by the Dispose listener.
	 */
	private FormToolkit formToolkit;
	private Form form;
	private Composite body = null;
	private Composite headerComposite = null;
	private Section listSection = null;
	private TableOverviewComposite overviewComposite = null;
	/**
	 * Reads the value stored in the inner composite, which is created in initialize(); before that
	 * the delegation has no target.
	 */
	public int getRowHeightHint() {
		return overviewComposite.getRowHeightHint();
	}
	@Override
	public void setRowHeightHint(int rowHeightHint) {
		overviewComposite.setRowHeightHint(rowHeightHint);
	}
	@Override
	public Section getListSection() {
		return listSection;
	}

	public TableOverviewForm(Composite parent, int style) {
		super(parent, style);
		initialize();
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (formToolkit != null) {
					formToolkit.dispose();
				}
			}
		});
	}

	@Override
	public Form getForm() {
		return form;
	}

	@Override
	public FormToolkit getFormToolkit() {
		if (formToolkit == null) {
			formToolkit = new FormToolkit(Display.getCurrent());
		}

		return formToolkit;
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		GridLayout gridLayout1 = new GridLayout();
		gridLayout1.horizontalSpacing = 0;
		gridLayout1.marginWidth = 0;
		gridLayout1.marginHeight = 0;
		gridLayout1.verticalSpacing = 0;
		this.setLayout(gridLayout1);
		this.setSize(new Point(499, 288));
		// The form fills this zero-margin, zero-spacing grid.
		this.form = getFormToolkit().createForm(this);
		GridData gd_searchPersonsForm = new GridData(SWT.FILL, SWT.FILL, true,
				true);
		gd_searchPersonsForm.horizontalAlignment = SWT.FILL;
		gd_searchPersonsForm.grabExcessHorizontalSpace = true;
		gd_searchPersonsForm.grabExcessVerticalSpace = true;
		gd_searchPersonsForm.verticalSpan = 2;
		gd_searchPersonsForm.verticalAlignment = SWT.FILL;
		form.setLayoutData(gd_searchPersonsForm);
		form.setText("Objects");
		getFormToolkit().decorateFormHeading(this.form);
		body = this.form.getBody();
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.verticalSpacing = 5;
		gridLayout2.marginWidth = 5;
		gridLayout2.marginHeight = 5;
		gridLayout2.horizontalSpacing = 5;
		// The default GridLayout has one column, so the header strip and the list section stack in
		// creation order.
		body.setLayout(gridLayout2);
		getFormToolkit().paintBordersFor(body);
		createListSection();
		createFooterComposite();
	}

	private void createListSection() {
		// Created before the list section so it sits above it in the body's single-column grid.
		this.headerComposite = getFormToolkit().createComposite(form.getBody(), SWT.NONE);
		this.headerComposite.setLayout(new FillLayout(SWT.HORIZONTAL));
		GridData gd_headerComposite = new GridData(GridData.FILL,
				SWT.TOP, true, false, 1, 1);
		// A height hint of 0 keeps the strip collapsed; content added to it stays hidden until a
		// caller changes this hint.
		gd_headerComposite.heightHint = 0;
		headerComposite.setLayoutData(gd_headerComposite);
		getFormToolkit().paintBordersFor(headerComposite);
		
		// create ListSection
		this.listSection = getFormToolkit().createSection(body,
				Section.TITLE_BAR | Section.EXPANDED);
		this.listSection.setText("Object List");
		this.listSection.setEnabled(true);
		// Must follow the section's creation, because the section is both parent and header
		// control of the table composite, which is then set as the section's client.
		createTableOverviewComposite();
		this.listSection.setExpanded(true);
		this.listSection.setClient(overviewComposite);

		GridData ls_gridData = new GridData();
		ls_gridData.horizontalAlignment = GridData.FILL;
		ls_gridData.grabExcessHorizontalSpace = true;
		ls_gridData.grabExcessVerticalSpace = true;
		ls_gridData.verticalAlignment = GridData.FILL;
		this.listSection.setLayoutData(ls_gridData);
	}

	/**
	 * This method initializes overviewComposite
	 */
	private void createTableOverviewComposite() {

		GridLayout lc_gridLayout = new GridLayout();
		lc_gridLayout.horizontalSpacing = 0;
		lc_gridLayout.marginWidth = 0;
		lc_gridLayout.marginHeight = 0;
		lc_gridLayout.verticalSpacing = 0;

		// create table overview composite
		overviewComposite = new TableOverviewComposite(listSection,
				SWT.BORDER);
		// The same section is returned by getHeaderParentComposite().
		overviewComposite.setHeaderControl(listSection);
		// Replaces the composite's own default GridLayout with one without margins or spacing, so
		// the table and footer reach the section's edges.
		overviewComposite.setLayout(lc_gridLayout);
		// Applies the toolkit's colours to the composite so it matches the form.
		getFormToolkit().adapt(overviewComposite);
	}

	private void createFooterComposite() {
		GridLayout gridLayout3 = new GridLayout();
		gridLayout3.horizontalSpacing = 0;
		gridLayout3.marginWidth = 0;
		gridLayout3.marginHeight = 0;
		gridLayout3.verticalSpacing = 0;
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.heightHint = 0;
		gridData.verticalAlignment = GridData.CENTER;
	}

	public Composite getFooterComposite() {
		return this.overviewComposite.getFooterComposite();
	}

	public Composite getFooterChildComposite() {
		return this.overviewComposite.getFooterChildComposite();
	}

	public void setFooterChildComposite(Composite footerChildComposite) {
		overviewComposite.setFooterChildComposite(footerChildComposite);
	}

	public TableOverviewComposite getTableOverviewComposite() {
		// The field is already typed as TableOverviewComposite, so the check fails only when it is
		// null, and null is then returned.
		if (overviewComposite instanceof TableOverviewComposite) {
			return overviewComposite;
		}
		return null;
	}
	public IOverviewComposite getOverviewComposite() {
		return overviewComposite;
	}
	public Composite getHeaderComposite() {
		return headerComposite;
	}
	public TableViewer getTableViewer() {
		return overviewComposite.getTableViewer();
	}

	@Override
	public ColumnViewer getColumnViewer() {
		return getTableViewer();
	}
	@Override
	public Composite getHeaderParentComposite() {
		return listSection;
	}


}
