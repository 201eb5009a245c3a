/*
 * Maps one row of APP_LIC: a registrant name, email and registration code, a registration type and
 * date held as Long values, a status, an owning AppCompany, and audit fields for creation and last
 * update. Every setter except setAppLicId first keeps the old value, then stores the new one, then
 * fires a change event named by the matching static constant when the inherited change-support
 * object exists. The key is assigned in the constructor and returned by getId. equals and hashCode
 * both fold in the superclass result and every mapped field, so they agree with each other.
 */
package com.fenrozo.model;

import java.io.Serializable;

import javax.persistence.Basic;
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
@Table(name = "APP_LIC")
public class AppLic extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {

	private static final long serialVersionUID = 1L;

	/**
	 * Property names used as event names in the setters; each string equals the Java field name it
	 * reports on.
	 */
	static public String NAME = "name";
	static public String EMAIL = "email";
	static public String REGISTRATION_CODE = "registrationCode";
	static public String REG_TYPE = "regType";
	static public String REG_DATE = "regDate";
	static public String APP_COMPANY = "appCompany";
	static public String APP_CODE = "appCode";
	static public String CREATED = "created";
	static public String CREATED_BY = "createdBy";
	static public String UPDATED = "updated";
	static public String UPDATED_BY = "updatedBy";
	static public String VERSION = "version";

	/**
	 * NAME_SIZE, EMAIL_SIZE and REGISTRATION_CODE_SIZE equal the 255 length declared on the
	 * matching columns below.
	 */
	static public int NAME_SIZE = 255;
	static public int MIN_NAME_SIZE = 3;
	static public int EMAIL_SIZE = 255;
	static public int REGISTRATION_CODE_SIZE = 255;
	static public int MIN_REGISTRATION_CODE_SIZE = 10;

	/**
	 * String key of up to 36 characters, filled by the constructor rather than by the database.
	 */
	@Id
	@Column(name = "APP_LIC_ID", length = 36)
	private String appLicId;

	@Column(name = "REG_NAME", length = 255, nullable = false)
	private String name;

	@Column(name = "REG_EMAIL", length = 255, nullable = false)
	private String email;

	@Column(name = "REG_CODE", length = 255, nullable = false)
	private String registrationCode;

	/**
	 * Starts at 0 so the not-null column has a value even when setRegType is never called.
	 */
	@Column(name = "REG_TYPE", nullable = false)
	private Long regType = 0L;

	@Column(name = "REG_DATE", nullable = false)
	private Long regDate = 0L;

	/**
	 * Starts at 0 because the column is non-optional; no accessor is declared here, but equals and
	 * hashCode include it.
	 */
	@Column(name = "STATUS")
	@Basic(optional = false)
	private Short status = 0;

	/**
	 * Required owner; the join column is not-null, so a row cannot be saved while this is null.
	 */
	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	protected AppCompany appCompany;

	@Column(name = "APP_CODE", length = 36)
	private String appCode;

	/**
	 * Both audit timestamps are not-null columns, while the user links below them may stay null.
	 */
	@Column(name = "CREATE_D", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private java.util.Date created;

	@ManyToOne
	@JoinColumn(name = "CREATED_BY_ID", nullable = true)
	private AppUser createdBy;

	@Column(name = "UPDATE_D", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private java.util.Date updated;

	@ManyToOne
	@JoinColumn(name = "UPDATED_BY_ID", nullable = true)
	private AppUser updatedBy;

	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	/**
	 * Gives each new instance its key from getNewUID at construction, before it is persisted.
	 */
	public AppLic() {
		this.appLicId = getNewUID();
	}

	public String getAppLicId() {
		return appLicId;
	}

	public void setAppLicId(String appLicId) {
		this.appLicId = appLicId;
	}

	public String getAppCode() {
		return appCode;
	}

	/**
	 * Old value is captured before assignment so the event carries both the previous and the new
	 * value.
	 */
	public void setAppCode(String appCode) {
		Object oldValue = this.appCode;
		this.appCode = appCode;
		// When no change-support object is present, the field still changes but no listener is
		// told.
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(AppLic.APP_CODE,
					oldValue, appCode);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		Object oldValue = this.name;
		this.name = name;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(AppLic.NAME, oldValue,
					name);
		}
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		Object oldValue = this.email;
		this.email = email;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(AppLic.EMAIL, oldValue,
					email);
		}
	}

	public String getRegistrationCode() {
		return registrationCode;
	}

