/*
 * Opens a modal calendar popup under a trigger control, seeded from the date in a target text
 * control, and writes the picked date back in the given format. The constructor builds the shell
 * and a SelectDateComposite, seeds the calendar and wires close, double-click, Select and Cancel.
 * open then positions the shell and runs its own event loop until the shell is disposed, so the
 * call blocks until the user finishes. One Calendar field carries the parsed date into the widget
 * and the picked date back out.
 */
package com.fenrozo.core.rcp.dialog;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SelectDateDialog 
{
	private Shell dialog;
	private Control selectDateFromButton;
	private Display display;
	private SelectDateComposite selectDateComposite;
	private Control text;
	public Control getControl() {
		return text;
	}
	/**
	 * Shared by the constructor and all listeners. On confirm, only year, month and day are
	 * replaced, so the time of day from the parse, or from now, is kept.
	 */
	private Calendar calendar = Calendar.getInstance();
	
	public SelectDateComposite getSelectMonthYearComposite() {
		return selectDateComposite;
	}

	@SuppressWarnings("unused")
	private SelectDateDialog()
	{
	}
	
	/**
	 * The same DateFormat is used both to parse the text on entry and to format the result, so
	 * what is written back can be read again by the next open.
	 */
	public SelectDateDialog(final Control control, final Control selectDateFromButton, final DateFormat dateWithoutTimeFormat)
	{
		this();
		this.display = control.getDisplay();
		this.text = control;
		this.selectDateFromButton = selectDateFromButton;
		// Only APPLICATION_MODAL is given, so the shell has no title bar or close box. The
		// composite's image link takes that role.
		this.dialog = new Shell(selectDateFromButton.getShell().getDisplay(), SWT.APPLICATION_MODAL);
		this.selectDateComposite = new SelectDateComposite(this.dialog, SWT.NONE);
		try
		{
			
			// The text is parsed with the given date format. Any
			// failure, such as empty text, falls back to today.
			if (getControl() instanceof Text)
				calendar.setTime(dateWithoutTimeFormat.parse(((Text)this.getControl()).getText()));
			else
			if (this.getControl() instanceof DateTime)
				;
		}
		catch (Exception ex)
		{
			calendar.setTime(new Date());
		}
		
		// Calendar.MONTH is zero-based, like the month argument of DateTime.setDate, so it passes
		// straight through. A March date gives 2.
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		this.selectDateComposite.getDateTimeWidget().setDate(year, month, day);
		
		// Closing on mouse down writes nothing back, so the target text keeps its value.
		this.selectDateComposite.getCloseImageHyperlink().addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseDown(MouseEvent e) {
				dialog.close();
			}
		});
		
		// A double click on this composite confirms the same way Select does.
		this.selectDateComposite.addMouseListener(new MouseAdapter()
		{

			@Override
			public void mouseDoubleClick(MouseEvent e) {
				// set only records fields, and the date is computed at getTime. A carried day 31
				// therefore does not roll over while the month is being changed to a 30-day one
				// before the day is set.
				calendar.set(Calendar.YEAR, selectDateComposite.getDateTimeWidget().getYear());
				calendar.set(Calendar.MONTH, selectDateComposite.getDateTimeWidget().getMonth());
				calendar.set(Calendar.DAY_OF_MONTH, selectDateComposite.getDateTimeWidget().getDay());
				if (getControl() instanceof Text)
					((Text)getControl()).setText(dateWithoutTimeFormat.format(calendar.getTime()));
				else
				if (getControl() instanceof DateTime)
					;
				dialog.close();
			}
		});
		
		// Copies the picked date into the shared calendar, writes it formatted into a Text target,
		// then closes the popup.
		this.selectDateComposite.getSelectButton().addSelectionListener(new SelectionAdapter()
										{

											@Override
											public void widgetSelected(SelectionEvent e) {
												calendar.set(Calendar.YEAR, selectDateComposite.getDateTimeWidget().getYear());
												calendar.set(Calendar.MONTH, selectDateComposite.getDateTimeWidget().getMonth());
												calendar.set(Calendar.DAY_OF_MONTH, selectDateComposite.getDateTimeWidget().getDay());
												if (getControl() instanceof Text)
													((Text)getControl()).setText(dateWithoutTimeFormat.format(calendar.getTime()));
												else
												if (getControl() instanceof DateTime)
													;
												dialog.close();
											}											
										});
		
		// Pressing Enter in the popup then acts as Select.
		this.dialog.setDefaultButton(this.selectDateComposite.getSelectButton());
		
		// Cancel closes without writing anything.
		this.selectDateComposite.getCancelButton().addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e) {
				dialog.close();
			}											
		});
		
		// Packing recomputes the composite's size from its layouts, replacing the fixed size it
		// set for itself.
		this.selectDateComposite.pack();
	}

	/**
	 * Must be called on the user-interface thread. It returns only after the shell is disposed by
	 * close, Select, Cancel or a double click.
	 */
	public void open() 
	{
		this.dialog.pack();
		// Aligns the popup's right edge with the button's right edge, 20 pixels below the button's
		// top. A button at screen x 500 and 24 wide, with a popup 170 wide, gives x = 500 + 24 -
		// 170 = 354.
		this.dialog.setLocation(this.selectDateFromButton.toDisplay(0, 0).x + this.selectDateFromButton.getBounds().width - dialog.getBounds().width, this.selectDateFromButton.toDisplay(0, 0).y + 20);
		this.dialog.open();
		// A nested event loop keeps the user interface live while open waits for the shell to be
		// disposed.
		while (! this.dialog.isDisposed())
			if (! this.display.readAndDispatch())
				this.display.sleep();
	}
}
