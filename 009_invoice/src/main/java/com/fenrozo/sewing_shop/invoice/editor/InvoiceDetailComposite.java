/*
 * Builds the invoice detail layout in its constructor. A form with a decorated heading fills the
 * composite. The form body holds one titled, expanded section whose client is a bordered
 * two-column grid: two title/value label pairs, a separator and a Close button. The toolkit is
 * created for the current display together with the composite and disposed in the composite's
 * dispose listener. The getters hand the widgets to the view, which sets the label texts and
 * values after construction.
 */
package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.core.rcp.views.IDetailComposite;

import org.eclipse.swt.SWT;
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
 * The layout composite of the invoice detail view: a properties section with the invoice number
 * and notice, and a Close button.
 */
public final class InvoiceDetailComposite extends Composite implements IDetailComposite {

	/**
	 * The field initializer runs before the constructor body. Display.getCurrent() is null on a
	 * thread without a display, so construction belongs on the UI thread.
	 */
	private FormToolkit formToolkit = new FormToolkit(Display.getCurrent());
	private Form form;
	private Section propertiesSection;
	private Label shortCodeLabel;
	private Label shortCodeValueLabel;
	private Label descriptionLabel;
	private Label descriptionValueLabel;
	private Button closeButton;

	/**
	 * The style argument is ignored; the composite is always created with SWT.NONE.
	 */
	public InvoiceDetailComposite(Composite parent, int style) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		this.setLayout(layout);
		form = formToolkit.createForm(this);
		form.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		formToolkit.decorateFormHeading(form);
		form.getBody().setLayout(new GridLayout());

		propertiesSection = formToolkit.createSection(form.getBody(), Section.TITLE_BAR | Section.EXPANDED);
		// The cell grabs spare space, but BEGINNING alignment keeps the section at its preferred
		// size with a 400 px width hint instead of stretching it.
		GridData sectionData = new GridData(SWT.BEGINNING, SWT.BEGINNING, true, true);
		sectionData.widthHint = 400;
		propertiesSection.setLayoutData(sectionData);
		Composite propertiesComposite = formToolkit.createComposite(propertiesSection, SWT.BORDER);
		// The two columns are not of equal width. Each title label is followed by its value label
		// on the same row.
		propertiesComposite.setLayout(new GridLayout(2, false));
		shortCodeLabel = createTitleLabel(propertiesComposite);
		// The text starts empty. WRAP with FILL lets a long value break within the second column
		// instead of widening the grid.
		shortCodeValueLabel = formToolkit.createLabel(propertiesComposite, null, SWT.WRAP);
		shortCodeValueLabel.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		descriptionLabel = createTitleLabel(propertiesComposite);
		descriptionValueLabel = formToolkit.createLabel(propertiesComposite, null, SWT.WRAP);
		descriptionValueLabel.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		// The separator spans both columns with a height hint of 1 px, so it draws as a thin line
		// under the values.
		GridData separatorData = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		separatorData.heightHint = 1;
		formToolkit.createCompositeSeparator(propertiesComposite).setLayoutData(separatorData);
		closeButton = formToolkit.createButton(propertiesComposite, "Close", SWT.PUSH); //$NON-NLS-1$
		// END alignment across both columns puts Close at the right edge.
		closeButton.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false, 2, 1));
		// Enter triggers Close.
		form.getShell().setDefaultButton(closeButton);
		propertiesSection.setClient(propertiesComposite);
		formToolkit.paintBordersFor(form.getBody());
		// Disposing the toolkit here also frees the colors it handed to the title labels.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (formToolkit != null) {
					formToolkit.dispose();
				}
			}
		});
	}

	private Label createTitleLabel(Composite parent) {
		Label label = formToolkit.createLabel(parent, null, SWT.NONE);
		// The title color comes from the toolkit's own colors, so it is disposed with the toolkit.
		label.setForeground(formToolkit.getColors().getColor(IFormColors.TITLE));
		return label;
	}

	@Override
	public Form getForm() {
		return form;
	}

	@Override
	public Button getCloseButton() {
		return closeButton;
	}

	public Section getPropertiesSection() {
		return propertiesSection;
	}

	public Label getShortCodeLabel() {
		return shortCodeLabel;
	}

	public Label getShortCodeValueLabel() {
		return shortCodeValueLabel;
	}

	public Label getDescriptionLabel() {
		return descriptionLabel;
	}

	public Label getDescriptionValueLabel() {
		return descriptionValueLabel;
	}
}
