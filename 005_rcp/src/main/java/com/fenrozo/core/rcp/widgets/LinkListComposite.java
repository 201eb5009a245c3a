/*
 * Lays out one row: a Home link, a ">" separator and a Manage Users link, in a three-column grid
 * with 5-pixel side margins and no vertical margin. The controls are private and have no getters.
 * Callers therefore cannot attach handlers to them through this class.
 */
package com.fenrozo.core.rcp.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;

public class LinkListComposite extends Composite {

	private Link homeLink = null;
	
	private Link manageUsers = null;
	
	private Label separatorLabel = null;
	
	public LinkListComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	private void initialize() {
		GridLayout gridLayout = new GridLayout();
			
		gridLayout.numColumns = 3;
		gridLayout.horizontalSpacing=5;
		gridLayout.verticalSpacing=0;		
		gridLayout.marginWidth=5; //<<horizontalMargin
		gridLayout.marginHeight=0;//<<verticalMargin
		
		// The anchor tags make SWT's Link draw the text as a clickable hyperlink.
		homeLink = new Link(this, SWT.NONE);
		homeLink.setText("<a>Home</a>");
		
		separatorLabel = new Label(this, SWT.NONE);
		separatorLabel.setText(">");
				
		manageUsers = new Link(this, SWT.NONE);		
		manageUsers.setText("<a>Manage Users</a>");

	
		this.setLayout(gridLayout);
		this.setSize(new Point(300, 17));
	}

}
