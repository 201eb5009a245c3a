/*
 * Maps one employee row of RESPONSIBLE_EMPLOYEE to a JPA entity tied to an owning AppCompany and
 * to optional creating and updating AppUsers. Each new instance gets an id from getNewUID, a
 * default sign of 0, and creation and update timestamps set at construction, so the id, sign and
 * date columns, all of which reject nulls, are already filled. Most setters save the old value and
 * fire a property change event through the inherited propertyChangeSupport when one is attached.
 * The id, number, full name and version setters fire none. Equality pairs the id with the
 * optimistic-lock version, while hashing uses the id alone.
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
 * The persistent class for the RESPONSIBLE_EMPLOYEE database table.
 * 
 */
@Entity
@Table(name = "RESPONSIBLE_EMPLOYEE")
public class Employee extends PersistenceObject implements Serializable, Cloneable, ICompanyDependent, IUpdateDependent {

	private static final long serialVersionUID = 1L;

	// RESPONSIBLE_EMPLOYEE
	public static String EMPLOYEE_ID = "employeeId";

	public static String EMPLOYEE_NO = "employeeNo";

	/**
	 * These strings are the property names the setters pass to firePropertyChange, for example
	 * LASTNAME from setLastName, so listeners must match them exactly.
	 */
	public static String LASTNAME = "lastName";

	public static String FIRSTNAME = "firstName";

	public static String MIDDLENAME = "middleName";

	public static String FULL_NAME = "fullName";

	public static String APP_COMPANY = "appCompany";

	public static String CREATED = "created";

	public static String CREATED_BY = "createdBy";

	public static String UPDATED = "updated";

	public static String UPDATED_BY = "updatedBy";

	public static int EMPLOYEE_NO_SIZE = 15;

	public static int FULL_NAME_SIZE = 120;

	public static int LAST_NAME_SIZE = 40;

	public static int MIDDL_NAME_SIZE = 40;

	public static int FIRST_NAME_SIZE = 40;

	// public statics for defaultSign field
	public static String DEFAULT_SIGN = "defaultSign";

	/**
	 * Names the Boolean view of the flag, but events from that path still carry DEFAULT_SIGN,
	 * because setDefaultSignBool delegates to setDefaultSign.
	 */
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";

	public static String SEQ_NAME = "EMPLOYEE_SEQ";

	public static String TABLE_NAME = "RESPONSIBLE_EMPLOYEE";

	public static String ID_FIELD_NAME = "EMPLOYEE_ID";

	// BEGIN Class fields
	@Id
	@Column(name = "EMPLOYEE_ID", length = 36)
	private String employeeId = getNewUID();

	/**
	 * employeeNo and fullName are non-nullable columns that the constructor leaves null, so a
	 * caller must set both before the entity is persisted.
	 */
	@Column(name = "EMPLOYEE_NO", length = 15, nullable = false)
	private String employeeNo;

	@Column(name = "FULL_NAME", length = 120, nullable = false)
	private String fullName;

	@Column(name = "LASTNAME", length = 40)
	private String lastName;

	@Column(name = "MIDDLENAME", length = 40)
	private String middleName;

	@Column(name = "FIRSTNAME", length = 40)
	private String firstName;

	/**
	 * Stored as a Short; getDefaultSignBool treats only 1 as true, so any other number reads as
	 * not default.
	 */
	@Column(name = "DEFAULT_SIGN", nullable = false)
	private Short defaultSign;

