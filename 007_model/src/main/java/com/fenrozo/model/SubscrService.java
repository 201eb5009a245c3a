/*
 * Maps a client's subscription to a service onto the SUBSCR_SERV table, tying a client, a service,
 * a state and an owning company to audit stamps and a version counter. Most setters record the old
 * value, assign the new one and then, when the propertyChangeSupport field is non-null, fire an
 * event named by the matching string constant, so listeners see each change only after it is
 * stored. The id, transient date and history-collection setters assign without an event. Equality
 * rests on the generated id together with the version, while the hash rests on the id alone.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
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

/**
 * Entity implementation class for Entity: SubscrService
 * 
 */
@Entity
@Table(name = "SUBSCR_SERV")
public class SubscrService extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {

    /**
     * Property-name strings that equal the Java field names, e.g. CLIENT is "client"; the
     * event-firing setters below pass the matching one as the event name.
     */
    public static String SUBSCR_SERVICE_ID = "subscrServiceId";
    public static String CLIENT = "client";
    public static String SERVICE = "service";
    public static String ACTIVATION_DATE = "activationDate";
    public static String TILL_DATE = "tillDate";
    public static String NOTICE = "notice";
    public static String SUBSCR_SERVICE_STATE = "subscrServiceState"; 
    
    // these fields are for IUpdateDependent
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    
    public static String VERSION = "version";
    public static String APP_COMPANY = "appCompany";
    
    /**
     * Ids come from the SUBSCR_SERV_SEQ row of the shared APP_SEQUENCE table, and allocationSize 1
     * means no block is reserved ahead, so each insert takes the next value. The id stays null
     * until the provider assigns it, which decides how equals, hashCode and getLinkName behave.
     */
    @Id
    @Column(name = "SUBSCR_SERV_ID")
    @TableGenerator(name="SUBSCR_SERV_SEQ", table="APP_SEQUENCE", allocationSize=1)
    @GeneratedValue(strategy=GenerationType.TABLE, generator="SUBSCR_SERV_SEQ")
    private Integer subscrServiceId;
    
    /**
     * Required by the non-null join column, so a subscription cannot be saved without a client;
     * getClientName reads through this reference.
     */
    @ManyToOne
    @JoinColumn(name = "CLIENT_ID", nullable = false)
    private Client client;
    
    @ManyToOne
    @JoinColumn(name = "SERV_ID", nullable = false)
    private Service service;
    
    /**
     * Required state; getSubscrServiceStateShortName reads its short name through this reference.
     */
    @ManyToOne
    @JoinColumn(name = "SUBSCR_SERV_STATE_ID", nullable = false)
    private SubscrServiceState subscrServiceState;
    
    /**
     * Optional free text, capped at 255 characters by the column length.
     */
    @Column(name = "NOTICE", length = 255, nullable = true)
    private String notice;
    
    /**
     * Owning company, required by the non-null join column and exposed through the
     * ICompanyDependent accessors below.
     */
    @ManyToOne
    @JoinColumn(name="APP_COMPANY_ID", nullable = false)
    private AppCompany appCompany;
    
