/*
 * Abstract base that holds the fields shared by company-owned, audited entities: the owning
 * company, a 0/1 default sign, creation and update timestamps and users, and an optimistic-lock
 * version. It declares no id, so subclasses supply one. Each setter stores the new value and, when
 * a property-change support object exists, fires a change event keyed by the matching constant,
 * including for version changes. getDefaultSignBool and setDefaultSignBool translate the short
 * sign to and from a Boolean through the same setter.
 */
package com.fenrozo.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

public abstract class BasicPersistenceObject extends PersistenceObject
		implements ICompanyDependent, IUpdateDependent {

	private static final long serialVersionUID = 1L;
	/**
	 * The setters below use these property-name keys as event names.
	 */
	public static String APP_COMPANY = "appCompany";
	public static String CREATED = "created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	public static String VERSION = "version";
	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
	
	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	protected AppCompany appCompany;
	
	/**
	 * Defaults to 0 so a new object satisfies the non-null column before any sign is chosen.
	 */
	@Column(name="DEFAULT_SIGN",nullable=false)
	protected Short defaultSign=0;
	
	/**
	 * This class has no constructor that sets created or updated, although both columns are
	 * declared non-null.
	 */
	@Column(name = "CREATE_D", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date created;
	
	@ManyToOne
	@JoinColumn(name = "CREATED_BY_ID", nullable = true)
	private AppUser createdBy;
	
	@Column(name = "UPDATE_D", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updated;
	
	@ManyToOne
	@JoinColumn(name = "UPDATED_BY_ID", nullable = true)
	private AppUser updatedBy;
	
	/**
	 * The persistence provider maintains this for optimistic locking, and setVersion also fires a
	 * VERSION change event.
	 */
	@Version
	@Column(name = "OBJ_VERSION")
	private int version;
	

	public AppCompany getAppCompany() {
		return appCompany;
	}

	public void setAppCompany(AppCompany appCompany) {
		Object oldValue = this.appCompany;
		this.appCompany = appCompany;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(APP_COMPANY,
					oldValue, appCompany);
		}
	}

	public int getVersion() {
		return version;
	}

	/**
	 * Fires VERSION with the old and new numbers, for example 4 then 5, when the support object
	 * exists.
	 */
	public void setVersion(int version) {
		int oldValue = this.version;
		this.version = version;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(VERSION, oldValue,
					version);
		}
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		Object oldValue = this.created;
		this.created = created;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(CREATED, oldValue,
					created);
		}
	}
	
	public Date getUpdated() {
		return updated;
	}

	public void setUpdated(Date updated) {
		Object oldValue = this.updated;
		this.updated = updated;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(UPDATED, oldValue,
					updated);
		}
	}

	public AppUser getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(AppUser updatedBy) {
		Object oldValue = this.updatedBy;
		this.updatedBy = updatedBy;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue,
					updatedBy);
		}
	}

	public AppUser getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(AppUser createdBy) {
		Object oldValue = this.createdBy;
		this.createdBy = createdBy;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue,
					createdBy);
		}
	}

	public Short getDefaultSign() {
		return defaultSign;
	}

	public void setDefaultSign(Short defaultSign) {
		Short oldValue = this.defaultSign;
		this.defaultSign = defaultSign;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN,
					oldValue, defaultSign);
		}
	}
	
	/**
	 * Returns TRUE only for a sign of 1, and 0 or other values give FALSE. A null sign throws
	 * because equals is called on it.
	 */
	public Boolean getDefaultSignBool(){
		if(getDefaultSign().equals(Short.valueOf("1"))){
			return Boolean.TRUE;
		}else{
			return Boolean.FALSE;
		}
	}

	/**
	 * Maps TRUE to 1 and anything else to 0 via setDefaultSign, so the DEFAULT_SIGN event fires. A
	 * null argument throws.
	 */
	public void setDefaultSignBool(Boolean defaultSignBool){
		if(defaultSignBool.equals(Boolean.TRUE)){
			setDefaultSign(Short.valueOf("1"));
		}else {
			setDefaultSign(Short.valueOf("0"));
		}
	}
}