	@Column(name = "CREATE_D", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date created = new Date();

	/**
	 * The audit links are optional, so a null createdBy or updatedBy is stored as a null foreign
	 * key.
	 */
	@ManyToOne
	@JoinColumn(name = "CREATED_BY_ID", nullable = true)
	private AppUser createdBy;

	@Column(name = "UPDATE_D", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updated = new Date();

	@ManyToOne
	@JoinColumn(name = "UPDATED_BY_ID", nullable = true)
	private AppUser updatedBy;

	/**
	 * Every employee must reference a company, since APP_COMPANY_ID is non-nullable.
	 */
	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;

	/**
	 * The persistence provider increments this on each update, and equals includes it.
	 */
	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	// END Class fields

	public Employee() {
		super();
		// Starting at 0 gives the non-nullable DEFAULT_SIGN column a value and keeps
		// getDefaultSignBool from dereferencing null.
		this.defaultSign = Short.valueOf("0");
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Employee clone() {
		Employee clone = null;
		try {
			// Turning the checked CloneNotSupportedException into the unchecked InternalError lets
			// clone drop the throws clause. The covariant Employee return type also spares callers
			// a cast.
			clone = (Employee) super.clone();

		} catch (CloneNotSupportedException exception) {
			throw new InternalError(exception.toString());
		}

		return clone;
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#getId()
	 */
	@Override
	public Object getId() {
		return this.getEmployeeId();
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#getLinkName()
	 */
	@Override
	public String getLinkName() {
		return this.getFullName();
	}

	public String getEmployeeId() {
		return this.employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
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

	public String getEmployeeNo() {
		return this.employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	public String getFullName() {
		return this.fullName;
	}

	public void setFullName(String employeeName) {
		this.fullName = employeeName;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(String firstName) {
		// The old value is read before the assignment so the event can report both values.
		// PropertyChangeSupport sends nothing when old and new are equal and non-null.
		Object oldValue = this.firstName;
		this.firstName = firstName;
		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(FIRSTNAME, oldValue, firstName);
	}

	public String getMiddleName() {
		return this.middleName;
	}

	public void setMiddleName(String middleName) {
		Object oldValue = this.middleName;
		this.middleName = middleName;
		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(MIDDLENAME, oldValue, middleName);
	}

	public String getLastName() {
		return this.lastName;
	}

	public void setLastName(String lastName) {
		Object oldValue = this.lastName;
		this.lastName = lastName;
		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(LASTNAME, oldValue, lastName);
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
		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(APP_COMPANY, oldValue, appCompany);
	}

	public Short getDefaultSign() {
		return this.defaultSign;
	}

	public void setDefaultSign(Short defaultSign) {
		Short oldValue = this.defaultSign;
		this.defaultSign = defaultSign;
		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
	}

	public Boolean getDefaultSignBool() {
		// A null defaultSign throws NullPointerException here. A value of 1 gives TRUE, while 0 or
		// 2 give FALSE.
		if (getDefaultSign().equals(Short.valueOf("1")))
			return Boolean.TRUE;
		else
			return Boolean.FALSE;
	}

	public void setDefaultSignBool(Boolean defaultSignBool) {
		// A null argument throws NullPointerException, and FALSE stores 0.
		if (defaultSignBool.equals(Boolean.TRUE))
			setDefaultSign(Short.valueOf("1"));
		else
			setDefaultSign(Short.valueOf("0"));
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
			propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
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
			propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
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
			propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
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
			propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof is also false for null, so equals(null) returns false.
		if (!(obj instanceof Employee))
			return false;

		Employee other = (Employee) obj;
		if (this.getEmployeeId() != null && other.getEmployeeId() != null) {
			// Both id and version must match, so one row loaded at versions 3 and 4 gives two
			// unequal objects that still share a hash code.
			if (this.getEmployeeId().equals(other.getEmployeeId()) && (this.getVersion() == other.getVersion()))
				return true;
			else
				return false;
		} else {
			return super.equals(other);
		}
	}

	@Override
	public int hashCode() {
		// With no id, this falls back to the superclass hash, matching the null-id branch of
		// equals.
		if (this.getEmployeeId() == null)
			return super.hashCode();
		// Hashes the id alone, so the hash stays the same when a save changes the version.
		int sum = this.getEmployeeId().hashCode();
		return sum;
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#toString()
	 */
	@Override
	public String toString() {
		return new StringBuilder("Employee: ").append(this.getId()).toString();
	}
}
