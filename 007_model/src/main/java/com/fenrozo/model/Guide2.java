/*
 * Defines the abstract persistent base for guide entities kept in table GUIDE2. It holds an id, a
 * name, an owning company, a default flag, creation and update stamps with their users, and an
 * optimistic-lock version. Setters for name, company, version, users, update time and flag fire a
 * change event under the matching key when the inherited support exists. The company, default flag
 * and update time are protected, so subclasses can read or assign them without going through the
 * setters, and then no event is fired. Equality compares the id and the version, while the hash
 * uses the id only.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * With no strategy named, JPA's default single-table inheritance places every concrete subclass in
 * GUIDE2, told apart by an integer discriminator column.
 */
@Entity
@Table(name = "GUIDE2")
@DiscriminatorColumn(discriminatorType = DiscriminatorType.INTEGER, length = 10)
public abstract class Guide2 extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {
    private static final long serialVersionUID = 1L;

    // Property keys definitions
    public static String GUIDE_ID = "id";
    public static String GUIDE_NAME = "guideName";
    /**
     * Matches the length of the GUIDE_NAME column below. setGuideName does not enforce it, so a
     * longer name is rejected only by the database column.
     */
    public static int GUIDE_NAME_SIZE = 64;
    public static String APP_COMPANY = "appCompany";
    public static String CREATED = "created";
    public static String UPDATED = "updated";
    public static String VERSION = "version";
    public static String DEFAULT_SIGN = "defaultSign";
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
    public static String UPDATED_BY = "updatedBy";
    public static String CREATED_BY = "createdBy";
    
    /**
     * Add attributes in subclasses
     */
    @Id
    @Column(name = "GUIDE2_ID", length = 36)
    private String guideId;
    
    @Column(name = "GUIDE_NAME", length = 64, nullable = false)
    private String guideName;
    
    /**
     * Protected fields such as this one can be written directly by subclasses, which skips the
     * event that setAppCompany fires.
     */
    @ManyToOne
    @JoinColumn(name = "APP_COMPANY_ID", nullable=false)
    protected AppCompany appCompany;
    
    /**
     * Starts at 0, so a new guide is not the default; a non-default value is stored only when a
     * caller sets one.
     */
    @Column(name = "DEFAULT_SIGN", nullable = false)
    protected Short defaultSign = 0;      

    @Column(name = "CREATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date created;
    
    @ManyToOne
    @JoinColumn(name = "CREATED_BY_ID", nullable = true)
    private AppUser createdBy;
    
    @Column(name = "UPDATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    protected Date updated;
    
    @ManyToOne
    @JoinColumn(name = "UPDATED_BY_ID", nullable = true)
    private AppUser updatedBy;
        
    /**
     * The JPA provider increments this counter on each committed update and compares it on write,
     * so a stale copy cannot overwrite a newer row.
     */
    @Version
    @Column(name = "OBJ_VERSION")
    private int version;      
    
    // Constructors
    public Guide2() {
        // The id and creation time are set here. updated has no initializer, so getUpdated returns
        // null until setUpdated runs or a subclass assigns the protected field.
        super();
        this.guideId = this.getNewUID();
        this.created = new Date();
    }
   
    public String getGuideId()
    {
        return guideId;
    }
    
    /**
     * No change event is fired. Changing the id while the instance sits in a hash set or map
     * shifts its hash code, so it is lost there.
     */
    public void setGuideId(String newId)
    {
        this.guideId = newId;
    } 
  
    public String getGuideName()
    {
        return guideName;
    }
    
    public void setGuideName(String newGuideName)
    {
        String oldValue = this.guideName;
        this.guideName = newGuideName;
        // When the support object is null the new name is still kept, only unannounced. An equal
        // non-null old and new value also produces no event.
        if (this.getPropertyChangeSupport() != null)
        {
            this.getPropertyChangeSupport().firePropertyChange(GUIDE_NAME, oldValue, newGuideName);
        }
    }
    
    @Override
    public Object getId() {
        return this.getGuideId();
    }

    @Override
    public String getLinkName() {
        return this.getGuideName();
    }
 
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        // Any Guide2 subclass passes this test, so different concrete subclasses sharing an id and
        // version are equal, and null yields false.
        if (!(obj instanceof Guide2)) return false;

        final Guide2 other = (Guide2)obj;
        
        if (this.getGuideId() != null && other.getGuideId() != null) 
        {
            // For example, one row held as two copies at versions 2 and 3 gives false. Equal
            // objects always share an id, and so a hash code.
            if (this.getGuideId().equals(other.getGuideId()) && this.getVersion() == other.getVersion()) return true;
            else return false;
        }
        else 
        { 
            // When either side has a null id, the result comes from the superclass equals.
            return super.equals(other);
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // The null case defers to the superclass, matching the fallback in equals.
        if (this.getGuideId() == null) return super.hashCode();

        // The id alone, so an instance stored in a hash set or map before a save is still found
        // under its new version.
        int result = this.getGuideId().hashCode();
        return result;
    }
    
    @Override
    public AppCompany getAppCompany() {
        return appCompany;
    }

    @Override
    public void setAppCompany(AppCompany newAppCompany)
    {
        AppCompany oldValue = this.appCompany;
        this.appCompany = newAppCompany;
        if (this.getPropertyChangeSupport() != null)
        {
            this.getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, newAppCompany);
        }
    }  
    
    @Override
    public int getVersion() {
        return this.version;
    }
    
    public void setVersion(int newVersion) {
        int oldVersion = this.version;
        this.version = newVersion;
        // The ints are boxed for the event, and equal values fire nothing, so setVersion(4) on
        // version 4 is silent.
        if (this.getPropertyChangeSupport() != null)
        {
            this.getPropertyChangeSupport().firePropertyChange(VERSION, oldVersion, newVersion);
        }
    }    
    
    @Override
    public AppUser getCreatedBy()
    {
        return createdBy;
    }

    @Override
    public void setCreatedBy(AppUser newCreatedBy)
    {
        AppUser oldValue = this.createdBy;
        this.createdBy = newCreatedBy;
        if (propertyChangeSupport != null)
        {
            propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, newCreatedBy);
        }
    }

    @Override
    public Date getCreated()
    {
        return created;
    }

    @Override
    public void setCreated(Date newCreated)
    {
        this.created = newCreated;
    }
    
    @Override
    public Date getUpdated()
    {
        return updated;
    }

    @Override
    public void setUpdated(Date newUpdated)
    {
        Date oldValue = this.updated;
        this.updated = newUpdated;
        if (propertyChangeSupport != null)
        {
            this.propertyChangeSupport.firePropertyChange(UPDATED, oldValue, newUpdated);
        }
    }
    
    @Override
    public AppUser getUpdatedBy()
    {
        return updatedBy;
    }

    @Override
    public void setUpdatedBy(AppUser newUpdatedBy)
    {
        AppUser oldValue = this.updatedBy;
        this.updatedBy = newUpdatedBy;
        if (propertyChangeSupport != null)
        {
            this.propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, newUpdatedBy);
        }
    }    
    
    public Short getDefaultSign()
    {
        return defaultSign;
    }

    /**
     * Any Short is accepted, including null, although the column is non-null.
     */
    public void setDefaultSign(Short newDefaultSign)
    {
        Short oldValue = this.defaultSign;
        this.defaultSign = newDefaultSign;
        if (this.getPropertyChangeSupport() != null)
        {
            this.getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, newDefaultSign);
        }
    }
}
