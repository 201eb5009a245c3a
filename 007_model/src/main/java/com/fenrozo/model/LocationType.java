/*
 * Maps the LOCATION_TYPE table: a company-owned location type with a name, a short code, a 0/1
 * default flag, audit fields and an optimistic-lock version. The constructor assigns a fresh id
 * and a creation time, so a new instance has an identity before it is saved. The flag is stored as
 * a Short and exposed as a Boolean through a pair of converting accessors that go through the
 * Short setter. Some setters announce changes through the inherited change support and some do
 * not; equals compares id and version, hashCode the id alone.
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
 * The persistent class for the LOCATION_TYPE database table.
 */
@Entity
@Table(name = "LOCATION_TYPE")
public class LocationType extends PersistenceObject implements Serializable,
		ICompanyDependent,IUpdateDependent {
	private static final long serialVersionUID = 1L;
	
	public static String SEQ_NAME = "LOCATION_TYPE_SEQ";
	public static String TABLE_NAME = "LOCATION_TYPE";
	public static String ID_FIELD_NAME = "LOCATION_TYPE_ID";
	public static String LOCATION_TYPE_ID = "locationTypeId";
	public static String LOCATION_TYPE_NAME = "locationTypeName";
	public static String LOCATION_TYPE_SHORT = "locationTypeShort";
	public static String CREATED = "created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	public static String APP_COMPANY = "appCompany";
	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
	/**
	 * These repeat the column lengths declared on the name (100) and short code (5) fields.
	 */
	public static int LOCATION_TYPE_NAME_SIZE = 100;
	public static int LOCATION_TYPE_SHORT_SIZE = 5;
	
	// LOCATION TYPE ID ----------------------------------------
	@Id
	@Column(name = "LOCATION_TYPE_ID", length = 36)
	private String locationTypeId;
	// LOCATION TYPE NAME -----------------------------------------------
	@Column(name = "LOCATION_TYPE_NAME", nullable = false, length = 100)
	private String locationTypeName;
	// LOCATION TYPE SHORT -----------------------------------------------
	@Column(name = "LOCATION_TYPE_SHORT", nullable = false, length = 5)
	private String locationTypeShort;
	// DEFAULT SIGN -----------------------------------------------
	@Column(name = "DEFAULT_SIGN", nullable = false)
	private Short defaultSign = 0;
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


	/**
	 * Takes the id from the inherited getNewUID, which must fit the 36-character column, and
	 * stamps created with the current time; updated stays null until setUpdated is called.
	 */
	public LocationType() {
		this.locationTypeId = this.getNewUID();
		this.created = new Date();
	}
	
	@Override
	public Object getId() {
		// Returns the string id as the generic identifier; it is set from construction on.
		return this.getLocationTypeId();
	}

	@Override
	public String getLinkName() {
		// The link text is the name, which is null until setLocationTypeName is called.
		return this.getLocationTypeName();
	}

	public String getLocationTypeId() {
		return this.locationTypeId;
	}

	public void setLocationTypeId(String locationTypeId) {
		// The id, name, short code and version setters fire no change event; changing the id also
		// changes hashCode.
		this.locationTypeId = locationTypeId;
	}

	public String getLocationTypeName() {
		return this.locationTypeName;
	}

	public void setLocationTypeName(String locationTypeName) {
		this.locationTypeName = locationTypeName;
	}

	/**
	 * @return the locationTypeShort
	 */
	public String getLocationTypeShort() {
		return locationTypeShort;
	}

	/**
	 * @param locationTypeShort
	 *            the locationTypeShort to set
	 */
	public void setLocationTypeShort(String locationTypeShort) {
		this.locationTypeShort = locationTypeShort;
	}

	@Override
	public int getVersion() {
		return this.version;
	}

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
		// Uses the inherited field directly instead of getPropertyChangeSupport; both paths skip
		// the event when no support exists.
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
		// Only a stored value of exactly 1 counts as true, so 0 and 2 both give false. A null
		// defaultSign, possible after setDefaultSign(null), makes this call throw
		// NullPointerException.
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
		// Maps true to 1 and false to 0 through setDefaultSign, so listeners see a DEFAULT_SIGN
		// event, not DEFAULT_SIGN_BOOL; a null argument throws NullPointerException at the equals
		// call.
		if (defaultSignBool.equals(true))
			this.setDefaultSign(Short.valueOf("1"));
		else
			this.setDefaultSign(Short.valueOf("0"));

	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LocationType)) {
			return false;
		}
		LocationType other = (LocationType) obj;

		// With both ids set, instances match only when ids and versions both agree: the same id at
		// versions 0 and 1 are unequal, so a copy read before an update no longer equals one read
		// after it.
		if ((this.getLocationTypeId() != null)
				&& (other.getLocationTypeId() != null)) {
			if (this.getLocationTypeId().equals(other.getLocationTypeId())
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
		if (getLocationTypeId() == null) {
			// With no id, equals also defers to the superclass, so both methods stay consistent.
			return super.hashCode();
		} else {
			int hashCode = getLocationTypeId().hashCode();
			return hashCode;
		}
	}

	@Override
	public String toString() {
		// Produces text such as "LocationType id=7, name=Warehouse"; the name prints as "null"
		// before it is set.
		return "LocationType id=" + this.getId() + ", name=" + this.getLocationTypeName();
	}

}
