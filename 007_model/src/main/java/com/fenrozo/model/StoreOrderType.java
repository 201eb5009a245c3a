/*
 * Maps a company-owned store order type to the STORE_ORDER_TYPE table through JPA, with a short
 * name, an optional description, a company link, audit fields and a default flag. The constructor
 * assigns the id and stamps both timestamps. The audit, company and default-flag setters fire
 * change events through the inherited propertyChangeSupport when it exists, while the id, name and
 * description setters assign silently. Equality relies on id and version once both ids exist, and
 * the hash relies on the id alone.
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

/**
 * Tipo de pedido de almacén.
 */

@Entity
@Table(name = "STORE_ORDER_TYPE")
public class StoreOrderType extends PersistenceObject implements
        Serializable, ICompanyDependent, IUpdateDependent {

	private static final long serialVersionUID = 1L;
	public static String SEQ_NAME = "STORE_ORDER_TYPE_SEQ";
	public static String TABLE_NAME = "STORE_ORDER_TYPE";
    public static String ID_FIELD_NAME = "STORE_ORDER_TYPE_ID";
    public static String STORE_ORDER_TYPE_ID = "storeOrderTypeId";
    public static String STORE_ORDER_TYPE_NAME = "storeOrderTypeName";
    public static String STORE_ORDER_TYPE_DESCR = "description";
	public static String CREATED = "created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	public static String APP_COMPANY = "appCompany";
	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";

	/**
	 * These mirror the lengths of the name and description columns below.
	 */
	public static int STORE_ORDER_TYPE_NAME_SIZE = 10;
	public static int STORE_ORDER_TYPE_DESCR_SIZE = 30;

    @Id
    @Column(name = "STORE_ORDER_TYPE_ID", length = 36)
    private String storeOrderTypeId;

	@Column(name = "STORE_ORDER_TYPE_NAME", nullable = false, length = 10)
    private String storeOrderTypeName;

	/**
	 * The description may be null, which is why getLinkName checks it before appending.
	 */
	@Column(name = "STORE_ORDER_TYPE_DESCR", nullable=true, length = 30)
    private String description;

	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;

	/**
	 * JPA maintains this value for optimistic locking, and equals compares it.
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

	@Column(name = "DEFAULT_SIGN", nullable = false)
	private Short defaultSign = (short) 0;



    /**
     * Both timestamps take the current time, so a new type already has values for the not-null
     * CREATE_D and UPDATE_D columns.
     */
    public StoreOrderType() {
        this.storeOrderTypeId = getNewUID();
		created = new Date();
		updated = new Date();
    }

    @Override
    public Object getId() {
        return getStoreOrderTypeId();
    }

    /**
     * The name and description are joined with " - ", so name IN with description Inbound gives
     * "IN - Inbound". Without a description, only the name is returned. When a description is
     * present, a null name makes the StringBuilder constructor throw NullPointerException.
     */
    @Override
    public String getLinkName() {
        if (getDescription() != null) {
            return new StringBuilder(getStoreOrderTypeName()).append(" - ").append(getDescription()).toString();
        } else {
            return getStoreOrderTypeName();
        }
    }

    public String getStoreOrderTypeId() {
        return storeOrderTypeId;
    }

    public void setStoreOrderTypeId(String storeOrderTypeId) {
        this.storeOrderTypeId = storeOrderTypeId;
    }

    public String getStoreOrderTypeName() {
        return storeOrderTypeName;
    }

    /**
     * This fires no change event, unlike the audit and company setters.
     */
    public void setStoreOrderTypeName(String storeOrderTypeName) {
        this.storeOrderTypeName = storeOrderTypeName;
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

	public void setVersion(int version) {
		this.version = version;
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
			this.propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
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
			this.propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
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
			this.propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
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
			this.propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
		}
	}

	public Short getDefaultSign() {
		return defaultSign;
	}

	public void setDefaultSign(Short defaultSign) {
		Short oldVal = this.defaultSign;
		this.defaultSign = defaultSign;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN,
					oldVal, defaultSign);
		}
	}

	/**
	 * This is true only when the sign equals 1. A null sign throws NullPointerException.
	 */
	public Boolean getDefaultSignBool() {
		if (getDefaultSign().equals(Short.valueOf("1"))) {
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}
	/**
	 * A null argument throws NullPointerException. Otherwise 1 or 0 is stored through
	 * setDefaultSign, so listeners are still told.
	 */
	public void setDefaultSignBool(Boolean defaultSignBool) {
		if (defaultSignBool.equals(Boolean.TRUE)) {
			setDefaultSign(Short.valueOf("1"));
		} else {
			setDefaultSign(Short.valueOf("0"));
		}

	}

    @Override
	public AppCompany getAppCompany() {
		return appCompany;
	}

    @Override
	public void setAppCompany(AppCompany appCompany) {
	    Object oldVal = this.appCompany;
		this.appCompany = appCompany;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldVal,
					appCompany);
		}
	}

    @Override
    public boolean equals(Object obj) {
        // instanceof rejects null and accepts subclasses. If either id is missing, the inherited
        // equality decides. Otherwise both the ids and the versions must match, so id A at version
        // 2 and id A at version 3 are unequal yet share a hash.
        if (!(obj instanceof StoreOrderType)) {
            return false;
        } else {
            StoreOrderType other = (StoreOrderType)obj;
			if ((getStoreOrderTypeId() == null) || (other.getStoreOrderTypeId() == null)) {
				return super.equals(other);
			}
			return getStoreOrderTypeId().equals(other.getStoreOrderTypeId()) && (getVersion() == other.getVersion());
        }
    }

	@Override
	public int hashCode() {
		// Hashes the id alone, so an id hash of 50 gives 50 at any version.
		if (getStoreOrderTypeId() == null) {
			return super.hashCode();
		}
		int hashCode = getStoreOrderTypeId().hashCode();
		return hashCode;
	}
}
