/*
 * Holds the localized texts of the turnover screens; on class load, the static block has NLS fill
 * each public static String field from the bundle's entry with the same key.
 */
package com.fenrozo.sewing_turnover;

import org.eclipse.osgi.util.NLS;

public class Messages {

	/**
	 * Read only by the static initializer, so assigning it after the class is loaded changes
	 * nothing.
	 */
	static String bundleName = "com.fenrozo.sewing_turnover.messages";

	public static String TurnoverOverviewView_Turnovers;
	public static String TurnoverOverviewView_TurnoverList;
	public static String TurnoverOverviewView_Date;
	public static String TurnoverOverviewView_StoreOrders;
	public static String TurnoverOverviewView_Invoices;
	public static String TurnoverOverviewView_Payments;
	public static String TurnoverOverviewView_LastDayTotal;
	public static String TurnoverOverviewControl_Turnover;

	static {
		// initialize resource bundle
		NLS.initializeMessages(Messages.bundleName, Messages.class);
	}

}
