/*
 * Represents an e-mail contact of a person. It is a PersonContact stored with discriminator "E",
 * and it keeps the address in the inherited contact value. Equality uses the inherited contact id
 * plus version, and the hash uses the id alone.
 */
package com.fenrozo.model;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("E")
public class Email extends PersonContact {

	private static final long serialVersionUID = 1L;

	public static String EMAIL_ID = "emailId";
	public static String EMAIL_VALUE = "emailValue";

	public static String TABLE_NAME = "EMAIL";

	/**
	 * The address is held in the shared contact value, so its size limit is the same as the
	 * contact value's limit.
	 */
	public static int EMAIL_VALUE_SIZE = PERSON_CONTACT_VALUE_SIZE;

	public Email() {
	}

	/**
	 * The value goes through setEmailValue into the inherited contact value. The contact kind is
	 * written straight to the inherited field.
	 */
	public Email(String value, ContactKind contactKind) {
		this();
		this.setEmailValue(value);
		this.contactKind = contactKind;
	}

	@Override
	public String toString() {
		return new StringBuilder("Email id=").append(this.getPersonContactId())
				.append(", value=").append(this.getEmailValue())
				.append(", default=").append(this.getDefaultSign())
				.toString();
	}

	public String getEmailValue() {
		return this.getContactValue();
	}

	public void setEmailValue(String value) {
		this.setContactValue(value);
	}

	/**
	 * Get entity ID field
	 */
	@Override
	public Object getId() {
		return this.getPersonContactId();
	}

	@Override
	public String getLinkName() {
		return this.getEmailValue();
	}

	@Override
	public boolean equals(Object obj) {
		// Only another Email can be equal. A contact of a different subclass with the same id is
		// not equal.
		if (!(obj instanceof Email)) {
			return false;
		}
		Email other = (Email) obj;
		if ((this.getPersonContactId() == null)
				|| (other.getPersonContactId() == null)) {
			return super.equals(other);
		}
		if (this.getPersonContactId().equals(other.getPersonContactId())
				&& (this.getVersion() == other.getVersion())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// The hash depends only on the contact id, so it stays stable when the version changes.
		if (this.getPersonContactId() == null) {
			return super.hashCode();
		}
		int hashCode = this.getPersonContactId().hashCode();
		return hashCode;
	}
}
