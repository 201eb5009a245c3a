/*
 * Builds the read-only form for one ware type. A decorated Form holds an expanded Section, whose
 * properties composite carries two caption and value label pairs, a separator and a Close button.
 * The constructor runs initialize, which calls the create methods in a fixed order because each
 * one adds children to a composite made just before. All widgets come from one FormToolkit,
 * created on first use and disposed with this composite. Callers fill the value labels through the
 * getters. getCancelButton and getCloseButton return the same button.
 */
package com.fenrozo.ware_type.internal.views;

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
 * Detail composite for {@link WareType} entity
 */
public class WareTypeDetailComposite extends Composite implements IDetailComposite {

    /**
     * Created by getFormToolkit during initialize and disposed by the dispose listener registered
     * in the constructor.
     */
    private FormToolkit formToolkit;

    protected Form form = null;

    protected Composite body = null;

    private Section section = null;

    /**
     * Becomes the section's client. Its children stack in one column in creation order: the top
     * composite, the separator, then the buttons.
     */
    private Composite propertiesComposite = null;

    private Composite buttonsComposite = null;

    private Button closeButton = null;

    private Composite topComposite = null;

    private Label wareTypeNameLabel = null;

    /**
     * Value labels are created without text; callers set it through the getters.
     */
    private Label wareTypeNameTextLabel = null;

    private Label descriptionLabel = null;

    private Label descriptionTextLabel = null;

