/*
 * Builds a read-only detail panel with the Eclipse Forms toolkit. It holds a titled form with an
 * expanded Properties section, whose bordered composite shows short-code and description label
 * pairs, a separator and a right-aligned Close button. The value labels are created empty and
 * exposed through getters so a caller can fill them in. The Close button is exposed the same way
 * so a caller can attach behaviour. The FormToolkit is created lazily on first use and disposed
 * together with this composite.
 */
package com.fenrozo.sewing_shop.store_order.ui;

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
 * Klasa szablonu widoku detali zamowienia zewnetrznego (StoreOrder)
 */
public final class StoreOrderDetailComposite extends Composite implements IDetailComposite  {

    public final Form getForm() {
	return this.form;
    }
    
    /**
     * Created lazily by getFormToolkit and disposed by the dispose listener registered in the
     * constructor; every widget here is made through this one toolkit.
     */
    private FormToolkit formToolkit;

    public final Button getCloseButtonWidget() {
	return closeButton;
    }

    private Form form = null;
    private Composite body = null;
    private Section propertiesSection = null;
    private Composite propertiesComposite = null;
    private Composite buttonComposite = null;
    private Button closeButton = null;
    private Composite labelComposite = null;
    private Label shortCodeLabel = null;
    private Label shortCodeValueLabel = null;
    private Label descriptionLabel = null;
    private Label descriptionValueLabel = null;
   
    /**
     * Creates the toolkit on Display.getCurrent on the first call, so that first call must happen
     * on the UI thread, where the current display is non-null.
     */
    private FormToolkit getFormToolkit() {
	if (this.formToolkit == null) {
	    this.formToolkit = new FormToolkit(Display.getCurrent());
	}
	return this.formToolkit;
    }

