/*
 * Builds the SWT edit form for a ware recipient and exposes its widgets to the code that binds and
 * validates them. The constructor runs initialize, which puts a scrolled form inside a one-column
 * grid, then adds a bordered properties area holding a grouped block of fields, a separator and a
 * right-aligned Save and Cancel row. Every widget is made through one FormToolkit, which is
 * created lazily and disposed with this composite. Fields inside the group are placed with
 * FormLayout attachments that point at widgets created earlier, so the creation order in
 * createTopComposite fixes the row order.
 */
package com.fenrozo.ware_recipient.internal.views;

import com.fenrozo.core.rcp.ui.ComboViewerButtonRequired;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.ware_recipient.Messages;

import org.eclipse.jface.viewers.ComboViewer;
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

public class WareRecipientEditComposite extends Composite implements IEditComposite
{
    /**
     * Shared by every widget in this composite; created on the first getFormToolkit call and
     * disposed by the Dispose listener registered in the constructor.
     */
    private FormToolkit formToolkit;

    protected ContainerForm scrolledForm = null;

    protected Composite body = null;

    private Composite wareRecipientPropertiesComposite = null;

    private Composite buttonsComposite = null;

    private Button saveButton = null;

    private Button cancelButton = null;

    private Group topComposite = null;

    private Label wareRecipientClientLabel = null;

    private ComboViewerButtonRequired wareRecipientClientCombo = null;

    private TextRequired wareRecipientNoticeText = null;

    private Label infoLabel = null;

    private Label isDefaultLabel = null;

    private Button isDefaultLabelCheckBox = null;

    private Label noticeLabel = null;

    private FormData formData;

    public WareRecipientEditComposite(Composite parent, int style)
    {
	super(parent, style);
	// The widgets are built first; the listener added next releases the toolkit, which this
	// composite owns, when the composite is disposed.
	initialize();
	addListener(SWT.Dispose, new Listener() {
	    public void handleEvent(Event event) {
		if (formToolkit != null) {
		    formToolkit.dispose();
		}
	    }
	});
    }

    @Override
    public ContainerForm getMyScrolledForm()
    {
	return scrolledForm;
    }

    public Button getSaveButton()
    {
	return saveButton;
    }

    public Button getCloseButton()
    {
	return cancelButton;
    }

    public FormToolkit getFormToolkit()
    {
	// Display.getCurrent returns null off the UI thread, so the first call must come from the UI
	// thread or the toolkit gets no display.
	if (formToolkit == null)
	{
	    formToolkit = new FormToolkit(Display.getCurrent());
	}
	return formToolkit;
    }

    private void initialize()
    {
	// Zero margins and spacing let the scrolled form fill this composite edge to edge.
	GridLayout compositeLayout = new GridLayout();
	compositeLayout.horizontalSpacing = 0;
	compositeLayout.marginWidth = 0;
	compositeLayout.marginHeight = 0;
	compositeLayout.numColumns = 1;
	compositeLayout.verticalSpacing = 0;
	this.setLayout(compositeLayout);
	this.setSize(new Point(643, 319));

	// The form has to exist before createButtonsComposite runs, because that method reaches the
	// shell through getMyScrolledForm to set the default button.
	scrolledForm = new ContainerForm(this, SWT.NONE, getFormToolkit());
	GridData gd_searchPersonsForm = new GridData(SWT.FILL, SWT.FILL, true, true);
	gd_searchPersonsForm.horizontalAlignment = SWT.FILL;
	gd_searchPersonsForm.grabExcessHorizontalSpace = true;
	gd_searchPersonsForm.grabExcessVerticalSpace = true;
	gd_searchPersonsForm.verticalSpan = 2;
	gd_searchPersonsForm.verticalAlignment = SWT.FILL;
	scrolledForm.setLayoutData(gd_searchPersonsForm);
	// The edit view later replaces this heading through getMyScrolledForm with a caption for a new
	// or an existing recipient.
	scrolledForm.setText("Edit WareRecipient");
	getFormToolkit().decorateFormHeading(scrolledForm.getForm());

	body = scrolledForm.getBody();
	GridLayout bodyLayout = new GridLayout();
	bodyLayout.numColumns = 1;
	bodyLayout.verticalSpacing = 5;
	bodyLayout.marginWidth = 5;
	bodyLayout.marginHeight = 5;
	bodyLayout.horizontalSpacing = 5;
	body.setLayout(bodyLayout);

	createPropertiesComposite();

	getFormToolkit().paintBordersFor(body);
    }

