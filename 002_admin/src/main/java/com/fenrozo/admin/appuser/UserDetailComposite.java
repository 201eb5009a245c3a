/*
 * Builds a read-only detail screen for one user inside a forms-toolkit form: a decorated heading,
 * then a bordered section whose client stacks a caption/value grid, a one-pixel separator and a
 * right-aligned button bar. In the grid, each caption hangs below the previous one and its value
 * label is pinned to that caption's top, so rows stay aligned however tall a caption is. The value
 * labels start empty and are exposed through getters for a caller to fill. The toolkit is created
 * lazily on the first getFormToolkit call and disposed when this composite is disposed.
 */
package com.fenrozo.admin.appuser;

import com.fenrozo.admin.Messages;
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
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Read-only view of one application user: a form heading, then a bordered section with
 * caption/value rows (user id, first name, last name, e-mail, created, updated) and a Close button.
 */
public final class UserDetailComposite extends Composite implements IDetailComposite {

	/**
	 * The form, the section and the panels are all created in the constructor, so the getters
	 * return non-null after construction.
	 */
	private Form form = null;
	private Section section = null;
	private Composite propertiesComposite = null;
	private Composite detailsComposite = null;
	private Button closeButton = null;

	/**
	 * Empty until a caller sets their text; each one sits on the same row as its caption.
	 */
	private Label nickValue = null;
	private Label firstNameValue = null;
	private Label lastNameValue = null;
	private Label emailValue = null;
	private Label createdValue = null;
	private Label updatedValue = null;

	/**
	 * One toolkit for every widget built here, created by getFormToolkit and disposed by the
	 * Dispose listener.
	 */
	private FormToolkit toolkit;

