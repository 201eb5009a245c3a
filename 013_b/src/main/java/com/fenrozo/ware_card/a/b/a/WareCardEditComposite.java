/*
 * Builds a read-only ware card panel inside a scrolled form: a four-column grid of caption and
 * value labels, an expanded section holding a table overview for the card's movements, and a row
 * with a hidden Save and a Cancel button. The value labels start empty and are handed out through
 * getters for the owning view to fill. One FormToolkit, created lazily by the first getFormToolkit
 * call in the constructor, styles the children and is disposed together with this composite.
 */
package com.fenrozo.ware_card.a.b.a;

import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.core.rcp.widgets.TableOverviewComposite;
import com.fenrozo.ware_card.Messages;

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
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Read-only panel of one ware card: its number, name, stock and notice, the section with its
 * movements and a Cancel button. The Save button the edit view requires is kept hidden, since
 * nothing here can be changed.
 */
public final class WareCardEditComposite extends Composite implements IEditComposite {

	/**
	 * Created by the first getFormToolkit call, which the constructor makes before any child
	 * exists; the dispose listener frees it when this composite goes.
	 */
	private FormToolkit toolkit;
	private ContainerForm scrolledForm = null;
	private Composite infoComposite = null;
	private Label cardNoValue = null;
	private Label nameValue = null;
	private Label quantityValue = null;
	private Label priceValue = null;
	private Label amountValue = null;
	private Label noticeValue = null;
	private Section itemsSection = null;
	private TableOverviewComposite itemsOverview = null;
	private Button saveButton = null;
	private Button closeButton = null;

	public WareCardEditComposite(Composite parent, int style) {
		super(parent, style);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		this.setLayout(gridLayout);

		// This is the first getFormToolkit call, so the toolkit is created here, on the thread
		// running the constructor.
		scrolledForm = new ContainerForm(this, SWT.NONE, getFormToolkit());
		scrolledForm.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		scrolledForm.setText(Messages.WareCardEditView_WareCard);
		getFormToolkit().decorateFormHeading(scrolledForm.getForm());
		Composite body = scrolledForm.getBody();
		body.setLayout(new GridLayout());

		// Four columns: two caption/value pairs per row.
		infoComposite = getFormToolkit().createComposite(body);
		infoComposite.setLayout(new GridLayout(4, false));
		infoComposite.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		// createRow fills cells left to right, so the six rows land as card no and name, quantity
		// and price, amount and notice on three grid lines; adding a row in the middle shifts
		// every later pair.
		cardNoValue = createRow(Messages.WareCardOverviewView_CardNo);
		nameValue = createRow(Messages.WareCardEditView_Name);
		quantityValue = createRow(Messages.WareCardEditItemsOverview_Quantity);
		priceValue = createRow(Messages.WareCardEditItemsOverview_Price);
		amountValue = createRow(Messages.WareCardEditItemsOverview_Amount);
		noticeValue = createRow(Messages.WareCardOverviewViewInternal_Notice);

		itemsSection = getFormToolkit().createSection(body, Section.TITLE_BAR | Section.EXPANDED);
		itemsSection.setText(Messages.WareCardEditView_Movements);
		GridData itemsSectionData = new GridData(SWT.FILL, SWT.FILL, true, true);
		// The section grabs spare space, and the 300 pixel hint gives the movements table its
		// starting height when the form is laid out.
		itemsSectionData.heightHint = 300;
		itemsSection.setLayoutData(itemsSectionData);
		// The overview becomes the section's client, so its parent must be the section.
		itemsOverview = new TableOverviewComposite(itemsSection, SWT.BORDER);
		GridLayout itemsLayout = new GridLayout();
		itemsLayout.marginWidth = 0;
		itemsLayout.marginHeight = 0;
		itemsOverview.setLayout(itemsLayout);
		getFormToolkit().adapt(itemsOverview);
		itemsSection.setClient(itemsOverview);

		Composite buttonComposite = getFormToolkit().createComposite(body);
		buttonComposite.setLayout(new GridLayout(2, true));
		buttonComposite.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
		saveButton = getFormToolkit().createButton(buttonComposite, "Save", SWT.PUSH); //$NON-NLS-1$
		// exclude keeps the hidden Save button out of the grid, so Cancel takes the first cell
		// instead of sitting beside an invisible control.
		GridData saveButtonData = new GridData();
		saveButtonData.exclude = true;
		saveButton.setLayoutData(saveButtonData);
		saveButton.setVisible(false);
		closeButton = getFormToolkit().createButton(buttonComposite, "Cancel", SWT.PUSH); //$NON-NLS-1$

		getFormToolkit().paintBordersFor(body);
		// The toolkit holds colors and other resources; disposing it here ties their release to
		// this composite.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (toolkit != null) {
					toolkit.dispose();
				}
			}
		});
	}

	/**
	 * Needs infoComposite to exist. Adds a caption in the title color and an empty value label
	 * that fills its column with a 200 pixel width hint, and returns only the value label, the one
	 * callers set text on.
	 */
	private Label createRow(String caption) {
		Label label = getFormToolkit().createLabel(infoComposite, caption);
		label.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		Label value = getFormToolkit().createLabel(infoComposite, ""); //$NON-NLS-1$
		GridData valueData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		valueData.widthHint = 200;
		value.setLayoutData(valueData);
		return value;
	}

	@Override
	public ContainerForm getMyScrolledForm() {
		return scrolledForm;
	}

	@Override
	public FormToolkit getFormToolkit() {
		if (toolkit == null) {
			// Display.getCurrent() is null off the UI thread, so the first call must happen on
			// that thread.
			toolkit = new FormToolkit(Display.getCurrent());
		}
		return toolkit;
	}

	/**
	 * Returns the hidden, excluded button, so anything enabled or listened to through it stays out
	 * of the user's reach.
	 */
	@Override
	public Button getSaveButton() {
		return saveButton;
	}

	@Override
	public Button getCloseButton() {
		return closeButton;
	}

	/**
	 * These getters hand out the live widgets; WareCardEditView writes the card's values into the
	 * labels in initDataBindings.
	 */
	public Label getCardNoValue() {
		return cardNoValue;
	}

	public Label getNameValue() {
		return nameValue;
	}

	public Label getQuantityValue() {
		return quantityValue;
	}

	public Label getPriceValue() {
		return priceValue;
	}

	public Label getAmountValue() {
		return amountValue;
	}

	public Label getNoticeValue() {
		return noticeValue;
	}

	public Section getItemsSection() {
		return itemsSection;
	}

	public TableOverviewComposite getItemsOverview() {
		return itemsOverview;
	}
}
