/*
 * Builds a form-styled header bar out of nested SWT grid layouts. On the left is a 72-pixel square
 * holding a home image link. On the right is a row with the title, version, user label, Settings
 * and Help links, a search field and a Sign out link, with a tab folder on the row below. The
 * constructor runs initialize, which creates the form and then calls one create method per nested
 * composite, each adding itself to its parent. All widgets come from one lazily created
 * FormToolkit. Callers reach the form, the home composite, the home link, the fill area and the
 * tab folder through getters.
 */
package com.fenrozo.core.rcp.logo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

public class HeaderComposite extends Composite {

	/**
	 * Created on first use by getFormToolkit and shared by every widget built in this class, so
	 * all of them get the same toolkit styling.
	 */
	private FormToolkit formToolkit;
	private Form scrolledForm = null;
	private Composite body = null;
	private Composite topComposite = null;
	private Composite homeComposite = null;
	private ImageHyperlink homeImageHyperlink = null;
	private Composite fillComposite = null;
	private Composite topRightComposite = null;
	private Label userInfoLabel = null;
	private ImageHyperlink settingsImageHyperlink = null;
	private ImageHyperlink helpImageHyperlink = null;
	private ImageHyperlink signOutImageHyperlink = null;
	private Composite contentComposite = null;
	private Composite tabComposite = null;
	private Composite titleComposite = null;
	private CTabFolder cTabFolder = null;
	private Label titleLabel = null;
	private Label versionLabel = null;
	private Text searchText = null;
	private Label rightSpacerLabel = null;
	private Label leftSpacerLabel = null;

	/**
	 * @param parent
	 * @param style
	 */
	public HeaderComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	public Form getForm() {
		return scrolledForm;
	}

	/**
	 * Gets the form toolkit.
	 * 
	 * @return the form toolkit
	 */
	public FormToolkit getFormToolkit() {
		// The first call comes from initialize inside the constructor, which runs on the UI
		// thread, so Display.getCurrent() there returns that thread's display rather than null.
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
		GridData gridData41 = new GridData();
		gridData41.grabExcessHorizontalSpace = true;
		gridData41.horizontalAlignment = GridData.FILL;
		gridData41.verticalAlignment = GridData.FILL;
		gridData41.grabExcessVerticalSpace = true;
		GridData gridData2 = new GridData();
		gridData2.grabExcessVerticalSpace = true;
		gridData2.horizontalAlignment = GridData.FILL;
		gridData2.verticalAlignment = GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		GridLayout gridLayout1 = new GridLayout();
		gridLayout1.horizontalSpacing = 0;
		gridLayout1.marginWidth = 0;
		gridLayout1.marginHeight = 0;
		gridLayout1.numColumns = 1;
		gridLayout1.verticalSpacing = 0;
		this.setLayout(gridLayout1);
		// Initial size only; a layout run by the parent can resize this composite later.
		this.setSize(new Point(688, 101));
		// The form is the single child of this one-column composite, and every other widget is
		// built inside its body.
		scrolledForm = this.getFormToolkit().createForm(this);
		scrolledForm.setLayoutData(gridData41);
		scrolledForm.setLayoutData(gridData2);
		scrolledForm.setLayoutData(gridData);
		// Each setLayoutData call replaces the previous layout data, so this GridData is the one
		// the form keeps: it fills the cell and grabs excess space in both directions.
		GridData gd_searchPersonsForm = new GridData(GridData.FILL,
				GridData.FILL, true, true);
		gd_searchPersonsForm.horizontalAlignment = GridData.FILL;
		gd_searchPersonsForm.grabExcessHorizontalSpace = true;
		gd_searchPersonsForm.grabExcessVerticalSpace = true;
		gd_searchPersonsForm.verticalSpan = 2;
		gd_searchPersonsForm.horizontalSpan = 5;
		gd_searchPersonsForm.verticalAlignment = GridData.FILL;
		scrolledForm.setLayoutData(gd_searchPersonsForm);
		// Body must be fetched before createTopComposite, because that method and everything it
		// calls add children to it.
		body = scrolledForm.getBody();
		createTopComposite();
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.verticalSpacing = 0;
		gridLayout2.marginWidth = 0;
		gridLayout2.marginHeight = 0;
		gridLayout2.numColumns = 2;
		gridLayout2.horizontalSpacing = 0;
		// Two columns, with no margins or spacing, so the top composite created above sits flush
		// in the first cell.
		body.setLayout(gridLayout2);
		this.getFormToolkit().paintBordersFor(body);

	}