    /**
     * Constructor for Detail composite of {@link WareType} entity
     * 
     * @param parent
     *            parent composite
     * @param style
     *            style of composite
     */
    public WareTypeDetailComposite(Composite parent, int style) {
        super(parent, style);
        initialize();
        // Disposing the toolkit with the composite releases the resources it owns; the null check
        // covers a toolkit that was never made.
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
     * Returns the Close button
     * 
     * @return the Close button
     */
    public Button getCancelButton() {
        // Same button as getCloseButton, so the cancel role is served by the Close button.
        return closeButton;
    }

    /**
     * Returns the FormToolkit
     * 
     * @return the Form Toolkit
     */
    protected FormToolkit getFormToolkit() {
        if (formToolkit == null) {
            // Display.getCurrent returns null off the UI thread, so the first call must run on the
            // UI thread; the constructor makes that call.
            this.formToolkit = new FormToolkit(Display.getCurrent());
        }
        return formToolkit;
    }

    /**
     * Method that initialize the widgets and composites of the component
     */
    private void initialize() {
        // Two columns with zero margins and spacing; the form spans both columns and two rows and
        // fills them, so it covers the whole composite.
        GridLayout gridLayout1 = new GridLayout();
        gridLayout1.horizontalSpacing = 0;
        gridLayout1.marginWidth = 0;
        gridLayout1.marginHeight = 0;
        gridLayout1.numColumns = 2;
        gridLayout1.verticalSpacing = 0;
        this.setLayout(gridLayout1);
        this.setSize(new Point(400, 250));
        form = this.getFormToolkit().createForm(this);
        final GridData gd_searchPersonsForm = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd_searchPersonsForm.horizontalAlignment = GridData.FILL;
        gd_searchPersonsForm.grabExcessHorizontalSpace = true;
        gd_searchPersonsForm.grabExcessVerticalSpace = true;
        gd_searchPersonsForm.verticalSpan = 2;
        gd_searchPersonsForm.horizontalSpan = 2;
        gd_searchPersonsForm.verticalAlignment = SWT.FILL;
        form.setLayoutData(gd_searchPersonsForm);
        form.setText("WareType details");
        // Styles the form heading with the toolkit's colours.
        this.getFormToolkit().decorateFormHeading(form);
        body = form.getBody();
        final GridLayout gridLayout2 = new GridLayout();
        gridLayout2.numColumns = 1;
        gridLayout2.verticalSpacing = 5;
        gridLayout2.marginWidth = 5;
        gridLayout2.marginHeight = 5;
        gridLayout2.horizontalSpacing = 5;
        body.setLayout(gridLayout2);
        createSection();
        // Draws the toolkit's flat borders for body children; it runs after the section exists.
        this.getFormToolkit().paintBordersFor(body);
    }

    /**
     * Creates main Section in composite
     */
    private void createSection() {
        // The cell grabs extra space, but BEGINNING alignment keeps the section at its 400 by 246
        // hint, anchored top left.
        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.verticalAlignment = GridData.BEGINNING;
        gridData.grabExcessVerticalSpace = true;
        gridData.widthHint = 400;
        gridData.heightHint = 246;
        gridData.horizontalIndent = 0;
        gridData.horizontalAlignment = GridData.BEGINNING;
        section = this.getFormToolkit().createSection(body, SWT.BORDER | Section.TITLE_BAR | Section.EXPANDED);
        section.setExpanded(true);
        section.setText("Properties");
        // The properties composite needs the section as its parent, and it must exist before
        // setClient below.
        createPropertiesComposite();
        section.setLayoutData(gridData);
        section.setClient(propertiesComposite);
    }

    /**
     * Returns main section of composite
     * 
     * @return main section
     */
    public Section getSection() {
        return section;
    }

    /**
     * Set up properties composite - composite that contains close button
     */
    private void createPropertiesComposite() {
        propertiesComposite = this.getFormToolkit().createComposite(section, SWT.BORDER);
        propertiesComposite.setLayout(new GridLayout());
        createTopComposite();
        GridData gridData2 = new GridData();
        // With a height hint of 1 and FILL alignment, the separator becomes a one-pixel line
        // across the full width.
        gridData2.heightHint = 1;
        gridData2.verticalAlignment = GridData.CENTER;
        gridData2.horizontalAlignment = GridData.FILL;
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        propertiesComposite.setLayout(gridLayout);
        Composite separator1 = this.getFormToolkit().createCompositeSeparator(propertiesComposite);
        separator1.setLayoutData(gridData2);
        createButtonsComposite();
    }

    /**
     * Creates Composite that contains Close button
     */
    private void createButtonsComposite() {
        FillLayout fillLayout = new FillLayout();
        fillLayout.spacing = 5;
        GridData gridData3 = new GridData();
        // END alignment with grab pushes the button row to the right edge.
        gridData3.horizontalAlignment = GridData.END;
        gridData3.grabExcessHorizontalSpace = true;
        gridData3.verticalAlignment = GridData.CENTER;
        buttonsComposite = this.getFormToolkit().createComposite(propertiesComposite);
        buttonsComposite.setLayoutData(gridData3);
        buttonsComposite.setLayout(fillLayout);
        closeButton = this.getFormToolkit().createButton(buttonsComposite, "Close", SWT.PUSH);
        // Enter in the shell now triggers Close. The form must already exist here, and this
        // replaces any default button set earlier on that shell.
        this.getForm().getShell().setDefaultButton(closeButton);
    }

    /**
     * Creates Composite that contains labels and texts
     */
    private void createTopComposite() {
        GridData gridData1 = new GridData();
        gridData1.grabExcessHorizontalSpace = false;
        gridData1.verticalAlignment = GridData.CENTER;
        gridData1.horizontalAlignment = GridData.FILL;
        topComposite = this.getFormToolkit().createComposite(propertiesComposite, SWT.NONE);
        // FormLayout places each label by attachments: captions at 5 pixels from the left, with 5
        // pixels of vertical spacing.
        topComposite.setLayout(new FormLayout());
        topComposite.setLayoutData(gridData1);
        this.getFormToolkit().paintBordersFor(topComposite);
        wareTypeNameLabel = this.getFormToolkit().createLabel(topComposite, "Short code", SWT.NONE);
        wareTypeNameLabel.setForeground(this.getFormToolkit().getColors().getColor(IFormColors.TITLE));
        FormData wareTypeNameLabelFormData = new FormData();
        wareTypeNameLabelFormData.top = new FormAttachment(0, 5);
        wareTypeNameLabelFormData.left = new FormAttachment(0, 5);
        wareTypeNameLabel.setLayoutData(wareTypeNameLabelFormData);
        wareTypeNameTextLabel = this.getFormToolkit().createLabel(topComposite, null, SWT.SHADOW_IN);
        FormData wareTypeNameTextFormData = new FormData();
        wareTypeNameTextFormData.top = new FormAttachment(wareTypeNameLabel, 0, SWT.TOP);
        // Value labels start at 10 percent of the width plus 90 pixels and end 10 pixels before
        // the right edge. For a width of 400, that spans x 130 to 390.
        wareTypeNameTextFormData.left = new FormAttachment(10, 90);
        wareTypeNameTextFormData.right = new FormAttachment(100, -10);
        wareTypeNameTextLabel.setLayoutData(wareTypeNameTextFormData);
        descriptionLabel = this.getFormToolkit().createLabel(topComposite, "Description", SWT.NONE);
        descriptionLabel.setForeground(this.getFormToolkit().getColors().getColor(IFormColors.TITLE));
        FormData descriptionLabelFormData = new FormData();
        // The description row starts 5 pixels below the name value label, so a taller name label
        // pushes it down.
        descriptionLabelFormData.top = new FormAttachment(wareTypeNameTextLabel, 5, SWT.BOTTOM);
        descriptionLabelFormData.left = new FormAttachment(0, 5);
        descriptionLabel.setLayoutData(descriptionLabelFormData);
        descriptionTextLabel = this.getFormToolkit().createLabel(topComposite, null, SWT.SHADOW_IN);
        FormData descriptionTextFormData = new FormData();
        descriptionTextFormData.top = new FormAttachment(descriptionLabel, 0, SWT.TOP);
        descriptionTextFormData.left = new FormAttachment(10, 90);
        descriptionTextFormData.right = new FormAttachment(100, -10);
        descriptionTextLabel.setLayoutData(descriptionTextFormData);
    }

    /**
     * Returns Label that contains text of Short code
     * 
     * @return Label that contains text of Short code
     */
    public Label getWareTypeNameTextLabel() {
        return wareTypeNameTextLabel;
    }

    /**
     * Returns label with text "Short code"
     * 
     * @return label with text "Short code"
     */
    public Label getWareTypeNameLabel() {
        return wareTypeNameLabel;
    }

    /**
     * Returns the description label
     * 
     * @return the description label
     */
    public Label getDescriptionLabel() {
        return descriptionLabel;
    }

    /**
     * Return Label that contains text of Model
     * 
     * @return Label that contains text of Model
     */
    public Label getDescriptionTextLabel() {
        // The view fills this label with the ware type model, not with a description.
        return descriptionTextLabel;
    }

    /**
     * Returns Close button
     * 
     * @return Close button
     */
    public Button getCloseButton() {
        return closeButton;
    }

}
