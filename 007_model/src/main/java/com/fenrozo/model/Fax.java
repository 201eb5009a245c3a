package com.fenrozo.model;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * The persistent class for the FAX database table.
 * 
 */
@Entity
@DiscriminatorValue(value = "F")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public class Fax extends PersonContact {

	/**
	 * Fax rows share one table with the other PersonContact kinds and are told apart by the
	 * discriminator "F".
	 */
	private static final long serialVersionUID = 1L;

	// FAX
	public static String FAX_ID = "faxId";

	public static String FAX_NO = "faxNo";

	public static String FAX_EXT = "faxExt";

	public static String FAX_TYPE = "faxType";

	public static String SEQ_NAME = "FAX_SEQ";

	public static String TABLE_NAME = "FAX";

	public static String ID_FIELD_NAME = "FAX_ID";

	/**
	 * A fax number is stored as the contact value, so it has the same length limit.
	 */
	public static int FAX_VALUE_SIZE = PERSON_CONTACT_VALUE_SIZE;

	// BEGIN Class fields
	@ManyToOne(optional = true)
	@JoinColumn(name = "FAX_TYPE_ID")
	FaxType faxType;

	// END Class fields

	public Fax() {
		super();
	}

	/**
	 * @param value
	 * @param contactKind
	 * @param faxType
	 */
	public Fax(String value, ContactKind contactKind, FaxType faxType) {
		// contactKind and faxType are assigned directly, so only setFaxNo can fire a change event
		// here.
		this();
		this.setFaxNo(value);
		this.contactKind = contactKind;
		this.faxType = faxType;
	}

	/**
	 * 
	 * @return id of Fax object, it is the same as id of PersonContact
	 * @see com.fenrozo.model.PersonContact#getPersonContactId()
	 */
	@Id
	public String getFaxId() {
		// A fax has no separate key, so the fax id and the contact id are always the same value.
		return this.getPersonContactId();
	}

	public void setFaxId(String faxId) {
		this.setPersonContactId(faxId);
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#toString()
	 */
	@Override
	public String toString() {
		return new StringBuilder("Fax id=").append(this.getFaxId()).append(", value=").append(this.getFaxNo())
				.append(", default=").append(this.getDefaultSign()).toString();
	}

	public String getFaxNo() {
		return this.getContactValue();
	}

	public void setFaxNo(String faxNo) {
		this.setContactValue(faxNo);
	}

	public FaxType getFaxType() {
		return faxType;
	}

	public void setFaxType(FaxType faxType) {
		Object oldValue = this.faxType;
		this.faxType = faxType;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(FAX_TYPE, oldValue, faxType);
		}
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#getId()
	 */
	@Override
	public Object getId() {
		return this.getFaxId();
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#getLinkName()
	 */
	@Override
	public String getLinkName() {
		return this.getFaxNo();
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Fax))
			return false;

		Fax other = (Fax) obj;
		// Equality uses id and version, so an edited and an unedited copy of one fax differ. If
		// either id is null, the superclass decides.
		if (this.getFaxId() != null && other.getFaxId() != null) {
			if (this.getFaxId().equals(other.getFaxId()) && (this.getVersion() == other.getVersion()))
				return true;
			else
				return false;
		} else {
			return super.equals(other);
		}

	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#hashCode()
	 */
	@Override
	public int hashCode() {
		if (this.getFaxId() == null)
			return super.hashCode();
		// Hashes the id alone, so the hash stays the same when a save changes the version.
		int sum = this.getFaxId().hashCode();
		return sum;
	}

}