	/**
	 * This method initializes topComposite
	 * 
	 */
	private void createTopComposite() {
		// Two columns: the fixed-size home composite on the left and the fill composite taking the
		// remaining width on the right.
		GridLayout gridLayout5 = new GridLayout();
		gridLayout5.horizontalSpacing = 0;
		gridLayout5.marginWidth = 0;
		gridLayout5.marginHeight = 0;
		gridLayout5.numColumns = 2;
		gridLayout5.verticalSpacing = 0;
		GridData gridData5 = new GridData();
		gridData5.horizontalAlignment = GridData.FILL;
		gridData5.grabExcessHorizontalSpace = true;
		gridData5.grabExcessVerticalSpace = true;
		// BEGINNING keeps the header pinned to the top of the body even though the composite grabs
		// extra vertical space.
		gridData5.verticalAlignment = GridData.BEGINNING;
		topComposite = this.getFormToolkit().createComposite(body);
		topComposite.setLayoutData(gridData5);
		topComposite.setLayout(gridLayout5);
		createHomeComposite();
		createFillComposite();
	}

	/**
	 * This method initializes homeComposite
	 * 
	 */
	private void createHomeComposite() {
		// The fill layout lets the single home link fill the whole 72 by 72 area set by the hints
		// below.
		FillLayout fillLayout = new FillLayout();
		fillLayout.marginHeight = 0;
		fillLayout.spacing = 0;
		fillLayout.type = 256;
		fillLayout.marginWidth = 0;
		GridData gridData3 = new GridData();
		gridData3.grabExcessVerticalSpace = true;
		gridData3.heightHint = 72;
		gridData3.horizontalAlignment = GridData.FILL;
		gridData3.verticalAlignment = GridData.FILL;
		// With no horizontal grab, the width stays at the 72-pixel hint, and all extra width goes
		// to the fill composite beside it.
		gridData3.grabExcessHorizontalSpace = false;
		gridData3.horizontalIndent = 0;
		gridData3.widthHint = 72;
		homeComposite = this.getFormToolkit().createComposite(topComposite);
		homeComposite.setLayoutData(gridData3);
		homeComposite.setLayout(fillLayout);
		// homeComposite is already assigned a few lines up, so the getter returns the composite
		// just made rather than null.
		homeImageHyperlink = this.getFormToolkit().createImageHyperlink(
				getHomeComposite(), SWT.CENTER);
	}

	/**
	 * This method initializes fillComposite
	 * 
	 */
	private void createFillComposite() {
		GridData gridData4 = new GridData();
		gridData4.horizontalAlignment = GridData.FILL;
		gridData4.grabExcessHorizontalSpace = true;
		gridData4.heightHint = 2;
		gridData4.verticalAlignment = GridData.CENTER;
		GridData gridData7 = new GridData();
		gridData7.horizontalAlignment = GridData.FILL;
		gridData7.grabExcessHorizontalSpace = true;
		gridData7.grabExcessVerticalSpace = false;
		gridData7.verticalAlignment = GridData.CENTER;
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		// Three columns: the top-right composite spans all three on the first row, so the content
		// composite, added second, wraps onto the next row.
		gridLayout.numColumns = 3;
		gridLayout.verticalSpacing = 0;
		fillComposite = this.getFormToolkit().createComposite(topComposite);
		fillComposite.setLayout(gridLayout);
		// Called before createContentComposite so that the top-right row is the first child and
		// therefore lands above the tab area.
		createTopRightComposite();
		fillComposite.setLayoutData(gridData7);
		createContentComposite();
	}

	/**
	 * Gets the home composite.
	 * 
	 * @return the home composite
	 */
	public Composite getHomeComposite() {
		return homeComposite;
	}

	/**
	 * Gets the home image hyperlink.
	 * 
	 * @return the home image hyperlink
	 */
	public ImageHyperlink getHomeImageHyperlink() {
		return homeImageHyperlink;
	}

	/**
	 * Gets the fill composite.
	 * 
	 * @return the fill composite
	 */
	public Composite getFillComposite() {
		return fillComposite;
	}

	/**
	 * This method initializes topRightComposite
	 * 
	 */
	private void createTopRightComposite() {
		GridData gridData11 = new GridData();
		// Fixed 140-pixel width for the search field; its height still comes from the field's
		// preferred size.
		gridData11.widthHint = 140;
		GridLayout gridLayout3 = new GridLayout();
		// Eight columns match the eight children added in order (title composite, user label,
		// Settings, Help, left spacer, search field, right spacer, Sign out), so they all sit on
		// one row.
		gridLayout3.numColumns = 8;
		gridLayout3.marginWidth = 5;
		gridLayout3.marginHeight = 1;
		gridLayout3.horizontalSpacing = 5;
		gridLayout3.verticalSpacing = 5;
		GridData gridData1 = new GridData();
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.verticalAlignment = GridData.CENTER;
		gridData1.horizontalSpan = 3;
		gridData1.horizontalAlignment = GridData.FILL;
		topRightComposite = this.getFormToolkit().createComposite(
				getFillComposite());
		topRightComposite.setLayoutData(gridData1);
		// Runs before the other children are added so the title composite takes the first of the
		// eight cells.
		createTitleComposite();
		topRightComposite.setLayout(gridLayout3);
		userInfoLabel = this.getFormToolkit().createLabel(topRightComposite,
				"Admin"); //$NON-NLS-1$
		settingsImageHyperlink = this.getFormToolkit()
				.createImageHyperlink(topRightComposite, SWT.CENTER);
		settingsImageHyperlink.setText("Settings");
		helpImageHyperlink = this.getFormToolkit().createImageHyperlink(
				topRightComposite, SWT.CENTER);
		helpImageHyperlink.setText("Help");
		// Three-space labels act as fixed gaps on each side of the search field.
		leftSpacerLabel = this.getFormToolkit().createLabel(topRightComposite,
				"   "); //$NON-NLS-1$

		searchText = this.getFormToolkit().createText(topRightComposite, null,
				SWT.SEARCH | SWT.ICON_CANCEL | SWT.ICON_SEARCH);
		searchText.setLayoutData(gridData11);
		rightSpacerLabel = this.getFormToolkit().createLabel(topRightComposite,
				"   "); //$NON-NLS-1$
		searchText.setMessage("search");
		signOutImageHyperlink = this.getFormToolkit().createImageHyperlink(
				topRightComposite, SWT.CENTER);
		signOutImageHyperlink.setText("Sign out"); //$NON-NLS-1$
	}

