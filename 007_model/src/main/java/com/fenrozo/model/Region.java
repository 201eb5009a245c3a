/*
 * Maps a REGION row to a bean owned by a company and a country, with a name, a 0/1 default flag
 * and created/updated audit fields. The inherited getNewUID assigns its string id at construction
 * instead of a sequence generator, and both timestamps start at construction time. The audit,
 * flag, company and country setters fire property change events through the inherited change
 * support when it is present; the id, name and version setters fire none. Equality uses the id
 * plus the version, and toString gives a short summary of the id and the name.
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
@Table(name = "REGION")
public class Region extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {

    private static final long serialVersionUID = 1L;
    /**
     * These name a sequence, a table and an id column, but no generator is mapped on regionId; the
     * id comes from the constructor.
     */
    public static String SEQ_NAME = "REGION_SEQ";
    public static String TABLE_NAME = "REGION";
    public static String ID_FIELD_NAME = "REGION_ID";
    /**
     * Public property names, used as the event names in the setters below.
     */
    public static String REGION_ID = "regionId";
    public static String REGION_NAME = "regionName";
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String APP_COMPANY = "appCompany";
    public static String COUNTRY = "country";
    public static String DEFAULT_SIGN = "defaultSign";
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
    /**
     * Kept equal to the column length of 100 on regionName.
     */
    public static int REGION_NAME_SIZE = 100;

    /**
     * Holds the value from getNewUID. The column allows at most 36 characters, so any replacement
     * id passed to setRegionId must fit that length.
     */
    @Id
    @Column(name = "REGION_ID", length = 36)
    private String regionId;
    @Column(name = "REGION_NAME", nullable = true, length = 100)
    private String regionName;
    @Version
    @Column(name = "OBJ_VERSION")
    private int version;

    @ManyToOne
    @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
    private AppCompany appCompany;
    @ManyToOne
    @JoinColumn(name = "COUNTRY_ID", nullable = false)
    private Country country;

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
     * Starts at 0 so that the not-null DEFAULT_SIGN column is filled, and getDefaultSignBool then
     * reads FALSE.
     */
    @Column(name = "DEFAULT_SIGN", nullable = false)
    private Short defaultSign = (short) 0;

    public Region() {
	// The id is set here, so a new Region already has a non-null id, and equals takes the
	// id-and-version branch even before the object is saved.
	this.regionId = getNewUID();
	// Two separate Date objects are made, so created and updated may differ slightly.
	this.created = new Date();
	this.updated = new Date();
    }

    @Override
    public Object getId() {
	return getRegionId();
    }

    @Override
    public String getLinkName() {
	return getRegionName();
    }

    public String getRegionId() {
	return regionId;
    }

    public void setRegionId(String regionId) {
	this.regionId = regionId;
    }

    public String getRegionName() {
	return regionName;
    }

    public void setRegionName(String regionName) {
	this.regionName = regionName;
    }

    @Override
    public int getVersion() {
	return version;
    }

    /**
     * equals includes the version, so setting it by hand changes how this object compares.
     */
    public void setVersion(int version) {
	this.version = version;
    }

    @Override
    public Date getCreated() {
	return created;
    }

    @Override
    public void setCreated(Date created) {
	Object oldValue = this.created;
	this.created = created;
	if (propertyChangeSupport != null) {
	    propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
	}
    }

    @Override
    public Date getUpdated() {
	return updated;
    }

    @Override
    public void setUpdated(Date updated) {
	Object oldValue = this.updated;
	this.updated = updated;
	if (propertyChangeSupport != null) {
	    propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
	}
    }

    @Override
    public AppUser getUpdatedBy() {
	return updatedBy;
    }

    @Override
    public void setUpdatedBy(AppUser updatedBy) {
	Object oldValue = this.updatedBy;
	this.updatedBy = updatedBy;
	if (propertyChangeSupport != null) {
	    propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
	}
    }

    @Override
    public AppUser getCreatedBy() {
	return createdBy;
    }

    @Override
    public void setCreatedBy(AppUser createdBy) {
	Object oldValue = this.createdBy;
	this.createdBy = createdBy;
	if (propertyChangeSupport != null) {
	    propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
	}
    }

    public Short getDefaultSign() {
	return defaultSign;
    }

    public void setDefaultSign(Short defaultSign) {
	Object oldValue = this.defaultSign;
	this.defaultSign = defaultSign;
	// These setters read the change support through getPropertyChangeSupport, while the audit
	// setters read the inherited field directly.
	if (getPropertyChangeSupport() != null) {
	    getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue,
		    defaultSign);
	}
    }

    public Boolean getDefaultSignBool() {
	// Only exactly 1 gives TRUE and any other value gives FALSE. A null flag left by
	// setDefaultSign(null) throws NullPointerException.
	if (getDefaultSign().equals(Short.valueOf("1"))) {
	    return Boolean.TRUE;
	} else {
	    return Boolean.FALSE;
	}
    }

    public void setDefaultSignBool(Boolean defaultSignBool) {
	// TRUE stores 1, any other Boolean stores 0, and null throws NullPointerException.
	if (defaultSignBool.equals(Boolean.TRUE)) {
	    setDefaultSign(Short.valueOf("1"));
	} else {
	    setDefaultSign(Short.valueOf("0"));
	}
    }

    @Override
    public AppCompany getAppCompany() {
	return appCompany;
    }

    @Override
    public void setAppCompany(AppCompany appCompany) {
	Object oldValue = this.appCompany;
	this.appCompany = appCompany;
	if (getPropertyChangeSupport() != null) {
	    getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue,
		    appCompany);
	}
    }

    public Country getCountry() {
	return country;
    }

    public void setCountry(Country country) {
	Object oldValue = this.country;
	this.country = country;
	if (getPropertyChangeSupport() != null) {
	    getPropertyChangeSupport().firePropertyChange(COUNTRY, oldValue,
		    country);
	}

    }

    @Override
    public boolean equals(Object obj) {
	if (!(obj instanceof Region)) {
	    return false;
	}
	Region other = (Region) obj;
	// Because the constructor assigns an id, this fallback to the inherited equals is reached only
	// when an id has been cleared, for example by setRegionId(null).
	if (this.getRegionId() == null || other.getRegionId() == null) {
	    return super.equals(other);
	}
	// Equal ids at different versions compare unequal, even though hashCode, which uses the id
	// alone, matches.
	if (this.getRegionId().equals(other.getRegionId())
		&& (this.getVersion() == other.getVersion())) {
	    return true;
	}
	return false;
    }

    @Override
    public int hashCode() {
	if (this.getRegionId() == null) {
	    return super.hashCode();
	}
	// This is the id string's hash alone, so it stays the same when the version changes.
	int hashCode = this.getRegionId().hashCode();
	return hashCode;
    }

    @Override
    public String toString() {
	// For a region with id r1 and no name yet, this gives "Region id=r1, name=null".
	return new StringBuilder("Region").append(" id=").append(this.getId())
		.append(", name=").append(this.getRegionName()).toString();
    }
}
