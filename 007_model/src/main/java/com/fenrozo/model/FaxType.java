/*
 * Maps one FAX_TYPE row to a JPA entity owned by an AppCompany, with optional creating and
 * updating AppUsers, a numeric code and a 0/1 default flag. The constructor fills the id from
 * getNewUID, sets the code to -1 and both timestamps to the current time, and the field
 * initializer sets the flag to 0. That leaves the name as the only non-nullable column without a
 * value. Setters for the audit fields, company and flag fire property change events when a
 * PropertyChangeSupport is present; those for id, name, description, code and version do not.
 * Equality combines id and version, and hashing uses only the id.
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
 * The persistent class for the FAX_TYPE database table.
 * 
 */
@Entity
@Table(name = "FAX_TYPE")
public class FaxType extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {
	private static final long serialVersionUID = 1L;

	// FAX_TYPE
	public static String SEQ_NAME = "FAX_TYPE_SEQ";

	public static String TABLE_NAME = "FAX_TYPE";

	public static String ID_FIELD_NAME = "FAX_TYPE_ID";

	public static String FAX_TYPE_ID = "faxTypeId";

	public static String FAX_TYPE_NAME = "faxTypeName";

	/**
	 * The property name is description, matching the field, while the column below is named
	 * FAX_TYPE_DESCR.
	 */
	public static String FAX_TYPE_DESCR = "description";

	/**
	 * CREATED through APP_COMPANY, and DEFAULT_SIGN below, are the names the setters pass to
	 * firePropertyChange.
	 */
	public static String CREATED = "created";

	public static String CREATED_BY = "createdBy";

	public static String UPDATED = "updated";

	public static String UPDATED_BY = "updatedBy";

	public static String APP_COMPANY = "appCompany";

	// public statics for defaultSign field
	public static String DEFAULT_SIGN = "defaultSign";

	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";

	public static int FAX_TYPE_NAME_SIZE = 10;

	public static int FAX_TYPE_DESCR_SIZE = 30;

	// BEGIN Class fields
	@Id
	@Column(name = "FAX_TYPE_ID", length = 36)
	private String faxTypeId;

	/**
	 * This is the only non-nullable column the constructor leaves empty, so the name must be set
	 * before persisting.
	 */
	@Column(name = "FAX_TYPE_NAME", nullable = false, length = 20)
	private String faxTypeName;

	@Column(name = "FAX_TYPE_DESCR", nullable = true, length = 40)
	private String description;

	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;

	/**
	 * Non-nullable; it holds -1 from the constructor until setFaxTypeCode is called.
	 */
	@Column(name = "FAX_TYPE_CODE", nullable = false)
	private Integer faxTypeCode;

	/**
	 * The persistence provider increments this on each update, and equals compares it, so the same
	 * row read before and after an update gives unequal objects.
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
	 * The literal 0 is boxed to Short, the same value setDefaultSignBool stores for false.
	 */
	@Column(name = "DEFAULT_SIGN", nullable = false)
	private Short defaultSign = 0;

	// END Class fields

