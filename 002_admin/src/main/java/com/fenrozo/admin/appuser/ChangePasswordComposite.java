/*
 * Builds a change-password form: a titled container form holds an expanded section, and inside it
 * a FormLayout composite places an info label, old and new password fields, a separator and
 * Save/Cancel buttons, each control anchored to a neighbour. The composite only lays out widgets;
 * callers read the two password Text widgets and attach behaviour to the buttons through the
 * getters. All widgets come from one FormToolkit, which getFormToolkit creates on first use on the
 * current display and which is disposed together with the composite.
 */
package com.fenrozo.admin.appuser;

import com.fenrozo.admin.Messages;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.views.IEditComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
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

/**
 * Change password composite.
 * 
 */
public final class ChangePasswordComposite extends Composite implements
    IEditComposite
{

	/**
	 * Stays null until getFormToolkit first runs, so code should obtain the toolkit through that
	 * getter rather than through this field.
	 */
	private FormToolkit toolkit;
    /**
     * The container form.
     */
    private ContainerForm containerForm = null;
    /**
     * Body composite
     */
    private Composite               bodyComposite    = null;
    /**
     * The section.
     */
    private Section                 section;
    /**
     * The section client.
     */
    private Composite               sectionClient    = null;
    /**
     * Save button.
     */
    private Button                  saveButton       = null;
    /**
     * Close button.
     */
    private Button                  cancelButton      = null;

    /**
     * The fields composite.
     */
    private Composite               fieldsComposite  = null;
    /**
     * Info label.
     */
    private Label                   infoLabel          = null;
    /**
     * Old Password Label
     */
    private Label                   oldPasswordLabel    = null;
    /**
     * Old Password.
     */
    private TextRequired            oldPasswordText    = null;
    /**
     * New Password Label
     */
    private Label                   newPasswordLabel    = null;
    /**
     * New Password.
     */
    private TextRequired            newPasswordText    = null;

    /**
     * This is the constructor.
     * 
     * @param parent
     * @param style
     */
    public ChangePasswordComposite( Composite parent, int style )
    {
        // The style argument is ignored; the composite is always created with style 0.
        super( parent, 0 );

        final GridLayout layout = new GridLayout();
        layout.horizontalSpacing = 0;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.numColumns = 2;
        layout.verticalSpacing = 0;
        this.setLayout( layout );
        // Starting size of 484 by 253 pixels; a layout of the parent may still resize it.
        this.setSize( new Point( 484, 253 ) );
        // first the embedding container form
        containerForm = new ContainerForm( this, 0, getFormToolkit() );
        // The form spans both columns of the two-column grid and grabs all extra space; its height
        // hint of 278 pixels is larger than the composite's starting height of 253.
        GridData formGridData = new GridData( SWT.FILL, SWT.FILL, true, true );
        formGridData.heightHint = 278;

        formGridData.horizontalAlignment = GridData.FILL;
        formGridData.grabExcessHorizontalSpace = true;
        formGridData.grabExcessVerticalSpace = true;
        formGridData.verticalSpan = 2;
        formGridData.horizontalSpan = 2;
        formGridData.verticalAlignment = GridData.FILL;
        this.containerForm.setLayoutData( formGridData );
        this.containerForm.setText( Messages.AppUserChangePasswordView_ChangePassword );
        getFormToolkit().decorateFormHeading( containerForm.getForm() );

        // All further content goes into the form body, which is laid out as a single column with
        // 5-pixel margins and spacing.
        bodyComposite = containerForm.getBody();
        final GridLayout gridLayout4 = new GridLayout();
        gridLayout4.numColumns = 1;
        gridLayout4.verticalSpacing = 5;
        gridLayout4.marginWidth = 5;
        gridLayout4.marginHeight = 5;
        gridLayout4.horizontalSpacing = 5;
        bodyComposite.setLayout( gridLayout4 );
        // for filling the free space
        GridData sectionData = new GridData();
        sectionData.grabExcessHorizontalSpace = true;
        sectionData.verticalAlignment = GridData.FILL;
        sectionData.grabExcessVerticalSpace = true;
        // The section asks for 390 by 240 pixels, but it also fills and grabs any space beyond
        // that.
        sectionData.widthHint = 390;
        sectionData.heightHint = 240;
        sectionData.horizontalIndent = 0;
        sectionData.horizontalAlignment = GridData.FILL;
        section = getFormToolkit().createSection( bodyComposite, 2368 );
        // Expanded from the start, so the fields are visible without a click.
        section.setExpanded( true );
        section.setText( Messages.AppUserChangePasswordView_PasswordData );
        sectionClient = getFormToolkit().createComposite( section, SWT.BORDER );
        final GridLayout gridLayout5 = new GridLayout();
        gridLayout5.numColumns = 1;
        sectionClient.setLayout( gridLayout5 );
        GridData fieldsCompositeGridData = new GridData();
        fieldsCompositeGridData.grabExcessHorizontalSpace = false;
        fieldsCompositeGridData.verticalAlignment = GridData.CENTER;
        fieldsCompositeGridData.heightHint = SWT.DEFAULT;
        // Fixed width of 400 pixels, left-aligned, vertically centred and not grabbing extra
        // width, so the fields keep one width however wide the section grows.
        fieldsCompositeGridData.widthHint = 400;

        fieldsCompositeGridData.horizontalAlignment = GridData.BEGINNING;
        fieldsComposite = getFormToolkit().createComposite( sectionClient, SWT.NONE );
        // FormLayout lets each control below be attached to its neighbours instead of to grid
        // cells.
        fieldsComposite.setLayout( new FormLayout() );
        fieldsComposite.setLayoutData( fieldsCompositeGridData );
        getFormToolkit().paintBordersFor( fieldsComposite );
        infoLabel = getFormToolkit().createLabel( fieldsComposite, Messages.AppUserEditView_InfoMessage );
        infoLabel.setForeground( Display.getCurrent().getSystemColor( 18 ) );
		FormData infoLabelFormData = new FormData();
		// The info label anchors the whole chain: it sits 5 pixels from the top-left corner, and
		// every other label and the separator align with its left edge.
		infoLabelFormData.top = new FormAttachment(0, 5);
		infoLabelFormData.left = new FormAttachment(0, 5);
		infoLabel.setLayoutData(infoLabelFormData);


		oldPasswordLabel = getFormToolkit().createLabel(fieldsComposite,
				Messages.AppUserChangePasswordView_OldPassword,
				SWT.NONE);
		
		// titel style
		oldPasswordLabel.setForeground(
				getFormToolkit().getColors().
				getColor(IFormColors.TITLE));
		FormData usernameLabelFormData = new FormData();
		usernameLabelFormData.top = new FormAttachment(infoLabel, 5, SWT.BOTTOM);
		usernameLabelFormData.left = new FormAttachment(infoLabel, 0,
				SWT.LEFT);
		oldPasswordLabel.setLayoutData(usernameLabelFormData);
		// old password
		oldPasswordText = new TextRequired(fieldsComposite, SWT.BORDER | SWT.SINGLE, getFormToolkit(), true);
		getFormToolkit().adapt(oldPasswordText);
		FormData passwordTextFormData = new FormData();
		// The old password field shares its label's top line, starts 40 pixels right of the
		// label's right edge and stretches to 4 pixels short of the composite's right edge.
		passwordTextFormData.top = new FormAttachment(oldPasswordLabel, 0,
				SWT.TOP);
		passwordTextFormData.left = new FormAttachment(oldPasswordLabel, 40,
				SWT.RIGHT);
		passwordTextFormData.right = new FormAttachment(100, -4);
		oldPasswordText.setLayoutData(passwordTextFormData);
		// new password
		newPasswordLabel = getFormToolkit().createLabel(fieldsComposite,
				Messages.AppUserChangePasswordView_NewPassword);
		// titel style
		newPasswordLabel.setForeground(getFormToolkit().getColors()
				.getColor(IFormColors.TITLE));
		FormData newPwLabelFormData = new FormData();
		// Each row starts 5 pixels below the previous text field, so the field heights set the
		// vertical spacing.
		newPwLabelFormData.top = new FormAttachment(oldPasswordText, 5,
				SWT.BOTTOM);
		newPwLabelFormData.left = new FormAttachment(oldPasswordLabel, 0,
				SWT.LEFT);
		newPasswordLabel.setLayoutData(newPwLabelFormData);

		newPasswordText = new TextRequired(fieldsComposite, SWT.BORDER | SWT.SINGLE, getFormToolkit(),
				true);
		getFormToolkit().adapt(newPasswordText);
		FormData newPasswordTextFormData = new FormData();
		newPasswordTextFormData.top = new FormAttachment(newPasswordLabel, 0,
				SWT.TOP);
		// The left edge is tied to the old password field, not to this row's label, so both fields
		// line up even when the two labels differ in width.
		newPasswordTextFormData.left = new FormAttachment(oldPasswordText, 0,
				SWT.LEFT);
		newPasswordTextFormData.right = new FormAttachment(100, -4);
		newPasswordText.setLayoutData(newPasswordTextFormData);
        
        // A 1-pixel separator sits 5 pixels under the new password field and spans from the info
        // label's left edge to 4 pixels from the right.
        Composite sep = getFormToolkit().createCompositeSeparator( fieldsComposite );
		FormData sepData = new FormData();
		sepData.height = 1;
		sepData.top = new FormAttachment(newPasswordText, 5, SWT.BOTTOM);
		sepData.left = new FormAttachment(infoLabel, 0,
				SWT.LEFT);
		sepData.right = new FormAttachment(100, -4);
		sep.setLayoutData(sepData);
        // buttons
        saveButton = getFormToolkit().createButton( fieldsComposite, Messages.AppUserEditView_Save, SWT.PUSH );
		cancelButton = getFormToolkit().createButton( fieldsComposite, Messages.AppUserEditView_Cancel, SWT.PUSH );
		FormData cancelButtonFormData = new FormData();
		// Both buttons sit 10 pixels under the new password field. Cancel is pinned 10 pixels from
		// the right edge and Save 5 pixels to its left, so the pair stays right-aligned.
		cancelButtonFormData.top = new FormAttachment(newPasswordText, 10, SWT.BOTTOM);
		cancelButtonFormData.right = new FormAttachment(100, -10);
		cancelButton.setLayoutData(cancelButtonFormData);
		FormData saveButtonFormData = new FormData();
		saveButtonFormData.top = new FormAttachment(newPasswordText, 10, SWT.BOTTOM);
		saveButtonFormData.right = new FormAttachment(cancelButton, -5,
				SWT.LEFT);
		saveButton.setLayoutData(saveButtonFormData);
		// Pressing Enter in the shell activates Save; the container form must already exist,
		// because its shell is used here.
		getMyScrolledForm().getShell().setDefaultButton(saveButton);

        section.setLayoutData( sectionData );
        section.setClient( sectionClient );
        getFormToolkit().paintBordersFor( bodyComposite );
        // The composite creates its own toolkit, so it disposes that toolkit together with itself
        // to release the toolkit's resources.
        addListener(SWT.Dispose, new Listener() {
            public void handleEvent(Event event) {
                if (toolkit != null) {
                    toolkit.dispose();
                }
            }
        });

    }

    /**
     * Getter for the embedding scrolled form.
     * 
     * @return the container form.
     */
    @Override
    public ContainerForm getMyScrolledForm()
    {
        return containerForm;
    }

    /**
     * @return the saveButton
     */
    public Button getSaveButton()
    {
        return saveButton;
    }

    /**
     * @return the closeButton
     */
    public Button getCloseButton()
    {
        // Returns the Cancel button, although the method is named getCloseButton.
        return cancelButton;
    }

    /**
     * Getter for the {@link FormToolkit}.
     * 
     * @return the form toolkit.
     */
    public FormToolkit getFormToolkit()
    {
        // Creates the toolkit on Display.getCurrent(), so the first call has to happen on the UI
        // thread, where that display is non-null.
        if ( toolkit == null )
            toolkit = new FormToolkit( Display.getCurrent() );
        return toolkit;
    }

	/**
	 * Returns the inner SWT Text of the TextRequired wrapper, not its string content; callers read
	 * the value from that widget.
	 */
	public final Text getOldPasswordText() {
		return oldPasswordText.getText();
	}
	
	public final Text getNewPasswordText() {
		return newPasswordText.getText();
	}

}