    // these fields are for IUpdateDependent
    @Column(name="CREATE_D", nullable=false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date created = new Date();
    
    @ManyToOne
    @JoinColumn(name="CREATED_BY_ID", nullable=true)
    private AppUser createdBy;

    /**
     * Both timestamps start at construction time through their initializers, so the non-null
     * CREATE_D and UPDATE_D columns are filled even if no caller sets them; the creator and
     * updater users may stay null.
     */
    @Column(name="UPDATE_D", nullable=false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date updated = new Date();

    @ManyToOne
    @JoinColumn(name="UPDATED_BY_ID", nullable=true)
    private AppUser updatedBy;

    /**
     * The persistence provider increments this on each update. It also takes part in equals.
     */
    @Version
    @Column(name="OBJ_VERSION")
    private int version;    

    /**
     * Transient, like tillDate below: never written to or read from SUBSCR_SERV, so the value
     * lives only as long as this object and is gone when the entity is loaded again.
     */
    @Transient
    private Date activationDate;

    @Transient
    private Date tillDate;
    
    /**
     * Inverse side of the relation: the subscrService field of SubscrHistory owns the foreign key,
     * and CascadeType.ALL carries persist, merge and remove from this subscription to each history
     * entry. There is no initializer, so a newly built instance returns null here until a set is
     * assigned.
     */
    @OneToMany(mappedBy = "subscrService", cascade = CascadeType.ALL)
    private Set<SubscrHistory> subscrHistoryCollection;

    private static final long serialVersionUID = 1L;

    public SubscrService() {
        super();
    }
   
    public Client getClient() {
        return this.client;
    }

    public void setClient(Client client) {
        // The old value is captured before the assignment so the event can report both the
        // previous and the new client.
        Object oldValue = this.client;
        this.client = client;
        if(propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CLIENT, oldValue, client);
        }
        
    }   
    public Integer getSubscrServiceId() {
        return this.subscrServiceId;
    }

    public void setSubscrServiceId(Integer subscrServiceId) {
        this.subscrServiceId = subscrServiceId;
    }   
    public Service getService() {
        return this.service;
    }

    public void setService(Service service) {
        Object oldValue = this.service;
        this.service = service;
        if(propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(SERVICE, oldValue, service);
        }
    }
	public SubscrServiceState getSubscrServiceState() {
		return subscrServiceState;
	}
	
	/**
	 * Returns null instead of throwing when no state is assigned.
	 */
	public String getSubscrServiceStateShortName() {
	    if(subscrServiceState != null)
	        return subscrServiceState.getShortName();
	    else
	        return null;
	}

	public void setSubscrServiceState(SubscrServiceState subscrServiceState) {
        Object oldValue = this.subscrServiceState;
		this.subscrServiceState = subscrServiceState;
        if(propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(SUBSCR_SERVICE_STATE, oldValue, subscrServiceState);
        }
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
        Object oldValue = this.notice;
		this.notice = notice;
        if(propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(NOTICE, oldValue, notice);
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
        if(propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(APP_COMPANY, oldValue, appCompany);
        }
    }

    @Override
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        int oldValue = this.version;
        this.version = version;
        if(propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(VERSION, oldValue, version);
        }
    }

    public Date getActivationDate() {
        return activationDate;
    }

    /**
     * Assigns without firing an event, since the value is transient and not part of the stored
     * row.
     */
    public void setActivationDate(Date activationDate) {
        this.activationDate = activationDate;
    }

    public Date getTillDate() {
        return tillDate;
    }

    public void setTillDate(Date tillDate) {
        this.tillDate = tillDate;
    }
    
    @Override
    public Date getCreated() {
        return created;
    }

    @Override
    public void setCreated(Date created) {
        Object oldValue = this.created;
        this.created = created;
        if(propertyChangeSupport != null) {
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
        if(propertyChangeSupport != null) {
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
        if(propertyChangeSupport != null) {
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
        if(propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
        }
    }
    
    /**
     * Null-safe delegate, like getClientName below: yields null when the reference is unset rather
     * than a NullPointerException.
     */
    public String getServiceName() {
        if(service != null)
            return service.getServiceName();
        else
            return null;
    }

    public String getClientName() {
        if(client != null)
            return client.getClientName();
        else
            return null;
    }
    
    public Set<SubscrHistory> getSubscrHistoryCollection() {
        return subscrHistoryCollection;
    }

    public void setSubscrHistoryCollection(
            Set<SubscrHistory> subscrHistoryCollection) {
        this.subscrHistoryCollection = subscrHistoryCollection;
    }
    
    @Override
    public Object getId() {
        // Hands out the Integer key as an Object; it is null until the provider assigns an id.
        return getSubscrServiceId();
    }

    @Override
    public String getLinkName() {
        // Requires an assigned id: for an unsaved instance the id is null and toString() throws a
        // NullPointerException. Id 42 gives "42".
        return getSubscrServiceId().toString();
    }
    
    /**
     * Two instances with ids are equal only when id and version both match: id 10 at version 3 and
     * id 10 at version 4 are not equal, though both hash to 10. If either id is null, the
     * superclass decides.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SubscrService)) {
            return false;
        }
        SubscrService other = (SubscrService) obj;
        if(getSubscrServiceId() != null && other.getSubscrServiceId() != null) {
            return (getSubscrServiceId().equals(other.getSubscrServiceId()) && (getVersion() == other.getVersion())); 
        }
        else {
            return super.equals(other);
        }
    }
    
    /**
     * Uses the id hash alone, consistent with equals. For example, id 10 gives 10 at any version,
     * so the value stays the same after a versioned update.
     */
    @Override
    public int hashCode() {
        if(getSubscrServiceId() == null)
            return super.hashCode();
        
        int hash;
        hash = getSubscrServiceId().hashCode();
        return hash;
    }
}
