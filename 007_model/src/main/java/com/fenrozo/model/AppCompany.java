/*
 * Maps one row of APP_COMPANY as a JPA entity for a company. It holds the company's names and
 * contact details, a tax id, a next-account-number counter, a default flag, audit timestamps and
 * users, and an optimistic-lock version. Every company belongs to one AppCompanyGroup. The
 * constructor assigns the id, sets the counter to zero and stamps created, so a fresh instance
 * already has its identity. Most setters fire a property change under the matching name constant
 * when change support is present, but setCompanyId and setAppCompanyGroup only assign. equals
 * compares id and version, hashCode uses only the id, and clone copies through the superclass
 * clone.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "APP_COMPANY")
public class AppCompany extends PersistenceObject implements Cloneable, Serializable {

    public static String SEQ_NAME = "APP_COMPANY_SEQ";
    public static String TABLE_NAME = "APP_COMPANY";
    public static String ID_FIELD_NAME = "APP_COMPANY_ID";
    /**
     * Names passed to firePropertyChange by the setters, so listeners can match events to
     * properties.
     */
    public static String COMPANY_ID = "companyId";
    public static String COMPANY_NAME = "companyName";
    public static String LEGAL_NAME = "legalName";
    public static String BUSINESS_PHONE = "businessPhone";
    public static String BUSINESS_FAX = "businessFax";
    public static String EMAIL = "email";
    public static String WEB_SITE = "webSite";
    public static String TAX_ID = "taxId";
    public static String NEXT_ACCOUNT_NO = "cfgNextAccountNo";
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String VERSION = "version";

    public static String DEFAULT_SIGN = "defaultSign";
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "APP_COMPANY_ID", length = 36)
    private String companyId;    
    /**
     * The group is fetched lazily and is required, both by optional=false and by the non-null join
     * column. Refreshing the company cascades to its group, but persist, merge and remove do not.
     */
    @ManyToOne(fetch = FetchType.LAZY, optional = false, cascade = CascadeType.REFRESH)
    @JoinColumn(name = "APP_COMPANY_GROUP_ID", nullable = false, referencedColumnName = "APP_COMPANY_GROUP_ID")
    private AppCompanyGroup appCompanyGroup;

    @Column(name = "COMPANY_NAME", length = 120, nullable = false)
    private String companyName;
    @Column(name = "LEGAL_NAME", length = 255, nullable = false)
    private String legalName;
    @Column(name = "BUSINESS_PHONE", length = 32, nullable = true)
    private String businessPhone;
    @Column(name = "BUSINESS_FAX", length = 32, nullable = true)
    private String businessFax;
    @Column(name = "EMAIL", length = 120, nullable = true)
    private String email;
    @Column(name = "WEB_SITE", length = 120, nullable = true)
    private String webSite;
    @Column(name = "TAX_ID", length = 32, nullable = true)
    private String taxId;

    /**
     * Counter for the next account number; it starts at 0 in the constructor and its column
     * forbids null. This class never increments it, so callers read it and write it back through
     * the setter.
     */
    @Column(name = "CFG_NEXT_ACCOUNT_NO", nullable = false)
    private Long cfgNextAccountNo;
    @Column(name = "DEFAULT_SIGN", nullable = false)
    private Short defaultSign = 0;
    @Column(name = "CREATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date created;
    /**
     * Audit users are optional, unlike the created and updated timestamps, whose columns are
     * non-null.
     */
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
     * The superclass constructor runs implicitly before the body, and then the id is assigned so
     * equals and hashCode use it from the start. Example: a new instance has cfgNextAccountNo 0,
     * created set to the current time, updated null, and version 0 until it is set or flushed.
     */
    public AppCompany() {
//        id is uid generated
        companyId = getNewUID();
        // Boxes 0 so the counter is non-null before the first save.
        cfgNextAccountNo = new Long(0L);
        created = new Date();
    }

    public String getCompanyId() {
        return companyId;
    }
    
    public void setCompanyId(final String companyId) {
        this.companyId = companyId;
    }
    
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(final String companyName) {
        Object oldValue = this.companyName;
        this.companyName = companyName;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(COMPANY_NAME, oldValue, companyName);
        }
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(final String legalName) {
        Object oldValue = this.legalName;

        this.legalName = legalName;

        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(LEGAL_NAME, oldValue, legalName);
        }
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(final String businessPhone) {
        Object oldValue = this.businessPhone;
        this.businessPhone = businessPhone;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(BUSINESS_PHONE, oldValue, businessPhone);
        }
    }

    public String getBusinessFax() {
        return businessFax;
    }

    public void setBusinessFax(final String businessFax) {
        Object oldValue = this.businessFax;
        this.businessFax = businessFax;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(BUSINESS_FAX, oldValue, businessFax);
        }
    }
    
    public String getEmail() {
        return email;
    }

    /**
     * The event uses the field after assignment, which holds the same value as the parameter.
     */
    public void setEmail(final String userEmail) {
        Object oldValue = this.email;
        this.email = userEmail;

        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(EMAIL, oldValue, email);
        }
    }
    
    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(final String webSite) {
        Object oldValue = this.webSite;
        this.webSite = webSite;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(WEB_SITE, oldValue, webSite);
        }
    }
    
    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(final String taxId) {
        Object oldValue = this.taxId;
        this.taxId = taxId;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(TAX_ID, oldValue, taxId);
        }
    }
    
    public AppCompanyGroup getAppCompanyGroup() {
        return appCompanyGroup;
    }
    
    /**
     * Assigns without firing a change event, unlike most setters here.
     */
    public void setAppCompanyGroup(final AppCompanyGroup appCompanyGroup) {
        this.appCompanyGroup = appCompanyGroup;
    }

    @Override
    public int getVersion() {
        return this.version;
    }
    
    /**
     * Fires a VERSION event like the other setters. A version set by hand also changes what equals
     * returns against other copies.
     */
    public void setVersion(final int version) {
        int oldValue = this.version;
        this.version = version;
        if(getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(VERSION, oldValue, version);
        }
    }
    
    public Long getCfgNextAccountNo() {
        return cfgNextAccountNo;
    }
    
    public void setCfgNextAccountNo(final Long nextAccountNo) {
        Long oldValue = this.cfgNextAccountNo;
        this.cfgNextAccountNo = nextAccountNo;
        
        if(getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(NEXT_ACCOUNT_NO, oldValue, nextAccountNo);
        }
    }
    
    public Date getCreated() {
        return created;
    }
    
    public void setCreated(final Date created) {
        Object oldValue = this.created;
        this.created = created;
        // Uses the inherited field directly instead of getPropertyChangeSupport(), with the same
        // null guard.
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
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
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
        // A null argument throws NullPointerException; false maps to 0, and the change is
        // announced through setDefaultSign as a DEFAULT_SIGN event.
        if (defaultSignBool.equals(Boolean.TRUE)) {
            this.setDefaultSign(Short.valueOf("1"));
        } else {
            this.setDefaultSign(Short.valueOf("0"));
        }
    }

    /**
     * Returns the company id typed as Object; getCompanyId gives the same value as a String.
     */
    @Override
    public Object getId() {
        return getCompanyId();
    }

    @Override
    public String getLinkName() {
        // The company name serves as the link text and is null until setCompanyName is called.
        return getCompanyName();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof AppCompany)) {
            return false;
        }
        final AppCompany other = (AppCompany) obj;
        // With a missing id on either side, the result comes from the superclass equals.
        if ((this.getCompanyId() == null) || (other.getCompanyId() == null)) {
            return super.equals(other);
        }
        // Example: copies with the same id at versions 2 and 2 are equal; after one is flushed to
        // version 3 they differ, yet still share a hash code.
        return this.getCompanyId().equals(other.getCompanyId())
                && (this.getVersion() == other.getVersion());
    }
    
    @Override
     public int hashCode() {
       if (this.getCompanyId() == null) {
           return super.hashCode();
       }
       // Hashes the id alone, so changing the version of an instance held in a hash set or map
       // key does not strand it.
       int hash = this.getCompanyId().hashCode();
       return hash;
   }

    @Override
    public String toString() {
        // Before a name is set this prints name=null, since StringBuilder appends a null reference
        // as the text null.
        return new StringBuilder("AppCompany id=").append(getId()).append(", name=").append(getCompanyName()).toString();
    }

    @Override
    public AppCompany clone() {
        AppCompany clone = null;
        try {
            // The class implements Cloneable, so super.clone is expected to succeed. Any
            // CloneNotSupportedException is rethrown as InternalError, which is unchecked, so
            // callers need no try block, and the covariant return type spares them a cast.
            clone = (AppCompany) super.clone();
        } catch (final CloneNotSupportedException exception) {
            throw new InternalError(exception.toString());
        }
        return clone;
    }
}
