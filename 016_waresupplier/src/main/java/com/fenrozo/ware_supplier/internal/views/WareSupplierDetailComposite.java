/*
 * Builds the read-only detail screen for a supplier with the Eclipse Forms toolkit. The screen is
 * a headed form with one expandable "Properties" section, which shows a short-code and a
 * description, each as a caption label beside a value label, then a separator and a Close button.
 * The constructor builds every widget at once in a fixed order: form, body, section, properties
 * composite, field rows, buttons. The owning view fills the value labels, replaces the captions
 * and wires the button through the getters. One toolkit is created lazily and shared by all
 * builders, and it is disposed together with the composite.
 */
package com.fenrozo.ware_supplier.internal.views;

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

/**
 * Provides support for WareSupplier Details
 */
public class WareSupplierDetailComposite extends Composite implements IDetailComposite {

	/**
	 * Forms header and body that hold the title and every other widget, handed to the view through
	 * getForm.
	 */
	protected Form form = null;

	protected Composite body = null;
	private Section section = null;
	private Composite propertiesComposite = null;
	private Composite buttonsComposite = null;
	private Button closeButton = null;
	private Composite topComposite = null;
	private Label wareSupplierNameLabel = null;
	private Label wareSupplierNameTextLabel = null;
	private Label descriptionLabel = null;
	private Label descriptionTextLabel = null;
	/**
	 * Created on first use by getFormToolkit, then reused, so all widgets share one set of colors
	 * and borders.
	 */
	private FormToolkit formToolkit;

	public WareSupplierDetailComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
		// The toolkit owns colors and other resources, so they are released when this composite is
		// disposed.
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

	/**
	 * Returns the same button as getCloseButton, and the view uses it to set the default focus.
	 */
	public Button getCancelButton() {
		return closeButton;
	}

	protected FormToolkit getFormToolkit() {
		if (formToolkit == null) {
			// Display.getCurrent() is null off the UI thread, so this composite has to be built on
			// the UI thread.
			formToolkit = new FormToolkit(Display.getCurrent());
		}
		return formToolkit;
	}

	private void initialize() {
		GridLayout mainLayout = new GridLayout();
		mainLayout.horizontalSpacing = 0;
		mainLayout.marginWidth = 0;
		mainLayout.marginHeight = 0;
		mainLayout.numColumns = 2;
		mainLayout.verticalSpacing = 0;
		setLayout(mainLayout);
		setSize(new Point(400, 250));
		form = getFormToolkit().createForm(this);
		GridData form1GridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		form1GridData.horizontalAlignment = SWT.FILL;
		form1GridData.grabExcessHorizontalSpace = true;
		form1GridData.grabExcessVerticalSpace = true;
		// Spanning both columns and both rows lets the form fill the two-column grid on its own.
		form1GridData.verticalSpan = 2;
		form1GridData.horizontalSpan = 2;
		form1GridData.verticalAlignment = SWT.FILL;
		form.setLayoutData(form1GridData);
		form.setText("WareSupplier details");
		getFormToolkit().decorateFormHeading(form);
		body = form.getBody();
		GridLayout bodyLayout = new GridLayout();
		bodyLayout.numColumns = 1;
		bodyLayout.verticalSpacing = 5;
		bodyLayout.marginWidth = 5;
		bodyLayout.marginHeight = 5;
		bodyLayout.horizontalSpacing = 5;
		body.setLayout(bodyLayout);
		// The section is created only after the body exists and has its layout, because the body
		// is its parent.
		createSection();
		getFormToolkit().paintBordersFor(body);
	}

	/**
	 * This method initializes section
	 */
	private void createSection() {
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.BEGINNING;
		gridData.grabExcessVerticalSpace = true;
		// Fixed hints of 400 by 246 pixels set the section's preferred size inside the form body.
		gridData.widthHint = 400;
		gridData.heightHint = 246;
		gridData.horizontalIndent = 0;
		gridData.horizontalAlignment = GridData.BEGINNING;
		section = getFormToolkit().createSection(body, 2368);
		section.setExpanded(true);
		section.setText("Properties");
		// The properties composite uses the section as its parent, so the section has to exist
		// first, and setClient is called only once the client exists.
		createPropertiesComposite();
		section.setLayoutData(gridData);
		section.setClient(propertiesComposite);
	}

	public Section getSection() {
		return section;
	}

