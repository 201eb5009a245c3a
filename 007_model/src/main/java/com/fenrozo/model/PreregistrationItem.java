/*
 * Maps one row of PREREGISTRATION_ITEM, which links a Preregistration header to a Client within a
 * company. Its numeric key is generated from the APP_SEQUENCE table at persist, so the key is null
 * on a new instance. The item holds the owning side of the header relationship: its
 * preregistration field writes PREREGISTRATION_ID, which the header's item set reads through
 * mappedBy. Setters for the links and audit fields fire property changes through the inherited
 * support when it exists, and equals compares key and version in the same way as the header.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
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
@Table(name = "PREREGISTRATION_ITEM")
@DiscriminatorColumn(discriminatorType = DiscriminatorType.INTEGER, length = 10)
public class PreregistrationItem extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent{
    
    private static final long serialVersionUID = 1L;
    /**
     * PREREGISTRATION_ITEM_ID is "id", the name that getId answers to. PREREGISTRATION and CLIENT
     * name the link properties in change events.
     */
    public static String PREREGISTRATION_ITEM_ID 	= "id";
    public static String CREATED 		= "created";
    public static String CREATED_BY 	= "createdBy";
    public static String UPDATED 		= "updated";
    public static String UPDATED_BY 	= "updatedBy";
    public static String VERSION 		= "version";
    public static String APP_COMPANY 	= "appCompany";
    public static String PREREGISTRATION = "preregistration";
    public static String CLIENT = "client";
    
    public static int PREREGISTRATION_NOTICE_SIZE 	= 250;
    public static int ERROR_MESSAGE_SIZE 	= 250;
    

    /**
     * Drawn from APP_SEQUENCE under its own PREREGISTRATION_ITEM_SEQ entry, one value per insert,
     * so item keys advance independently of header keys.
     */
    @Id
    @Column(name = "PREREGISTRATION_ITEM_ID")
    @TableGenerator(name = "PREREGISTRATION_ITEM_SEQ", table = "APP_SEQUENCE", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "PREREGISTRATION_ITEM_SEQ")
    private Long preregistrationItemId;

    /**
     * This is the owning side of the header link, so setting this field, not adding the item to
     * the header's set, is what stores PREREGISTRATION_ID. The column is non-null, so it must be
     * set before flush.
     */
    @ManyToOne
    @JoinColumn(name = "PREREGISTRATION_ID", nullable = false)
    private Preregistration preregistration;

    /**
     * Required client; the non-null join column rejects a flush while this is unset.
     */
    @ManyToOne
    @JoinColumn(name = "CLIENT_ID", nullable = false)
    private Client client;

    @ManyToOne
    @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
    private AppCompany appCompany;    

    @Column(name = "DEFAULT_SIGN", nullable = false)
    protected Short defaultSign = 0;
    
    /**
     * The initializer sets created when the object is constructed. updated has no initializer and
     * its column is non-null, so callers must set it before flush.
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

    /**
     * Incremented by the provider on each update and compared in equals, so an item reloaded after
     * a change no longer equals its stale copy.
     */
    @Version
    @Column(name = "OBJ_VERSION")
    private int version;
    

    public Long getPreregistrationItemId() {
        return preregistrationItemId;
    }

    public void setPreregistrationItemId(Long preregistrationItemId) {
        this.preregistrationItemId = preregistrationItemId;
    }

    public Preregistration getPreregistration() {
        return preregistration;
    }

    public void setPreregistration(Preregistration preregistration) {
        Object oldValue = this.preregistration;
        this.preregistration = preregistration;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(PREREGISTRATION, oldValue, preregistration);
        }
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        Object oldValue = this.client;
        this.client = client;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CLIENT, oldValue, client);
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

    public Object getId() {
        return getPreregistrationItemId();
    }

    /**
     * Always returns an empty string; no field of the item feeds its link name.
     */
    @Override
    public String getLinkName() {
        return "";
    }


    @Override
    public boolean equals(Object obj) {
        // The instanceof test also returns false for a null argument.
        if (!(obj instanceof PreregistrationItem)) {
            return false;
        }
        PreregistrationItem other = (PreregistrationItem)obj;
        // Example: items with key 7 at versions 2 and 3 are not equal. When either key is null,
        // the inherited rule decides.
        if (this.getPreregistrationItemId() != null && other.getPreregistrationItemId() != null) {
            if (!this.getPreregistrationItemId().equals(other.getPreregistrationItemId())) {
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
     * The same for every item whatever its key and version, so an item keeps its place in a
     * hash-based set when it is persisted or updated.
     */
    @Override
    public int hashCode() {
        // A class object's hash stays fixed within one run, so every pair of equal items shares
        // it, whatever equals decides for unsaved ones.
        return PreregistrationItem.class.hashCode();
    }    
}
