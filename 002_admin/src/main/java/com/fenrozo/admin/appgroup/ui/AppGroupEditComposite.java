/*
 * Builds the edit panel for an application group: a ContainerForm heading over one titled section
 * whose client stacks a FormLayout block with a required-fields hint, a required group-name field
 * and a note field, then a one-pixel separator and a right-aligned Save/Cancel bar. All widgets
 * come from one FormToolkit that getFormToolkit creates lazily on the current Display and a
 * dispose listener frees. Callers read the entered values through getGroupNameText and getNoteText
 * and attach behaviour to the two buttons; the save button is also made the shell's default
 * button.
 */
package com.fenrozo.admin.appgroup.ui;

import com.fenrozo.admin.Messages;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.views.IEditComposite;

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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public final class AppGroupEditComposite extends Composite implements IEditComposite {

	private ContainerForm scrolledForm = null;
	private Composite body = null;
	
	private Section section = null;
	private Composite propertiesComposite = null;
	private Composite buttonBar = null;
	private Button saveButton = null;
	private Button cancelButton = null;
	private Composite detailsComposite = null;
	
	private Label nameLabel = null;
	private TextRequired groupNameField = null;
	private Label noteLabel = null;
	private Text noteText = null;

	private Label requiredFieldsLabel = null;
	
	private FormToolkit toolkit;
	
	/**
	 * Hands out the inner Text of the required field, so callers read and listen to it directly
	 * rather than to the TextRequired wrapper.
	 */
	public final Text getGroupNameText() {
		return groupNameField.getText();
	}
	public final Text getNoteText() {
		return noteText;
	}

	/**
	 * The style argument is unused, since SWT.NONE goes to the superclass; the toolkit is fetched
	 * first because every widget, including ContainerForm and TextRequired, is created with it.
	 */
	public AppGroupEditComposite(Composite parent, int style) {
		super(parent, SWT.NONE);

		FormToolkit tk1 = getFormToolkit();
		
		GridLayout mainLayout = new GridLayout();
		mainLayout.horizontalSpacing = 0;
		mainLayout.marginWidth = 0;
		mainLayout.marginHeight = 0;
		mainLayout.numColumns = 2;
		mainLayout.verticalSpacing = 0;
		this.setLayout(mainLayout);
		this.setSize(new Point(400, 250));

		// Form
		this.scrolledForm = new ContainerForm(this, SWT.NONE, tk1) ;
		GridData gd0 = new GridData(GridData.FILL, GridData.FILL, true, true);
		gd0.horizontalAlignment = GridData.FILL;
		gd0.grabExcessHorizontalSpace = true;		
		gd0.grabExcessVerticalSpace = true;
		gd0.verticalSpan = 2;
		gd0.horizontalSpan = 2;
		gd0.verticalAlignment = GridData.FILL;
		this.scrolledForm.setLayoutData(gd0);
		this.scrolledForm.setText(Messages.AppGroupEditComposite_Edit);
		tk1.decorateFormHeading(this.scrolledForm.getForm());
		
		// Body
		body = scrolledForm.getBody();
		
		GridLayout bodyLayout = new GridLayout();
		bodyLayout.numColumns = 1;
		bodyLayout.verticalSpacing = 5;
		bodyLayout.marginWidth = 5;		
		bodyLayout.marginHeight = 5;
		bodyLayout.horizontalSpacing = 5;
		body.setLayout(bodyLayout);
		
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
		section.setText(Messages.AppGroupEditComposite_Properties);		
		
		// propertiesComposite        
		propertiesComposite = tk1.createComposite(section, SWT.BORDER);

		GridData gd3 = new GridData ();
		gd3.grabExcessHorizontalSpace = false;
		gd3.verticalAlignment = GridData.CENTER;
		gd3.horizontalAlignment = GridData.FILL;		
		detailsComposite = tk1.createComposite(propertiesComposite, SWT.NONE);
		detailsComposite.setLayout(new FormLayout());
		detailsComposite.setLayoutData(gd3);
		tk1.paintBordersFor(detailsComposite);
				
		{
			FormData formData = null;
			
			// Placed first and drawn in the system shadow colour, so the hint stands apart from
			// the title-coloured captions.
			requiredFieldsLabel = tk1.createLabel(detailsComposite, Messages.AppGroupEditComposite_RequiredFieldsLabel);
			requiredFieldsLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
			formData = new FormData();
			formData.top = new FormAttachment(0, 5);
			formData.left = new FormAttachment(0, 5);
			requiredFieldsLabel.setLayoutData(formData);
			
			nameLabel = tk1.createLabel(detailsComposite, Messages.AppGroupEditComposite_GroupName, SWT.NONE);
			nameLabel.setForeground(tk1.getColors().getColor(IFormColors.TITLE));
			formData = new FormData();
			// Each caption hangs 5 pixels below the element above it and shares the hint's left
			// edge at x=5.
			formData.top = new FormAttachment(requiredFieldsLabel, 5, SWT.BOTTOM);
			formData.left = new FormAttachment(requiredFieldsLabel, 0, SWT.LEFT);
			nameLabel.setLayoutData(formData);
			
			groupNameField = new TextRequired(detailsComposite, SWT.BORDER | SWT.SINGLE, tk1);
			// adapt gives the custom field the toolkit's colours so it matches the other form
			// widgets.
			tk1.adapt(groupNameField);
			formData = new FormData();
			formData.top = new FormAttachment(nameLabel, 0, SWT.TOP);
			// Inputs start a fixed 90 pixels from the left; this field stops 4 pixels short of the
			// right edge and the note 10, so on a 300-pixel composite they span x=90 to 296 and
			// x=90 to 290.
			formData.left = new FormAttachment(0, 90);
			formData.right = new FormAttachment(100, -4);
			groupNameField.setLayoutData(formData);
			
			noteLabel = tk1.createLabel(detailsComposite, Messages.AppGroupEditComposite_Note);
			noteLabel.setForeground(tk1.getColors().getColor(IFormColors.TITLE));
			formData = new FormData();
			// The note row hangs from the bottom of the name field rather than its caption, so a
			// taller field pushes it down.
			formData.top = new FormAttachment(groupNameField, 5, SWT.BOTTOM);
			formData.left = new FormAttachment(nameLabel, 0, SWT.LEFT);
			noteLabel.setLayoutData(formData);

			noteText = tk1.createText(detailsComposite, null, SWT.BORDER | SWT.SINGLE);
			formData = new FormData();
			formData.top = new FormAttachment(noteLabel, 0, SWT.TOP);
			formData.left = new FormAttachment(0, 90);
			formData.right = new FormAttachment(100, -10);
			noteText.setLayoutData(formData);
			
		}

		// Separator 
		{
			GridData gd6 = new GridData ();
			gd6.heightHint = 1;
			gd6.verticalAlignment = GridData.CENTER;
			gd6.horizontalAlignment = GridData.FILL;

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
			gd4.horizontalAlignment = GridData.END;
			gd4.grabExcessHorizontalSpace = true;
			gd4.verticalAlignment = GridData.CENTER;		
			buttonBar = tk1.createComposite(propertiesComposite);
			buttonBar.setLayoutData(gd4);
			buttonBar.setLayout(localFillLayout1);
			saveButton = tk1.createButton(buttonBar, Messages.AppGroupEditComposite_Save, SWT.PUSH);
			cancelButton = tk1.createButton(buttonBar, Messages.AppGroupEditComposite_Cancel, SWT.PUSH);

			// Pressing Enter in the shell then selects the save button; this replaces any default
			// button the shell already had.
			this.getMyScrolledForm().getShell().setDefaultButton(saveButton);
		}
		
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
	public final ContainerForm getMyScrolledForm() {
		return this.scrolledForm;
	}	
	
	public final Button getSaveButton() {
		return saveButton;
	}
	
	/**
	 * Returns the cancel button, so callers that close through getCloseButton are closing by
	 * cancelling.
	 */
	public final Button getCloseButton() {
		return cancelButton;
	}


	/**
	 * Public here, so callers can build further widgets with the same toolkit; the first call
	 * binds it to Display.getCurrent(), which needs the UI thread.
	 */
	public final FormToolkit getFormToolkit() {
		if (toolkit == null) {
			toolkit = new FormToolkit(Display.getCurrent());
		}
		return toolkit;
	}

	
}
