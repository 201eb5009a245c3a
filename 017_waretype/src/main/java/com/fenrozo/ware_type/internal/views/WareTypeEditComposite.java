/*
 * Builds the SWT form for editing one ware type: a titled scrolled form whose body holds a
 * bordered panel with a group of labelled text fields, a separator line and a row with save and
 * cancel buttons. One FormToolkit styles every widget; getFormToolkit creates it on first use, and
 * it is disposed together with this composite. The constructor builds everything at once through
 * initialize, which has to create the scrolled form before the buttons, because the save button
 * becomes the shell's default button through that form. The edit view reads the widgets back
 * through the getters to bind and validate them. The name, model and notice getters unwrap their
 * TextRequired to the inner Text, while getPriceText hands out the wrapper itself.
 */
package com.fenrozo.ware_type.internal.views;

import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.ware_type.Messages;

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
import org.eclipse.ui.forms.widgets.FormToolkit;

public class WareTypeEditComposite extends Composite implements
        IEditComposite {

    /**
     * Shared by every widget built here; null until getFormToolkit first runs, and disposed by the
     * listener registered in the constructor.
     */
    private FormToolkit formToolkit;

    /**
     * Title bar and scrolling container, whose content area is body; the edit view in the same
     * package sets this form's image through the field directly.
     */
    protected ContainerForm scrolledForm = null;

    protected Composite body = null;

    private Composite wareTypePropertiesComposite = null;

    private Composite buttonsComposite = null;

    private Button saveButton = null;

    private Button cancelButton = null;

    private Group topComposite = null;

    private Label wareTypeNameLabel = null;

    private TextRequired wareTypeNameText;

    private Label wareTypeModelLabel = null;

    private TextRequired wareTypeModelText;

    private Label infoLabel = null;

    private Label priceLabel = null;

    private TextRequired priceText;

    private Label noticeLabel = null;

    private TextRequired noticeText;

    public WareTypeEditComposite(Composite parent, int style) {
        super(parent, style);
        initialize();
        // Ties the toolkit's lifetime to this composite: disposing the composite also disposes the
        // toolkit and the resources it allocated.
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

    public Button getSaveButton() {
        return saveButton;
    }

    public Button getCloseButton() {
        return cancelButton;
    }

    /**
     * Creates the toolkit lazily on the current display, so the first call must come from the UI
     * thread, where Display.getCurrent() is not null; later calls return the same instance.
     */
    public FormToolkit getFormToolkit() {
        if (formToolkit == null) {
            formToolkit = new FormToolkit(Display.getCurrent());
        }
        return formToolkit;
    }

    private void initialize() {
        // Zero margins and spacing let the scrolled form fill the whole composite from edge to
        // edge.
        GridLayout mainLayout = new GridLayout();
        mainLayout.horizontalSpacing = 0;
        mainLayout.marginWidth = 0;
        mainLayout.marginHeight = 0;
        mainLayout.numColumns = 1;
        mainLayout.verticalSpacing = 0;
        setLayout(mainLayout);
        // Initial size only; the parent's layout may resize the composite afterwards.
        setSize(new Point(643, 292));

        // Main scrollable form
        scrolledForm = new ContainerForm(this, SWT.NONE, getFormToolkit());
        GridData scrolledFormData = new GridData(SWT.FILL, SWT.FILL, true,
                true);
        scrolledFormData.horizontalAlignment = GridData.FILL;
        scrolledFormData.grabExcessHorizontalSpace = true;
        scrolledFormData.grabExcessVerticalSpace = true;
        scrolledFormData.verticalSpan = 2;
        scrolledFormData.verticalAlignment = GridData.FILL;
        scrolledForm.setLayoutData(scrolledFormData);
        // Starts with the edit caption; the edit view's fireUpdateCaptions replaces it with the
        // new-item caption when a new object is shown.
        scrolledForm.setText(Messages.WareTypeEditView_EditWareType);
        getFormToolkit().decorateFormHeading(scrolledForm.getForm());

        // All content goes into the form body, which is laid out as a single column with 5-pixel
        // margins and gaps.
        body = scrolledForm.getBody();
        GridLayout bodyLayout = new GridLayout();
        bodyLayout.numColumns = 1;
        bodyLayout.verticalSpacing = 5;
        bodyLayout.marginWidth = 5;
        bodyLayout.marginHeight = 5;
        bodyLayout.horizontalSpacing = 5;
        body.setLayout(bodyLayout);
        createPropertiesComposite();
        // Called only after the children exist, so the toolkit's border painting covers the
        // widgets just added to body.
        getFormToolkit().paintBordersFor(body);
    }

    private void createPropertiesComposite() {
        // Fixed preferred size of 450 by 216 pixels for the panel that holds the fields and the
        // buttons.
        GridData propertiesCompositeData = new GridData();
        propertiesCompositeData.heightHint = 216;
        propertiesCompositeData.widthHint = 450;
        wareTypePropertiesComposite = getFormToolkit().createComposite(body,
                SWT.BORDER);
        wareTypePropertiesComposite.setLayoutData(propertiesCompositeData);
        // Creation order sets the row order in the one-column grid: the field group first, then
        // the separator, then the buttons.
        createTopComposite();
        // A 1-pixel-high separator stretched across the full width of the panel.
        GridData separatorData = new GridData();
        separatorData.heightHint = 1;
        separatorData.verticalAlignment = GridData.CENTER;
        separatorData.horizontalAlignment = GridData.FILL;
        GridLayout propertiesLayout = new GridLayout();
        propertiesLayout.numColumns = 1;
        wareTypePropertiesComposite.setLayout(propertiesLayout);
        // Separators
        Composite separator1 = getFormToolkit().createCompositeSeparator(
                wareTypePropertiesComposite);
        separator1.setLayoutData(separatorData);
        createButtonsComposite();
    }

    private void createButtonsComposite() {
        // FillLayout gives both buttons the same size, side by side, with 5 pixels between them.
        FillLayout fillLayout = new FillLayout();
        fillLayout.spacing = 5;
        GridData buttonsCompositeData = new GridData();
        // Grabbing the spare width while aligning to END pushes the button row to the right edge.
        buttonsCompositeData.horizontalAlignment = GridData.END;
        buttonsCompositeData.grabExcessHorizontalSpace = true;
        buttonsCompositeData.verticalAlignment = GridData.CENTER;
        buttonsComposite = getFormToolkit().createComposite(
                wareTypePropertiesComposite);
        buttonsComposite.setLayoutData(buttonsCompositeData);
        buttonsComposite.setLayout(fillLayout);
        saveButton = getFormToolkit().createButton(buttonsComposite,
                com.fenrozo.core.rcp.Messages.AbstractEditView_Save,
                SWT.PUSH);
        saveButton
                .setToolTipText(com.fenrozo.core.rcp.Messages.AbstractEditView_SaveToolTipText);
        cancelButton = getFormToolkit().createButton(buttonsComposite,
                com.fenrozo.core.rcp.Messages.AbstractEditView_Cancel,
                SWT.PUSH);
        // Pressing Enter in the shell triggers save. This needs scrolledForm, which initialize
        // creates before this method runs.
        getMyScrolledForm().getShell().setDefaultButton(saveButton);
    }

    private void createTopComposite() {
        // No height hint: the group takes the height its FormLayout needs, as in the siblings (the
        // bounds of the controls are not known here while the workbench defers the layout).
        GridData topCompositeData = new GridData();
        topCompositeData.grabExcessHorizontalSpace = true;
        topCompositeData.verticalAlignment = GridData.BEGINNING;
        topCompositeData.horizontalAlignment = GridData.FILL;
        // A Group with a FormLayout: each control below is placed by attachments to the group's
        // edges or to sibling controls, built row by row.
        topComposite = new Group(wareTypePropertiesComposite, 0);
        getFormToolkit().adapt(topComposite);
        topComposite.setLayout(new FormLayout());
        topComposite.setLayoutData(topCompositeData);
        getFormToolkit().paintBordersFor(topComposite);

        infoLabel = getFormToolkit().createLabel(topComposite,
                Messages.WareTypeEditViewInternal_InfoLabel);
        // Uses a system color, unlike the field labels below, which take the toolkit's title
        // color.
        infoLabel.setForeground(Display.getCurrent().getSystemColor(18));
        FormData infoLabelFormData = new FormData();
        // Anchors the whole stack 5 pixels from the group's top and left edges; every later label
        // takes its left edge from this label.
        infoLabelFormData.top = new FormAttachment(0, 5);
        infoLabelFormData.left = new FormAttachment(0, 5);
        infoLabel.setLayoutData(infoLabelFormData);

        wareTypeNameLabel = getFormToolkit().createLabel(topComposite,
                Messages.WareTypeEditViewInternal_Name,
                SWT.NONE);
        wareTypeNameLabel
                .setForeground(getFormToolkit()
                        .getColors().getColor("org.eclipse.ui.forms.TITLE"));
        FormData wareTypeNameLabelFormData = new FormData();
        // With no alignment given, the top attaches to the info label's bottom, 6 pixels below it;
        // the name field sits 5 pixels below that same edge.
        wareTypeNameLabelFormData.top = new FormAttachment(infoLabel, 6);
        wareTypeNameLabelFormData.left = new FormAttachment(infoLabel, 0,
                SWT.LEFT);
        wareTypeNameLabel.setLayoutData(wareTypeNameLabelFormData);

        wareTypeNameText = new TextRequired(topComposite,
                SWT.SINGLE | SWT.BORDER, getFormToolkit());
        getFormToolkit().adapt(wareTypeNameText);
        FormData wareTypeNameTextFormData = new FormData();
        wareTypeNameTextFormData.top = new FormAttachment(infoLabel, 5,
                SWT.BOTTOM);
        // Left edge at 10% of the group width plus 60 pixels, right edge 6 pixels in from the
        // right; for a 400-pixel group the field spans x = 100 to 394.
        wareTypeNameTextFormData.left = new FormAttachment(10, 60);
        wareTypeNameTextFormData.right = new FormAttachment(100, -6);
        wareTypeNameText.setLayoutData(wareTypeNameTextFormData);

        wareTypeModelLabel = getFormToolkit().createLabel(topComposite,
                Messages.WareTypeEditViewInternal_Model,
                SWT.NONE);
        wareTypeModelLabel
                .setForeground(getFormToolkit()
                        .getColors().getColor("org.eclipse.ui.forms.TITLE"));
        FormData wareTypeModelLabelFormData = new FormData();
        // Each row's label and field share the same top attachment, 5 pixels below the previous
        // row's field, so the pair lines up.
        wareTypeModelLabelFormData.top = new FormAttachment(wareTypeNameText, 5,
                SWT.BOTTOM);
        wareTypeModelLabelFormData.left = new FormAttachment(infoLabel, 0,
                SWT.LEFT);
        wareTypeModelLabel.setLayoutData(wareTypeModelLabelFormData);

        wareTypeModelText = new TextRequired(topComposite, SWT.SINGLE
                | SWT.BORDER, getFormToolkit(), false);
        getFormToolkit().adapt(wareTypeModelText);
        FormData wareTypeModelTextFormData = new FormData();
        wareTypeModelTextFormData.top = new FormAttachment(wareTypeNameText, 5,
                SWT.BOTTOM);
        wareTypeModelTextFormData.left = new FormAttachment(10, 60);
        wareTypeModelTextFormData.right = new FormAttachment(100, -6);
        wareTypeModelText.setLayoutData(wareTypeModelTextFormData);

        priceLabel = getFormToolkit().createLabel(topComposite,
                Messages.WareTypeEditViewInternal_Price,
                SWT.NONE);
        priceLabel.setForeground(getFormToolkit()
                .getColors().getColor("org.eclipse.ui.forms.TITLE"));
        FormData priceFormData = new FormData();
        priceFormData.top = new FormAttachment(wareTypeModelText, 5, SWT.BOTTOM);
        priceFormData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
        priceLabel.setLayoutData(priceFormData);

        priceText = new TextRequired(topComposite, SWT.BORDER,
                getFormToolkit(), true);
        getFormToolkit().adapt(priceText);
        FormData priceTextFormData = new FormData();
        priceTextFormData.top = new FormAttachment(wareTypeModelText, 5,
                SWT.BOTTOM);
        // Takes the name field's left edge so the values form one column.
        priceTextFormData.left = new FormAttachment(wareTypeNameText, 0,
                SWT.LEFT);
        // Narrower than the other fields: the right edge is at 50% plus 20 pixels, which is x =
        // 220 for a 400-pixel group.
        priceTextFormData.right = new FormAttachment(50, 20);
        priceText.setLayoutData(priceTextFormData);

        noticeLabel = getFormToolkit().createLabel(topComposite,
                Messages.WareTypeEditView_Notice,
                SWT.NONE);
        noticeLabel
                .setForeground(getFormToolkit()
                        .getColors().getColor("org.eclipse.ui.forms.TITLE"));
        FormData noticeLabelFormData = new FormData();
        noticeLabelFormData.top = new FormAttachment(priceText, 5, SWT.BOTTOM);
        noticeLabelFormData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
        noticeLabel.setLayoutData(noticeLabelFormData);

        noticeText = new TextRequired(topComposite,
                SWT.SINGLE | SWT.BORDER, getFormToolkit(), false);
        FormData noticeTextFormData = new FormData();
        noticeTextFormData.top = new FormAttachment(priceText, 5, SWT.BOTTOM);
        // Aligned with the price field, which itself follows the name field's left edge.
        noticeTextFormData.left = new FormAttachment(priceText, 0, SWT.LEFT);
        noticeTextFormData.right = new FormAttachment(100, -6);
        noticeText.setLayoutData(noticeTextFormData);
    }

    public Label getInfoLabel() {
        return infoLabel;
    }

    /**
     * Returns the inner Text widget of the TextRequired, which data binding and the validators
     * observe.
     */
    public Text getWareTypeNameText() {
        return wareTypeNameText.getText();
    }

    public Label getWareTypeNameLabel() {
        return wareTypeNameLabel;
    }

    public Label getPriceLabel() {
        return priceLabel;
    }

    /**
     * Unlike the other field getters, this returns the wrapper; callers call getText() on it to
     * reach the widget.
     */
    public TextRequired getPriceText() {
        return priceText;
    }

    public Text getNoticeText() {
        return noticeText.getText();
    }

    public Text getWareTypeModelText() {
        return wareTypeModelText.getText();
    }

    public Label getWareTypeModelLabel() {
        return wareTypeModelLabel;
    }
}
