/*
 * Lays out a virtual, full-row-selection table above a hidden footer strip in a one-column grid
 * and wraps the table in a TableViewer. A MeasureItem listener enforces the minimum row height set
 * through setRowHeightHint. The footer stays invisible until a caller shows it; callers supply a
 * child composite through setFooterChildComposite, which gives it a FormLayout and horizontal
 * fill. The header control is only stored and returned.
 */
package com.fenrozo.core.rcp.widgets;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;

public class TableOverviewComposite extends Composite implements
		IOverviewComposite {
	private Table table = null;
	private TableViewer tableViewer = null;
	private Composite headerControl = null;
	/**
	 * Default of -1 leaves every row at its measured height.
	 */
	private int rowHeightHint = -1;
	public int getRowHeightHint() {
		return rowHeightHint;
	}
	private Composite footerComposite = null;
	private Composite footerChildComposite = null;

	public TableOverviewComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	private void initialize() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		// SWT.VIRTUAL makes the table fill items only when they are needed, so content arrives
		// through the viewer rather than by creating items up front.
		this.table = new Table(this, SWT.VIRTUAL | SWT.FULL_SELECTION);
		this.table.setHeaderVisible(true);
		this.table.setLayoutData(gridData);
		this.table.setLinesVisible(true);
	    
		// add a height listener
		this.table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent (Event event) {
                if (event.height < rowHeightHint)
                	event.height = rowHeightHint;				
			}						
		}); 
		this.tableViewer = new TableViewer(this.table);
		createFooterComposite();
		this.setSize(new Point(300, 122));
		// The default GridLayout has one column, so the table, created first, sits above the
		// footer.
		this.setLayout(new GridLayout());

	}

	public Composite getHeaderControl() {
		return headerControl;
	}

	public void setHeaderControl(Composite headerControl) {
		this.headerControl = headerControl;
	}

	public Table getTable() {
		return table;
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}
	@Override
	public void setRowHeightHint(int rowHeightHint) {
		this.rowHeightHint = rowHeightHint;
	}
	private void createFooterComposite() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 1;
		gridLayout.verticalSpacing = 0;
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = SWT.FILL;
		// Not grabbing space keeps the footer at its preferred height while the table takes all
		// extra room.
		gridData1.grabExcessHorizontalSpace = false;
		gridData1.grabExcessVerticalSpace = false;
		gridData1.verticalAlignment = GridData.CENTER;
		this.footerComposite = new Composite(this, SWT.NONE);
		// Starts hidden; GridLayout still reserves its space because exclude is not set on its
		// layout data.
		this.footerComposite.setVisible(false);
		this.footerComposite.setLayoutData(gridData1);
		this.footerComposite.setLayout(gridLayout);
	}

	@Override
	public Composite getFooterComposite() {
		return this.footerComposite;
	}

	@Override
	public Composite getFooterChildComposite() {
		return footerChildComposite;
	}

	@Override
	public void setFooterChildComposite(Composite footerChildComposite) {
		// The child's GridData takes effect only when its parent uses a GridLayout, as
		// footerComposite does; because of the FormLayout set here, the child's own children need
		// FormData. A null argument fails at setLayout.
		this.footerChildComposite = footerChildComposite;
		GridData gridDataTotalComposite = new GridData();
		gridDataTotalComposite.horizontalAlignment = SWT.FILL;
		gridDataTotalComposite.grabExcessHorizontalSpace = true;
		gridDataTotalComposite.verticalAlignment = GridData.CENTER;
		this.footerChildComposite.setLayout(new FormLayout());
		this.footerChildComposite.setLayoutData(gridDataTotalComposite);

	}


}
