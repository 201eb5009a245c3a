/*
 * Maps one row of WARE_RECIPIENT, which links a client to a warehouse within a company, together
 * with audit stamps, an optional notice, a 0/1 default flag and the invoices that point back at
 * it. The constructors give each new instance its own key and both timestamps. Because the
 * annotations sit on fields, JPA field access overwrites these with stored values when a row is
 * loaded. The audited and linked setters notify property-change listeners through the inherited
 * support object whenever one exists. Equality compares every mapped column including the version,
 * while the hash uses the key alone.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name = "WARE_RECIPIENT")
public class WareRecipient extends PersistenceObject
        implements Serializable, ICompanyDependent, IUpdateDependent {

    private static final long serialVersionUID = 1L;
    /**
     * Names for the table, key column and bean properties. The setters below pass the property
     * names as their event names, so listeners match on these exact strings.
     */
    public static String SEQ_NAME = "WARE_RECIPIENT_SEQ";
    public static String TABLE_NAME = "WARE_RECIPIENT";
    public static String ID_FIELD_NAME = "WARE_RECIPIENT_ID";
    public static String WARE_RECIPIENT_ID = "wareRecipientId";
    public static String WARE_RECIPIENT_NAME = "wareRecipientName";
    public static String WARE_RECIPIENT_DESCR = "description";
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String APP_COMPANY = "appCompany";
    public static String DEFAULT_SIGN = "defaultSign";       // bool
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
    public static String NOTICE = "notice";
    public static String WAREHOUSE = "warehouse";
    public static String CLIENT = "client";
    public static String CLIENT_NAME = "clientName";
    // limits
    public static int NOTICE_SIZE = 255;
    /**
     * The key column holds up to 36 characters. The constructor fills it from getNewUID, and no
     * generator annotation is declared here.
     */
    @Id
    @Column(name = "WARE_RECIPIENT_ID", length = 36)
    private String wareRecipientId;
    /**
     * The warehouse, client and appCompany join columns are all declared non-nullable. The
     * three-argument constructor fills all three links.
     */
    @ManyToOne
    @JoinColumn(name = "WAREHOUSE_ID", referencedColumnName = "WAREHOUSE_ID", nullable = false)
    private Warehouse warehouse;
    @ManyToOne
    @JoinColumn(name = "CLIENT_ID", referencedColumnName = "CLIENT_ID", nullable = false)
    private Client client;
    // notice
    @Column(name = "NOTICE", length = 255, nullable = true)
    private String notice;
    @ManyToOne
    @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
    private AppCompany appCompany;
    /**
     * The provider bumps this counter on every update for optimistic locking. equals also
     * depends on it.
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
     * Stored as a short that starts at 0. Only the value 1 reads as true through
     * getDefaultSignBool.
     */
    @Column(name = "DEFAULT_SIGN", nullable = false)
    private Short defaultSign = 0;
    /**
     * This is the inverse side: Invoice owns the wareRecipient foreign key. CascadeType.ALL
     * carries persist, merge, remove, refresh and detach from the recipient to every invoice in
     * the set, so removing a recipient also removes its invoices.
     */
    @OneToMany(mappedBy = "wareRecipient", cascade = CascadeType.ALL)
    private Set<Invoice> invoicesCollection;

    /**
     * Sets the key and both timestamps at creation. created and updated come from two separate
     * Date objects, so they can differ by a millisecond.
     */
    public WareRecipient() {
        super();
        wareRecipientId = getNewUID();
        created = new Date();
        updated = new Date();
    }

    /**
     * Chains to the no-argument constructor first so the key and timestamps exist. It then assigns
     * the three required links directly, without firing change events.
     */
    public WareRecipient(Warehouse warehouse, Client client, AppCompany appMM) {
        this();
        this.warehouse = warehouse;
        this.client = client;
        this.appCompany = appMM;
    }

    @Override
    public Object getId() {
        return getWareRecipientId();
    }

    /**
     * Uses the raw key as the display name, unlike the name-plus-description form in WareStoreType
     * and WareStructure.
     */
    @Override
    public String getLinkName() {
        return getWareRecipientId();
    }

    public String getWareRecipientId() {
        return wareRecipientId;
    }

    public void setWareRecipientId(String wareRecipientId) {
        this.wareRecipientId = wareRecipientId;
    }

    public Warehouse getWarehouse() {
        return warehouse;
    }

    /**
     * Captures the old value before the assignment so the event carries both values. With no
     * support object, the field changes silently.
     */
    public void setWarehouse(Warehouse warehouse) {
        final Object oldValue = this.warehouse;
        this.warehouse = warehouse;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(WAREHOUSE, oldValue, warehouse);
        }
    }

    // notice
    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        final Object oldValue = this.notice;
        this.notice = notice;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(NOTICE, oldValue, notice);
        }

    }

    @Override
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public Date getCreated() {
        return created;
    }

    @Override
    public void setCreated(Date created) {
        final Object oldValue = this.created;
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
        final Object oldValue = this.updated;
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
        final Object oldValue = this.updatedBy;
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
        final Object oldValue = this.createdBy;
        this.createdBy = createdBy;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
        }
    }

    // default sign
    public Short getDefaultSign() {
        return defaultSign;
    }

    public void setDefaultSign(Short defaultSign) {
        final Short oldValue = this.defaultSign;
        this.defaultSign = defaultSign;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
        }
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        final Client oldValue = this.client;
        this.client = client;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(CLIENT, oldValue, client);
        }
    }

    /**
     * Only a stored value of exactly 1 gives TRUE; 0, or any other number such as 2, gives FALSE.
     * defaultSign must not be null, because equals is called on it.
     */
    public Boolean getDefaultSignBool() {
        if (getDefaultSign().equals(new Short("1"))) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * The argument must not be null. TRUE stores 1 and FALSE stores 0, routed through
     * setDefaultSign, so listeners receive a DEFAULT_SIGN event rather than DEFAULT_SIGN_BOOL.
     */
    public void setDefaultSignBool(Boolean defaultSignBool) {
        if (defaultSignBool.equals(Boolean.TRUE)) {
            setDefaultSign(new Short("1"));
        } else {
            setDefaultSign(new Short("0"));
        }
    }

    @Override
    public AppCompany getAppCompany() {
        return appCompany;
    }

    @Override
    public void setAppCompany(AppCompany appCompany) {
        final Object oldValue = this.appCompany;
        this.appCompany = appCompany;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
        }
    }

    /**
     * Derived rather than stored. Returns the linked client's short name, or an empty string when
     * no client is set.
     */
    @Transient
    public String getClientName() {
        if (getClient() != null) {
            return getClient().getShortName();
        }
        return "";
    }

    // invoice collection
    public Set<Invoice> getInvoicesCollection() {
        return invoicesCollection;
    }

    /**
     * Replaces the set reference without firing a change event.
     */
    public void setInvoicesCollection(Set<Invoice> invoicesCollection) {
        this.invoicesCollection = invoicesCollection;
    }

    /**
     * The inherited equals must accept obj first. The classes must then match exactly, so a
     * subclass instance never equals a WareRecipient. After that, every mapped column is compared,
     * but invoicesCollection is left out.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WareRecipient other = (WareRecipient) obj;

        if (this.appCompany == null) {
            if (other.appCompany != null) {
                return false;
            }
        } else if (!this.appCompany.equals(other.appCompany)) {
            return false;
        }
        if (this.client == null) {
            if (other.client != null) {
                return false;
            }
        } else if (!this.client.equals(other.client)) {
            return false;
        }
        if (this.created == null) {
            if (other.created != null) {
                return false;
            }
        } else if (!this.created.equals(other.created)) {
            return false;
        }
        if (this.createdBy == null) {
            if (other.createdBy != null) {
                return false;
            }
        } else if (!this.createdBy.equals(other.createdBy)) {
            return false;
        }
        if (this.defaultSign == null) {
            if (other.defaultSign != null) {
                return false;
            }
        } else if (!this.defaultSign.equals(other.defaultSign)) {
            return false;
        }
        // Null and empty notices count as equal in both directions. A null notice against ""
        // passes the first branch, and "" against null passes the second through its length check.
        // A notice of "abc" against null still returns false.
        if (this.notice == null) {
            if (other.notice != null && other.notice.length() != 0) {
                return false;
            }
        } else if (!this.notice.equals(other.notice) && !(this.notice.length() == 0 && other.notice == null)) {
            return false;
        }

        if (this.updated == null) {
            if (other.updated != null) {
                return false;
            }
        } else if (!this.updated.equals(other.updated)) {
            return false;
        }
        if (this.updatedBy == null) {
            if (other.updatedBy != null) {
                return false;
            }
        } else if (!this.updatedBy.equals(other.updatedBy)) {
            return false;
        }
        // Two recipients with the same key but versions 3 and 4 are unequal, even though hashCode
        // gives them the same value.
        if (this.version != other.version) {
            return false;
        }
        if (this.wareRecipientId == null) {
            if (other.wareRecipientId != null) {
                return false;
            }
        } else if (!this.wareRecipientId.equals(other.wareRecipientId)) {
            return false;
        }
        if (this.warehouse == null) {
            if (other.warehouse != null) {
                return false;
            }
        } else if (!this.warehouse.equals(other.warehouse)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the key alone, so the hash stays the same when a save changes the version.
     */
    @Override
    public int hashCode() {
        // The inherited hash is used only while the key is null, that is, after it has been
        // cleared or if it was never assigned.
        if (getWareRecipientId() == null) {
            return super.hashCode();
        }
        int hashCode = getWareRecipientId().hashCode();
        return hashCode;
    }
}
