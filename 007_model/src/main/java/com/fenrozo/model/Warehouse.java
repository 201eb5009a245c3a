/*
 * JPA entity for one row of the WAREHOUSE table, owned by a company, with an optional responsible
 * employee, a default flag stored as a short, and creation and update audit fields. The
 * no-argument constructor assigns a fresh id and stamps both timestamps, and the field constructor
 * chains to it before setting the name, company and old numeric id. The name, notice, employee,
 * default sign, company and version setters report old and new values through the inherited
 * property change support when it exists. The id, old id and audit setters assign silently.
 * Equality compares id and version, while hashing uses the id alone.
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
@Table(name = "WAREHOUSE")
public class Warehouse extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {

	/**
	 * These property names are the event names passed to firePropertyChange. DEFAULT_SIGN_BOOL
	 * names the derived boolean view and is never fired itself, because setDefaultSignBool goes
	 * through setDefaultSign, which fires DEFAULT_SIGN.
	 */
	public static String WAREHOUSE_ID = "warehouseId";
	public static String WAREHOUSE_NAME = "warehouseName";
	public static String NOTICE = "notice";
	public static String RESPONSIBLE_EMPLOYEE = "responsibleEmployee";
	public static String CREATED = "created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	public static String VERSION = "version";
	public static String APP_COMPANY = "appCompany";
	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
	/**
	 * These match the column lengths declared for WAREHOUSE_NAME and NOTICE below.
	 */
	public static int WAREHOUSE_NAME_SIZE = 60;
	public static int NOTICE_SIZE = 255;

	@Id
	@Column(name = "WAREHOUSE_ID", length = 36)
	private String warehouseId;
	@Column(name = "WAREHOUSE_NAME", length = 60, nullable = false)
	private String warehouseName;
	@Column(name = "NOTICE", length = 255, nullable = true)
	private String notice;	
	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;
	@ManyToOne
	@JoinColumn(name = "RESPOSIBLE_EMPLOYEE_ID", nullable = true)
	private Employee responsibleEmployee;
	/**
	 * Nullable numeric id kept alongside the string key; the field constructor fills it from its
	 * first argument.
	 */
	@Column(name = "OLD_WAREHOUSE_ID", nullable = true)	
	private Integer oldWarehouseId;
	/**
	 * Starts at 0, so a new warehouse is not the default and getDefaultSignBool has a non-null
	 * value to compare.
	 */
	@Column(name = "DEFAULT_SIGN", nullable = false)
	private Short defaultSign = (short) 0; // bool 0-false 1-true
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
	 * The provider manages this for optimistic locking. It also takes part in equals.
	 */
	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	private static final long serialVersionUID = 1L;

	// constructors ***
	public Warehouse() {
		super();
		// The key comes from the inherited getNewUID, so a warehouse has an id before it is ever
		// persisted.
		warehouseId = getNewUID();
		// Both timestamps start at construction time, and nothing here moves them later; a caller
		// must use setUpdated for that.
		created = new Date();
		updated = new Date();
	}
	

	public Warehouse(Integer oldWarehouseCode, String warehouseName, AppCompany appCompany,
			Short activation, Short deactivation, Short subscribe, Short single, Short reactivation) {
		// Chaining to this() sets the new id and timestamps before the given fields are assigned.
		this();
		this.oldWarehouseId = oldWarehouseCode;
		this.warehouseName = warehouseName;
		this.appCompany = appCompany;
	}

	public String getWarehouseId() {
		return warehouseId;
	}

	public void setWarehouseId(String warehouseId) {
		this.warehouseId = warehouseId;
	}

	public String getWarehouseName() {
		return this.warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		// The old value is captured before the assignment so listeners receive both values. With
		// no support object the change happens without an event.
		Object oldValue = this.warehouseName;
		this.warehouseName = warehouseName;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(WAREHOUSE_NAME, oldValue,
					warehouseName);
	}

	public String getNotice() {
		return this.notice;
	}

	public void setNotice(String notice) {
		Object oldValue = this.notice;
		this.notice = notice;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(NOTICE, oldValue, notice);
	}

	public Employee getResponsibleEmployee() {
		return responsibleEmployee;
	}

	public void setResponsibleEmployee(Employee employee) {
		Object oldValue = this.responsibleEmployee;
		this.responsibleEmployee = employee;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(RESPONSIBLE_EMPLOYEE, oldValue, employee);
	}

	public Short getDefaultSign() {
		return defaultSign;
	}

	public void setDefaultSign(Short defaultSign) {
		Short oldValue = this.defaultSign;
		this.defaultSign = defaultSign;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
	}

	public Boolean getDefaultSignBool() {
		// Compares with a boxed 1, so only 1 gives true, and 0, 2 or -1 all give false.
		// defaultSign must be non-null here.
		if (this.getDefaultSign().equals( (short) 1)) {
			return true;
		} else {
			return false;
		}
	}

	public void setDefaultSignBool(Boolean defaultSignBool) {
		// Maps true to 1 and false to 0 through setDefaultSign, so listeners see a DEFAULT_SIGN
		// event. The argument must not be null.
		if (defaultSignBool.equals(true)) {
			this.setDefaultSign( (short) 1);
		} else {
			this.setDefaultSign( (short) 0);
		}

	}

	@Override
	public AppCompany getAppCompany() {
		return this.appCompany;
	}

	@Override
	public void setAppCompany(AppCompany appCompany) {
		Object oldValue = this.appCompany;
		this.appCompany = appCompany;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue,
					appCompany);
	}

	@Override
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		int oldValue = this.version;
		this.version = version;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(VERSION, oldValue, version);
	}

	@Override
	public Date getCreated() {
		return created;
	}

	/**
	 * The audit setters assign directly and fire no property change events.
	 */
	@Override
	public void setCreated(Date created) {
		this.created = created;
	}

	@Override
	public AppUser getCreatedBy() {
		return createdBy;
	}

	@Override
	public void setCreatedBy(AppUser createdBy) {
		this.createdBy = createdBy;
	}

	@Override
	public Date getUpdated() {
		return updated;
	}

	@Override
	public void setUpdated(Date updated) {
		this.updated = updated;
	}

	@Override
	public AppUser getUpdatedBy() {
		return updatedBy;
	}

	@Override
	public void setUpdatedBy(AppUser updatedBy) {
		this.updatedBy = updatedBy;
	}

	public Integer getOldWarehouseId() {
		return oldWarehouseId;
	}


	public void setOldWarehouseId(Integer oldWarehouseId) {
		this.oldWarehouseId = oldWarehouseId;
	}

	/**
	 * The string warehouse id serves as the generic identifier, and the name is the display text
	 * returned by getLinkName.
	 */
	@Override
	public Object getId() {
		return this.getWarehouseId();
	}

	@Override
	public String getLinkName() {
		return this.getWarehouseName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Warehouse))
			return false;
		final Warehouse other = (Warehouse) obj;

		// Id and version are compared only when both ids are set, so the same id with versions 3
		// and 4 is unequal. If either id is null, the inherited equality decides.
		if (this.getWarehouseId() != null && other.getWarehouseId() != null) {
			if (this.getWarehouseId().equals(other.getWarehouseId()) && this.getVersion() == other.getVersion())
				return true;
			else
				return false;
		}
		return super.equals(other);
	}

	/**
	 * Kept in line with equals: the id hash alone, so a copy already held in a hash set keeps its
	 * hash when the version changes.
	 */
	@Override
	public int hashCode() {
		if (this.getWarehouseId() == null)
			return super.hashCode();
		int hashCode = this.getWarehouseId().hashCode();
		return hashCode;
	}

}
