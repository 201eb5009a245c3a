/*
 * Defines the abstract persistent base for guide entities kept in table GUIDE3. Each instance
 * holds a generated string id, a name, an owning company, a default flag, creation and update
 * stamps with the users behind them, and an optimistic-lock version. Setters other than setGuideId
 * save the old value, store the new one, and fire a change event under the matching key constant
 * when the inherited change support is present. The boolean view of the default flag reads and
 * writes through the Short accessors, so it shares their event. equals compares the id and the
 * version, while hashCode uses only the id.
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
 * JPA's default single-table strategy applies here, so every concrete subclass lives in GUIDE3 and
 * an integer discriminator column tells the rows apart.
 */
@Entity
@Table(name = "GUIDE3")
@DiscriminatorColumn(discriminatorType = DiscriminatorType.INTEGER, length = 10)
public abstract class Guide3 extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {
    private static final long serialVersionUID = 1L;

    // Property keys definitions
    public static String GUIDE_ID = "id";   // common to all subclasses
    /**
     * These keys name the properties in change events. GUIDE_ID is "id", which follows getId
     * rather than the guideId field.
     */
    public static String GUIDE_NAME = "guideName";   // common to all subclasses    
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String VERSION = "version";
    public static String APP_COMPANY = "appCompany";
    public static String DEFAULT_SIGN = "defaultSign";
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
    
    // Name field size in DB
    public static int GUIDE_NAME_SIZE = 64;      
    
    /**
     * Add other attributes in subclasses
     */
    @Id
    @Column(name = "GUIDE3_ID", length = 36)
    private String guideId;
    
    /**
     * The limit of 64 equals GUIDE_NAME_SIZE. setGuideName checks neither null nor length, so only
     * the column rejects a bad name.
     */
    @Column(name = "GUIDE_NAME", length = 64, nullable = false)
    private String guideName;
    
    @ManyToOne
    @JoinColumn(name = "APP_COMPANY_ID", nullable=false)
    private AppCompany appCompany;
    
    /**
     * Starting at 0 means a new guide is not the default, and the boolean view reads false without
     * extra setup.
     */
    @Column(name = "DEFAULT_SIGN", nullable = false)
    private Short defaultSign = 0;       // 1 marks the default guide
           
