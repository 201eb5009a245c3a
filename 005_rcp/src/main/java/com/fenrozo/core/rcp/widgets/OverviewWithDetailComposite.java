/*
 * Builds a form-based view with a vertical split: an upper titled section holding the main object
 * table and a lower section holding a detail table, each wrapped in a JFace TableViewer. The
 * constructor runs initialize(), which lays out form, body and sash, then creates the list section
 * before the detail section, so the list takes the upper pane. One FormToolkit, created on first
 * use, styles every widget and is disposed together with this composite. Callers reach the widgets
 * through the getters, set columns and content on the viewers, and may raise the minimum row
 * height of the main table with setRowHeightHint.
 */
package com.fenrozo.core.rcp.widgets;

import com.fenrozo.core.rcp.views.IOverviewWithDetailComposite;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class OverviewWithDetailComposite extends Composite implements IOverviewWithDetailComposite {

	/**
	 * Created lazily by getFormToolkit(); because initialize() already calls that getter, the
	 * toolkit exists for the whole life of the composite and is released by the Dispose listener.
	 */
	private FormToolkit formToolkit;
	private Form form = null;
	private Composite body = null;
	/**
	 * Minimum row height in pixels for the main table; the default of -1 never raises a row, since
	 * measured heights are not negative.
	 */
	private int rowHeightHint = -1;
	public int getRowHeightHint() {
		return rowHeightHint;
	}
	@Override
	public void setRowHeightHint(int rowHeightHint) {
		this.rowHeightHint = rowHeightHint;
	}
	private SashForm sashForm = null;
	private Composite tableContainerComposite = null;
	private Table table = null;
	private TableViewer tableViewer = null;
	private Section listSection = null;
	private Section detailSection = null;
	private Composite detailTableContainerComposite = null;
	private Table detailTable = null;
	private TableViewer detailTableViewer = null;

	public OverviewWithDetailComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
		// Runs when this composite is disposed and releases the resources the toolkit allocated
		// for styling its children.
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
		// Display.getCurrent() yields a display only on the UI thread, so the first call, made
		// from the constructor via initialize(), has to happen on that thread.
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
		this.setSize(new Point(300, 200));
		this.form = getFormToolkit().createForm(this);
		// The form takes the whole area of this composite, whose grid has no margins or spacing.
		GridData gd_searchPersonsForm = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_searchPersonsForm.horizontalAlignment = SWT.FILL;
		gd_searchPersonsForm.grabExcessHorizontalSpace = true;
		gd_searchPersonsForm.grabExcessVerticalSpace = true;
		gd_searchPersonsForm.verticalSpan = 2;
		gd_searchPersonsForm.verticalAlignment = SWT.FILL;
		form.setLayoutData(gd_searchPersonsForm);
		form.setText("Objects");
		getFormToolkit().decorateFormHeading(this.form);
		// Children go into the form's body rather than into this composite; the body uses a
		// single-column grid with 5-pixel margins and spacing.
		body = this.form.getBody();
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.verticalSpacing = 5;
		gridLayout2.marginWidth = 5;
		gridLayout2.marginHeight = 5;
		gridLayout2.numColumns = 1;
		gridLayout2.horizontalSpacing = 5;
		body.setLayout(gridLayout2);
		// Needs body to be set first, because the sash is created inside it.
		createSashForm();
		getFormToolkit().paintBordersFor(body);
	}

	/**
	 * This method initializes sashForm	
	 */
	private void createSashForm() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		
		this.sashForm = new SashForm(body, SWT.NONE);
		// Vertical orientation stacks the sash children top to bottom in the order they are
		// created.
		this.sashForm.setOrientation(SWT.VERTICAL);
		this.sashForm.setLayoutData(gridData);
		// Order matters: the list section is created first and therefore occupies the upper pane,
		// the detail section the lower one.
		createListSection();
		createDetailSection();
	}
	
	/**
	 * This method initializes listSection	
	 */
	private void createListSection() {
		this.listSection = getFormToolkit().createSection(sashForm, Section.TITLE_BAR | Section.EXPANDED);
		this.listSection.setText("Object List");
	    this.listSection.setEnabled(true);
		this.listSection.setExpanded(true);

		GridData ls_gridData = new GridData();
		ls_gridData.horizontalAlignment = GridData.FILL;
        ls_gridData.grabExcessHorizontalSpace = true;
        ls_gridData.grabExcessVerticalSpace = true;
        ls_gridData.verticalAlignment = GridData.FILL;
        this.listSection.setLayoutData(ls_gridData);

		// The table lives in its own zero-margin container, which becomes the section's client so
		// the table fills the section's content area.
		tableContainerComposite = new Composite(this.listSection, SWT.NONE);
		tableContainerComposite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		this.listSection.setClient(tableContainerComposite);
		getFormToolkit().paintBordersFor(tableContainerComposite);
	    
        GridLayout lc_gridLayout = new GridLayout();
		lc_gridLayout.horizontalSpacing = 0;
	    lc_gridLayout.marginWidth = 0;
	    lc_gridLayout.marginHeight = 0;
	    lc_gridLayout.verticalSpacing = 0;
		
		tableContainerComposite.setLayout(lc_gridLayout);
        
		GridData lc_gridData = new GridData();
		lc_gridData.grabExcessHorizontalSpace = true;
        lc_gridData.horizontalAlignment = GridData.FILL;
        lc_gridData.verticalAlignment = GridData.FILL;
        lc_gridData.grabExcessVerticalSpace = true;
		tableContainerComposite.setLayoutData(lc_gridData);
        
		table = getFormToolkit().createTable(tableContainerComposite, SWT.FULL_SELECTION);
        table.setHeaderVisible(true);
        GridData gridData2 = new GridData();
        gridData2.grabExcessHorizontalSpace = true;
        gridData2.horizontalAlignment = GridData.FILL;
        gridData2.verticalAlignment = GridData.FILL;
        gridData2.grabExcessVerticalSpace = true;
        table.setLayoutData(gridData2);
        table.setLinesVisible(true);
        this.tableViewer = new TableViewer(this.table);
        
        // add a height listener
		this.table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent (Event event) {
                if (event.height < rowHeightHint)
                	event.height = rowHeightHint;				
			}						
		}); 
	}

	/**
	 * This method initializes detailSection	
	 */
	private void createDetailSection() {
		// No title text is set on the detail section; callers can set it through
		// getDetailSection().
		this.detailSection = getFormToolkit().createSection(this.sashForm, Section.TITLE_BAR | Section.EXPANDED);
		this.detailSection.setExpanded(true);
		// Must run before setClient, because it assigns detailTableContainerComposite; called
		// later, the section would receive a null client.
		createDetailTableContainerComposite();
		this.detailSection.setClient(detailTableContainerComposite);
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}
	@Override
	public Section getListSection() {
		return listSection;
	}
	/**
	 * This method initializes detailTableContainerComposite	
	 */
	private void createDetailTableContainerComposite() {
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.verticalAlignment = GridData.FILL;
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		
		this.detailTableContainerComposite = getFormToolkit().createComposite(this.detailSection);
		this.detailTableContainerComposite.setLayout(gridLayout);
		
		// Unlike the main table, the detail table has no full-row selection and no row-height
		// listener, so setRowHeightHint has no effect on it.
		this.detailTable = getFormToolkit().createTable(this.detailTableContainerComposite, SWT.NONE);
		this.detailTable.setHeaderVisible(true);
		this.detailTable.setLayoutData(gridData1);
		this.detailTable.setLinesVisible(true);
		this.detailTableViewer = new TableViewer(this.detailTable);
	}
	@Override
	public Section getDetailSection() {
		return detailSection;
	}
	@Override
	public Table getDetailTable() {
		return detailTable;
	}
	@Override
	public TableViewer getDetailTableViewer() {
		return detailTableViewer;
	}
	/**
	 * Returns the main list viewer, not the detail viewer.
	 */
	@Override
	public ColumnViewer getColumnViewer() {
		return getTableViewer();
	}
	/**
	 * Callers of the interface receive null here and must handle having no header parent.
	 */
	@Override
	public Composite getHeaderParentComposite() {
		return null;
		// no header
	}
}
