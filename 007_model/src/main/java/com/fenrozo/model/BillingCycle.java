/*
 * Maps a row of BILLING_CYCLE: a short and long name, a numeric code, three flags held as
 * references to YesNo rows, the owning company and a version. The field initializer generates the
 * id, so every instance has one before any constructor body runs. Only setAppCompany notifies
 * property-change listeners, and the other setters just store. equals compares the id and the
 * version, while hashCode uses the id alone.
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

@Entity
@Table(name = "BILLING_CYCLE")
public class BillingCycle extends PersistenceObject implements
		ICompanyDependent, Serializable {
	private static final long serialVersionUID = 1L;
	public static String SHORT_NAME = "shortName";
	public static String LONG_NAME = "longName";
	public static String VERSION = "version";
	public static String APP_COMPANY = "appCompany";

	/**
	 * Filled by getNewUID at construction, up to 36 characters.
	 */
	@Id
	@Column(name = "BILLING_CYCLE_ID", length = 36)
	private String billingCycleId = getNewUID();

	/**
	 * The short name is limited to 6 characters and the long name to 20, and both are required.
	 */
	@Column(name = "SHORT_NAME", length = 6, nullable = false)
	private String shortName;

	@Column(name = "LONG_NAME", length = 20, nullable = false)
	private String longName;

	/**
	 * Each of the three sign fields is a many-to-one link to YesNo through its own non-null join
	 * column, not a boolean column.
	 */
	@ManyToOne
	@JoinColumn(name = "ACTIVE_SIGN", nullable = false)
	private YesNo activeSign;

	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;

	@ManyToOne
	@JoinColumn(name = "SINGLE_SIGN", nullable = false)
	private YesNo singleSign;

	@ManyToOne
	@JoinColumn(name = "SUBSCRIBE_SIGN", nullable = false)
	private YesNo subscribeSign;

	/**
	 * This code column declares no nullable limit, and only the full constructor and its setter
	 * assign it.
	 */
	@Column(name = "BILLIN_CYCLE_CODE")
	private Short billingCycleCode;

	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	public BillingCycle() {
		super();
	}

	/**
	 * Delegates to the no-argument constructor first, so the generated id is in place, then
	 * assigns every field directly without firing change events.
	 */
	public BillingCycle(Short billingCycleCode, String shortName,
			String longName, YesNo activeSign, AppCompany appCompany,
			YesNo singleSign, YesNo subscribeSign) {
		this();
		this.billingCycleCode = billingCycleCode;
		this.shortName = shortName;
		this.longName = longName;
		this.activeSign = activeSign;
		this.appCompany = appCompany;
		this.singleSign = singleSign;
		this.subscribeSign = subscribeSign;
	}

	public String getBillingCycleId() {
		return billingCycleId;
	}

	public void setBillingCycleId(String billingCycleId) {
		this.billingCycleId = billingCycleId;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getLongName() {
		return longName;
	}

	public void setLongName(String longName) {
		this.longName = longName;
	}

	public YesNo getActiveSign() {
		return activeSign;
	}

	public void setActiveSign(YesNo activeSign) {
		this.activeSign = activeSign;
	}

	public AppCompany getAppCompany() {
		return appCompany;
	}

	public YesNo getSingleSign() {
		return singleSign;
	}

	public void setSingleSign(YesNo singleSign) {
		this.singleSign = singleSign;
	}

	public YesNo getSubscribeSign() {
		return subscribeSign;
	}

	public void setSubscribeSign(YesNo subscribeSign) {
		this.subscribeSign = subscribeSign;
	}

	/**
	 * Fires APP_COMPANY with the old and new companies when the support field is set.
	 */
	public void setAppCompany(AppCompany appCompany) {
		Object oldValue = this.appCompany;
		this.appCompany = appCompany;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(APP_COMPANY, oldValue,
					appCompany);
		}
	}

	public Short getBillingCycleCode() {
		return billingCycleCode;
	}

	public void setBillingCycleCode(Short billingCycleCode) {
		this.billingCycleCode = billingCycleCode;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public Object getId() {
		return getBillingCycleId();
	}

	/**
	 * The long name serves as the display name.
	 */
	public String getLinkName() {
		return getLongName();
	}

	/**
	 * Equal only when both ids match and the versions match, so one cycle at versions 1 and 2
	 * compares unequal. If either id is null, the superclass equals decides.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof BillingCycle))
			return false;
		BillingCycle other = (BillingCycle) obj;
		if ((this.getBillingCycleId() == null)
				|| (other.getBillingCycleId() == null))
			return super.equals(other);
		if (this.getBillingCycleId().equals(other.getBillingCycleId())
				& (this.getVersion() == other.getVersion()))
			return true;
		else
			return false;

	}

	/**
	 * Hashes the id alone, so the hash stays the same when a save changes the version; equals
	 * still compares the version.
	 */
	public int hashCode() {
		// A null id uses the superclass hash, as equals uses the superclass comparison.
		if (this.getBillingCycleId() == null)
			return super.hashCode();
		int hash = this.getBillingCycleId().hashCode();
		return hash;

	}
}
