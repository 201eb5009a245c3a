/*
 * Maps a CITY row: a name, its country and location type, the owning company, a 0/1 default sign,
 * audit timestamps and users, and an optimistic-lock version. The setters for country, location
 * type, company, version, default sign and the audit fields fire property-change events when a
 * support object exists, while setCityId and setCityName only store. equals matches the id and the
 * version, while hashCode uses the id. Area refers to a City through its CITY_ID column.
 */
package com.fenrozo.model;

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
@Table(name = "CITY")
public class City extends PersistenceObject implements ICompanyDependent, IUpdateDependent {
	private static final long serialVersionUID = 1L;	
	/**
	 * The setters pass these property-name constants as event names.
	 */
	public static String SEQ_NAME = "CITY_SEQ";
	public static String TABLE_NAME = "CITY";
	public static String ID_FIELD_NAME = "CITY_ID";
	public static String CITY_ID = "cityId";
	public static String CITY_NAME = "cityName";
	public static String COUNTRY = "country";
	public static String LOCATION_TYPE = "locationType";
	public static String APP_COMPANY = "appCompany";
	public static String CREATED = "created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	public static String VERSION = "version";
	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
	
	
	/**
	 * Set by the constructor from getNewUID, at most 36 characters.
	 */
	@Id
	@Column(name = "CITY_ID", length = 36)
	private String cityId;
	
	/**
	 * The name is optional and may be up to 100 characters.
	 */
	@Column(name="CITY_NAME",nullable=true,length=100)
	private String cityName;
	
	/**
	 * Country and location type are required links, joined by COUNTRY_ID and LOCATION_TYPE_ID.
	 */
	@ManyToOne
	@JoinColumn(name="COUNTRY_ID",nullable=false)
	private Country country;
	
	@ManyToOne
	@JoinColumn(name="LOCATION_TYPE_ID",nullable=false)
	private LocationType locationType;
	
	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	protected AppCompany appCompany;
	
	/**
	 * Starts at 0 so the non-null column has a value, and getDefaultSignBool reads 1 as TRUE.
	 */
	@Column(name="DEFAULT_SIGN",nullable=false)
	protected Short defaultSign=0;
	
	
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
	 * The persistence provider increments this on each update. It also takes part in equals.
	 */
	@Version
	@Column(name = "OBJ_VERSION")
	private int version;
	
	/**
	 * Gives the city a fresh id and stamps created. Unlike the Area constructor, it leaves updated
	 * unset.
	 */
	public City (){
		cityId=this.getNewUID();
		created=new Date();		
	}
	
	public Object getId() {
		return getCityId();
	}
	
	public String getLinkName() {
		return getCityName();
	}
	
	public String getCityId() {
		return cityId;
	}
	
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	
	public String getCityName() {
		return cityName;
	}
	
	/**
	 * Stores the name without firing a change event, unlike setCountry.
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	public Country getCountry() {
		return country;
	}
	
	public void setCountry(Country country) {
		Object oldValue=this.country;
		this.country = country;
		if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(COUNTRY, oldValue, country);
		}
	}
	
	public LocationType getLocationType() {
		return locationType;
	}
	
	public void setLocationType(LocationType locationType) {
		Object oldValue=this.locationType;
		this.locationType = locationType;
		if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(LOCATION_TYPE, oldValue, locationType);
		}
	}
	
	/**
	 * Same rule as Area: the id and the version must both match. For example, city X at version 2
	 * equals city X at version 2 but not at version 5. A null id on either side defers to the
	 * superclass.
	 */
	public boolean equals(Object obj) {
	     if (!(obj instanceof City))
	           return false;
	     City other = (City)obj;
	     if ((this.getCityId() == null) || (other.getCityId() == null))	  
	           return super.equals(other);
	     if (this.getCityId().equals(other.getCityId())	&
	         (this.getVersion() == other.getVersion()))
	           return true;
	     else
	           return false;
		}
	
	/**
	 * Hashes the id alone, so a stored city's hash stays the same after an update; equals still
	 * compares the version.
	 */
	public int hashCode() {
	     // A null id falls back to the superclass hash, mirroring equals.
	     if (this.getCityId() == null)
	           return super.hashCode();
	     int hash = this.getCityId().hashCode();
	     return hash;
	}

	
	 
	/**
	 * The id comes through getId, which returns cityId.
	 */
	public String toString() {
		return "City id=" + this.getId() + ", name=" + this.getCityName();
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
			getPropertyChangeSupport().firePropertyChange(VERSION,
					oldValue, version);
		}
	}


	/**
	 * created, updated and the two user fields each fire their own event when the support field is
	 * set.
	 */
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
	 * Returns TRUE only when the sign equals 1. The sign must not be null, since equals is called
	 * on it.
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
	
}
