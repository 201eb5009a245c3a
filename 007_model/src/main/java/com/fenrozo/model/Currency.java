/*
 * Maps one currency row of the CURRENCY table to a company-owned entity with audit fields, for
 * JPA. The constructor gives each new instance a fresh string id and a creation time. The audit,
 * company and default-sign setters record the old value and fire a property-change event when
 * change support exists. The name, short-name and id setters fire no event. The default sign is
 * stored as a Short holding 0 or 1 and is also exposed as a Boolean. equals compares id plus
 * optimistic-lock version, while hashCode uses the id only.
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
@Table(name = "CURRENCY")
public class Currency extends PersistenceObject implements Serializable,
		ICompanyDependent, IUpdateDependent {

	private static final long serialVersionUID = 1L;

	public static String SEQ_NAME = "CURRENCY_SEQ";

	public static String TABLE_NAME = "CURRENCY";

	public static String ID_FIELD_NAME = "CURRENCY_ID";

	/**
	 * These property names are the keys passed to firePropertyChange. CURRENCY_DESCR names the
	 * short-name property. No event is ever fired under DEFAULT_SIGN_BOOL, because the Boolean
	 * setter fires under DEFAULT_SIGN.
	 */
	public static String CURRENCY_ID = "currencyId";
	public static String CURRENCY_NAME = "currencyName";
	public static String CURRENCY_DESCR = "currencyShortName";
	public static String CREATED = "created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	public static String APP_COMPANY = "appCompany";
	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";

	/**
	 * These sizes equal the column lengths of currencyName (30) and currencyShortName (10), so
	 * input can be checked against them before saving.
	 */
	public static int CURRENCY_NAME_SIZE = 30;
	public static int CURRENCY_SHORT_NAME_SIZE = 10;

	@Id
	@Column(name = "CURRENCY_ID", length = 36)
	private String currencyId;

	@Column(name = "CURRENCY_SHORT_NAME", nullable = true, length = 10)
	private String currencyShortName;

	@Column(name = "CURRENCY_NAME", nullable = false, length = 30)
	private String currencyName;

	/**
	 * The company column is not nullable, so appCompany must be set before the entity is
	 * persisted.
	 */
	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;

	/**
	 * The persistence provider manages this value for optimistic locking. It also takes part in
	 * equals.
	 */
	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	/**
	 * Both timestamps are non-null columns. The constructor fills only created, so updated must be
	 * set before the first insert.
	 */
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
	 * A new currency starts as not the default (0).
	 */
	@Column(name = "DEFAULT_SIGN", nullable = false)
	private Short defaultSign = (short) 0; /*
											 * true = (short)1, false =
											 * (short)0;
											 */

	public Currency() {
		// The id is set at construction, so hashCode and equals work on the id from the start,
		// even before persisting.
		this.currencyId = this.getNewUID();
		this.created = new Date();
	}

	@Override
	public Object getId() {
		return this.getCurrencyId();
	}

	@Override
	public String getLinkName() {
		// For example, the name "Euro" and short name "EUR" give "Euro - EUR". A null short name
		// gives just "Euro".
		if (this.getCurrencyShortName() != null) {
			return new StringBuilder(this.getCurrencyName()).append(" - ")
					.append(this.getCurrencyShortName()).toString();
		} else {
			return this.getCurrencyName();
		}
	}

	public String getCurrencyId() {
		return this.currencyId;
	}

	public void setCurrencyId(String currencyId) {
		this.currencyId = currencyId;
	}

	public String getCurrencyName() {
		return this.currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getCurrencyShortName() {
		return this.currencyShortName;
	}

	public void setCurrencyShortName(String description) {
		this.currencyShortName = description;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public Date getCreated() {
		return this.created;
	}

	public void setCreated(Date created) {
		// The old value is kept before assignment so listeners receive both values.
		// PropertyChangeSupport sends no event when old and new are equal and non-null.
		Object oldValue = this.created;
		this.created = created;
		if (this.propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(CREATED, oldValue,
					created);
		}
	}

	public Date getUpdated() {
		return updated;
	}

	public void setUpdated(Date updated) {
		Object oldValue = this.updated;
		this.updated = updated;
		if (this.propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(UPDATED, oldValue,
					updated);
		}
	}

	public AppUser getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(AppUser updatedBy) {
		Object oldValue = this.updatedBy;
		this.updatedBy = updatedBy;
		if (this.propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue,
					updatedBy);
		}
	}

	public AppUser getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(AppUser createdBy) {
		Object oldValue = this.createdBy;
		this.createdBy = createdBy;
		if (this.propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(CREATED_BY,
					oldValue, createdBy);
		}
	}

	public Short getDefaultSign() {
		return defaultSign;
	}

	public void setDefaultSign(Short defaultSign) {
		Short oldValue = this.defaultSign;
		this.defaultSign = defaultSign;
		// This setter reaches the change support through the getter rather than the field, but the
		// check-then-fire order is the same.
		if (this.getPropertyChangeSupport() != null) {
			this.getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN,
					oldValue, defaultSign);
		}
	}

	public Boolean getDefaultSignBool() {
		// Only a stored 1 maps to TRUE. Any other value, such as 0 or 2, maps to FALSE.
		if (this.getDefaultSign().equals(Short.valueOf("1"))) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}

	public void setDefaultSignBool(Boolean defaultSignBool) {
		// The value is routed through setDefaultSign, so the change event carries the DEFAULT_SIGN
		// name and the Short values.
		if (defaultSignBool.equals(Boolean.TRUE)) {
			this.setDefaultSign(Short.valueOf("1"));
		} else {
			this.setDefaultSign(Short.valueOf("0"));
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
		if (this.getPropertyChangeSupport() != null) {
			this.getPropertyChangeSupport().firePropertyChange(APP_COMPANY,
					oldValue, appCompany);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Currency)) {
			return false;
		}
		Currency other = (Currency) obj;
		// If either id is missing, the inherited comparison decides.
		if ((this.getCurrencyId() == null) || (other.getCurrencyId() == null)) {
			return super.equals(other);
		}
		// The same id with different versions counts as unequal. For example, id "a" at version 3
		// and id "a" at version 4 are not equal.
		if (this.getCurrencyId().equals(other.getCurrencyId())
				&& (this.getVersion() == other.getVersion())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// When the id is null, the inherited hash is used, which matches the fallback in equals.
		if (this.getCurrencyId() == null) {
			return super.hashCode();
		}
		// The hash is the id hash alone, so it stays the same when the version changes.
		int hashCode = this.getCurrencyId().hashCode();
		return hashCode;
	}
}
