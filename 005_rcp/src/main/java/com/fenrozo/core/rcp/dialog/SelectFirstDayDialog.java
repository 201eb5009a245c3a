/*
 * Lets the user pick a month and year in a small modal popup and writes the first day of that
 * month into a Text control in the given format. The constructor seeds the picker from the text's
 * current date and wires Select and Cancel. open places the popup beside the trigger button and
 * blocks in its own event loop until the shell is disposed. A Calendar field carries the parsed
 * date in and the chosen first day out.
 */
package com.fenrozo.core.rcp.dialog;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SelectFirstDayDialog 
{
	private Shell dialog;
	private Button selectDateFromButton;
	private Display display;
	private SelectMonthYearComposite selectMonthYearComposite;
	private Text text;
	public Text getText() {
		return text;
	}
	/**
	 * Holds the parsed start date. On Select it keeps that time of day while year, month and day
	 * are overwritten.
	 */
	private Calendar calendar = Calendar.getInstance();
	
	public SelectMonthYearComposite getSelectMonthYearComposite() {
		return selectMonthYearComposite;
	}

	@SuppressWarnings("unused")
	private SelectFirstDayDialog()
	{
	}
	
	public SelectFirstDayDialog(final Text text, final Button selectDateFromButton, final DateFormat dateWithoutTimeFormat)
	{
		this();
		this.display = text.getDisplay();
		this.text = text;
		this.selectDateFromButton = selectDateFromButton;
		// Only APPLICATION_MODAL is given, so the popup has no title bar or close box, and only
		// Select or Cancel dismisses it.
		this.dialog = new Shell(selectDateFromButton.getShell().getDisplay(), SWT.APPLICATION_MODAL);
		this.selectMonthYearComposite = new SelectMonthYearComposite(this.dialog, SWT.NONE);
		try
		{
			// The text is parsed with the given date format. Empty or unparsable text
			// falls back to today.
			calendar.setTime(dateWithoutTimeFormat.parse(text.getText()));
		}
		catch (Exception ex)
		{
			calendar.setTime(new Date());
		}
		
		// Only year and month are taken from the parsed date. The widget is set to day 1, since
		// the day plays no part here.
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		
		this.selectMonthYearComposite.getDateTimeWidget().setDate(year, month, 1);
		
		this.selectMonthYearComposite.getSelectButton().addSelectionListener(new SelectionAdapter()
										{

											@Override
											public void widgetSelected(SelectionEvent e) {
												// Fields are recomputed only at getTime, so the
												// result is always the first of the picked month,
												// whatever day the widget shows.
												calendar.set(Calendar.YEAR, selectMonthYearComposite.getDateTimeWidget().getYear());
												calendar.set(Calendar.MONTH, selectMonthYearComposite.getDateTimeWidget().getMonth());
												calendar.set(Calendar.DAY_OF_MONTH, 1); // Select first day
												getText().setText(dateWithoutTimeFormat.format(calendar.getTime()));
												dialog.close();
											}
											
										});
		
		// Enter in the popup triggers Select.
		this.dialog.setDefaultButton(this.selectMonthYearComposite.getSelectButton());
		
		// Cancel closes the popup and leaves the text unchanged.
		this.selectMonthYearComposite.getCancelButton().addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e) {
				dialog.close();
			}											
		});
	}

	public void open() 
	{
		this.dialog.pack();
		// The popup's right edge lines up with the button's right edge, and its top sits 20 pixels
		// below the button's top.
		this.dialog.setLocation(this.selectDateFromButton.toDisplay(0, 0).x + this.selectDateFromButton.getBounds().width - dialog.getBounds().width, this.selectDateFromButton.toDisplay(0, 0).y + 20);
		this.dialog.open();
		// Blocks the caller while still dispatching events, until Select or Cancel disposes the
		// shell.
		while (! this.dialog.isDisposed())
			if (! this.display.readAndDispatch())
				this.display.sleep();
	}
}
