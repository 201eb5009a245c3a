/*
 * JPA entity for the YES_NO lookup table: a short id drawn from a table generator, a name of at
 * most 10 characters, and an optimistic-lock version. Its setters fire no property change events.
 * Equality compares id and version, while the hash uses the id alone.
 */
package com.fenrozo.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Version;

@Entity
@Table(name = "YES_NO")
public class YesNo extends PersistenceObject implements Serializable {

	private static final long serialVersionUID = 1L;
	public static int GUIDE_NAME_SIZE = 64;

	@Id
	@Column(name = "YES_NO_ID")	
	@TableGenerator(name="YES_NO_SEQ", table="APP_SEQUENCE", allocationSize=1)
	@GeneratedValue(strategy=GenerationType.TABLE, generator="YES_NO_SEQ")
	private Short yesNoId;
	@Column(name = "YES_NO_NAME", length = 10, nullable = false)
	private String yesNoName;
	
	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	// constructors ***
	public YesNo() {
		super();
	}
	/**
	 * Sets the id directly instead of leaving it null for the table generator.
	 */
	public YesNo(Short yesNoId, String yesNoName ) {
		super();
		this.yesNoId = yesNoId;
		this.yesNoName = yesNoName;
	}

	public Short getYesNoId() {
		return this.yesNoId;
	}

	public void setYesNoId(Short yesNoId) {
		this.yesNoId = yesNoId;
	}

	public String getYesNoName() {
		return this.yesNoName;
	}

	public void setYesNoName(String yesNoName) {
		this.yesNoName = yesNoName;
	}

	@Override
	public int getVersion() {
		return this.version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public Object getId() {
		return this.getYesNoId();
	}

	@Override
	public String getLinkName() {
		return this.getYesNoName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof YesNo))
			return false;
		final YesNo other = (YesNo) obj;

		// Two instances with the same id but different versions are unequal, yet they share a hash
		// code, because the hash uses only the id.
		if (this.getYesNoId() != null && other.getYesNoId() != null) {
			if (this.getYesNoId().equals(other.getYesNoId())
					&& this.getVersion() == other.getVersion())
				return true;
			else
				return false;
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Without an id, identity hashing falls back to the superclass, matching the super.equals
		// fallback above.
		if (this.getYesNoId() == null)
			return super.hashCode();
		int hashCode = this.getYesNoId().hashCode();
		return hashCode;
	}

}
