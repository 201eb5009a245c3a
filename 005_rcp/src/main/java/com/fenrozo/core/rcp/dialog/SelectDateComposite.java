/*
 * Builds a forms-styled calendar panel in one column: a close image link at the top right, a full
 * month calendar, a one-pixel separator and a row with Select and Cancel buttons. It only creates
 * the widgets and hands them out through getters, and the owning dialog attaches all behaviour to
 * them. One form toolkit, created on first use, paints every child. A dispose listener releases
 * that toolkit and the two link images when the composite goes away.
 */
package com.fenrozo.core.rcp.dialog;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

public class SelectDateComposite extends Composite {

	/**
	 * Created by getFormToolkit and shared by every child widget. The toolkit has resources of its
	 * own that need an explicit dispose, which the listener in the constructor does.
	 */
	private FormToolkit formToolkit = null;
	private DateTime dateTimeWidget = null;
	private Composite buttonsComposite = null;
	private Button selectButton = null;
	private Button cancelButton = null;
	private Form form = null;
	private ImageHyperlink closeImageHyperlink = null;	
	
	public SelectDateComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
		// The images from createImage belong to this composite, not to the link, so they are
		// disposed here along with the toolkit. This relies on initialize having set both images
		// first.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				closeImageHyperlink.getImage().dispose();
				closeImageHyperlink.getHoverImage().dispose();
				formToolkit.dispose();
			}
		});
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Keeps the close link at the top right of the form body's single column.
		GridData gridData4 = new GridData();
		gridData4.horizontalAlignment = GridData.END;
		gridData4.verticalAlignment = GridData.BEGINNING;
		// The calendar fills its own cell but takes no spare space, so the height hint on the form
		// decides the size.
		GridData gridData3 = new GridData();
		gridData3.grabExcessHorizontalSpace = false;
		gridData3.horizontalAlignment = GridData.FILL;
		gridData3.verticalAlignment = GridData.FILL;
		gridData3.grabExcessVerticalSpace = false;
		// The form body has no margins or spacing, so the link, calendar, separator and buttons
		// sit flush against each other.
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.horizontalSpacing = 0;
		gridLayout2.marginWidth = 0;
		gridLayout2.marginHeight = 0;
		gridLayout2.verticalSpacing = 0;
		GridData gridData2 = new GridData();
		// Fixes the form at 221 pixels high and lets it fill the composite, whose own layout has
		// no margins.
		gridData2.heightHint = 221;
		gridData2.horizontalAlignment = GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.verticalAlignment = GridData.FILL;
		form = getFormToolkit().createForm(this);
		form.setLayoutData(gridData2);
		form.getBody().setLayout(gridLayout2);
		// The text is empty and SWT.CENTER is set, so only the image shows.
		closeImageHyperlink =  getFormToolkit().createImageHyperlink(form.getBody(), SWT.CENTER);
		closeImageHyperlink.setText("");
		// Images are read from the classpath root, so both PNG files must stay in this package
		// folder. Both are disposed with this composite.
		closeImageHyperlink.setImage(ImageDescriptor.createFromURL(getClass().getResource("/com/fenrozo/core/rcp/dialog/close.png")).createImage());
		closeImageHyperlink.setHoverImage(ImageDescriptor.createFromURL(getClass().getResource("/com/fenrozo/core/rcp/dialog/closeh.png")).createImage());
		closeImageHyperlink.setLayoutData(gridData4);
		// SWT.CALENDAR gives a full month grid. adapt gives it the toolkit's colours so it matches
		// the form.
		dateTimeWidget = new DateTime(form.getBody(), SWT.CALENDAR);
		dateTimeWidget.setLayoutData(gridData3);
		getFormToolkit().adapt(dateTimeWidget);
		GridData gridData1 = new GridData();
		// A height of one pixel with horizontal fill turns the separator into a thin line across
		// the body.
		gridData1.heightHint = 1;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.verticalAlignment = GridData.CENTER;
		Composite separator = getFormToolkit().createCompositeSeparator(form.getBody());
		separator.setLayoutData(gridData1);
		GridLayout gridLayout1 = new GridLayout();
		gridLayout1.numColumns = 1;
		gridLayout1.verticalSpacing = 0;
		gridLayout1.marginWidth = 0;
		gridLayout1.marginHeight = 0;
		gridLayout1.horizontalSpacing = 0;
		// The buttons are created after the separator, so they come last in the column.
		this.createButtonsComposite();
		this.setLayout(gridLayout1);
		// This is only a starting size: SelectDateDialog packs the composite after wiring it,
		// which recomputes the size from the layouts.
		this.setSize(new Point(167, 223));
	}

	/**
	 * Must run on the user-interface thread, because Display.getCurrent returns null on any other
	 * thread.
	 */
	private FormToolkit getFormToolkit()
	{
		if (formToolkit == null)
			formToolkit = new FormToolkit(Display.getCurrent());
		
		return formToolkit;
	}
	
	/**
	 * The buttons get two columns, so they sit side by side, right-aligned under the separator.
	 */
	private void createButtonsComposite() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;
		gridData.verticalAlignment = GridData.CENTER;
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;

		buttonsComposite = getFormToolkit().createComposite(form.getBody());
		buttonsComposite.setLayout(gridLayout);
		buttonsComposite.setLayoutData(gridData);
				
		selectButton = getFormToolkit().createButton(buttonsComposite, Messages.SelectMonthYearComposite_Select, SWT.PUSH);
		cancelButton = getFormToolkit().createButton(buttonsComposite, Messages.SelectMonthYearComposite_Cancel, SWT.PUSH);
	}

	/**
	 * Callers read the picked year, month and day from this widget. The month is zero-based, as in
	 * Calendar.
	 */
	public DateTime getDateTimeWidget() {
		return dateTimeWidget;
	}

	public Button getSelectButton() {
		return selectButton;
	}

	public Button getCancelButton() {
		return cancelButton;
	}		
	
	public ImageHyperlink getCloseImageHyperlink() {
		return closeImageHyperlink;
	}
}
