/*
 * Holds a from/till date pair as a bound bean. Each setter stores the new value first. Once a
 * listener has been added through the inherited addPropertyChangeListener, the setter then fires
 * an event named FROM_DATE or TILL_DATE that carries the old and the new date.
 */
package com.fenrozo.model;

import java.util.Date;

/**
 * A date range picked by the user; either end may be null.
 */
public class Period extends PersistenceObject {

	private static final long serialVersionUID = 1L;

	/**
	 * These names are the property names carried by the events. A listener added for one of them
	 * receives only that property's changes.
	 */
	public static String FROM_DATE = "fromDate";
	public static String TILL_DATE = "tillDate";

	private Date fromDate;
	private Date tillDate;

	public Period(Date fromDate, Date tillDate) {
		this.fromDate = fromDate;
		this.tillDate = tillDate;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		// The old value is taken before the assignment so that the event can carry both values.
		Object oldValue = this.fromDate;
		this.fromDate = fromDate;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(FROM_DATE, oldValue, fromDate);
		}
	}

	public Date getTillDate() {
		return tillDate;
	}

	public void setTillDate(Date tillDate) {
		Object oldValue = this.tillDate;
		this.tillDate = tillDate;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(TILL_DATE, oldValue, tillDate);
		}
	}

	/**
	 * A period has no id, so equality is identity.
	 */
	@Override
	public Object getId() {
		return null;
	}

	@Override
	public String getLinkName() {
		return null;
	}

	@Override
	public int getVersion() {
		return 0;
	}
}
