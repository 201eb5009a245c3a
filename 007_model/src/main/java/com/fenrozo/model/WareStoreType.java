/*
 * Maps one row of WARE_STORE_TYPE: a short name with an optional description, owned by a company,
 * with audit stamps, a 0/1 default flag and an optimistic-lock version. The constructor sets the
 * key and creation time, and updated stays null until setUpdated runs. The audit, company and flag
 * setters notify property-change listeners when a support object exists; the name, description,
 * key and version setters assign silently. Two keyed instances are equal when both key and version
 * match, and the hash uses the key alone.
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
@Table(name = "WARE_STORE_TYPE")
public class WareStoreType extends PersistenceObject
        implements Serializable, ICompanyDependent, IUpdateDependent {

    /**
     * The property names double as change-event names in the setters. The two size limits match
     * the column lengths of the name (10) and the description (30).
     */
    private static final long serialVersionUID = 1L;
    public static String SEQ_NAME = "WARE_STORE_TYPE_SEQ";
    public static String TABLE_NAME = "WARE_STORE_TYPE";
    public static String ID_FIELD_NAME = "WARE_STORE_TYPE_ID";
    public static String WARE_STORE_TYPE_ID = "wareStoreTypeId";
    public static String WARE_STORE_TYPE_NAME = "wareStoreTypeName";
    public static String WARE_STORE_TYPE_DESCR = "description";
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String APP_COMPANY = "appCompany";
    public static String DEFAULT_SIGN = "defaultSign";       // bool
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
    // limits
    public static int WARE_STORE_TYPE_NAME_SIZE = 10;
    public static int WARE_STORE_TYPE_DESCR_SIZE = 30;
    /**
     * The constructor fills the key from getNewUID, and no generator annotation is declared, so
     * the provider writes the value the field already holds.
     */
    @Id
    @Column(name = "WARE_STORE_TYPE_ID", length = 36)
    private String wareStoreTypeId;
    @Column(name = "WARE_STORE_TYPE_NAME", nullable = false, length = 10)
    private String wareStoreTypeName;
    @Column(name = "WARE_STORE_TYPE_DESCR", nullable = true, length = 30)
    private String description;
    @ManyToOne
    @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
    private AppCompany appCompany;
    /**
     * Optimistic-lock counter that the provider updates. equals compares it; hashCode does not.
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
     * Short flag starting at 0. Only 1 reads as TRUE through getDefaultSignBool.
     */
    @Column(name = "DEFAULT_SIGN", nullable = false)
    private Short defaultSign = 0;

    /**
     * Unlike created, updated is not set here and stays null until setUpdated runs. When a row is
     * loaded, field access replaces both stamps with the stored values.
     */
    public WareStoreType() {
        super();
        wareStoreTypeId = getNewUID();
        created = new Date();
    }

    @Override
    public Object getId() {
        return getWareStoreTypeId();
    }

    /**
     * Joins the name and description with " - ": name PAL with description Pallet rack gives "PAL
     * - Pallet rack". An empty description still adds the separator, giving "PAL - ". The name
     * must be set whenever a description exists, since StringBuilder starts from it.
     */
    @Override
    public String getLinkName() {
        if (getDescription() != null) {
            return new StringBuilder(getWareStoreTypeName()).
                    append(" - ").append(getDescription()).toString();
        }
        return getWareStoreTypeName();
    }

    public String getWareStoreTypeId() {
        return wareStoreTypeId;
    }

    public void setWareStoreTypeId(String wareStoreTypeId) {
        this.wareStoreTypeId = wareStoreTypeId;
    }

    public String getWareStoreTypeName() {
        return wareStoreTypeName;
    }

    /**
     * Assigns directly, with no change event.
     */
    public void setWareStoreTypeName(String wareStoreTypeName) {
        this.wareStoreTypeName = wareStoreTypeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int getVersion() {
        return version;
    }

    /**
     * Changes the value that equals compares. The provider also writes this field on update.
     */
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
            getPropertyChangeSupport().
                    firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
        }
    }

    /**
     * defaultSign must be non-null. 1 gives TRUE; 0 or any other value gives FALSE.
     */
    public Boolean getDefaultSignBool() {
        if (getDefaultSign().equals(new Short("1"))) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Null is not accepted. TRUE stores 1 and FALSE stores 0, and listeners receive a DEFAULT_SIGN
     * event through setDefaultSign.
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
            getPropertyChangeSupport().
                    firePropertyChange(APP_COMPANY, oldValue, appCompany);
        }
    }

    /**
     * Anything that is not a WareStoreType, null included, is unequal, and the instanceof test
     * also lets a subclass compare equal. If either key is null, the inherited equals decides.
     * Otherwise key and version must both match, so key K at version 2 and K at version 3 differ
     * even though they hash alike.
     */
    @Override
    public boolean equals(Object obj
    ) {
        if (!(obj instanceof WareStoreType)) {
            return false;
        }
        final WareStoreType other = (WareStoreType) obj;
        // check by entity's id
        if ((getWareStoreTypeId() == null) || (other.getWareStoreTypeId() == null)) {
            return super.equals(other);
        }
        return ((getWareStoreTypeId().equals(other.getWareStoreTypeId()))
                && (getVersion() == other.getVersion()));
    }

    /**
     * Consistent with equals: the same key gives the same hash. Only the key is hashed, so the
     * hash stays the same when a save changes the version.
     */
    @Override
    public int hashCode() {
        // The inherited hash applies only while the key is null.
        if (getWareStoreTypeId() == null) {
            return super.hashCode();
        }
        int hashCode = getWareStoreTypeId().hashCode();
        return hashCode;
    }
}