    /**
     * This method creates wareRecipientPropertiesComposite
     * 
     */
    private void createPropertiesComposite()
    {
	GridData propertiesLayoutData = new GridData();
	// Fixed hints keep the properties area at about 450 by 216 pixels, because this GridData does
	// not grab the body's excess space.
	propertiesLayoutData.heightHint = 216;
	propertiesLayoutData.widthHint = 450;
	wareRecipientPropertiesComposite = getFormToolkit().createComposite(body, SWT.BORDER);
	wareRecipientPropertiesComposite.setLayoutData(propertiesLayoutData);

	// The group is created before the separator and the buttons, so in the one-column grid it is
	// the top row and they sit below it.
	createTopComposite();

	// One pixel high and stretched horizontally, the separator draws a line across the full width
	// between the fields and the buttons.
	GridData separatorLayoutData = new GridData();
	separatorLayoutData.heightHint = 1;
	separatorLayoutData.verticalAlignment = GridData.CENTER;
	separatorLayoutData.horizontalAlignment = SWT.FILL;

	GridLayout propertiesLayout = new GridLayout();
	propertiesLayout.numColumns = 1;
	wareRecipientPropertiesComposite.setLayout(propertiesLayout);

	Composite separator1 = getFormToolkit().createCompositeSeparator(wareRecipientPropertiesComposite);
	separator1.setLayoutData(separatorLayoutData);

	createButtonsComposite();
    }

    private void createButtonsComposite()
    {
	FillLayout fillLayout = new FillLayout();
	// FillLayout gives Save and Cancel equal sizes with 5 pixels between them.
	fillLayout.spacing = 5;

	GridData buttonsLayoutData = new GridData();
	// END alignment combined with grabbed horizontal space pushes the button row to the right
	// edge.
	buttonsLayoutData.horizontalAlignment = GridData.END;
	buttonsLayoutData.grabExcessHorizontalSpace = true;
	buttonsLayoutData.verticalAlignment = GridData.CENTER;

	buttonsComposite = getFormToolkit().createComposite(wareRecipientPropertiesComposite);
	buttonsComposite.setLayoutData(buttonsLayoutData);
	buttonsComposite.setLayout(fillLayout);

	saveButton = getFormToolkit().createButton(buttonsComposite, "Save", SWT.PUSH);
	cancelButton = getFormToolkit().createButton(buttonsComposite, "Cancel", SWT.PUSH);
	// Pressing Enter in the shell then triggers Save.
	this.getMyScrolledForm().getShell().setDefaultButton(saveButton);
    }

