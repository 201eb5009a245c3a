/*
 * Maps one row of the AREA table to an area that belongs to a city and a company, with audit
 * timestamps and users, a 0/1 default sign and an optimistic-lock version. The setters for name,
 * city, company, default sign and the audit fields notify property-change listeners when a
 * change-support object is present. setAreaId and setVersion only store the value. equals compares
 * the id and the version, while hashCode uses the id alone.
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

@Entity
@Table(name = "AREA")
public class Area extends PersistenceObject implements Serializable,
		ICompanyDependent, IUpdateDependent {
	private static final long serialVersionUID = 1L;
	/**
	 * The setters pass these property-name constants to firePropertyChange as event names.
	 */
	public static String SEQ_NAME = "AREA_SEQ";
	public static String TABLE_NAME = "AREA";
	public static String ID_FIELD_NAME = "AREA_ID";
	public static String AREA_ID = "areaId";
	public static String AREA_NAME = "areaName";
	public static String CREATED = "created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	public static String APP_COMPANY = "appCompany";
	public static final String CITY = "city";
	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
	/**
	 * Matches the length declared for the AREA_NAME column below.
	 */
	public static int AREA_NAME_SIZE = 30;

	/**
	 * The key is a string of at most 36 characters, filled in by the constructor rather than by
	 * the database.
	 */
	@Id
	@Column(name = "AREA_ID", length = 36)
	private String areaId;

	@Column(name = "AREA_NAME", nullable = true, length = 30)
	private String areaName;

	/**
	 * Every area must reference a city through CITY_ID, since the join column is not nullable.
	 */
	@ManyToOne
	@JoinColumn(name = "CITY_ID", referencedColumnName = "CITY_ID", nullable = false)
	private City city;

	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;

	/**
	 * The persistence provider maintains this for optimistic locking. It also takes part in
	 * equals below.
	 */
	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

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
	 * Starts at 0 so the non-null column has a value before any sign is chosen.
	 */
	@Column(name="DEFAULT_SIGN",nullable=false)
	private Short defaultSign=0;
	

	/**
	 * Gives the area a fresh id from getNewUID and stamps created and updated with the current
	 * time, so a new area has a non-null id from the start.
	 */
	public Area() {
		areaId = getNewUID();
		created = new Date(); // log creation's time
		updated = new Date(); // log updating's time
	}

	/**
	 * Runs the no-argument constructor first, so the timestamps are set and the generated id is
	 * then replaced by the given one. A null areaId makes equals and hashCode fall back to the
	 * superclass.
	 */
	public Area(String areaId, String areaName, Short defaultSign) {
		this();
		this.areaId = areaId;
		this.areaName = areaName;		
		this.defaultSign=defaultSign;
		
	}

	public Object getId() {
		return getAreaId();
	}

	public String getLinkName() {
		return getAreaName();
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	/**
	 * Fires AREA_NAME with the old and new values only when a change-support object exists;
	 * without one the name is just stored.
	 */
	public void setAreaName(String areaName) {
		Object oldValue = this.areaName;
		this.areaName = areaName;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(AREA_NAME, oldValue,
					areaName);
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
	 * Only a sign equal to 1 gives TRUE, and 0 or any other value gives FALSE. The sign must not
	 * be null, since equals is called on it.
	 */
	public Boolean getDefaultSignBool(){
		if(getDefaultSign().equals(Short.valueOf("1"))){
			return Boolean.TRUE;
		}else{
			return Boolean.FALSE;
		}
	}

	/**
	 * TRUE stores 1 and FALSE stores 0, both through setDefaultSign so the DEFAULT_SIGN event
	 * fires. A null argument throws NullPointerException.
	 */
	public void setDefaultSignBool(Boolean defaultSignBool){
		if(defaultSignBool.equals(Boolean.TRUE)){
			setDefaultSign(Short.valueOf("1"));
		}else {
			setDefaultSign(Short.valueOf("0"));
		}
	}
	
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

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		Object oldValue = this.city;
		this.city = city;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport()
					.firePropertyChange(CITY, oldValue, city);
		}
	}

	public int getVersion() {
		return version;
	}

	/**
	 * Unlike the other setters, this one fires no change event.
	 */
	public void setVersion(int version) {
		this.version = version;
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
	
	
	/**
	 * Two areas are equal when their ids match and their versions match. For example, id A at
	 * version 3 equals id A at version 3 but not id A at version 4. If either id is null, the
	 * superclass decides.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof Area))
			return false;
		Area other = (Area) obj;
		if ((this.getAreaId() == null) || (other.getAreaId() == null))
			return super.equals(other);
		if (this.getAreaId().equals(other.getAreaId())
				& (this.getVersion() == other.getVersion()))
			return true;
		else
			return false;
	}

	/**
	 * Hashes the id alone, so the hash stays the same when a save changes the version; equals
	 * still compares the version.
	 */
	public int hashCode() {
		// A null id falls back to the superclass hash, mirroring the fallback in equals.
		if (this.getAreaId() == null)
			return super.hashCode();
		int hash = this.getAreaId().hashCode();
		return hash;
	}	
}
