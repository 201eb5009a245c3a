/*
 * Maps a standalone e-mail address row of the EMAIL_ADRESS table. Unlike entities that set their
 * id in the constructor, this one gets a Long id from a table generator backed by APP_SEQUENCE.
 * The id therefore stays null until the persistence provider assigns it. The address and version
 * setters fire property-change events when change support exists. equals compares id and version,
 * and falls back to the inherited comparison while the id is null.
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

/**
 * Email adresses with all necessary attributes. This object represents the
 * database table EMAIL_ADRESS.
 * 
 */

@Entity
@Table(name = "EMAIL_ADRESS")
public class EmailAdress extends PersistenceObject implements Serializable {

	private static final long serialVersionUID = 1L;
	public final static String ADRESS = "adress";
	public final static String TYPE = "type";
	public final static String VERSION = "version";

	/**
	 * With allocationSize 1, each new row takes exactly one value from the APP_SEQUENCE table row
	 * named EMAIL_ADRESS_SEQ.
	 */
	@Id
	@Column(name = "EMAIL_ADRESS_ID")
	@TableGenerator(name = "EMAIL_ADRESS_SEQ", table = "APP_SEQUENCE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "EMAIL_ADRESS_SEQ")
	private Long id;

	/**
	 * The Java property is spelled adress, but the column is ADDRESS.
	 */
	@Column(name = "ADDRESS", length = 100)
	private String adress;

	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	public EmailAdress() {

	}

	/**
	 * @return the INTERNET email adress
	 */
	public String getAdress() {
		return adress;
	}

	public void setAdress(String adress) {
		// The old value is captured before assignment so the ADRESS event can report both values.
		String oldValue = this.adress;
		this.adress = adress;
		if (this.getPropertyChangeSupport() != null) {
			this.getPropertyChangeSupport().firePropertyChange(ADRESS,
					oldValue, adress);
		}
	}

	@Override
	public String toString() {
		return new StringBuilder("EmailAdress adress=").append(adress)
				.append(" id=").append(id).append(" version=").append(version)
				.toString();
	}

	@Override
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		// The persistence provider also writes this field through @Version. A manual call fires a
		// VERSION event when support exists.
		int oldValue = this.version;
		this.version = version;
		if (this.getPropertyChangeSupport() != null) {
			this.getPropertyChangeSupport().firePropertyChange(VERSION,
					oldValue, version);
		}

	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof EmailAdress)) {
			return false;
		}
		EmailAdress other = (EmailAdress) obj;
		// A new, unpersisted object has no id yet, so comparison falls back to the inherited
		// equals.
		if ((this.getId() == null) || (other.getId() == null)) {
			return super.equals(other);
		}
		if (this.getId().equals(other.getId())
				&& (this.getVersion() == other.getVersion())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Before an id exists, the inherited hash is used. After the provider assigns the id, the
		// hash switches to the id's hash, so its value changes at that point.
		if (this.getId() == null) {
			return super.hashCode();
		}
		int hashCode = this.getId().hashCode();
		return hashCode;
	}

	@Override
	public String getLinkName() {
		return null;
	}

}
