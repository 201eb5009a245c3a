/*
 * Builds the SWT input form for creating or changing a ware kind: a ContainerForm whose body holds
 * a bordered composite with a group of name and weight fields, a separator and a Save/Cancel
 * button row. The constructor runs initialize, which makes the form and then calls
 * createPropertiesComposite. That creates the field group, the separator and the buttons in that
 * order, so they stack top to bottom. Both fields are TextRequired wrappers, and the getters hand
 * out their inner Text controls. One lazily made FormToolkit supplies the widgets and is disposed
 * with this composite.
 */
package com.fenrozo.ware_kind.internal.views;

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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Edit composite for {@link WareKind} entity
 */
public class WareKindEditComposite extends Composite implements IEditComposite {

    /**
     * Made on the first call to getFormToolkit and passed to ContainerForm and each TextRequired,
     * so it must stay alive as long as they do; the dispose listener releases it.
     */
    private FormToolkit formToolkit;

    protected ContainerForm scrolledForm = null;

    protected Composite body = null;

    private Composite wareKindPropertiesComposite = null;

    private Composite buttonsComposite = null;

    private Button saveButton = null;

    private Button cancelButton = null;

    private Group topComposite = null;

    private Label wareKindNameLabel = null;

    private TextRequired wareKindNameText = null;

    private Label weightLabel = null;

    private TextRequired weightText = null;

    private Label infoLabel = null;

    public WareKindEditComposite(Composite parent, int style) {
        super(parent, style);
        initialize();
        // Disposes the toolkit and its resources when this composite is disposed.
        addListener(SWT.Dispose, new Listener() {
            public void handleEvent(Event event) {
                if (formToolkit != null) {
                    formToolkit.dispose();
                }
            }
        });
    }

    @Override
    public ContainerForm getMyScrolledForm() {
        return scrolledForm;
    }

    /**
     * @return the saveButton
     */
    public Button getSaveButton() {
        return saveButton;
    }

    /**
     * @return the cancel button
     */
    public Button getCloseButton() {
        // Returns the Cancel button under the close name.
        return cancelButton;
    }

    /**
     * @return the formToolkit
     */
    public FormToolkit getFormToolkit() {
        // Must first be called on the UI thread, where Display.getCurrent() is not null; the
        // constructor makes that first call.
        if (formToolkit == null) {
            this.formToolkit = new FormToolkit(Display.getCurrent());
        }
        return formToolkit;
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        // A single column without margins or spacing, so the form that fills it reaches every edge
        // of the composite.
        GridLayout gridLayout1 = new GridLayout();
        gridLayout1.horizontalSpacing = 0;
        gridLayout1.marginWidth = 0;
        gridLayout1.marginHeight = 0;
        gridLayout1.numColumns = 1;
        gridLayout1.verticalSpacing = 0;
        this.setLayout(gridLayout1);
        // Initial size of 643 by 245 pixels before any later layout.
        this.setSize(new Point(643, 245));
        // The form is built with this composite's toolkit and must exist before
        // createButtonsComposite reads its shell.
        scrolledForm = new ContainerForm(this, SWT.NONE, this.getFormToolkit());
        GridData gd_searchPersonsForm = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd_searchPersonsForm.horizontalAlignment = GridData.FILL;
        gd_searchPersonsForm.grabExcessHorizontalSpace = true;
        gd_searchPersonsForm.grabExcessVerticalSpace = true;
        gd_searchPersonsForm.verticalSpan = 2;
        gd_searchPersonsForm.verticalAlignment = SWT.FILL;
        scrolledForm.setLayoutData(gd_searchPersonsForm);
        scrolledForm.setText("Edit WareKind");
        // The heading is decorated on the inner Form returned by getForm, not on the container.
        this.getFormToolkit().decorateFormHeading(scrolledForm.getForm());
        body = scrolledForm.getBody();
        final GridLayout gridLayout2 = new GridLayout();
        gridLayout2.numColumns = 1;
        gridLayout2.verticalSpacing = 5;
        gridLayout2.marginWidth = 5;
        gridLayout2.marginHeight = 5;
        gridLayout2.horizontalSpacing = 5;
        // One column with 5-pixel margins and spacing holds the single properties composite.
        body.setLayout(gridLayout2);
        createPropertiesComposite();
        this.getFormToolkit().paintBordersFor(body);
    }

    /**
     * Creates the composite containing the properties fields and the buttons
     */
    private void createPropertiesComposite() {
        GridData gridData = new GridData();
        // Fixed preferred size of 350 by 216 pixels; the composite does not stretch with the form.
        gridData.heightHint = 216;
        gridData.widthHint = 350;
        // Created before its children, whose rows follow creation order in the single-column grid
        // set below.
        wareKindPropertiesComposite = this.getFormToolkit().createComposite(body, SWT.BORDER);
        wareKindPropertiesComposite.setLayoutData(gridData);
        createTopComposite();
        GridData gridData2 = new GridData();
        // A 1-pixel row filled across the width draws the separator as a thin line.
        gridData2.heightHint = 1;
        gridData2.verticalAlignment = GridData.CENTER;
        gridData2.horizontalAlignment = GridData.FILL;
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        wareKindPropertiesComposite.setLayout(gridLayout);
        Composite separator1 = this.getFormToolkit().createCompositeSeparator(wareKindPropertiesComposite);
        separator1.setLayoutData(gridData2);
        createButtonsComposite();
    }