    /**
     * The constructor fills this and updated, so both non-null columns hold the construction time
     * before the first save.
     */
    @Column(name = "CREATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date created;
    
    /**
     * The user links are optional, while the company link is required by the schema.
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
     * The JPA provider increases this counter on each committed update and checks it on write, so
     * saving an outdated copy raises an optimistic lock error.
     */
    @Version
    @Column(name = "OBJ_VERSION")
    private int version;          
  
    // Constructors
    public Guide3() {
        super();
        // The id exists before any save, so equals and hashCode use the id branches from the
        // start, unless getNewUID yields null or setGuideId clears it.
        this.guideId = this.getNewUID();
        this.created = new Date();
        this.updated = new Date();
    }
   
    public String getGuideId()
    {
        return guideId;
    }
    
    /**
     * No event is fired here. Reassigning the id of an instance held in a hash set or map changes
     * its hash code, so the instance can no longer be found there.
     */
    public void setGuideId(String newId)
    {
        this.guideId = newId;
    }

    public String getGuideName() {
        return guideName;
    }

    public void setGuideName(String newGuideName)
    {
        String oldValue = this.guideName;
        this.guideName = newGuideName;
        // A missing support object still leaves the new value stored, just unannounced.
        // PropertyChangeSupport also stays silent when the old and new values are equal and
        // non-null.
        if (this.getPropertyChangeSupport() != null)
        {
            this.getPropertyChangeSupport().firePropertyChange(GUIDE_NAME, oldValue, newGuideName);
        }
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

    public Short getDefaultSign()
    {
        return defaultSign;
    }

    public void setDefaultSign(Short newDefaultSign)
    {
        Short oldValue = this.defaultSign;
        this.defaultSign = newDefaultSign;
        if (this.getPropertyChangeSupport() != null)
        {
            this.getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, newDefaultSign);
        }
    }
       
    // Boolean view of defaultSign
    public Boolean getDefaultSignBool()
    {
        // True only for exactly 1; 0, or another value such as 3, reads as false. The cast makes 1
        // a Short, because a boxed Integer 1 would never equal a Short.
        if (this.getDefaultSign().equals((short) 1))
        {
            return true;
        }
        else
        {
            return false;
        }         
    }
    
    public void setDefaultSignBool(Boolean newDefaultSignBool)
    {
        // The argument must not be null, since equals is called on it. True becomes 1 and false
        // becomes 0 via setDefaultSign, so the event carries DEFAULT_SIGN, not DEFAULT_SIGN_BOOL.
        if (newDefaultSignBool.equals(true))
        {
            this.setDefaultSign((short) 1);
        }
        else
        {
            this.setDefaultSign((short) 0);
        }
    }      
    
    @Override
    public int getVersion() {
        return this.version;
    }
    
    public void setVersion(int newVersion) {
        int oldVersion = this.version;
        this.version = newVersion;
        if (this.getPropertyChangeSupport() != null)
        {
            // Boxed equal ints fire nothing, so setting version 7 over version 7 sends no event.
            this.getPropertyChangeSupport().firePropertyChange(VERSION, oldVersion, newVersion);
        }
    }    
    
    /**
     * @return the created
     */
    @Override
    public Date getCreated()
    {
        return created;
    }

    /**
     * @param newCreated the created to set
     */
    @Override
    public void setCreated(Date newCreated)
    {
        Date oldValue = created;
        created = newCreated;
        if (propertyChangeSupport != null)
        {
            propertyChangeSupport.firePropertyChange(CREATED, oldValue, newCreated);
        }
    }

    /**
     * @return the updated
     */
    @Override
    public Date getUpdated()
    {
        return updated;
    }

    /**
     * @param newUpdated the updated to set
     */
    @Override
    public void setUpdated(Date newUpdated)
    {
        Date oldValue = updated;
        updated = newUpdated;
        if (propertyChangeSupport != null)
        {
            propertyChangeSupport.firePropertyChange(UPDATED, oldValue, newUpdated);
        }
    }
    
    /**
     * @return the updatedBy
     */
    @Override
    public AppUser getUpdatedBy()
    {
        return updatedBy;
    }

    /**
     * @param newUpdatedBy the updatedBy to set
     */
    @Override
    public void setUpdatedBy(AppUser newUpdatedBy)
    {
        AppUser oldValue = updatedBy;
        updatedBy = newUpdatedBy;
        if (propertyChangeSupport != null)
        {
            propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, newUpdatedBy);
        }
    }
    
    /**
     * @return the createdBy
     */
    @Override
    public AppUser getCreatedBy()
    {
        return createdBy;
    }

    /**
     * @param newCreatedBy the createdBy to set
     */
    @Override
    public void setCreatedBy(AppUser newCreatedBy)
    {
        AppUser oldValue = createdBy;
        createdBy = newCreatedBy;
        if (propertyChangeSupport != null)
        {
            propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, newCreatedBy);
        }
    }
    
    /**
     * getId and getLinkName return the id and the name under the generic names the overridden
     * methods declare.
     */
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
        // Any Guide3 subclass passes this test, so two different concrete subclasses with the same
        // id and version are equal, and null returns false.
        if (!(obj instanceof Guide3)) return false;

        final Guide3 other = (Guide3)obj;
        
        if (this.getGuideId() != null && other.getGuideId() != null) 
        {
            // For example, copies of one row at versions 5 and 6 are unequal, yet equal objects
            // always share an id and so a hash code.
            if (this.getGuideId().equals(other.getGuideId()) && this.getVersion() == other.getVersion()) return true;
            else return false;
        }
        else 
        { 
            // If either id is null, the answer comes from the superclass equals.
            return super.equals(other);
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // A null id defers to the superclass hash, pairing with the fallback in equals.
        if (this.getGuideId() == null) return super.hashCode();

        // For example, an id hashing to 97 gives 97 at any version. The version is not hashed, so
        // an instance stored in a hash set or map before a save is still found after the save.
        int result = this.getGuideId().hashCode();
        return result;
    }
}
