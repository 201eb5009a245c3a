/*
 * Maps the PREREGISTRATION table, a company-scoped header that holds a notice, an error message, a
 * required state and a set of PreregistrationItem rows. Its numeric key comes from a table
 * generator, so the key stays null until the provider persists the row, and equals and hashCode
 * change behaviour at that moment. Persist, merge and remove on the header cascade to its items
 * through the mapped collection, while the foreign key itself lives on each item's preregistration
 * field. Most setters fire a property change through the inherited support when it is present; the
 * key and item-set setters do not.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name = "PREREGISTRATION")
@DiscriminatorColumn(discriminatorType = DiscriminatorType.INTEGER, length = 10)
public class Preregistration extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent{
    
    private static final long serialVersionUID = 1L;
    /**
     * Property names used in change events. PREREGISTRATION_ID is "id", which matches the name of
     * getId rather than the field.
     */
    public static String PREREGISTRATION_ID 		= "id";
    public static String PREREGISTRATION_NOTICE 	= "preregistrationNotice";
    public static String PREREGISTRATION_STATE 		= "preregistrationState";
    public static String ERROR_MESSAGE 	= "errorMessage";
    public static String CREATED 		= "created";
    public static String CREATED_BY 	= "createdBy";
    public static String UPDATED 		= "updated";
    public static String UPDATED_BY 	= "updatedBy";
    public static String VERSION 		= "version";
    public static String APP_COMPANY 	= "appCompany";
    
    /**
     * Length limits that match the 250-character notice and error-message columns.
     */
    public static int PREREGISTRATION_NOTICE_SIZE 	= 250;
    public static int ERROR_MESSAGE_SIZE 	= 250;
    

    /**
     * Keys are drawn from the shared APP_SEQUENCE table under the PREREGISTRATION_SEQ entry.
     * allocationSize 1 means each insert reads and advances that table once, with no block of
     * values cached ahead.
     */
    @Id
    @Column(name = "PREREGISTRATION_ID")
    @TableGenerator(name = "PREREGISTRATION_SEQ", table = "APP_SEQUENCE", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "PREREGISTRATION_SEQ")
    private Long preregistrationId;

    @Column(name = "PREREGISTRATION_NOTICE", length = 250, nullable = true)
    private String preregistrationNotice;

    @Column(name = "ERROR_MESSAGE", length = 250, nullable = true)
    private String errorMessage;

    @ManyToOne
    @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
    private AppCompany appCompany;    

    /**
     * Protected and set to 0 by default; unlike PhoneType, this class has no accessor for it.
     */
    @Column(name = "DEFAULT_SIGN", nullable = false)
    protected Short defaultSign = 0;
    
    /**
     * The field initializer sets this when the object is constructed. updated has no initializer
     * and its column is non-null, so callers must set it before the first flush.
     */
    @Column(name = "CREATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date created = new java.util.Date();

    @ManyToOne
    @JoinColumn(name = "CREATED_BY_ID", nullable = true)
    private AppUser createdBy;

    @Column(name = "UPDATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date updated;
    
    @ManyToOne
    @JoinColumn(name = "UPDATED_BY_ID", nullable = true)
    private AppUser updatedBy;

    @Version
    @Column(name = "OBJ_VERSION")
    private int version;

    /**
     * optional = false together with a non-null column means every header needs a state before it
     * is flushed. getState reads the name from this object.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "PREREGISTRATION_STATE_ID", nullable = false)
    PreregistrationState preregistrationState;
    
    /**
     * This is the inverse side, so each item's preregistration field decides the stored foreign
     * key; adding an item here without setting that field leaves the link unsaved. CascadeType.ALL
     * passes persist, merge, remove, refresh and detach on to every item in the set.
     */
    @OneToMany(mappedBy = "preregistration", cascade = {CascadeType.ALL})
    private Set<PreregistrationItem> preregistrationItemsCollection;

    public Long getPreregistrationId() {
        return preregistrationId;
    }

    public void setPreregistrationId(Long preregistrationId) {
        this.preregistrationId = preregistrationId;
    }

    public String getPreregistrationNotice() {
        return preregistrationNotice;
    }

    public void setPreregistrationNotice(String preregistrationNotice) {
        Object oldValue = this.preregistrationNotice;
        this.preregistrationNotice = preregistrationNotice;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(PREREGISTRATION_NOTICE, oldValue, preregistrationNotice);
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        Object oldValue = this.errorMessage;
        this.errorMessage = errorMessage;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(ERROR_MESSAGE, oldValue, errorMessage);
        }
    }

    
    public PreregistrationState getPreregistrationState() {
        return preregistrationState;
    }

    public void setPreregistrationState(PreregistrationState preregistrationState) {
        Object oldValue = this.preregistrationState;
        this.preregistrationState = preregistrationState;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(PREREGISTRATION_STATE, oldValue, preregistrationState);
        }
    }

    
    public AppCompany getAppCompany() {
        return appCompany;
    }

    public void setAppCompany(AppCompany appCompany) {
        Object oldValue = this.appCompany;
        this.appCompany = appCompany;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(APP_COMPANY, oldValue, appCompany);
        }
    }

    public Set<PreregistrationItem> getPreregistrationItemsCollection() {
        return preregistrationItemsCollection;
    }

    /**
     * Replaces the set reference outright and fires no change event.
     */
    public void setPreregistrationItemsCollection(Set<PreregistrationItem> preregistrationItemsCollection) {
        this.preregistrationItemsCollection = preregistrationItemsCollection;
    }

    public int getVersion() {
        return version;
    }    

    public void setVersion(int version) {
        int oldValue = this.version;
        this.version = version;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(VERSION, oldValue, version);
        }
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        Object oldValue = this.created;
        this.created = created;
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
    
    /**
     * Marked transient, so it is not mapped to a column. Returns the state's name, or null when no
     * state is set.
     */
    @Transient
    public String getState() {
        if (this.preregistrationState != null) {
            return preregistrationState.getPreregistrationStateName();
        }
        return null;
    }    

    public Object getId() {
        return getPreregistrationId();
    }

    /**
     * The notice serves as the link text, so this returns null when no notice has been set.
     */
    public String getLinkName() {
        return getPreregistrationNotice();
    }

    
    @Override
    public boolean equals(Object obj) {
        // The instanceof test also returns false for a null argument.
        if (!(obj instanceof Preregistration)) {
            return false;
        }
        Preregistration other = (Preregistration)obj;
        // Once both rows have keys, they are equal only if the key and the version both match.
        // Example: key 5 at version 0 and key 5 at version 1 are not equal. Two unsaved headers
        // both have null keys, so the inherited rule decides.
        if (this.getPreregistrationId() != null && other.getPreregistrationId() != null) {
            if (!this.getPreregistrationId().equals(other.getPreregistrationId())) {
                return false;
            }
            if (this.getVersion() != other.getVersion()) {
                return false;
            }
            return true;
        }
        return super.equals(other);
    }

    /**
     * Example: key 5 gives 5 at any version. The result changes when the key is assigned at
     * persist, but not on a version change.
     */
    @Override
    public int hashCode() {
        if (this.getPreregistrationId() == null) {
            return super.hashCode();
        }
        int hashCode = this.getPreregistrationId().hashCode();
        return hashCode;
    }    
}
