/*
 * Maps a PROFESSION row to a company-owned bean with a name, a 0/1 default flag and
 * created/updated audit fields. Most setters fire a property change event named by the matching
 * public constant, but only when the inherited propertyChangeSupport is set; the id setter fires
 * none. getDefaultSignBool and setDefaultSignBool give a Boolean view over the Short flag column.
 * Once both sides have ids, equality uses the id plus the version.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PROFESSION")
public class Profession extends PersistenceObject implements Serializable, Cloneable, ICompanyDependent, IUpdateDependent {
    
    /**
     * Public property names, equal to the field names and used as the event names in the setters.
     */
    public static String PROFESSION_ID = "professionId";
    public static String PROFESSION_NAME = "professionName";
    public static String DEFAULT_SIGN = "defaultSign";
    public static String APP_COMPANY = "appCompany";
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    
    /**
     * These match the generator name, the table name and the id column in the mapping below.
     */
    public static String SEQ_NAME = "PROFESSION_SEQ";
    public static String TABLE_NAME = "PROFESSION";
    public static String ID_FIELD_NAME = "PROFESSION_ID";
    
    /**
     * Kept equal to the column length of 120 on professionName.
     */
    public static int PROFESSION_NAME_SIZE = 120;
    
    /**
     * With allocationSize 10 the provider reserves ten ids per read of APP_SEQUENCE, so ids from
     * one block need no further table access, and gaps can appear when a block is not used up.
     */
    @Id
    @Column(name = "PROFESSION_ID")
    @TableGenerator(name = "PROFESSION_SEQ", table = "APP_SEQUENCE", allocationSize = 10)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "PROFESSION_SEQ")
    private Long professionId;
    
    @Column(name = "PROFESSION_NAME", length = 120, nullable = false)
    private String professionName;
    
    @Column(name = "DEFAULT_SIGN", nullable = false)
    private Short defaultSign;
    
    /**
     * The initializer sets this to the construction time, while updated stays null until
     * setUpdated is called.
     */
    @Column(name = "CREATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date created = new Date();
    
    @ManyToOne
    @JoinColumn(name = "CREATED_BY_ID", nullable = true)
    private AppUser createdBy;
    
    @Column(name = "UPDATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date updated;
    
    @ManyToOne
    @JoinColumn(name = "UPDATED_BY_ID", nullable = true)
    private AppUser updatedBy;
    
    @ManyToOne
    @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
    private AppCompany appCompany;
    
    /**
     * Optimistic lock counter that the JPA provider checks and increments on update; equals
     * compares it too.
     */
    @Version
    @Column(name = "OBJ_VERSION")
    private int version;
    
    private static final long serialVersionUID = 1L;
    
    public Profession() {
        // The DEFAULT_SIGN column is not nullable, so a new object starts with 0, which reads as
        // FALSE through getDefaultSignBool.
        defaultSign = Short.valueOf("0");
    }
    
    @Override
    public Object getId() {
        return getProfessionId();
    }
    
    public Long getProfessionId() {
        return professionId;
    }
    
    public void setProfessionId(Long professionId) {
        this.professionId = professionId;
    }
    
    public String getProfessionName() {
        return professionName;
    }
    
    public void setProfessionName(String professionName) {
        Object oldValue = this.professionName;
        this.professionName = professionName;
        if (propertyChangeSupport != null) {
            // Uses the literal property name, which has the same text as PROFESSION_NAME.
            propertyChangeSupport.firePropertyChange("professionName", oldValue, professionName);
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
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(APP_COMPANY, oldValue, appCompany);
        }
    }
    
    public Short getDefaultSign() {
        return defaultSign;
    }
    
    public void setDefaultSign(Short defaultSign) {
        Object oldValue = this.defaultSign;
        this.defaultSign = defaultSign;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
        }
    }
    
    /**
     * Only a stored value of exactly 1 gives TRUE. A value of 0, 2 or anything else gives FALSE,
     * and a null flag throws NullPointerException.
     */
    public Boolean getDefaultSignBool() {
        if (getDefaultSign().equals(Short.valueOf("1"))) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }
    
    /**
     * TRUE stores 1 and any other Boolean stores 0, both through setDefaultSign so the change
     * event fires. A null argument throws NullPointerException.
     */
    public void setDefaultSignBool(Boolean defaultSignBool) {
        if (defaultSignBool.equals(Boolean.TRUE)) {
            setDefaultSign(Short.valueOf("1"));
        } else {
            setDefaultSign(Short.valueOf("0"));
        }
    }
    
    @Override
    public int getVersion() {
        return version;
    }
    
    /**
     * equals includes the version, so setting it by hand changes how this object compares.
     */
    public void setVersion(int version) {
        // Unlike setProfessionId, this setter fires a "version" event, so listeners also see
        // version changes.
        int oldValue = this.version;
        this.version = version;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange("version", oldValue, version);
        }
    }
    
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Profession)) {
            return false;
        }
        Profession other = (Profession) obj;
        // A null id on either side means at least one object is unsaved, so comparison falls back
        // to the inherited equals.
        if (this.getProfessionId() == null || other.getProfessionId() == null) {
            return super.equals(other);
        }
        // The same id at a different version is unequal: rows 40 at versions 3 and 4 differ,
        // though both hash to 40.
        if (this.getProfessionId().equals(other.getProfessionId()) && (this.getVersion() == other.getVersion())) {
            return true;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        if (this.getProfessionId() == null) {
            return super.hashCode();
        }
        // For example, id 40 gives 40 at any version, so the result stays the same when the version
        // changes.
        int hashCode = this.getProfessionId().hashCode();
        return hashCode;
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
    
    /**
     * The link name is the profession name, which stays null until it is set.
     */
    @Override
    public String getLinkName() {
        return getProfessionName();
    }
}
