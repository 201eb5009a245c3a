/*
 * Builds the compact month-and-year picker that the first-day and last-day dialogs show: a short
 * date field, a one-pixel separator and a right-aligned row with Select and Cancel buttons,
 * stacked in a form body. It only creates the widgets and hands them out. The dialogs seed and
 * read the date and attach the button actions. A form toolkit, created on first use, paints every
 * child and is disposed together with the composite.
 */
package com.fenrozo.core.rcp.dialog;

import com.fenrozo.core.rcp.Messages;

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

public class SelectMonthYearComposite extends Composite {

	/**
	 * Created on first use by getFormToolkit and shared by every child. It needs an explicit
	 * dispose, which the listener below does.
	 */
	private FormToolkit formToolkit = null;
	private DateTime dateTimeWidget = null;
	private Composite buttonsComposite = null;
	private Button selectButton = null;
	private Button cancelButton = null;
	private Form form = null;
	
	public SelectMonthYearComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
		// The null check keeps disposal from failing if the toolkit was never created.
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (formToolkit != null) {
					formToolkit.dispose();
				}
			}
		});
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Unlike the calendar composite, the body here keeps 5-pixel margins and spacing around
		// the short date field and buttons.
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.horizontalSpacing = 5;
		gridLayout2.marginWidth = 5;
		gridLayout2.marginHeight = 5;
		gridLayout2.verticalSpacing = 5;
		GridData gridData2 = new GridData();
		gridData2.horizontalAlignment = GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.verticalAlignment = GridData.FILL;
		form = getFormToolkit().createForm(this);
		form.setLayoutData(gridData2);
		form.getBody().setLayout(gridLayout2);
		// With SWT.DATE, SWT.SHORT gives a date field showing month and year. adapt then gives it
		// the toolkit's colours.
		dateTimeWidget = new DateTime(form.getBody(), SWT.DATE | SWT.SHORT | SWT.BORDER);
		getFormToolkit().adapt(dateTimeWidget);
		GridData gridData1 = new GridData();
		// A height of one pixel with horizontal fill turns the separator into a thin line across
		// the body.
		gridData1.heightHint = 1;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.verticalAlignment = GridData.CENTER;
		gridData1.horizontalSpan = 2;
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
		// Fixed starting size for the composite, which holds only the form in a single column
		// without margins.
		this.setSize(new Point(140, 102));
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
	 * Two columns place Select and Cancel side by side, right-aligned under the separator. Their
	 * labels come from Messages.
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
	 * The dialogs read only the year and the zero-based month from this widget and supply the day
	 * themselves.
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
	
}