    public StoreOrderDetailComposite(Composite parent, int style) 
    {
		// The style argument is not used; the composite is always created with SWT.NONE.
		super(parent, SWT.NONE);
		GridData gridData;
		GridData gridData4;
		GridData gridData5;
		FormData formData;
		FormData formData1;
		FormData formData2;
		FormData formData3;
		GridData gridData6;
		Composite separator1;
		FillLayout fillLayout;
		GridData gridData7;
		GridLayout gridLayout2;
		GridLayout gridLayout3;
		GridLayout gridLayout4;
		// The outer grid has two columns with no margins or spacing, so the form, spanning both
		// columns and two rows, fills the whole composite.
		gridLayout4 = new GridLayout();
		gridLayout4.horizontalSpacing = 0;
		gridLayout4.marginWidth = 0;
		gridLayout4.marginHeight = 0;
		gridLayout4.numColumns = 2;
		gridLayout4.verticalSpacing = 0;
		this.setLayout(gridLayout4);
		this.setSize(new Point(400,250));
		
		this.form = this.getFormToolkit().createForm(this);
		gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalSpan = 2;
		gridData.horizontalSpan = 2;
		gridData.verticalAlignment = GridData.FILL;
		form.setLayoutData(gridData);
		form.setText("StoreOrder details");
		getFormToolkit().decorateFormHeading(form);
		
		body = form.getBody();
		gridLayout3 = new GridLayout();
		gridLayout3.numColumns = 1;
		gridLayout3.verticalSpacing = 5;
		gridLayout3.marginWidth = 5;
		gridLayout3.marginHeight = 5;
		gridLayout3.horizontalSpacing = 5;
		body.setLayout(gridLayout3);
		
		// The section style bits are passed as a raw integer; gridData5, built next, is applied
		// only near the end, just before setClient.
		propertiesSection = this.getFormToolkit().createSection(body, 2368);
		gridData5 = new GridData();
		gridData5.grabExcessHorizontalSpace = true;
		gridData5.verticalAlignment = GridData.BEGINNING;
		gridData5.grabExcessVerticalSpace = true;
		gridData5.widthHint = 400;
		gridData5.heightHint = 246;
		gridData5.horizontalIndent = 0;
		gridData5.horizontalAlignment = GridData.BEGINNING;
		propertiesSection.setExpanded(true);
		propertiesSection.setText("Properties");
		
		// propertiesComposite gets a plain GridLayout here and is given a one-column GridLayout
		// again further down, before the separator is added.
		propertiesComposite = getFormToolkit().createComposite(
				propertiesSection, SWT.BORDER);
		propertiesComposite.setLayout(new GridLayout());
		gridData4 = new GridData();
		gridData4.grabExcessHorizontalSpace = false;
		gridData4.verticalAlignment = GridData.CENTER;
		gridData4.horizontalAlignment = GridData.FILL;
		labelComposite = getFormToolkit().createComposite(propertiesComposite,
				SWT.NONE);
		// FormLayout lets each label be placed relative to its neighbour through FormAttachment.
		labelComposite.setLayout(new FormLayout());
		labelComposite.setLayoutData(gridData4);
		getFormToolkit().paintBordersFor(labelComposite);
		
		shortCodeLabel = getFormToolkit().createLabel(labelComposite, "Short code",
				SWT.NONE);
		shortCodeLabel
				.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		formData = new FormData();
		formData.top = new FormAttachment(0, 5);
		formData.left = new FormAttachment(0, 5);
		shortCodeLabel.setLayoutData(formData);
		
		shortCodeValueLabel = getFormToolkit().createLabel(labelComposite, null,
				4);
		formData1 = new FormData();
		// The value label lines up with the top of its caption. Its left edge sits at 10% of the
		// width plus 90 pixels and its right edge 10 pixels in from the right, so in a
		// 400-pixel-wide composite it spans x=130 to x=390.
		formData1.top = new FormAttachment(shortCodeLabel, 0,
				SWT.TOP);
		formData1.left = new FormAttachment(10, 90);
		formData1.right = new FormAttachment(100, -10);
		shortCodeValueLabel.setLayoutData(formData1);
		
		descriptionLabel = getFormToolkit().createLabel(labelComposite, "Description", SWT.NONE);
		descriptionLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		formData2 = new FormData();
		// The description row starts 5 pixels below the bottom of the short-code value label, so
		// it moves down if that label grows taller.
		formData2.top = new FormAttachment(shortCodeValueLabel, 5, SWT.BOTTOM);
		formData2.left = new FormAttachment(0, 5);
		descriptionLabel.setLayoutData(formData2);
		
		descriptionValueLabel = getFormToolkit().createLabel(labelComposite, null,
				4);
		formData3 = new FormData();
		formData3.top = new FormAttachment(descriptionLabel, 0,
				SWT.TOP);
		formData3.left = new FormAttachment(10, 90);
		formData3.right = new FormAttachment(100, -10);
		descriptionValueLabel.setLayoutData(formData3);
		
		gridData6 = new GridData();
		// A heightHint of 1 makes the separator a thin horizontal line across the composite.
		gridData6.heightHint = 1;
		gridData6.verticalAlignment = GridData.CENTER;
		gridData6.horizontalAlignment = GridData.FILL;
		gridLayout2 = new GridLayout();
		gridLayout2.numColumns = 1;
		propertiesComposite.setLayout(gridLayout2);
		separator1 = getFormToolkit().createCompositeSeparator(
				propertiesComposite);
		separator1.setLayoutData(gridData6);
		fillLayout = new FillLayout();
		fillLayout.spacing = 5;
		// END alignment with grabbed horizontal space pushes the button composite to the right
		// edge.
		gridData7 = new GridData();
		gridData7.horizontalAlignment = GridData.END;
		gridData7.grabExcessHorizontalSpace = true;
		gridData7.verticalAlignment = GridData.CENTER;
		buttonComposite = getFormToolkit().createComposite(propertiesComposite);
		buttonComposite.setLayoutData(gridData7);
		buttonComposite.setLayout(fillLayout);
		closeButton = getFormToolkit().createButton(buttonComposite, "Close",
				SWT.PUSH);
		// Making Close the shell's default button lets Enter activate it; the form is already
		// parented here, so getShell returns the enclosing shell.
		this.getForm().getShell().setDefaultButton(closeButton);
		propertiesSection.setLayoutData(gridData5);
		// setClient makes propertiesComposite the content that expands and collapses with the
		// section, once all its children exist.
		propertiesSection.setClient(propertiesComposite);
		getFormToolkit().paintBordersFor(body);
		// Disposes the toolkit together with this composite, releasing the resources it holds; the
		// null check covers a toolkit that was never created.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (formToolkit != null) {
					formToolkit.dispose();
				}
			}
		});
    }
    
    public final Section getPropertiesSection() {
	return propertiesSection;
    }

    public final Label getShortCodeValueLabel() {
	return shortCodeValueLabel;
    }

    public final Label getShortCodeLabel() {
	return shortCodeLabel;
    }

    public final Label getDescriptionLabel() {
	return descriptionLabel;
    }

    public final Label getDescriptionValueLabel() {
	return descriptionValueLabel;
    }

    /**
     * Returns the same button as getCloseButtonWidget.
     */
    public final Button getCloseButton() {
	return closeButton;
    }
}
