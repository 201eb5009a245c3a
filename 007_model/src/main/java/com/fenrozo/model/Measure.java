/*
 * Maps the MEASURE table: a company-owned unit of measure with a required name of up to 30
 * characters, an optional short name of up to 10, a 0/1 default flag, audit fields and an
 * optimistic-lock version. The constructor gives each new instance a generated id and a creation
 * time. The name, short name, flag, company and audit setters fire property change events named by
 * the static constants when change support is present; the id and version setters do not. equals
 * needs matching id and version, while hashCode uses the id only.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * The persistent class for the MEASURE database table.
 */
@Entity
@Table(name = "MEASURE")
public class Measure extends PersistenceObject implements Serializable,
		ICompanyDependent, IUpdateDependent {

	private static final long serialVersionUID = 1L;
	
	public static String SEQ_NAME = "MEASURE_SEQ";
	public static String TABLE_NAME = "MEASURE";
	public static String ID_FIELD_NAME = "MEASURE_ID";
	public static String MEASURE_ID = "measureId";	
	public static String MEASURE_NAME = "measureName";
	public static String MEASURE_SHORT_NAME = "measureShortName";
	public static String CREATED = "created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	public static String APP_COMPANY = "appCompany";
	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
	/**
	 * These repeat the column lengths on the name (30) and short name (10) fields.
	 */
	public static int MEASURE_NAME_SIZE = 30;
	public static int MEASURE_SHORT_NAME_SIZE = 10;
	// MEASURE ID ----------------------------------------
	@Id
	@Column(name = "MEASURE_ID", length = 36)
	private String measureId;

	// MEASURE NAME -----------------------------------------------
	@Column(name = "MEASURE_NAME", nullable = false, length = 30)
	private String measureName;

	// MEASURE SHORT NAME -----------------------------------------------
	@Column(name = "MEASURE_SHORT_NAME", nullable = true, length = 10)
	private String measureShortName;

	// APP COMPANY -----------------------------------------------
	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;

	// Version ------------------------------------------------
	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	// Created ------------------------------------------------
	@Column(name = "CREATE_D", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date created;

	// Created By-----------------------------------------------
	@ManyToOne
	@JoinColumn(name = "CREATED_BY_ID", nullable = true)
	private AppUser createdBy;

	// UPDATE ------------------------------------------------
	@Column(name = "UPDATE_D", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updated;

	// Updated By-----------------------------------------------
	@ManyToOne
	@JoinColumn(name = "UPDATED_BY_ID", nullable = true)
	private AppUser updatedBy;
	// DEFAULT SIGN -----------------------------------------------
	@Column(name = "DEFAULT_SIGN", nullable = false)
	private Short defaultSign = 0;	

	/**
	 * Sets the id from the inherited getNewUID and created to the current time; updated is left
	 * null until setUpdated is called.
	 */
	public Measure() {
		this.measureId = this.getNewUID();
		this.created = new Date();
	}

	@Override
	public Object getId() {
		return this.getMeasureId();
	}

	@Override
	public String getLinkName() {
		// Returns the name as the link text, which may be null before setMeasureName is called.
		return this.getMeasureName();
	}

	public String getMeasureId() {
		return this.measureId;
	}

	public void setMeasureId(String measureId) {
		// Fires no event; replacing the id changes hashCode, so an instance already in a HashSet
		// or used as a HashMap key stays under its old hash.
		this.measureId = measureId;
	}

	public String getMeasureName() {
		return this.measureName;
	}

	public void setMeasureName(String measureName) {
		// Keeps the old name so the MEASURE_NAME event carries both values; nothing happens beyond
		// storing when no change support exists.
		String oldValue = this.measureName;
		this.measureName = measureName;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(MEASURE_NAME,
					oldValue, measureName);
		}
	}

	public String getMeasureShortName() {
		return this.measureShortName;
	}

	public void setMeasureShortName(String measureShortName) {
		// The short name column allows null, so clearing it by passing null is stored and
		// announced like any other value.
		String oldValue = this.measureShortName;
		this.measureShortName = measureShortName;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(MEASURE_SHORT_NAME,
					oldValue, measureShortName);
		}
	}

	@Override
	public int getVersion() {
		return this.version;
	}

	/**
	 * Fires no event, unlike most setters here. JPA advances this value on each update, which
	 * changes the result of equals.
	 */
	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public Date getCreated() {
		return this.created;
	}

	@Override
	public void setCreated(Date created) {
		Object oldValue = this.created;
		this.created = created;
		// Reaches the inherited field directly rather than through getPropertyChangeSupport; the
		// effect is the same.
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
		}
	}

	@Override
	public Date getUpdated() {
		return this.updated;
	}

	@Override
	public void setUpdated(Date updated) {
		Object oldValue = this.updated;
		this.updated = updated;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
		}
	}

	/**
	 * @return the updatedBy
	 */
	@Override
	public AppUser getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * @param updatedBy
	 *            the updatedBy to set
	 */
	@Override
	public void setUpdatedBy(AppUser updatedBy) {
		Object oldValue = this.updatedBy;
		this.updatedBy = updatedBy;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue,
					updatedBy);
		}
	}

	/**
	 * @return the createdBy
	 */
	@Override
	public AppUser getCreatedBy() {
		return createdBy;
	}

	/**
	 * @param createdBy
	 *            the createdBy to set
	 */
	@Override
	public void setCreatedBy(AppUser createdBy) {
		Object oldValue = this.createdBy;
		this.createdBy = createdBy;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue,
					createdBy);
		}
	}

	/**
	 * @return the defaultSign
	 */
	public Short getDefaultSign() {
		return defaultSign;
	}

	/**
	 * @param defaultSign
	 *            the defaultSign to set
	 */
	public void setDefaultSign(Short defaultSign) {
		Short oldValue = this.defaultSign;
		this.defaultSign = defaultSign;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN,
					oldValue, defaultSign);
		}
	}

	/**
	 * @return the defaultSignBool
	 */
	public Boolean getDefaultSignBool() {
		// Only a stored 1 gives true; any other value, such as 0 or 2, gives false. A null
		// defaultSign makes this throw NullPointerException.
		if (this.getDefaultSign().equals(Short.valueOf("1")))
			return true;
		else
			return false;
	}

	/**
	 * @param defaultSignBool
	 *            the defaultSignBool to set
	 */
	public void setDefaultSignBool(Boolean defaultSignBool) {
		// Converts true to 1 and false to 0 via setDefaultSign, so the event is named
		// DEFAULT_SIGN; passing null throws NullPointerException.
		if (defaultSignBool.equals(true))
			this.setDefaultSign(Short.valueOf("1"));
		else
			this.setDefaultSign(Short.valueOf("0"));

	}


	/**
	 * @return the appCompany
	 */
	@Override
	public AppCompany getAppCompany() {
		return appCompany;
	}

	/**
	 * @param appCompany
	 *            the appCompany to set
	 */
	@Override
	public void setAppCompany(AppCompany appCompany) {
		Object oldValue = this.appCompany;
		this.appCompany = appCompany;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(APP_COMPANY,
					oldValue, appCompany);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Measure)) {
			return false;
		}
		Measure other = (Measure) obj;

		// When both ids are set, id "m1" at version 2 equals id "m1" at version 2 but not "m1" at
		// version 3; if either id is null the superclass decides.
		if ((this.getMeasureId() != null) && (other.getMeasureId() != null)) {
			if (this.getMeasureId().equals(other.getMeasureId())
					&& (this.getVersion() == other.getVersion())) {
				return true;
			} else {
				return false;
			}
		} else {
			return super.equals(other);
		}
	}

	@Override
	public int hashCode() {
		// Hashes the id alone, so the hash stays the same when the version changes; equals still
		// compares the version.
		if (getMeasureId() == null) {
			// Matches the superclass fallback used by equals when an id is missing.
			return super.hashCode();
		} else {
			int hashCode = getMeasureId().hashCode();
			return hashCode;
		}
	}

}
