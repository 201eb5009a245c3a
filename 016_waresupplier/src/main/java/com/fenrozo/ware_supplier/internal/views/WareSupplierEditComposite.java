/*
 * Builds the SWT form used to edit a ware supplier: a scrolled form with a heading, holding one
 * bordered properties panel that stacks a group of labelled input fields, a one-pixel separator
 * and a right-aligned Save/Cancel button row. Every widget is made through one lazily created
 * FormToolkit, which is disposed when this composite is disposed. The constructor runs initialize,
 * which creates the scrolled form and body first and then calls the panel builders, so the form
 * exists before the button row looks up its shell. The getters hand the inner widgets to the edit
 * view, which binds, validates and relabels them.
 */
package com.fenrozo.ware_supplier.internal.views;

import com.fenrozo.core.rcp.ui.ComboViewerButtonRequired;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.views.IEditComposite;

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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class WareSupplierEditComposite extends Composite implements IEditComposite {
	/**
	 * Shared by all widgets of this composite; created on the first getFormToolkit call and
	 * released by the dispose listener.
	 */
	private FormToolkit formToolkit;
	protected ContainerForm scrolledForm = null;
	protected Composite body = null;

	private Composite wareSupplierPropertiesComposite = null;
	private Composite buttonsComposite = null;
	private Button saveButton = null;
	private Button cancelButton = null;
	private Group topComposite = null;
	private Label wareSupplierClientLabel = null;
	private ComboViewerButtonRequired wareSupplierClientCombo = null;
	private Label noticeLabel = null;
	private TextRequired wareSupplierNoticeText = null;
	private Label infoLabel = null;
	
	private Label isDefaultLabel = null;
	private Button isDefaultLabelCheckBox = null;

	public WareSupplierEditComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
		// The toolkit is disposed together with this composite, so the resources it allocated live
		// as long as the widgets that use them.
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
	 * Lazily creates the toolkit on Display.getCurrent(), which is only non-null on a UI thread,
	 * so the first call must happen there; later calls return the same instance.
	 */
	public FormToolkit getFormToolkit() {
		if (formToolkit == null) {
			formToolkit = new FormToolkit(Display.getCurrent());
		}
		return formToolkit;
	}

	/**
	 * This method initializes this view
	 *
	 */
	private void initialize() {
		// A single column with zero margins and spacing lets the scrolled form cover the whole
		// composite edge to edge.
		GridLayout mainLayout = new GridLayout();
		mainLayout.horizontalSpacing = 0;
		mainLayout.marginWidth = 0;
		mainLayout.marginHeight = 0;
		mainLayout.numColumns = 1;
		mainLayout.verticalSpacing = 0;
		this.setLayout(mainLayout);
		this.setSize(new Point(643, 315));
		scrolledForm = new ContainerForm(this, SWT.NONE, getFormToolkit());
		GridData gd_searchPersonsForm = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_searchPersonsForm.horizontalAlignment = GridData.FILL;
		gd_searchPersonsForm.grabExcessHorizontalSpace = true;
		gd_searchPersonsForm.grabExcessVerticalSpace = true;
		gd_searchPersonsForm.verticalSpan = 2;
		gd_searchPersonsForm.verticalAlignment = GridData.FILL;
		scrolledForm.setLayoutData(gd_searchPersonsForm);
		// Default caption; the edit view replaces it with a new or edit message in
		// fireUpdateCaptions.
		scrolledForm.setText("Edit WareSupplier");
		getFormToolkit().decorateFormHeading(scrolledForm.getForm());
		body = scrolledForm.getBody();
		GridLayout bodyLayout = new GridLayout();
		bodyLayout.numColumns = 1;
		bodyLayout.verticalSpacing = 5;
		bodyLayout.marginWidth = 5;
		bodyLayout.marginHeight = 5;
		bodyLayout.horizontalSpacing = 5;
		body.setLayout(bodyLayout);
		// The children are built after the body has its grid layout, since each child sets
		// GridData, which only a GridLayout parent reads.
		createPropertiesComposite();
		getFormToolkit().paintBordersFor(body);
	}

	/**
	 * This method initializes wareSupplierPropertiesComposite
	 *
	 */
	private void createPropertiesComposite() {
		// Fixed preferred size of 450 by 216 pixels; the panel does not grab the body's extra
		// space.
		GridData propertiesData = new GridData();
		propertiesData.heightHint = 216;
		propertiesData.widthHint = 450;
		wareSupplierPropertiesComposite = getFormToolkit().createComposite(body, SWT.BORDER);
		wareSupplierPropertiesComposite.setLayoutData(propertiesData);
		// Creation order decides the vertical order in the one-column grid: field group first,
		// then separator, then button row.
		createTopComposite();
		// A one-pixel-high strip stretched across the panel width serves as the divider.
		GridData separatorData = new GridData();
		separatorData.heightHint = 1;
		separatorData.verticalAlignment = GridData.CENTER;
		separatorData.horizontalAlignment = GridData.FILL;
		GridLayout propertiesLayout = new GridLayout();
		propertiesLayout.numColumns = 1;
		wareSupplierPropertiesComposite.setLayout(propertiesLayout);
		Composite separator1 = getFormToolkit().createCompositeSeparator(wareSupplierPropertiesComposite);
		separator1.setLayoutData(separatorData);
		createButtonsComposite();
	}

	/**
	 * This method initializes buttonsComposite
	 *
	 */
	private void createButtonsComposite() {
		// FillLayout gives Save and Cancel equal size side by side with 5 pixels between them; END
		// alignment with grabbed horizontal space pushes the pair to the right edge.
		FillLayout fillLayout = new FillLayout();
		fillLayout.spacing = 5;
		GridData buttonsData = new GridData();
		buttonsData.horizontalAlignment = GridData.END;
		buttonsData.grabExcessHorizontalSpace = true;
		buttonsData.verticalAlignment = GridData.CENTER;
		buttonsComposite = getFormToolkit().createComposite(wareSupplierPropertiesComposite);
		buttonsComposite.setLayoutData(buttonsData);
		buttonsComposite.setLayout(fillLayout);
		saveButton = getFormToolkit().createButton(buttonsComposite, "Save", SWT.PUSH);
		cancelButton = getFormToolkit().createButton(buttonsComposite, "Cancel", SWT.PUSH);
		// Makes Save the shell's default button so Enter in a field triggers it; this relies on
		// scrolledForm having been created earlier in initialize.
		getMyScrolledForm().getShell().setDefaultButton(saveButton);
	}

	/**
	 * This method initializes topComposite
	 *
	 */
	private void createTopComposite() {
		// The group fills the panel's width and sits at the top of its cell.
		GridData topData = new GridData();
		topData.grabExcessHorizontalSpace = true;
		topData.verticalAlignment = GridData.BEGINNING;
		topData.horizontalAlignment = GridData.FILL;
		topComposite = new Group(wareSupplierPropertiesComposite, SWT.NONE);
		getFormToolkit().adapt(topComposite);
		// FormLayout positions each row relative to the info label and to the row above, so rows
		// stack downward with 5-pixel gaps.
		topComposite.setLayout(new FormLayout());
		topComposite.setLayoutData(topData);
		getFormToolkit().paintBordersFor(topComposite);
		infoLabel = getFormToolkit().createLabel(topComposite,
		"Set the WareSupplier properties. Required fields are denoted by \"*\".");
		infoLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
		FormData infoLabelFormData = new FormData();
		// The info label is the anchor, 5 pixels from the group's top-left corner; every field
		// label below copies its left edge.
		infoLabelFormData.top = new FormAttachment(0, 5);
		infoLabelFormData.left = new FormAttachment(0, 5);
		infoLabel.setLayoutData(infoLabelFormData);
		wareSupplierClientLabel = getFormToolkit().createLabel(topComposite, "Client", SWT.NONE);
		wareSupplierClientLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData wareSupplierNameLabelFormData = new FormData();
		// The client label starts 5 pixels below the info label and shares its left edge.
		wareSupplierNameLabelFormData.top = new FormAttachment(infoLabel, 5, SWT.BOTTOM);
		wareSupplierNameLabelFormData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
		wareSupplierClientLabel.setLayoutData(wareSupplierNameLabelFormData);
		
		wareSupplierClientCombo = new ComboViewerButtonRequired(topComposite, SWT.NONE, getFormToolkit(), false);
		
		final Combo combo = wareSupplierClientCombo.getComboViewer().getCombo();
		combo.setLayoutData(new FormData());
		getFormToolkit().adapt(wareSupplierClientCombo);
		FormData wareSupplierNameTextFormData = new FormData();
		wareSupplierNameTextFormData.top = new FormAttachment(wareSupplierClientLabel, 0, SWT.TOP);
		// The combo's top matches the client label's top, its left edge sits at 35% of the group
		// width and its right edge stays 6 pixels from the right border; for a 400-pixel-wide
		// group it spans x=140 to x=394.
		wareSupplierNameTextFormData.left = new FormAttachment(35, 0);
		wareSupplierNameTextFormData.right = new FormAttachment(100, -6);
		wareSupplierClientCombo.setLayoutData(wareSupplierNameTextFormData);
		noticeLabel = getFormToolkit().createLabel(topComposite, "Notice", SWT.NONE);
		noticeLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData descriptionLabelFormData = new FormData();
		// The notice row is attached 5 pixels below the combo rather than below its label, so a
		// taller combo still pushes the row down.
		descriptionLabelFormData.top = new FormAttachment(wareSupplierClientCombo, 5, SWT.BOTTOM);
		descriptionLabelFormData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
		noticeLabel.setLayoutData(descriptionLabelFormData);
		wareSupplierNoticeText = new TextRequired(topComposite, SWT.BORDER | SWT.SINGLE, getFormToolkit(), false);
		FormData noticeTextFormData = new FormData();
		noticeTextFormData.top = new FormAttachment(noticeLabel, 0, SWT.TOP);
		
		// The notice field reuses the combo's left edge so both inputs line up in one column.
		noticeTextFormData.left = new FormAttachment(wareSupplierClientCombo, 0, SWT.LEFT);
		noticeTextFormData.right = new FormAttachment(100, -6);
		wareSupplierNoticeText.setLayoutData(noticeTextFormData);
		
		isDefaultLabel=getFormToolkit().createLabel(topComposite, "Is Default", SWT.NONE);
		isDefaultLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData isDefaultLabelFormData = new FormData();
		// Label and checkbox both start 5 pixels below the notice field, forming the last row; the
		// checkbox shares the inputs' left edge.
		isDefaultLabelFormData.top = new FormAttachment(wareSupplierNoticeText, 5, SWT.BOTTOM);
		isDefaultLabelFormData.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
		isDefaultLabel.setLayoutData(isDefaultLabelFormData);
		// The English captions here and on the other labels are overwritten by translateLabels in
		// the edit view.
		isDefaultLabelCheckBox=getFormToolkit().createButton(topComposite, "Yes / No", SWT.CHECK);
		FormData isDefaultFormData = new FormData();
		isDefaultFormData.top = new FormAttachment(wareSupplierNoticeText, 5, SWT.BOTTOM);
		isDefaultFormData.left = new FormAttachment(wareSupplierClientCombo, 0, SWT.LEFT);
		isDefaultFormData.right = new FormAttachment(100, -4);
		isDefaultLabelCheckBox.setLayoutData(isDefaultFormData);
		
		
		
	}

	
/**
 * @return the infoLabel
 */
public Label getInfoLabel() {
	return infoLabel;
}
/**
 * @return the client label
 */
public Label getWareSupplierNameLabel() {
	return wareSupplierClientLabel;
}
/**
 * @return the noticeLabel
 */
public Label getNoticeLabel() {
	return noticeLabel;
}
/**
 * @return the text control of the notice field
 */
public Text getWareSupplierNoticeText() {
	// Returns the plain Text inside the required-field wrapper; the edit view binds and validates
	// this control rather than the wrapper.
	return wareSupplierNoticeText.getText();
}
	/**
	 * @return the button of the client combo
	 */
public Button getClientButton() {
	// The button paired with the client combo; the edit view attaches its click handler and starts
	// it disabled.
	return wareSupplierClientCombo.getButton();
}

/**
 * The edit view sets this viewer's content and label providers and binds its selection to the
 * supplier's client.
 */
public ComboViewer getClientComboViewer(){
	return wareSupplierClientCombo.getComboViewer();
}

	public Button getIsDefaultLabelCheckBox() {
		return isDefaultLabelCheckBox;
	}

	public Label getIsDefaultLabel() {
		return isDefaultLabel;
	}


	
}