    private void createTopComposite()
    {
	GridData topLayoutData = new GridData();
	// The field group has a fixed height of 134 pixels and fills the width of the properties area.
	topLayoutData.heightHint = 134;
	topLayoutData.grabExcessHorizontalSpace = true;
	topLayoutData.verticalAlignment = SWT.BEGINNING;
	topLayoutData.horizontalAlignment = SWT.FILL;

	topComposite = new Group(wareRecipientPropertiesComposite, SWT.NONE);
	getFormToolkit().adapt(topComposite);

	FormLayout topLayout = new FormLayout();
	topComposite.setLayout(topLayout);

	topComposite.setLayoutData(topLayoutData);

	getFormToolkit().paintBordersFor(topComposite);

	// infoLabel is the anchor for the group: each later label attaches 5 pixels below the row
	// above it and aligns its left edge with this label.
	infoLabel = this.getFormToolkit().createLabel(topComposite, Messages.WareRecipientEditView_InfoLabel);
	infoLabel.setForeground(Display.getCurrent().getSystemColor(18));
	FormData infoLabelFormData = new FormData();
	infoLabelFormData.top = new FormAttachment(0, 5);
	infoLabelFormData.left = new FormAttachment(0, 5);
	infoLabel.setLayoutData(infoLabelFormData);

	wareRecipientClientLabel = getFormToolkit().createLabel(topComposite, Messages.WareRecipientEditView_Name, SWT.NONE);
	wareRecipientClientLabel.setForeground(this.getFormToolkit().getColors().getColor(IFormColors.TITLE));
	FormData wareRecipientNameLabelFormData = new FormData();
	wareRecipientNameLabelFormData.top = new FormAttachment(infoLabel, 5, SWT.BOTTOM);
	wareRecipientNameLabelFormData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
	wareRecipientClientLabel.setLayoutData(wareRecipientNameLabelFormData);

	wareRecipientClientCombo = new ComboViewerButtonRequired(topComposite, SWT.NONE, getFormToolkit(), false);
	FormData comboFormData = new FormData();
	// Inside the combo-with-button wrapper, the combo spans from the wrapper's left edge to its
	// button's left edge, so the button sits to the right of the combo.
	comboFormData.left = new FormAttachment();
	comboFormData.right = new FormAttachment(wareRecipientClientCombo.getButton(), 0, SWT.LEFT);
	wareRecipientClientCombo.getComboViewer().getCombo().setLayoutData(comboFormData);
	getFormToolkit().adapt(wareRecipientClientCombo);

	FormData wareRecipientNameTextFormData = new FormData();
	// The combo's top is aligned with the client label's top, so the two read as one row.
	wareRecipientNameTextFormData.top = new FormAttachment(wareRecipientClientLabel, 0, SWT.TOP);
	// The input column starts at 35 percent of the group's width and ends 6 pixels short of its
	// right edge; for a 450-pixel client area the inputs start at about x 157.
	wareRecipientNameTextFormData.left = new FormAttachment(35, 0);
	wareRecipientNameTextFormData.right = new FormAttachment(100, -6);
	wareRecipientClientCombo.setLayoutData(wareRecipientNameTextFormData);

	noticeLabel = getFormToolkit().createLabel(topComposite, Messages.WareRecipientEditView_Notice, SWT.NONE);
	noticeLabel.setForeground(this.getFormToolkit().getColors().getColor(IFormColors.TITLE));
	FormData descriptionLabelFormData = new FormData();
	// The notice row is placed below the combo wrapper rather than below the client label, so a
	// taller combo pushes it down.
	descriptionLabelFormData.top = new FormAttachment(wareRecipientClientCombo, 5, SWT.BOTTOM);
	descriptionLabelFormData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
	noticeLabel.setLayoutData(descriptionLabelFormData);

	int textStyle = SWT.BORDER | SWT.SINGLE;
	wareRecipientNoticeText = new TextRequired(topComposite, textStyle, getFormToolkit(), false);
	FormData wareRecipientNoticeTextFormData = new FormData();
	wareRecipientNoticeTextFormData.top = new FormAttachment(noticeLabel, 0, SWT.TOP);
	// Aligned to the combo's left edge so all inputs share the 35 percent column.
	wareRecipientNoticeTextFormData.left = new FormAttachment(wareRecipientClientCombo, 0, SWT.LEFT);
	wareRecipientNoticeTextFormData.right = new FormAttachment(100, -6);
	wareRecipientNoticeText.setLayoutData(wareRecipientNoticeTextFormData);
	
	isDefaultLabel = this.getFormToolkit().createLabel(topComposite, Messages.WareRecipientEditView_IsDefault, SWT.NONE);
	isDefaultLabel.setForeground(this.getFormToolkit().getColors().getColor(IFormColors.TITLE));
	FormData isDefaultLabelFormData = new FormData();
	isDefaultLabelFormData.top = new FormAttachment(wareRecipientNoticeText, 5, SWT.BOTTOM);
	isDefaultLabelFormData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
	isDefaultLabel.setLayoutData(isDefaultLabelFormData);
	
	isDefaultLabelCheckBox = getFormToolkit().createButton(topComposite, Messages.WareRecipientEditView_YesNo, SWT.CHECK);
	FormData isDefaultFormData = new FormData();
	// The label and the check box both attach 5 pixels below the notice text, which puts them on
	// one row; the check box stops 4 pixels from the right edge instead of 6.
	isDefaultFormData.top = new FormAttachment(wareRecipientNoticeText, 5, SWT.BOTTOM);
	isDefaultFormData.left = new FormAttachment(wareRecipientClientCombo, 0, SWT.LEFT);
	isDefaultFormData.right = new FormAttachment(100, -4);
	isDefaultLabelCheckBox.setLayoutData(isDefaultFormData);
    }

    public Label getInfoLabel()
    {
	return infoLabel;
    }

    public Label getWareRecipientNameLabel()
    {
	return wareRecipientClientLabel;
    }

    public Label getNoticeLabel()
    {
	return noticeLabel;
    }

    public Text getWareRecipientNoticeText()
    {
	// Returns the plain Text inside the required-field wrapper, which the view uses for both
	// binding and validation.
	return wareRecipientNoticeText.getText();
    }

    public Button getClientButton()
    {
	// The button and the viewer below are parts of the wrapper; the edit view disables this button
	// and binds the viewer's selection.
	return wareRecipientClientCombo.getButton();
    }

    public ComboViewer getClientComboViewer()
    {
	return wareRecipientClientCombo.getComboViewer();
    }
    
    public Button getIsDefaultLabelCheckBox()
    {
	return isDefaultLabelCheckBox;
    }
    
    public Label getIsDefaultLabel()
    {
	return isDefaultLabel;
    }

}