	/**
	 * The style argument is not applied. This must run on the UI thread, because the toolkit is
	 * built from Display.getCurrent().
	 */
	public UserDetailComposite(Composite parent, int style) {
		super(parent, SWT.NONE);

		// Every widget below comes from this one toolkit, so the Dispose listener has exactly one
		// toolkit to dispose.
		FormToolkit tk1 = getFormToolkit();

		// Two columns with no margins or spacing; the form spans both columns and two rows, so it
		// fills the whole composite by itself.
		GridLayout mainLayout = new GridLayout();
		mainLayout.horizontalSpacing = 0;
		mainLayout.marginWidth = 0;
		mainLayout.marginHeight = 0;
		mainLayout.numColumns = 2;
		mainLayout.verticalSpacing = 0;
		this.setLayout(mainLayout);
		// An initial size of 400 by 250 pixels, which a parent layout can override.
		this.setSize(new Point(400, 250));

		// Form
		form = tk1.createForm(this);
		GridData gd0 = new GridData(GridData.FILL, GridData.FILL, true, true);
		gd0.verticalSpan = 2;
		gd0.horizontalSpan = 2;
		form.setLayoutData(gd0);
		form.setText(Messages.AppUserDetailView_Title);
		tk1.decorateFormHeading(form);

		// Body
		Composite body = form.getBody();
		GridLayout bodyLayout = new GridLayout();
		bodyLayout.numColumns = 1;
		bodyLayout.verticalSpacing = 5;
		bodyLayout.marginWidth = 5;
		bodyLayout.marginHeight = 5;
		bodyLayout.horizontalSpacing = 5;
		body.setLayout(bodyLayout);

		// The cell grows in both directions, but BEGINNING alignment with a 390-pixel width hint
		// keeps the section at its own width in the top left corner. It is applied once the
		// section exists.
		GridData gd2 = new GridData();
		gd2.grabExcessHorizontalSpace = true;
		gd2.verticalAlignment = GridData.BEGINNING;
		gd2.grabExcessVerticalSpace = true;
		gd2.widthHint = 390;
		gd2.horizontalAlignment = GridData.BEGINNING;

		// Section
		section = tk1.createSection(body, SWT.BORDER | Section.TITLE_BAR | Section.EXPANDED);
		section.setExpanded(true);
		section.setText(Messages.AppUserDetailView_Properties);

		// The section's client must be a child of the section before setClient is called.
		propertiesComposite = tk1.createComposite(section, SWT.BORDER);
		propertiesComposite.setLayout(new GridLayout());

		// The details panel fills the client's width and is centered vertically in its row.
		GridData gd3 = new GridData();
		gd3.verticalAlignment = GridData.CENTER;
		gd3.horizontalAlignment = GridData.FILL;
		detailsComposite = tk1.createComposite(propertiesComposite, SWT.NONE);
		detailsComposite.setLayout(new FormLayout());
		detailsComposite.setLayoutData(gd3);
		// Makes the toolkit draw its flat borders around the bordered controls of the details
		// panel.
		tk1.paintBordersFor(detailsComposite);

		// Row order matters: each caption attaches to the one created before it, and the first,
		// with no caption above, sits 5 pixels from the top.
		Label nickLabel = createCaption(tk1, null, Messages.AppUserDetailView_UserID);
		nickValue = createValue(tk1, nickLabel);
		Label firstNameLabel = createCaption(tk1, nickLabel, Messages.AppUserDetailView_FirstName);
		firstNameValue = createValue(tk1, firstNameLabel);
		Label lastNameLabel = createCaption(tk1, firstNameLabel, Messages.AppUserDetailView_LastName);
		lastNameValue = createValue(tk1, lastNameLabel);
		Label emailLabel = createCaption(tk1, lastNameLabel, Messages.AppUserDetailView_Email);
		emailValue = createValue(tk1, emailLabel);
		Label createdLabel = createCaption(tk1, emailLabel, Messages.AppUserDetailView_Created);
		createdValue = createValue(tk1, createdLabel);
		Label updatedLabel = createCaption(tk1, createdLabel, Messages.AppUserDetailView_Updated);
		updatedValue = createValue(tk1, updatedLabel);

		// Separator
		GridData gd6 = new GridData();
		// A one-pixel line across the full width, between the details and the buttons.
		gd6.heightHint = 1;
		gd6.horizontalAlignment = GridData.FILL;
		Composite separator = tk1.createCompositeSeparator(propertiesComposite);
		separator.setLayoutData(gd6);

		// Buttons
		FillLayout buttonLayout = new FillLayout();
		buttonLayout.spacing = 5;
		GridData gd4 = new GridData();
		// END alignment with horizontal grab pushes the button bar to the right edge.
		gd4.horizontalAlignment = GridData.END;
		gd4.grabExcessHorizontalSpace = true;
		Composite buttonBar = tk1.createComposite(propertiesComposite);
		buttonBar.setLayoutData(gd4);
		buttonBar.setLayout(buttonLayout);
		closeButton = tk1.createButton(buttonBar, Messages.AppUserDetailView_Close, SWT.PUSH);

		// The layout data is set and the client attached only after everything inside the client
		// has been built.
		section.setLayoutData(gd2);
		section.setClient(propertiesComposite);
		tk1.paintBordersFor(body);
		// Disposing the toolkit together with the composite frees the resources the toolkit holds,
		// such as its colors.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (toolkit != null) {
					toolkit.dispose();
				}
			}
		});
	}

	/**
	 * A caption below the given one (or at the top when none is given).
	 */
	private Label createCaption(FormToolkit tk, Label above, String text) {
		Label label = tk.createLabel(detailsComposite, text, SWT.NONE);
		// Captions use the toolkit's title color, so they stand apart from the values.
		label.setForeground(tk.getColors().getColor(IFormColors.TITLE));
		FormData formData = new FormData();
		// For example, the first caption sits at y = 5; if it is 15 pixels tall, the next caption
		// starts at y = 25.
		formData.top = above == null ? new FormAttachment(0, 5) : new FormAttachment(above, 5, SWT.BOTTOM);
		formData.left = new FormAttachment(0, 5);
		label.setLayoutData(formData);
		return label;
	}

	/**
	 * An empty value label on the line of its caption.
	 */
	private Label createValue(FormToolkit tk, Label caption) {
		// A null text gives an empty label until a caller fills it.
		Label value = tk.createLabel(detailsComposite, null, SWT.SINGLE);
		FormData formData = new FormData();
		// The value is aligned with its caption's top edge, starts at a fixed 90 pixels and
		// stretches to 10 pixels from the right, so a caption wider than about 85 pixels would run
		// under its value.
		formData.top = new FormAttachment(caption, 0, SWT.TOP);
		formData.left = new FormAttachment(0, 90);
		formData.right = new FormAttachment(100, -10);
		value.setLayoutData(formData);
		return value;
	}

	private FormToolkit getFormToolkit() {
		if (toolkit == null) {
			// Display.getCurrent() is null off the UI thread.
			toolkit = new FormToolkit(Display.getCurrent());
		}
		return toolkit;
	}

	@Override
	public Form getForm() {
		return form;
	}

	/**
	 * No listener is attached to the button here; the caller decides what Close does.
	 */
	@Override
	public Button getCloseButton() {
		return closeButton;
	}

	public Section getSection() {
		return section;
	}

	/**
	 * The values are labels, so the Close button takes the default focus.
	 */
	public Control getDefaultFocusText() {
		return closeButton;
	}

	/**
	 * All six getters return Labels even though their names end in Text; the user-id value comes
	 * back through getNickText.
	 */
	public Label getNickText() {
		return nickValue;
	}

	public Label getFirstNameText() {
		return firstNameValue;
	}

	public Label getLastNameText() {
		return lastNameValue;
	}

	public Label getEmailText() {
		return emailValue;
	}

	public Label getCreatedText() {
		return createdValue;
	}

	public Label getUpdatedText() {
		return updatedValue;
	}
}
