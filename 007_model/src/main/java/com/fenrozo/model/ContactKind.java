/*
 * Stores a contact kind: a per-company record with a code, a short name and an optional
 * description, kept in the CONTACT_KIND table. Each new instance gets its id from getNewUID and a
 * code of -1 until a real code is given. The four-argument constructor fills the other fields
 * after that. getId and getLinkName pass the id and the name to the PersistenceObject base.
 * Equality needs both the id and the version to match, while the hash uses the id alone.
 */
package com.fenrozo.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Version;

/**
 * Класс объектов "Вид контакта"
 * 
 **/

@Entity
@Table(name="CONTACT_KIND")
public class ContactKind extends PersistenceObject  implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Table, sequence and id column names, then property names and input sizes, kept as public
	 * constants so other code can use them instead of literals.
	 */
	public static String SEQ_NAME = "CONTACT_KIND_SEQ";
	public static String TABLE_NAME = "CONTACT_KIND";
	public static String ID_FIELD_NAME = "CONTACT_KIND_ID";
	
	public static String CONTACT_KIND_ID = "contactKindId";
	public static String CONTACT_KIND_NAME = "contactKindName";
	public static String CONTACT_KIND_DESCR = "description";
	public static String APP_COMPANY = "appCompany";
	
	public static int CONTACT_KIND_NAME_SIZE = 10;
	public static int CONTACT_KIND_DESCR_SIZE = 30;
	

	@Id
	@Column(name="CONTACT_KIND_ID", length=36)
	private String contactKindId; 
	@ManyToOne
	@JoinColumn(name="APP_COMPANY_ID", nullable=false)
	private AppCompany appCompany;
	@Column(name="CONTACT_KIND_NAME", nullable=false, length=20)
	private String contactKindName;
	@Column(name="CONTACT_KIND_DESCR", nullable=true, length=40)
	private String description;
	/**
	 * Defaults to -1 so the non-null column has a value before a real code is assigned.
	 */
	@Column(name="CONTACT_KIND_CODE", nullable=false)
	private Integer contactKindCode = new Integer(-1);
	/**
	 * Maintained by JPA for optimistic locking; an update from a stale version fails. It is also
	 * part of equals.
	 */
	@Version
	@Column(name="OBJ_VERSION")
	private int version;
	
	/**
	 * 
	 * @see java.io.Serializable Interface
	 */
	public ContactKind() {
		// The id is set at construction, so equals and hashCode can compare ids even before the
		// object is saved.
		this.contactKindId = getNewUID();
	}
	/**
	 * 
	 * @param newCompany
	 * @param newContactKindCode
	 * @param contactKindName
	 * @param description
	 */
	public ContactKind(AppCompany newCompany,
			            Integer newContactKindCode,String contactKindName,String description) {
		// Calling this() first gives the object its new id before the other fields are copied. The
		// arguments are stored as given, so a null code replaces the -1 default.
		this();
		this.appCompany = newCompany;
		this.contactKindCode = newContactKindCode;
		this.contactKindName = contactKindName;
		this.description = description;
		
	}
	public AppCompany getAppCompany() {
		return appCompany;
	}
	/**
	 * This is the only setter in the class that fires a change event; the name, description and
	 * code setters just assign the value.
	 */
	public void setAppCompany(AppCompany appCompany) {
		AppCompany oldValue = this.appCompany;
		this.appCompany = appCompany;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
		}
	}
	@Override
	public Object getId() {
		return getContactKindId();
	}
	@Override
	public String getLinkName() {
		return getContactKindName();
	}
	public String getContactKindId() {
		return contactKindId;
	}
	/**
	 * Changing the id changes the hash code, so an instance already held in a hash set, or used as
	 * a map key, should not get a new id.
	 */
	public void setContactKindId(String newContactKindId) {
		contactKindId = newContactKindId;
	}
	public String getContactKindName() {
		return contactKindName;
	}
	public void setContactKindName(String contactKindName) {
		this.contactKindName = contactKindName;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Integer getContactKindCode() {
		return contactKindCode;
	}
	public void setContactKindCode(Integer contactKindCode) {
		this.contactKindCode = contactKindCode;
	}
	@Override
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ContactKind)) {
			return false;
		}
		ContactKind other = (ContactKind)  obj;
		// If either id is null, the base class decides equality. Otherwise both id and version
		// must match: for example, two copies with the same id and versions 3 and 4 are not equal,
		// even though they share a hash code.
		if (this.getContactKindId() == null || other.getContactKindId() == null) {
			return super.equals(other);
		}
		return this.getContactKindId().equals(other.getContactKindId()) && this.getVersion() == other.getVersion(); 
	}
	@Override
	public int hashCode() {
		if (this.getContactKindId() == null) {
			return super.hashCode();
		}
		// Hashes the id alone, so the hash stays the same when a save changes the version.
		int hashCode = this.getContactKindId().hashCode();
		return hashCode;
	}
}
