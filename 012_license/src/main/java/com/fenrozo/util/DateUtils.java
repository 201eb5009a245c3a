/*
 * Builds Date values by moving a Calendar to a given day and snapping its time fields to the first
 * or last millisecond of that day. Apart from add, which takes a time zone, the helpers use the
 * default zone. The month and year helpers pick day 1 or the field's actual maximum before
 * snapping. The "previous" variants step back one month or year first, so each begin and end pair
 * spans the whole period inclusively.
 */
package com.fenrozo.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date helpers: day, month and year bounds from 00:00:00.000 on the first day to 23:59:59.999 on
 * the last.
 */
public final class DateUtils {

	private DateUtils() {
	}

	/**
	 * A date at midnight; month is 1-based (1 = January).
	 */
	public static Date getDate(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		// clear() zeros every field first, so the result is midnight with zero milliseconds
		// instead of carrying the current time; getDate(y, 3, 10) sets Calendar month 2, which is
		// March 10.
		cal.clear();
		cal.set(year, month - 1, day);
		return cal.getTime();
	}

	/**
	 * Adds amount of calendarField to date; a null timeZone means the default one.
	 */
	public static Date add(Date date, TimeZone timeZone, int calendarField, int amount) {
		Calendar cal = timeZone == null ? Calendar.getInstance() : Calendar.getInstance(timeZone);
		cal.setTime(date);
		// Calendar.add carries into larger fields: adding -1 MONTH to a January date yields
		// December of the year before.
		cal.add(calendarField, amount);
		return cal.getTime();
	}

	public static Date beginOfDate(Date date) {
		// A null date gives null rather than an exception; endOfDate and the month helpers do the
		// same.
		if (date == null) return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		toBeginOfDay(cal);
		return cal.getTime();
	}

	public static Date endOfDate(Date date) {
		if (date == null) return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		toEndOfDay(cal);
		return cal.getTime();
	}

	public static Date beginOfToday() {
		return beginOfDate(new Date());
	}

	public static Date endOfToday() {
		return endOfDate(new Date());
	}

	public static Date getFirstDayOfMonth(Date date) {
		if (date == null) return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		toBeginOfDay(cal);
		return cal.getTime();
	}

	public static Date getLastDayOfMonth(Date date) {
		if (date == null) return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// getActualMaximum returns 28 to 31 for the month at hand, leap-year February included.
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		toEndOfDay(cal);
		return cal.getTime();
	}

	public static Date getFirstDayOfCurrentMonth() {
		return getFirstDayOfMonth(new Date());
	}

	public static Date getLastDayOfCurrentMonth() {
		return getLastDayOfMonth(new Date());
	}

	public static Date getFirstDayOfPreviusMonth() {
		// Day 1 of the current month minus one month is day 1 of the previous month, and in
		// January the year rolls back too.
		return getFirstDayOfMonth(add(getFirstDayOfCurrentMonth(), null, Calendar.MONTH, -1));
	}

	public static Date getLastDayOfPreviousMonth() {
		return getLastDayOfMonth(getFirstDayOfPreviusMonth());
	}

	public static Date getFirstDayOfCurrentYear() {
		return getFirstDayOfYear(0);
	}

	public static Date getLastDayOfCurrentYear() {
		return getLastDayOfYear(0);
	}

	public static Date getFirstDayOfPreviousYear() {
		return getFirstDayOfYear(-1);
	}

	public static Date getLastDayOfPreviousYear() {
		return getLastDayOfYear(-1);
	}

	private static Date getFirstDayOfYear(int yearsFromNow) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, yearsFromNow);
		cal.set(Calendar.DAY_OF_YEAR, 1);
		toBeginOfDay(cal);
		return cal.getTime();
	}

	private static Date getLastDayOfYear(int yearsFromNow) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, yearsFromNow);
		// For a year this is 365, or 366 in a leap year.
		cal.set(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_YEAR));
		toEndOfDay(cal);
		return cal.getTime();
	}

	private static void toBeginOfDay(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}

	private static void toEndOfDay(Calendar cal) {
		// 23:59:59.999 is the last millisecond, so a range from beginOfDate to endOfDate covers
		// the whole day when compared inclusively.
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);
	}
}