	public FaxType() {
		super();
		// The id is set at construction, so equals and hashCode take their id-based paths even
		// before the entity is persisted.
		this.faxTypeId = getNewUID();
		// faxTypeCode is mandatory
		this.faxTypeCode = new Integer(-1);
		// The two timestamps come from separate Date calls, so they can differ by a millisecond.
		this.created = new Date();
		this.updated = new Date();
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#getId()
	 */
	@Override
	public Object getId() {
		return this.getFaxTypeId();
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#getLinkName()
	 */
	@Override
	public String getLinkName() {
		return this.getFaxTypeName();
	}

	public String getFaxTypeId() {
		return faxTypeId;
	}

	public void setFaxTypeId(String faxTypeId) {
		this.faxTypeId = faxTypeId;
	}

	public String getFaxTypeName() {
		return faxTypeName;
	}

	/**
	 * Unlike the audit and flag setters, this fires no property change event, so listeners are not
	 * told when the name changes.
	 */
	public void setFaxTypeName(String faxTypeName) {
		this.faxTypeName = faxTypeName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#getVersion()
	 */
	@Override
	public int getVersion() {
		return this.version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public Date getCreated() {
		return this.created;
	}

	@Override
	public void setCreated(Date created) {
		Object oldValue = this.created;
		this.created = created;
		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
	}

	@Override
	public Date getUpdated() {
		return this.updated;
	}

	@Override
	public void setUpdated(Date updated) {
		Object oldValue = this.updated;
		this.updated = updated;
		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
	}

	@Override
	public AppUser getUpdatedBy() {
		return this.updatedBy;
	}

	@Override
	public void setUpdatedBy(AppUser updatedBy) {
		Object oldValue = this.updatedBy;
		this.updatedBy = updatedBy;
		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
	}

	@Override
	public AppUser getCreatedBy() {
		return this.createdBy;
	}

	@Override
	public void setCreatedBy(AppUser createdBy) {
		Object oldValue = this.createdBy;
		this.createdBy = createdBy;
		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
	}

	public Short getDefaultSign() {
		return this.defaultSign;
	}

	/**
	 * defaultSign settings method
	 * 
	 * @param defaultSign
	 *            defines 0-not default, 1-default
	 */
	public void setDefaultSign(Short defaultSign) {
		Short oldValue = this.defaultSign;
		this.defaultSign = defaultSign;
		if (this.getPropertyChangeSupport() != null) {
			this.getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
		}
	}

	public Integer getFaxTypeCode() {
		return this.faxTypeCode;
	}

	public void setFaxTypeCode(Integer faxTypeCode) {
		this.faxTypeCode = faxTypeCode;
	}

	/**
	 * defaultSign method
	 * 
	 * @return Boolean - defines status: T-default, F-not default
	 */
	public Boolean getDefaultSignBool() {
		// A null defaultSign throws NullPointerException here. Only 1 gives TRUE, so a stored 2
		// reads as not default.
		if (this.getDefaultSign().equals(Short.valueOf("1"))) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}

	/**
	 * defaultSign settings method
	 * 
	 * @param defaultSignBool
	 *            T-default, F-not default
	 */
	public void setDefaultSignBool(Boolean defaultSignBool) {
		// Any non-null value other than TRUE stores 0, and null throws NullPointerException.
		if (defaultSignBool.equals(Boolean.TRUE))
			setDefaultSign(Short.valueOf("1"));
		else
			setDefaultSign(Short.valueOf("0"));
	}

	/**
	 * @see com.fenrozo.model.ICompanyDependent#getAppCompany()
	 */
	@Override
	public AppCompany getAppCompany() {
		return appCompany;
	}

	/**
	 * @see com.fenrozo.model.ICompanyDependent#setAppCompany(com.fenrozo.model.AppCompany)
	 */
	@Override
	public void setAppCompany(AppCompany appCompany) {
		Object oldValue = this.appCompany;
		this.appCompany = appCompany;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof FaxType))
			return false;

		FaxType other = (FaxType) obj;
		if (this.getFaxTypeId() != null && other.getFaxTypeId() != null) {
			// For example, two objects with the same id at versions 2 and 2 are equal; at 2 and 3
			// they are not, though hashCode gives both the same value.
			if (this.getFaxTypeId().equals(other.getFaxTypeId()) && (this.getVersion() == other.getVersion()))
				return true;
			else
				return false;
		} else {
			// Reached when either id is null, for example after setFaxTypeId(null).
			return super.equals(other);
		}
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#hashCode()
	 */
	@Override
	public int hashCode() {
		if (this.getFaxTypeId() == null)
			return super.hashCode();
		// Hashes the id alone, so the hash stays the same when a save changes the version.
		int sum = this.getFaxTypeId().hashCode();
		return sum;
	}

}
