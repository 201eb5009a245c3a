/*
 * Holds a country for one company: its name, two- and three-letter codes, an ISO code, a default
 * flag, and audit fields for who created and last updated it and when. A new instance gets its id
 * from getNewUID and the current time as its creation date. The audit, company and default-flag
 * setters fire property change events when change support is present; the name and code setters do
 * not. The default flag is stored as a Short holding 0 or 1 and is also offered through a Boolean
 * view. Equality needs the id and version to match, while the hash uses the id alone.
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
 * Класс "Страна"
 * 
 **/

@Entity
@Table(name="COUNTRY")
public class Country extends PersistenceObject implements Serializable,ICompanyDependent,IUpdateDependent {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Public name constants: the table, sequence and id column names, then the property names used
	 * in change events, then size limits that match the name and two-letter code columns.
	 */
	public static String SEQ_NAME = "COUNTRY_SEQ";
	
	public static String TABLE_NAME = "COUNTRY";
	public static String ID_FIELD_NAME = "COUNTRY_ID";
	
	public static String COUNTRY_ID = "countryId";
	public static String COUNTRY_NAME = "countryName";
	public static String CODE_A2 = "codeA2"; 
	public static String CODE_A3 = "codeA3"; 
	public static String CODE_ISO = "codeISO"; 
	public static String CREATED = "created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	public static String APP_COMPANY = "appCompany";
	public static String DEFAULT_SIGN = "defaultSign";
	/**
	 * Names the Boolean view of the flag; setDefaultSignBool fires its event under DEFAULT_SIGN,
	 * not under this name.
	 */
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
	
	public static int COUNTRY_NAME_SIZE = 100;
	public static int CODE_A2_SIZE = 2;
	
	@Id
	@Column(name="COUNTRY_ID", length=36)
	private String countryId;
	@Column(name="COUNTRY_NAME", nullable=true, length=100)
	private String countryName;
	/**
	 * The code columns set no nullable option, so JPA's default applies and null is allowed.
	 */
	@Column(name="CODE_A2", length=2)
	private String codeA2;
	@Column(name="CODE_A3", length=3)
	private String codeA3;
	@Column(name="CODE_ISO", length=3)
	private String codeISO;
	/**
	 * Starts at 0 so the non-null column has a value; the Boolean accessors treat 1 as true and
	 * any other value as false.
	 */
	@Column(name="DEFAULT_SIGN", nullable=false)
	private Short defaultSign = (short)0;	
	@ManyToOne
	@JoinColumn(name="APP_COMPANY_ID", nullable=false)
	private com.fenrozo.model.AppCompany appCompany;
	
	
	/**
	 * Maintained by JPA for optimistic locking, and also part of equals.
	 */
	@Version
	@Column(name="OBJ_VERSION")
	private int version;
	
	/**
	 * Both dates are non-null columns. The constructor fills created, but updated gets a value
	 * only through setUpdated, so it must be set before the row is saved.
	 */
	@Column(name="CREATE_D", nullable=false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date created;
	@ManyToOne
	@JoinColumn(name="CREATED_BY_ID", nullable=true)
	private AppUser createdBy;
	@Column(name="UPDATE_D", nullable=false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updated;
	@ManyToOne
	@JoinColumn(name="UPDATED_BY_ID", nullable=true)
	private AppUser updatedBy;
	
	
	
	public Country() {
		// The creation time comes from the local clock when the object is built, not when the row
		// is inserted.
		this.countryId = getNewUID();
		this.created = new Date();
	}

	@Override
	public Object getId() {
		return getCountryId();
	}

	@Override
	public String getLinkName() {
		return getCountryName();
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCodeA2() {
		return codeA2;
	}

	public void setCodeA2(String codeA2) {
		this.codeA2 = codeA2;
	}

	public String getCodeA3() {
		return codeA3;
	}

	public void setCodeA3(String codeA3) {
		this.codeA3 = codeA3;
	}

	public String getCodeISO() {
		return codeISO;
	}

	public void setCodeISO(String codeISO) {
		this.codeISO = codeISO;
	}

	@Override
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public Date getCreated() {
		return created;
	}

	@Override
	public void setCreated(Date created) {
		Date oldValue = this.created;
		this.created = created;
		// Reads the inherited field directly, where the other setters call
		// getPropertyChangeSupport; both forms skip the event when the field is null.
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
		}
	}

	@Override
	public Date getUpdated() {
		return updated;
	}

	@Override
	public void setUpdated(Date updated) {
		Date oldValue = this.updated;
		this.updated = updated;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
		}
	}

	@Override
	public AppUser getUpdatedBy() {
		return updatedBy;
	}

	@Override
	public void setUpdatedBy(AppUser updatedBy) {
		AppUser oldValue = this.updatedBy;
		this.updatedBy = updatedBy;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
		}
	}

	@Override
	public AppUser getCreatedBy() {
		return createdBy;
	}

	@Override
	public void setCreatedBy(AppUser createdBy) {
		AppUser oldValue = this.createdBy;
		this.createdBy = createdBy;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
		}
	}

	@Override
	public com.fenrozo.model.AppCompany getAppCompany() {
		return appCompany;
	}

	@Override
	public void setAppCompany(com.fenrozo.model.AppCompany appCompany) {
		com.fenrozo.model.AppCompany oldValue = this.appCompany;
		this.appCompany = appCompany;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
		}
	}
	
	public Short getDefaultSign() {
		return defaultSign;
	}

	public void setDefaultSign(Short defaultSign) {
		Short oldValue = this.defaultSign;
		this.defaultSign = defaultSign;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
		}
	}
	
	public Boolean getDefaultSignBool() {
		// Calls equals on the stored Short, so defaultSign must not be null. For example, 1 gives
		// TRUE, while 0 or 2 give FALSE.
		if (this.getDefaultSign().equals((short)1)) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}
	
	public void setDefaultSignBool(Boolean defaultSignBool) {
		// A null argument throws NullPointerException. TRUE stores 1 and FALSE stores 0 through
		// setDefaultSign, so the change event goes out under DEFAULT_SIGN.
		if (defaultSignBool.equals(Boolean.TRUE)) {
			this.setDefaultSign((short)1);
		} else {
			this.setDefaultSign((short)0);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Country)) {
			return false;
		}
		Country other = (Country)  obj;
		// A null obj fails the instanceof test and gives false. When both ids are set, equal ids
		// with versions 2 and 5 still compare unequal.
		if (this.getCountryId() == null || other.getCountryId() == null) {
			return super.equals(other);
		}
		return this.getCountryId().equals(other.getCountryId()) && this.getVersion() == other.getVersion(); 
	}
	@Override
	public int hashCode() {
		if (this.getCountryId() == null) {
			return super.hashCode();
		}
		// Hashes the id alone, so the hash stays the same when a save changes the version.
		int hashCode = this.getCountryId().hashCode();
		return hashCode;
	}

	@Override
	public String toString() {
		// getId returns the country id, so the text reads "Country id=<id>, name=<name>", and a
		// null name prints as null.
		return "Country id=" + getId() + ", name=" + getCountryName();
	}

}
