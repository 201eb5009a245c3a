package com.fenrozo.core.rcp.dialog;

import com.fenrozo.core.rcp.Messages;
import com.fenrozo.model.Period;

import java.util.Calendar;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Modal popup for picking a period: a from-date and a till-date calendar, Select and Cancel. Like
 * SelectDateDialog it has its own shell and event loop, so open() returns once the popup is
 * closed. Select writes both dates into the given period and sets the return code 0; Cancel or
 * closing leaves the period as it was with the return code 1.
 */
public class SelectPeriodDlg {

	private Shell dialog;
	private FormToolkit formToolkit;
	private DateTime fromDateTime;
	private DateTime tillDateTime;
	private int returnCode = 1;

	public SelectPeriodDlg(Shell parent, int style, final Period period) {
		dialog = new Shell(parent, style);
		dialog.setLayout(new GridLayout());
		formToolkit = new FormToolkit(parent.getDisplay());
		dialog.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				formToolkit.dispose();
			}
		});
		Form form = formToolkit.createForm(dialog);
		form.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		form.setText(Messages.AbstractOverviewView_SelectedPeriond);
		formToolkit.decorateFormHeading(form);
		form.getBody().setLayout(new GridLayout(2, true));

		fromDateTime = createCalendar(form.getBody(), period.getFromDate());
		tillDateTime = createCalendar(form.getBody(), period.getTillDate());

		Composite buttons = formToolkit.createComposite(form.getBody());
		buttons.setLayoutData(new GridData(GridData.END, GridData.CENTER, true, false, 2, 1));
		buttons.setLayout(new GridLayout(2, true));
		Button selectButton = formToolkit.createButton(buttons, Messages.SelectMonthYearComposite_Select, SWT.PUSH);
		selectButton.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
		Button cancelButton = formToolkit.createButton(buttons, Messages.SelectMonthYearComposite_Cancel, SWT.PUSH);
		cancelButton.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));

		selectButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				period.setFromDate(getDate(fromDateTime));
				period.setTillDate(getDate(tillDateTime));
				returnCode = 0;
				dialog.close();
			}
		});
		cancelButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				dialog.close();
			}
		});
		// Enter in the popup triggers Select.
		dialog.setDefaultButton(selectButton);
		dialog.pack();
	}

	private DateTime createCalendar(Composite parent, Date date) {
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
		}
		DateTime dateTime = new DateTime(parent, SWT.CALENDAR);
		formToolkit.adapt(dateTime);
		dateTime.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		return dateTime;
	}

	private static Date getDate(DateTime dateTime) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());
		return calendar.getTime();
	}

	public Rectangle getBounds() {
		return dialog.getBounds();
	}

	public void setLocation(int x, int y) {
		dialog.setLocation(x, y);
	}

	/**
	 * Opens the popup and runs its event loop until it is closed; returns the return code.
	 */
	public int open() {
		Display display = dialog.getDisplay();
		dialog.open();
		while (!dialog.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return returnCode;
	}

	public int getReturnCode() {
		return returnCode;
	}

}