    /**
     * Creates the buttons used in form
     */
    private void createButtonsComposite() {
        // The buttons sit side by side 5 pixels apart, Save first, in a row pushed to the right
        // end.
        FillLayout fillLayout = new FillLayout();
        fillLayout.spacing = 5;
        GridData gridData3 = new GridData();
        gridData3.horizontalAlignment = GridData.END;
        gridData3.grabExcessHorizontalSpace = true;
        gridData3.verticalAlignment = GridData.CENTER;
        buttonsComposite = this.getFormToolkit().createComposite(wareKindPropertiesComposite);
        buttonsComposite.setLayoutData(gridData3);
        buttonsComposite.setLayout(fillLayout);
        saveButton = this.getFormToolkit().createButton(buttonsComposite, "Save", SWT.PUSH);
        cancelButton = this.getFormToolkit().createButton(buttonsComposite, "Cancel", SWT.PUSH);
        // Save becomes the shell's default button, so Enter triggers it.
        this.getMyScrolledForm().getShell().setDefaultButton(saveButton);
    }

    /**
     * Creates the composite containing the WareKind fields : name and weight
     */
    private void createTopComposite() {
        GridData gridData1 = new GridData();
        gridData1.grabExcessHorizontalSpace = true;
        gridData1.verticalAlignment = GridData.CENTER;
        gridData1.horizontalAlignment = GridData.CENTER;
        // A plain Group adapted to the toolkit so its colours match the form.
        topComposite = new Group(wareKindPropertiesComposite, SWT.NONE);
        this.getFormToolkit().adapt(topComposite);
        topComposite.setLayout(new FormLayout());
        topComposite.setLayoutData(gridData1);
        this.getFormToolkit().paintBordersFor(topComposite);
        infoLabel = this.getFormToolkit().createLabel(topComposite, "Set the WareKind properties. Required fields are denoted by \"*\".");
        infoLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
        FormData infoLabelFormData = new FormData();
        // The info text anchors the layout 5 pixels from the top-left corner; every caption below
        // is left-aligned to it.
        infoLabelFormData.top = new FormAttachment(0, 5);
        infoLabelFormData.left = new FormAttachment(0, 5);
        infoLabel.setLayoutData(infoLabelFormData);
        wareKindNameLabel = this.getFormToolkit().createLabel(topComposite, "Name", SWT.NONE);
        wareKindNameLabel.setForeground(this.getFormToolkit().getColors().getColor(IFormColors.TITLE));
        FormData wareKindNameLabelFormData = new FormData();
        wareKindNameLabelFormData.top = new FormAttachment(infoLabel, 5, SWT.BOTTOM);
        wareKindNameLabelFormData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
        wareKindNameLabel.setLayoutData(wareKindNameLabelFormData);
        // The name field must be created before the weight caption and field, which attach to its
        // bottom and left edges.
        wareKindNameText = new TextRequired(topComposite, SWT.SINGLE | SWT.BORDER, this.getFormToolkit());
        this.getFormToolkit().adapt(wareKindNameText);
        FormData wareKindNameTextFormData = new FormData();
        wareKindNameTextFormData.top = new FormAttachment(wareKindNameLabel, 0, SWT.TOP);
        // Left edge at 35% of the group width, right edge 6 pixels from the right; for a 350-pixel
        // group the field spans about 122 to 344.
        wareKindNameTextFormData.left = new FormAttachment(35, 0);
        wareKindNameTextFormData.right = new FormAttachment(100, -6);
        wareKindNameText.setLayoutData(wareKindNameTextFormData);
        weightLabel = this.getFormToolkit().createLabel(topComposite, "Weight", SWT.NONE);
        weightLabel.setForeground(this.getFormToolkit().getColors().getColor(IFormColors.TITLE));
        FormData weightLabelFormData = new FormData();
        // The weight row starts 5 pixels under the bottom of the name field.
        weightLabelFormData.top = new FormAttachment(wareKindNameText, 5, SWT.BOTTOM);
        weightLabelFormData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
        weightLabel.setLayoutData(weightLabelFormData);
        weightText = new TextRequired(topComposite, SWT.BORDER, this.getFormToolkit());
        FormData weightTextFormData = new FormData();
        weightTextFormData.top = new FormAttachment(weightLabel, 0, SWT.TOP);
        // The weight field's left edge follows the name field's, keeping both inputs in one
        // column.
        weightTextFormData.left = new FormAttachment(wareKindNameText, 0, SWT.LEFT);
        weightTextFormData.right = new FormAttachment(100, -6);
        weightText.setLayoutData(weightTextFormData);

    }

    /**
     * Returns the label at the top of the screen to inform the user
     * 
     * @return the label at the top of the screen to inform the user
     */
    public Label getInfoLabel() {
        return infoLabel;
    }

    /**
     * Returns the text control that contains the name of the WareKind
     * 
     * @return the wareKindNameText control
     */
    public Text getWareKindNameText() {
        // Returns the Text inside the TextRequired wrapper, not the wrapper itself.
        return wareKindNameText.getText();
    }

    /**
     * @return the wareKindNameLabel
     */
    public Label getWareKindNameLabel() {
        return wareKindNameLabel;
    }

    /**
     * @return the weightLabel
     */
    public Label getWeightLabel() {
        return weightLabel;
    }

    /**
     * @return the weightText
     */
    public Text getWeightText() {
        // Like getWareKindNameText, unwraps the TextRequired to its Text control.
        return weightText.getText();
    }

}