	/**
	 * This method initializes contentComposite
	 * 
	 */
	private void createContentComposite() {
		GridLayout gridLayout4 = new GridLayout();
		gridLayout4.horizontalSpacing = 0;
		gridLayout4.marginWidth = 0;
		// One-pixel top and bottom margin around the tab area.
		gridLayout4.marginHeight = 1;
		gridLayout4.numColumns = 1;
		gridLayout4.verticalSpacing = 0;
		GridData gridData6 = new GridData();
		gridData6.horizontalAlignment = GridData.FILL;
		gridData6.grabExcessHorizontalSpace = true;
		gridData6.verticalAlignment = GridData.CENTER;
		contentComposite = this.getFormToolkit().createComposite(
				getFillComposite());
		contentComposite.setLayoutData(gridData6);
		contentComposite.setLayout(gridLayout4);
		createTabComposite();
	}

	/**
	 * This method initializes tabComposite
	 * 
	 */
	private void createTabComposite() {
		GridLayout gridLayout6 = new GridLayout();
		gridLayout6.numColumns = 1;
		GridData gridData8 = new GridData();
		gridData8.grabExcessVerticalSpace = true;
		gridData8.horizontalAlignment = GridData.FILL;
		gridData8.verticalAlignment = GridData.FILL;
		gridData8.grabExcessHorizontalSpace = true;
		// The tab folder is created right after this composite and before its layout is set; this
		// order is fine because layout only happens later.
		tabComposite = this.getFormToolkit().createComposite(contentComposite);
		createCTabFolder();
		tabComposite.setLayout(gridLayout6);
		tabComposite.setLayoutData(gridData8);
	}

	/**
	 * This method initializes titleComposite
	 * 
	 */
	private void createTitleComposite() {
		GridLayout gridLayout7 = new GridLayout();
		// Two columns put the bold title and the version label side by side.
		gridLayout7.numColumns = 2;
		GridData gridData9 = new GridData();
		gridData9.grabExcessHorizontalSpace = true;
		gridData9.verticalAlignment = GridData.CENTER;
		gridData9.horizontalAlignment = GridData.FILL;
		titleComposite = this.getFormToolkit().createComposite(
				topRightComposite);
		titleComposite.setLayoutData(gridData9);
		titleComposite.setLayout(gridLayout7);
		titleLabel = this.getFormToolkit().createLabel(titleComposite,
				"Subscribers management System");
		// The font is created here, so this class owns it, and the dispose listener below frees it
		// together with the label.
		final Font titleFont = new Font(Display.getDefault(), "Segoe UI", 9,
				SWT.BOLD);
		titleLabel.setFont(titleFont);
		titleLabel.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				titleFont.dispose();
			}
		});

		versionLabel = this.getFormToolkit().createLabel(titleComposite, "v 3.4");
	}

	/**
	 * This method initializes cTabFolder
	 * 
	 */
	private void createCTabFolder() {
		GridData gridData10 = new GridData();
		gridData10.grabExcessHorizontalSpace = true;
		gridData10.verticalAlignment = GridData.FILL;
		// A height hint of 1 sets the folder's preferred height, so it adds almost nothing to the
		// header's computed height; vertical FILL sizes it within its row.
		gridData10.heightHint = 1;
		gridData10.horizontalAlignment = GridData.FILL;
		cTabFolder = new CTabFolder(tabComposite, SWT.FLAT);
		cTabFolder.setLayoutData(gridData10);
		// adapt gives the tab folder the toolkit's colors, since it was created directly rather
		// than through the toolkit.
		this.getFormToolkit().adapt(cTabFolder);
	}

	/**
	 * Gets the C tab folder.
	 * 
	 * @return the C tab folder
	 */
	public CTabFolder getCTabFolder() {
		return cTabFolder;
	}

}