	private void createPropertiesComposite() {
		propertiesComposite = getFormToolkit().createComposite(section, SWT.BORDER);
		propertiesComposite.setLayout(new GridLayout());
		createTopComposite();
		GridData gridData2 = new GridData();
		// A height hint of 1 with FILL alignment turns the separator into a one-pixel line across
		// the full width.
		gridData2.heightHint = 1;
		gridData2.verticalAlignment = GridData.CENTER;
		gridData2.horizontalAlignment = GridData.FILL;
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		propertiesComposite.setLayout(layout);
		Composite sep = getFormToolkit().createCompositeSeparator(propertiesComposite);
		sep.setLayoutData(gridData2);
		// The buttons come after the separator, so they sit below it in the single-column grid.
		createButtonsComposite();
	}

	/**
	 * This method initializes buttonsComposite
	 * 
	 */
	private void createButtonsComposite() {
		FillLayout fillLayout = new FillLayout();
		fillLayout.spacing = 5;
		GridData gridData4 = new GridData();
		// END alignment plus grabbing the extra width pushes the button row to the right edge.
		gridData4.horizontalAlignment = GridData.END;
		gridData4.grabExcessHorizontalSpace = true;
		gridData4.verticalAlignment = GridData.CENTER;
		buttonsComposite = getFormToolkit().createComposite(propertiesComposite);
		buttonsComposite.setLayoutData(gridData4);
		buttonsComposite.setLayout(fillLayout);
		closeButton = getFormToolkit().createButton(buttonsComposite, "Close", SWT.PUSH);
		// As the shell's default button, Close is activated when Enter is pressed in the shell.
		// Because this goes through getForm(), the form must already exist.
		getForm().getShell().setDefaultButton(closeButton);
	}

	/**
	 * This method initializes topComposite
	 * 
	 */
	private void createTopComposite() {
		GridData gridData16 = new GridData();
		gridData16.grabExcessHorizontalSpace = false;
		gridData16.verticalAlignment = GridData.CENTER;
		gridData16.horizontalAlignment = GridData.FILL;
		topComposite = getFormToolkit().createComposite(propertiesComposite, SWT.NONE);
		// FormLayout places each label relative to the composite edges or to another label, as the
		// attachments below set out.
		topComposite.setLayout(new FormLayout());
		topComposite.setLayoutData(gridData16);
		getFormToolkit().paintBordersFor(topComposite);
		wareSupplierNameLabel = getFormToolkit().createLabel(topComposite, "Short code", SWT.NONE);
		wareSupplierNameLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData formData = new FormData();
		formData.top = new FormAttachment(0, 5);
		formData.left = new FormAttachment(0, 5);
		wareSupplierNameLabel.setLayoutData(formData);
		wareSupplierNameTextLabel = getFormToolkit().createLabel(topComposite, null, 4);
		FormData formData4 = new FormData();
		// The value is aligned with the top of its caption, so both sit on one row.
		formData4.top = new FormAttachment(wareSupplierNameLabel, 0, SWT.TOP);
		// The left edge is 10% of the width plus 90 pixels, and the right edge is 10 pixels short
		// of the full width. At a width of 400 the value spans from 130 to 390 pixels.
		formData4.left = new FormAttachment(10, 90);
		formData4.right = new FormAttachment(100, -10);
		wareSupplierNameTextLabel.setLayoutData(formData4);
		descriptionLabel = getFormToolkit().createLabel(topComposite, "Description", SWT.NONE);
		descriptionLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData formData1 = new FormData();
		// The description row is attached 5 pixels below the short-code value, so a taller value
		// pushes it down.
		formData1.top = new FormAttachment(wareSupplierNameTextLabel, 5, SWT.BOTTOM);
		formData1.left = new FormAttachment(0, 5);
		descriptionLabel.setLayoutData(formData1);
		descriptionTextLabel = getFormToolkit().createLabel(topComposite, null, 4);
		FormData formData1_ = new FormData();
		formData1_.top = new FormAttachment(descriptionLabel, 0, SWT.TOP);
		// The same 10%+90 and 100%-10 attachments keep both value columns aligned.
		formData1_.left = new FormAttachment(10, 90);
		formData1_.right = new FormAttachment(100, -10);
		descriptionTextLabel.setLayoutData(formData1_);
	}

	/**
	 * This method returns wareSupplierNameTextLabel
	 * 
	 * @return Label
	 */

	public Label getWareSupplierNameTextLabel() {
		return wareSupplierNameTextLabel;
	}

	/**
	 * This method returns wareSupplierNameLabel
	 * 
	 * @return Label
	 */

	public Label getWareSupplierNameLabel() {
		return wareSupplierNameLabel;
	}

	/**
	 * This method returns descriptionLabel
	 * 
	 * @return Label
	 */

	public Label getDescriptionLabel() {
		return descriptionLabel;
	}

	/**
	 * This method returns descriptionTextLabel
	 * 
	 * @return Label
	 */

	public Label getDescriptionTextLabel() {
		return descriptionTextLabel;
	}

	public Button getCloseButton() {
		return closeButton;
	}

}
