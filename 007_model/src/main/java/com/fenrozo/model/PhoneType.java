/*
 * Maps a company-scoped phone type row in PHONE_TYPE to a JPA entity whose string key is assigned
 * in the constructor rather than by the database, so an instance has an identity before it is ever
 * saved. The static strings give the property names used when change events fire, and the size
 * constants sit alongside the column mappings. Setters for the audit, code, company and
 * default-flag fields notify listeners through the inherited propertyChangeSupport only when it is
 * present; the key, name, description and version setters assign without an event. The version
 * column drives optimistic locking and also takes part in equals.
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
@Table(name = "PHONE_TYPE")
@SuppressWarnings("rawtypes")
public class PhoneType extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent{

    private static final long serialVersionUID = 1L;

    public static String SEQ_NAME 		= "PHONE_TYPE_SEQ";
    public static String TABLE_NAME 	= "PHONE_TYPE";
    public static String ID_FIELD_NAME 	= "PHONE_TYPE_ID";
    /**
     * Bean property names that match the field names below; several of them are passed as the
     * property name when a setter fires a change event.
     */
    public static String PHONE_TYPE_ID 			= "phoneTypeId";
    public static String PHONE_TYPE_NAME 		= "phoneTypeName";
    public static String PHONE_TYPE_CODE 		= "phoneTypeCode";
    public static String PHONE_TYPE_DESCR 		= "description";
    public static String CREATED    	= "created";
    public static String CREATED_BY 	= "createdBy";
    public static String UPDATED 		= "updated";
    public static String UPDATED_BY 	= "updatedBy";
    public static String APP_COMPANY 	= "appCompany";

    /**
     * DEFAULT_SIGN names the stored short, while DEFAULT_SIGN_BOOL names the boolean view computed
     * by getDefaultSignBool, which has no column of its own.
     */
    public static String DEFAULT_SIGN       = "defaultSign";
    public static String DEFAULT_SIGN_BOOL   = "defaultSignBool";
    
    public static int PHONE_TYPE_NAME_SIZE 		= 10;
    public static int PHONE_TYPE_DESCR_SIZE 	= 30;
    
    /**
     * The key is held as text in a column of up to 36 characters. There is no generator
     * annotation, so the value set by getNewUID in the constructor is the one that gets persisted.
     */
    @Id
    @Column(name = "PHONE_TYPE_ID", length = 36)
    private String phoneTypeId;
    
    @Column(name = "PHONE_TYPE_NAME", nullable = false, length = 20)
    private String phoneTypeName;
    
    @Column(name = "PHONE_TYPE_DESCR", nullable = true, length = 40)
    private String description;
    
    @Column(name = "PHONE_TYPE_CODE", nullable = false)
    private Integer phoneTypeCode;
    
    /**
     * The join column is non-null, so a company must be set before the entity is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
    private AppCompany appCompany;    
    
    /**
     * The JPA provider increments this on each successful update. A copy holding an older value
     * fails its flush with an optimistic lock error.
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
     * Starts at 0. getDefaultSignBool treats only 1 as true, so any other stored value reads as
     * false.
     */
    @Column(name = "DEFAULT_SIGN", nullable = false)
    private Short defaultSign = 0;
    

    /**
     * Each new instance gets a fresh key and both timestamps set to the current time. The two Date
     * objects are created one after the other, so they can differ by a millisecond.
     */
    public PhoneType() {
        this.phoneTypeId = getNewUID();
        this.created = new java.util.Date();
        this.updated = new java.util.Date();
    }
    

    public Object getId() {
        return getPhoneTypeId();
    }

    /**
     * The phone type name serves as the display text for links.
     */
    public String getLinkName() {
        return getPhoneTypeName();
    }
    
    
    public String getPhoneTypeId() {
        return phoneTypeId;
    }

    public void setPhoneTypeId(String phoneTypeId) {
        this.phoneTypeId = phoneTypeId;
    }

    public String getPhoneTypeName() {
        return phoneTypeName;
    }

    public void setPhoneTypeName(String phoneTypeName) {
        this.phoneTypeName = phoneTypeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getVersion() {
        return version;
    }    

    public void setVersion(int version) {
        this.version = version;
    }
    
    public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
        Object oldValue = this.created;
		this.created = created;
        // Listeners hear of the change only when support has been set up; otherwise the field is
        // assigned without an event.
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
        }
	}

	public Date getUpdated() {
		return updated;
	}

	public void setUpdated(Date updated) {
        Object oldValue = this.updated;
		this.updated = updated;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
        }
	}

	public AppUser getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(AppUser updatedBy) {
        Object oldValue = this.updatedBy;
		this.updatedBy = updatedBy;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
        }
	}

	public AppUser getCreatedBy() {
		return createdBy;
	}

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
		if (getPropertyChangeSupport() != null) {
            this.getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
        }
    }
    
    /**
     * Example: a defaultSign of 1 gives true, while 0 or 2 gives false. defaultSign must be
     * non-null here because equals is called on it.
     */
    public Boolean getDefaultSignBool() {
        if (getDefaultSign().equals(Short.valueOf("1"))) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Maps true to 1 and false to 0 through setDefaultSign. The event that fires is therefore
     * named DEFAULT_SIGN, not DEFAULT_SIGN_BOOL. The argument must be non-null because equals is
     * called on it.
     */
    public void setDefaultSignBool(Boolean defaultSignBool) {
        if (defaultSignBool.equals(true)) {
            setDefaultSign(Short.valueOf("1"));
        } else {
            setDefaultSign(Short.valueOf("0"));
        }
    }

    public AppCompany getAppCompany() {
        return appCompany;
    }

    public Integer getPhoneTypeCode() {
        return phoneTypeCode;
    }

    public void setPhoneTypeCode(Integer phoneTypeCode) {
        Object oldValue = this.phoneTypeCode;
        this.phoneTypeCode = phoneTypeCode;
		if (getPropertyChangeSupport() != null) {
            this.getPropertyChangeSupport().firePropertyChange(PHONE_TYPE_CODE, oldValue, phoneTypeCode);
        }
    }

    public void setAppCompany(AppCompany appCompany) {
        Object oldValue = this.appCompany;
        this.appCompany = appCompany;
		if (getPropertyChangeSupport() != null) {
            this.getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
        }
    }
    
    @Override
    public boolean equals(Object obj) {
        // The instanceof test also returns false for a null argument.
        if (!(obj instanceof PhoneType)) {
            return false;
        }
		PhoneType other = (PhoneType)obj;
        // When both keys are set, objects are equal only if they share the same key and the same
        // version. Example: key "k" at version 1 and key "k" at version 2 are not equal, so a copy
        // reloaded after an update differs from the stale one.
        if (this.getPhoneTypeId() != null && other.getPhoneTypeId() != null) {
            if (!this.getPhoneTypeId().equals(other.getPhoneTypeId())) {
                return false;
            }
            if (this.getVersion() != other.getVersion()) {
                return false;
            }
            return true;
        }
		// When either key is null, the inherited equality rule decides.
		return super.equals(other);
    }
    /**
     * Built from the key's hash alone, so it matches equals. Example: key hash 100 gives 100 at
     * any version; the value stays the same when the version increases.
     */
    @Override
    public int hashCode() {
        if (this.getPhoneTypeId() == null) {
            return super.hashCode();
        }
        int hashCode = this.getPhoneTypeId().hashCode();
        return hashCode;
    }
}
