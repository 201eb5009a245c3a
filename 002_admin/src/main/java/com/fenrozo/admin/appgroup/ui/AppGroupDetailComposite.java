/*
 * Builds a read-only detail panel for an application group: a Forms heading holding one titled
 * section whose client stacks a FormLayout grid of four caption/value label pairs, a one-pixel
 * separator and a right-aligned bar with a close button. Every widget is created in the
 * constructor through one FormToolkit that the private getFormToolkit creates lazily on the
 * current Display, and a dispose listener frees that toolkit together with the composite. The
 * value labels start empty; callers fill them and wire the close button through the getters, while
 * getForm serves the IDetailComposite contract.
 */
package com.fenrozo.admin.appgroup.ui;

import com.fenrozo.admin.Messages;
import com.fenrozo.core.rcp.views.IDetailComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public final class AppGroupDetailComposite extends Composite implements IDetailComposite {

	private Form form = null;
	private Composite body = null;
	
	private Section section = null;
	private Composite propertiesComposite = null;
	private Composite buttonBar = null;
	private Button closeButton = null;
	private Composite detailsComposite = null;
	
	private Label nameLabel = null;
	private Label nameValue = null;
	private Label noteLabel = null;
	private Label noteValue = null;
	private Label createdLabel = null;
	private Label createdValue = null;
	private Label updatedLabel = null;
	private Label updatedValue = null;
	
	/**
	 * Shared by every widget built here; set on the first getFormToolkit call and disposed by the
	 * listener added at the end of the constructor.
	 */
	private FormToolkit toolkit;
	
	/**
	 * The style argument is not used, since the superclass always receives SWT.NONE; the 400 by
	 * 250 size is only a starting size that a parent layout can change.
	 */
	public AppGroupDetailComposite(Composite parent, int style) {
		super(parent, SWT.NONE);

		// Must run before any widget is created, because every create call below goes through this
		// toolkit and the dispose listener can only free it once the field is set.
		FormToolkit tk1 = getFormToolkit();
		
		GridLayout mainLayout = new GridLayout();
		mainLayout.horizontalSpacing = 0;
		mainLayout.marginWidth = 0;
		mainLayout.marginHeight = 0;
		// Two columns with no margins or spacing; the form spans both columns and two rows and
		// fills its cell, so it takes up the whole composite.
		mainLayout.numColumns = 2;
		mainLayout.verticalSpacing = 0;
		this.setLayout(mainLayout);
		this.setSize(new Point(400, 250));

		// Form
		form = tk1.createForm(this);
		
		GridData gd0 = new GridData (GridData.FILL, GridData.FILL, true, true);
		gd0.horizontalAlignment = GridData.FILL;
		gd0.grabExcessHorizontalSpace = true;
		gd0.grabExcessVerticalSpace = true;
		gd0.verticalSpan = 2;
		gd0.horizontalSpan = 2;
		gd0.verticalAlignment = GridData.FILL;
		form.setLayoutData(gd0);
		form.setText(Messages.AppGroupDetailComposite_UserGroup);		
		tk1.decorateFormHeading(form);
		
		// Body
		body = form.getBody();
		
		GridLayout bodyLayout = new GridLayout();
		bodyLayout.numColumns = 1;
		bodyLayout.verticalSpacing = 5;
		bodyLayout.marginWidth = 5;		
		bodyLayout.marginHeight = 5;
		bodyLayout.horizontalSpacing = 5;
		body.setLayout(bodyLayout);
		
		// Prepared here but attached to the section only after its client is built; the hints ask
		// for a 390 by 240 section pinned to the top-left of the body.
		GridData gd2 = new GridData ();
		gd2.grabExcessHorizontalSpace = true;
		gd2.verticalAlignment = GridData.BEGINNING;
		gd2.grabExcessVerticalSpace = true;
		gd2.widthHint = 390;
		gd2.heightHint = 240;
		gd2.horizontalIndent = 0;
		gd2.horizontalAlignment = GridData.BEGINNING;

		// Section 
		section = tk1.createSection(body, SWT.BORDER | Section.TITLE_BAR | Section.EXPANDED);
		section.setExpanded(true);
		section.setText(Messages.AppGroupDetailComposite_Properties);
		
		
		// propertiesComposite        
		propertiesComposite = tk1.createComposite(section, SWT.BORDER);
		propertiesComposite.setLayout(new GridLayout());
		
		GridData gd3 = new GridData ();
		gd3.grabExcessHorizontalSpace = false;
		gd3.verticalAlignment = GridData.CENTER;
		gd3.horizontalAlignment = GridData.FILL;		
		// Holds the caption/value rows in a FormLayout and fills the width of propertiesComposite;
		// paintBordersFor draws toolkit borders around its bordered children.
		detailsComposite = tk1.createComposite(propertiesComposite, SWT.NONE);
		detailsComposite.setLayout(new FormLayout());
		detailsComposite.setLayoutData(gd3);
		tk1.paintBordersFor(detailsComposite);
				
		{
			FormData formData = null;
			
			nameLabel = tk1.createLabel(detailsComposite, Messages.AppGroupDetailComposite_Name, SWT.NONE);
			nameLabel.setForeground(tk1.getColors().getColor(IFormColors.TITLE));
			formData = new FormData();
			// Anchors the first row 5 pixels from the top-left corner; each later row hangs from
			// the row above it, so reordering rows means rewiring these attachments.
			formData.top = new FormAttachment(0, 5);
			formData.left = new FormAttachment(0, 5);
			nameLabel.setLayoutData(formData);
		}
		{
			// Null text leaves the value blank until a caller sets it through getNameValue; the
			// same holds for the other value labels.
			nameValue = tk1.createLabel(detailsComposite, null, SWT.SINGLE);
			FormData formData = new FormData();
			formData.top = new FormAttachment(nameLabel, 0, SWT.TOP);
			// FormAttachment(0, 90) means 0% of the width plus 90 pixels, giving all values a
			// fixed column; with the right edge at 100% minus 10, a 300-pixel-wide composite
			// places each value from x=90 to x=290.
			formData.left = new FormAttachment(0, 90);
			formData.right = new FormAttachment(100, -10);
			nameValue.setLayoutData(formData);
		}
		{
			noteLabel = tk1.createLabel(detailsComposite, Messages.AppGroupDetailComposite_Note);
			noteLabel.setForeground(tk1.getColors().getColor(IFormColors.TITLE));
			FormData formData = new FormData();
			// This row hangs 5 pixels below the name value, whereas the created and updated rows
			// hang from the caption label above them.
			formData.top = new FormAttachment(nameValue, 5, SWT.BOTTOM);
			formData.left = new FormAttachment(nameLabel, 0, SWT.LEFT);
			noteLabel.setLayoutData(formData);
		}
		{
			noteValue = tk1.createLabel(detailsComposite, null, SWT.SINGLE);
			FormData formData = new FormData();
			formData.top = new FormAttachment(noteLabel, 0, SWT.TOP);
			formData.left = new FormAttachment(0, 90);
			formData.right = new FormAttachment(100, -10);
			noteValue.setLayoutData(formData);
		}
		{
			createdLabel = tk1.createLabel(detailsComposite, Messages.AppGroupDetailComposite_Created);
			createdLabel.setForeground(tk1.getColors().getColor(IFormColors.TITLE));
			FormData formData = new FormData();
			formData.top = new FormAttachment(noteLabel, 5, SWT.BOTTOM);
			formData.left = new FormAttachment(noteLabel, 0, SWT.LEFT);
			createdLabel.setLayoutData(formData);
		}
		{
			createdValue = tk1.createLabel(detailsComposite, null, SWT.SINGLE);
			FormData formData = new FormData();
			formData.top = new FormAttachment(createdLabel, 0, SWT.TOP);
			formData.left = new FormAttachment(0, 90);
			formData.right = new FormAttachment(100, -10);
			createdValue.setLayoutData(formData);
		}
		{
			updatedLabel = tk1.createLabel(detailsComposite, Messages.AppGroupDetailComposite_Updated);
			updatedLabel.setForeground(tk1.getColors().getColor(IFormColors.TITLE));
			FormData formData = new FormData();
			formData.top = new FormAttachment(createdLabel, 5, SWT.BOTTOM);
			formData.left = new FormAttachment(createdLabel, 0, SWT.LEFT);
			updatedLabel.setLayoutData(formData);
		}
		{
			updatedValue = tk1.createLabel(detailsComposite, null, SWT.SINGLE);
			FormData formData = new FormData();
			formData.top = new FormAttachment(updatedLabel, 0, SWT.TOP);
			formData.left = new FormAttachment(0, 90);
			formData.right = new FormAttachment(100, -10);
			updatedValue.setLayoutData(formData);
		}

		// Separator 
		{
			GridData gd6 = new GridData ();
			// A one-pixel line stretched across the full width between the rows and the buttons.
			gd6.heightHint = 1;
			gd6.verticalAlignment = GridData.CENTER;
			gd6.horizontalAlignment = GridData.FILL;

			// Sets propertiesComposite to a single-column GridLayout, so the details block, this
			// separator and the button bar stack vertically in creation order.
			GridLayout localGridLayout3 = new GridLayout();			
			localGridLayout3.numColumns = 1;
			propertiesComposite.setLayout(localGridLayout3);		
			Composite separator2 = tk1.createCompositeSeparator(propertiesComposite);
			separator2.setLayoutData(gd6);			
		}

		// Buttons
		{
			FillLayout localFillLayout1 = new FillLayout();
			localFillLayout1.spacing = 5;
			
			GridData gd4 = new GridData ();
			// END alignment with horizontal grab pushes the bar to the right edge; FillLayout
			// gives its buttons equal widths with 5 pixels between them.
			gd4.horizontalAlignment = GridData.END;
			gd4.grabExcessHorizontalSpace = true;
			gd4.verticalAlignment = GridData.CENTER;		
			buttonBar = tk1.createComposite(propertiesComposite);
			buttonBar.setLayoutData(gd4);
			buttonBar.setLayout(localFillLayout1);
			closeButton = tk1.createButton(buttonBar, Messages.AppGroupDetailComposite_Close, SWT.PUSH);
		}
		
		// The section gets its layout data and client only once the client's contents exist, so it
		// shows the finished stack.
		section.setLayoutData(gd2);
		section.setClient(propertiesComposite);
				
		tk1.paintBordersFor(body);
		// Releases the toolkit's resources when this composite is disposed; the widgets themselves
		// go with it as its descendants.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (toolkit != null) {
					toolkit.dispose();
				}
			}
		});


	}

	@Override
	public final Form getForm() {
		return this.form;
	}	
	
	/**
	 * Returns the same button as getCloseButton.
	 */
	public final Button getCloseControl() {
		return closeButton;
	}
	
	/**
	 * Display.getCurrent() is null on a thread without a display, so this composite has to be
	 * built on the UI thread.
	 */
	private FormToolkit getFormToolkit() {
		if (toolkit == null) {
			toolkit = new FormToolkit(Display.getCurrent());
		}
		return toolkit;
	}
	
	public final Section getSection() {
		return section;
	}
	
	public final Label getNameValue() {
		return nameValue;
	}
	public final Label getNoteValue() {
		return noteValue;
	}
	public final Label getCreatedValue() {
		return createdValue;
	}
	public final Label getUpdatedValue() {
		return updatedValue;
	}

	public final Button getCloseButton() {
		return closeButton;
	}


}
