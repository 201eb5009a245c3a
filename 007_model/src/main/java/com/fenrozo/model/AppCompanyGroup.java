/*
 * Maps one row of APP_COMPANY_GROUP as a JPA entity, the group that each AppCompany row refers to.
 * It holds a group name, a default flag, audit timestamps and users, and an optimistic-lock
 * version. The constructor assigns the id and stamps created. The audit and default-flag setters
 * fire property changes when change support is present, while setAppCompanyGroupId, setGroupName
 * and setVersion only assign. Equality follows the same id-and-version rule as the other entities,
 * hashing on the id alone, and clone returns a copy typed as AppCompanyGroup.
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
@Table(name = "APP_COMPANY_GROUP")
public class AppCompanyGroup extends PersistenceObject implements Cloneable, Serializable {
    
    private static final long serialVersionUID = 1L;

    public static String SEQ_NAME = "APP_COMPANY_GROUP_SEQ";
    public static String TABLE_NAME = "APP_COMPANY_GROUP";
    public static String ID_FIELD_NAME = "APP_COMPANY_GROUP_ID";
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String VERSION = "version";

    public static String DEFAULT_SIGN = "defaultSign";
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";

    @Id
    @Column(name = "APP_COMPANY_GROUP_ID", length = 36)
    private String appCompanyGroupId;
    /**
     * Required group name of at most 64 characters; the constructor does not set it, so it must be
     * set before the row is saved.
     */
    @Column(name = "GROUP_NAME", length = 64, nullable = false)
    private String groupName;
    @Column(name = "DEFAULT_SIGN", nullable = false)
    private Short defaultSign = 0;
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
     * The JPA provider raises this on each flushed update for optimistic locking, which shifts
     * equals.
     */
    @Version
    @Column(name = "OBJ_VERSION")
    private int version;

    /**
     * The id comes from getNewUID() and created from the current time, so a new group has its
     * identity and creation stamp at once. updated stays null until set.
     */
    public AppCompanyGroup() {
        super();
        appCompanyGroupId = getNewUID();
        created = new Date();
    }

    public String getAppCompanyGroupId() {
        return appCompanyGroupId;
    }
    
    public void setAppCompanyGroupId(final String companyGroupId) {
        this.appCompanyGroupId = companyGroupId;
    }
    
    public String getGroupName() {
        return groupName;
    }
    
    /**
     * Assigns without firing a change event.
     */
    public void setGroupName(final String groupName) {
        this.groupName = groupName;
    }

    @Override
    public Object getId() {
        return getAppCompanyGroupId();
    }
    
    @Override
    public String getLinkName() {
        // The link text is the id, not the group name; if the id was set to null, calling toString
        // on it throws NullPointerException.
        return getAppCompanyGroupId().toString();
    }
    
    public Date getCreated() {
        return created;
    }
    
    public void setCreated(final Date created) {
        Object oldValue = this.created;
        this.created = created;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
        }
    }
    
    public Date getUpdated() {
        return updated;
    }
    
    public void setUpdated(final Date updated) {
        Object oldValue = this.updated;
        this.updated = updated;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
        }
    }
    
    public AppUser getUpdatedBy() {
        return updatedBy;
    }
    
    public void setUpdatedBy(final AppUser updatedBy) {
        Object oldValue = this.updatedBy;
        this.updatedBy = updatedBy;
        if(propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
        }
    }

    public AppUser getCreatedBy() {
        return createdBy;
    }
    
    public void setCreatedBy(final AppUser createdBy) {
        Object oldValue = this.createdBy;
        this.createdBy = createdBy;
        if(propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
        }
    }

    public Short getDefaultSign() {
        return defaultSign;
    }

    public void setDefaultSign(final Short defaultSign) {
        Object oldValue = this.defaultSign;
        this.defaultSign = defaultSign;
        // Reads the inherited field directly, unlike the getter-based check in AppCompany's
        // version of this setter.
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
        }
    }

    public Boolean getDefaultSignBool() {
        // Only the value 1 maps to true; any other value gives false, and a null defaultSign
        // throws NullPointerException.
        if (getDefaultSign().equals(Short.valueOf("1"))) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    public void setDefaultSignBool(final Boolean defaultSignBool) {
        // A null argument throws NullPointerException; false maps to 0, and going through
        // setDefaultSign fires a DEFAULT_SIGN event.
        if (defaultSignBool.equals(Boolean.TRUE)) {
            this.setDefaultSign(Short.valueOf("1"));
        } else {
            this.setDefaultSign(Short.valueOf("0"));
        }
    }

    @Override
    public int getVersion() {
        return version;
    }
    
    /**
     * Unlike the version setters in Address and AppCompany, this one fires no event, but a value
     * set by hand still changes equals results.
     */
    public void setVersion(final int version) {
        this.version = version;
    }    
    
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof AppCompanyGroup)) {
            return false;
        }
        final AppCompanyGroup other = (AppCompanyGroup) obj;
        // Without an id on either side, the result comes from the superclass equals.
        if ((this.getAppCompanyGroupId() == null) || (other.getAppCompanyGroupId() == null)) {
            return super.equals(other);
        }
        // Example: two copies with the same id are equal only while both carry the same version,
        // such as 5 and 5. Once one moves to 6 they differ, while hashCode stays the same for
        // both.
        return this.getAppCompanyGroupId().equals(other.getAppCompanyGroupId())
                && (this.getVersion() == other.getVersion());
    }
    
    @Override
     public int hashCode() {
       if (this.getAppCompanyGroupId() == null) {
           return super.hashCode();
       }
        // Hashes the id alone, so the hash stays the same when the version changes.
        int hash = this.getAppCompanyGroupId().hashCode();
        return hash;
    }

    @Override
    public AppCompanyGroup clone() {
        AppCompanyGroup clone = null;
        try {
            // Relies on Cloneable being implemented. A CloneNotSupportedException is turned into
            // an unchecked InternalError, so callers need not catch it.
            clone = (AppCompanyGroup) super.clone();
        } catch (final CloneNotSupportedException exception) {
            throw new InternalError(exception.toString());
        }
        return clone;
    }    
}
