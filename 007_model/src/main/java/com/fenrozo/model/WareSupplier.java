/*
 * Maps a supplier link between one client and one warehouse, owned by a company, as a JPA entity
 * on the WARE_SUPPLIER table, with audit timestamps and users, an optimistic-locking version and a
 * default flag stored as a short. Each setter for a stored field assigns the value and then, only
 * when a property change support object exists, fires an event keyed by the matching public name
 * constant, so bound listeners get the old and new value. The no-argument constructor gives each
 * new instance its key and both timestamps, and the three-argument constructor chains to it first.
 * Equality and hashing cover every stored field except the store order set.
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
@Table(name = "WARE_SUPPLIER")
public class WareSupplier extends PersistenceObject implements Serializable, ICompanyDependent,
		IUpdateDependent {
	private static final long serialVersionUID = 1L;

	/**
	 * Database names for the table, its sequence and its key column, kept as public constants so
	 * other code can refer to them without repeating the strings.
	 */
	public static String SEQ_NAME = "WARE_SUPPLIER_SEQ";
	public static String TABLE_NAME = "WARE_SUPPLIER";
	public static String ID_FIELD_NAME = "WARE_SUPPLIER_ID";

	/**
	 * Property names used as event keys in the setters below; CLIENT_NAME and DEFAULT_SIGN_BOOL
	 * match the derived getters getClientName and getDefaultSignBool rather than stored fields.
	 */
	public static String CLIENT = "client";
	public static String WAREHOUSE = "warehouse";
	public static String WARE_SUPPLIER_ID = "wareSupplierId";
	public static String WARE_SUPPLIER_NAME = "wareSupplierName";
	public static String WARE_SUPPLIER_DESCR = "description";

	public static String VERSION = "version";
	public static String CREATED = "created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	public static String APP_COMPANY = "appCompany";

	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";

	public static String NOTICE = "notice";
	public static String CLIENT_NAME = "clientName";

	/**
	 * Matches the length of the NOTICE column, so a longer notice does not fit the column.
	 */
	public static int NOTICE_SIZE = 255;

	/**
	 * Primary key of up to 36 characters, filled by getNewUID in the constructor; its setter fires
	 * no change event, unlike the other stored fields.
	 */
	@Id
	@Column(name = "WARE_SUPPLIER_ID", length = 36)
	private String wareSupplierId;

	/**
	 * Required at flush time by the mapping, but an instance built with the no-argument
	 * constructor holds null here until setWarehouse is called.
	 */
	@ManyToOne
	@JoinColumn(name = "WAREHOUSE_ID", referencedColumnName = "WAREHOUSE_ID", nullable = false)
	private Warehouse warehouse;

	/**
	 * Also required at flush time; when it is null, getLinkName falls back to the key and
	 * getClientName returns an empty string.
	 */
	@ManyToOne
	@JoinColumn(name = "CLIENT_ID", referencedColumnName = "CLIENT_ID", nullable = false)
	private Client client;

	@Column(name = "NOTICE", length = 255, nullable = true)
	private String notice;

	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;

	/**
	 * Version number that the JPA provider checks and raises on each update, for optimistic
	 * locking.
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
	 * Holds 0 or 1 as read and written by the Boolean accessors, and starts at 0 so a new supplier
	 * is not the default one.
	 */
	@Column(name = "DEFAULT_SIGN", nullable = false)
	private Short defaultSign = 0;

	/**
	 * Inverse side of the relation owned by StoreOrder.wareSupplier; with CascadeType.ALL,
	 * persisting, merging or removing this supplier carries the same operation to each of its
	 * store orders.
	 */
	@OneToMany(mappedBy = "wareSupplier", cascade = CascadeType.ALL)
	private Set<StoreOrder> storeOrdersCollection;

	/**
	 * Both timestamp columns are non-null, so they are set here; the two separate Date calls can
	 * differ by a millisecond.
	 */
	public WareSupplier() {
		this.wareSupplierId = this.getNewUID();
		this.created = new Date();
		this.updated = new Date();
	}

	/**
	 * Calls this() first so the key and timestamps are set before the three references are
	 * assigned; the assignments go straight to the fields and fire no change events.
	 */
	public WareSupplier(Warehouse warehouse, Client client,
			AppCompany appCompany) {
		this();
		this.warehouse = warehouse;
		this.client = client;
		this.appCompany = appCompany;
	}

	@Override
	public Object getId() {
		return getWareSupplierId();
	}

	/**
	 * Shows the client's short name when a client is set, and the key otherwise.
	 */
	@Override
	public String getLinkName() {
		if (client != null)
			return getClientName();
		return getWareSupplierId();
	}

	public String getWareSupplierId() {
		return wareSupplierId;
	}

	public void setWareSupplierId(String wareSupplierId) {
		this.wareSupplierId = wareSupplierId;
	}

	public Client getClient() {
		return client;
	}

	/**
	 * Keeps the previous value before assigning so the event can carry both old and new; the same
	 * pattern is used by each firing setter below.
	 */
	public void setClient(Client client) {
		Object oldValue = this.client;
		this.client = client;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(CLIENT,
					oldValue, this.client);
	}

	public Warehouse getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(Warehouse warehouse) {
		Object oldValue = this.warehouse;
		this.warehouse = warehouse;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(WAREHOUSE,
					oldValue, this.warehouse);
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		Object oldValue = this.notice;
		this.notice = notice;
		if (propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(NOTICE, oldValue,
					this.notice);
	}

	@Override
	public AppCompany getAppCompany() {
		return appCompany;
	}

	@Override
	public void setAppCompany(AppCompany appCompany) {
		Object oldValue = this.appCompany;
		this.appCompany = appCompany;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(APP_COMPANY,
					oldValue, this.appCompany);
	}

	@Override
	public int getVersion() {
		return version;
	}

	/**
	 * Setting this by hand changes the value the provider compares on the next update.
	 */
	public void setVersion(int version) {
		int oldValue = this.version;
		this.version = version;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(VERSION,
					oldValue, this.version);
	}

	@Override
	public Date getCreated() {
		return created;
	}

	@Override
	public void setCreated(Date created) {
		Object oldValue = this.created;
		this.created = created;
		if (propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(CREATED, oldValue,
					this.created);
	}

	@Override
	public Date getUpdated() {
		return updated;
	}

	@Override
	public void setUpdated(Date updated) {
		Object oldValue = this.updated;
		this.updated = updated;
		if (propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(UPDATED, oldValue,
					this.updated);
	}

	@Override
	public AppUser getUpdatedBy() {
		return updatedBy;
	}

	@Override
	public void setUpdatedBy(AppUser updatedBy) {
		Object oldValue = this.updatedBy;
		this.updatedBy = updatedBy;
		if (propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue,
					this.updatedBy);
	}

	@Override
	public AppUser getCreatedBy() {
		return createdBy;
	}

	@Override
	public void setCreatedBy(AppUser createdBy) {
		Object oldValue = this.createdBy;
		this.createdBy = createdBy;
		if (propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue,
					this.createdBy);
	}

	public Short getDefaultSign() {
		return defaultSign;
	}

	public void setDefaultSign(Short defaultSign) {
		Short oldValue = this.defaultSign;
		this.defaultSign = defaultSign;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN,
					oldValue, this.defaultSign);
	}

	/**
	 * Only a stored value of exactly 1 gives TRUE; 0, 2 or -1 all give FALSE, and a null
	 * defaultSign throws NullPointerException.
	 */
	public Boolean getDefaultSignBool() {
		if (getDefaultSign().equals(Short.valueOf("1")))
			return Boolean.TRUE;
		return Boolean.FALSE;
	}

	/**
	 * Goes through setDefaultSign so a DEFAULT_SIGN event fires; a null argument throws
	 * NullPointerException, and only TRUE stores 1.
	 */
	public void setDefaultSignBool(Boolean defaultSignBool) {
		if (defaultSignBool.equals(Boolean.TRUE))
			setDefaultSign(Short.valueOf("1"));
		else
			setDefaultSign(Short.valueOf("0"));
	}

	/**
	 * Derived from the client, not stored; returns an empty string when no client is set so
	 * callers never get null from a missing client.
	 */
	@Transient
	public String getClientName() {
		if (client != null)
			return client.getShortName();
		return "";
	}

	@Override
	public String toString() {
		return "WareSupplier [client=" + getClientName() + ", wareSupplierId="
				+ wareSupplierId + "]";
	}

	public Set<StoreOrder> getStoreOrdersCollection() {
		return storeOrdersCollection;
	}

	public void setStoreOrdersCollection(
			Set<StoreOrder> storeOrdersCollection) {
		this.storeOrdersCollection = storeOrdersCollection;
	}

	/**
	 * Folds in every stored field except the store order set, starting from the superclass hash
	 * and multiplying by 31 at each step; changing any of these fields changes the hash, so an
	 * instance must not be modified while it is held in a hash-based collection.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result
				+ ((appCompany == null) ? 0 : appCompany.hashCode());
		result = prime * result + ((client == null) ? 0 : client.hashCode());
		result = prime * result + ((created == null) ? 0 : created.hashCode());
		result = prime * result
				+ ((createdBy == null) ? 0 : createdBy.hashCode());
		result = prime * result
				+ ((defaultSign == null) ? 0 : defaultSign.hashCode());
		result = prime * result + ((notice == null) ? 0 : notice.hashCode());
		result = prime * result + ((updated == null) ? 0 : updated.hashCode());
		result = prime * result
				+ ((updatedBy == null) ? 0 : updatedBy.hashCode());
		result = prime * result + version;
		result = prime * result
				+ ((wareSupplierId == null) ? 0 : wareSupplierId.hashCode());
		result = prime * result
				+ ((warehouse == null) ? 0 : warehouse.hashCode());
		return result;
	}

	/**
	 * The superclass check runs first and the class check is exact, so a subclass instance never
	 * equals a WareSupplier; because version and the timestamps take part, two copies of the same
	 * row compare unequal once one of them has been updated.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		WareSupplier other = (WareSupplier) obj;
		if (appCompany == null) {
			if (other.appCompany != null)
				return false;
		} else if (!appCompany.equals(other.appCompany))
			return false;
		if (client == null) {
			if (other.client != null)
				return false;
		} else if (!client.equals(other.client))
			return false;
		if (created == null) {
			if (other.created != null)
				return false;
		} else if (!created.equals(other.created))
			return false;
		if (createdBy == null) {
			if (other.createdBy != null)
				return false;
		} else if (!createdBy.equals(other.createdBy))
			return false;
		if (defaultSign == null) {
			if (other.defaultSign != null)
				return false;
		} else if (!defaultSign.equals(other.defaultSign))
			return false;
		if (notice == null) {
			if (other.notice != null)
				return false;
		} else if (!notice.equals(other.notice))
			return false;
		if (updated == null) {
			if (other.updated != null)
				return false;
		} else if (!updated.equals(other.updated))
			return false;
		if (updatedBy == null) {
			if (other.updatedBy != null)
				return false;
		} else if (!updatedBy.equals(other.updatedBy))
			return false;
		if (version != other.version)
			return false;
		if (wareSupplierId == null) {
			if (other.wareSupplierId != null)
				return false;
		} else if (!wareSupplierId.equals(other.wareSupplierId))
			return false;
		if (warehouse == null) {
			if (other.warehouse != null)
				return false;
		} else if (!warehouse.equals(other.warehouse))
			return false;
		return true;
	}

}
