/*
 * Lays out a single header row: a Home link, a ">" separator and a Manage Users link on the left,
 * and a search field and Go button on the right. Six grid columns hold them in creation order. An
 * empty label between the two groups takes all spare width, which pushes the search controls to
 * the right edge. No listeners are attached here; callers reach the links, field and button
 * through the getters.
 */
package com.fenrozo.core.rcp.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;

public class LinkListAndSearchComposite extends Composite {

	private Link homeLink = null;
	private Link manageUsers = null;
	private Label separatorLabel = null;
	private Label fillLabel = null;
	private Text searchText = null;
	private Button goButton = null;
	
	public LinkListAndSearchComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	private void initialize() {
		
		GridData searchGridData = new GridData();
		// Fixes the search field's preferred width at 200 pixels, so only the filler label
		// stretches.
		searchGridData.widthHint = 200;
		
		GridData fillGridData  = new GridData();
		fillGridData.grabExcessHorizontalSpace = true;
		
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 6;
		
		gridLayout.horizontalSpacing=5;
		gridLayout.verticalSpacing=0;		
		gridLayout.marginWidth=5; //<<horizontalMargin
		gridLayout.marginHeight=0;//<<verticalMargin
		
		homeLink = new Link(this, SWT.NONE);
		homeLink.setText("<a>Home</a>");
		
		separatorLabel = new Label(this, SWT.NONE);
		separatorLabel.setText(">");
				
		manageUsers = new Link(this, SWT.NONE);		
		manageUsers.setText("<a>Manage Users</a>");
		
		fillLabel = new Label(this,SWT.NONE);
		fillLabel.setText("");
		fillLabel.setLayoutData(fillGridData);
		
		searchText = new Text(this, SWT.SEARCH | SWT.ICON_SEARCH | SWT.ICON_CANCEL);
		searchText.setLayoutData(searchGridData);
		
		goButton = new Button(this,SWT.NONE);
		goButton.setText("Go");
	
		// Setting the layout after creating the children is enough, because SWT arranges them on
		// the next layout pass.
		this.setLayout(gridLayout);
		this.setSize(new Point(440, 29));
		
		
		
	}

	public Link getHomeLink() {
		return homeLink;
	}

	public Text getSearchText() {
		return searchText;
	}
	
	public Button getGoButton() {
		return goButton;
	}
	
	/**
	 * Hidden controls still occupy their grid cells because no exclude flag is set, so the search
	 * field and button stay where they were.
	 */
	public void hideLinks(){
		this.manageUsers.setVisible(false);
		this.separatorLabel.setVisible(false);
		this.homeLink.setVisible(false);
	}
}