	public void setRegistrationCode(String registrationCode) {
		Object oldValue = this.registrationCode;
		this.registrationCode = registrationCode;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(
					AppLic.REGISTRATION_CODE, oldValue, registrationCode);
		}
	}

	public Long getRegType() {
		return regType;
	}

	public void setRegType(Long regType) {
		Object oldValue = this.regType;
		this.regType = regType;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(AppLic.REG_TYPE, oldValue,
					regType);
		}
	}

	public Long getRegDate() {
		return regDate;
	}

	public void setRegDate(Long regDate) {
		Object oldValue = this.regDate;
		this.regDate = regDate;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(AppLic.REG_DATE, oldValue,
					regDate);
		}
	}

	@Override
	public AppCompany getAppCompany() {
		return appCompany;
	}

	@Override
	public void setAppCompany(AppCompany appCompany) {
		Object oldValue = this.appCompany;
		this.appCompany = appCompany;
		// Reaches the support object through its getter, unlike the other setters, which read the
		// field directly.
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(AppLic.APP_COMPANY,
					oldValue, appCompany);
		}
	}

	@Override
	public java.util.Date getCreated() {
		return created;
	}

	@Override
	public void setCreated(java.util.Date created) {
		Object oldValue = this.created;
		this.created = created;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(AppLic.CREATED, oldValue,
					created);
		}
	}

	@Override
	public java.util.Date getUpdated() {
		return updated;
	}

	@Override
	public void setUpdated(java.util.Date updated) {
		Object oldValue = this.updated;
		this.updated = updated;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(AppLic.UPDATED, oldValue,
					updated);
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
			propertyChangeSupport.firePropertyChange(AppLic.UPDATED_BY,
					oldValue, updatedBy);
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
			propertyChangeSupport.firePropertyChange(AppLic.CREATED_BY,
					oldValue, createdBy);
		}
	}

	/**
	 * Returns the same string as getAppLicId, the mapped primary key.
	 */
	@Override
	public Object getId() {
		return appLicId;
	}

	@Override
	public int getVersion() {
		return 0;
	}

	/**
	 * Maps a null name to "", so callers never receive null from this method.
	 */
	@Override
	public String getLinkName() {
		return this.name == null ? "" : this.name;
	}

	/**
	 * Depends on every mutable field, so the result changes whenever any setter runs or the
	 * version moves.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		// Seeded with the superclass hash; each following step multiplies by 31 and adds a field
		// hash or 0 for null. With seed h and every other field null or zero, the result is h
		// multiplied by 31 fourteen times, wrapping on int overflow.
		int result = super.hashCode();
		result = prime * result
				+ ((appCode == null) ? 0 : appCode.hashCode());
		result = prime * result
				+ ((appCompany == null) ? 0 : appCompany.hashCode());
		result = prime * result
				+ ((appLicId == null) ? 0 : appLicId.hashCode());
		result = prime * result + ((created == null) ? 0 : created.hashCode());
		result = prime * result
				+ ((createdBy == null) ? 0 : createdBy.hashCode());
		result = prime * result + ((email == null) ? 0 : email.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((regDate == null) ? 0 : regDate.hashCode());
		result = prime * result + ((regType == null) ? 0 : regType.hashCode());
		result = prime
				* result
				+ ((registrationCode == null) ? 0 : registrationCode.hashCode());
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		result = prime * result + ((updated == null) ? 0 : updated.hashCode());
		result = prime * result
				+ ((updatedBy == null) ? 0 : updatedBy.hashCode());
		// The int version is added directly since it has no null case.
		result = prime * result + version;
		return result;
	}

	/**
	 * Null-safe, field-by-field comparison in the same field order that hashCode uses.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The superclass check runs before the cast and must pass first; a false there ends the
		// comparison.
		if (!super.equals(obj))
			return false;
		// Exact class match, so an instance never equals an instance of a subclass even with
		// identical fields.
		if (getClass() != obj.getClass())
			return false;
		AppLic other = (AppLic) obj;
		// Each block treats two nulls as equal and a null against a non-null as unequal before
		// calling equals.
		if (appCode == null) {
			if (other.appCode != null)
				return false;
		} else if (!appCode.equals(other.appCode))
			return false;
		if (appCompany == null) {
			if (other.appCompany != null)
				return false;
		} else if (!appCompany.equals(other.appCompany))
			return false;
		if (appLicId == null) {
			if (other.appLicId != null)
				return false;
		} else if (!appLicId.equals(other.appLicId))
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
		if (email == null) {
			if (other.email != null)
				return false;
		} else if (!email.equals(other.email))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (regDate == null) {
			if (other.regDate != null)
				return false;
		} else if (!regDate.equals(other.regDate))
			return false;
		if (regType == null) {
			if (other.regType != null)
				return false;
		} else if (!regType.equals(other.regType))
			return false;
		if (registrationCode == null) {
			if (other.registrationCode != null)
				return false;
		} else if (!registrationCode.equals(other.registrationCode))
			return false;
		if (status == null) {
			if (other.status != null)
				return false;
		} else if (!status.equals(other.status))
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
		// Two otherwise identical records at different versions are unequal.
		if (version != other.version)
			return false;
		return true;
	}

}
