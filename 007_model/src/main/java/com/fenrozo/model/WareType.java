/*
 * Describes a kind of ware for a company as a JPA entity on the WARE_TYPE table: name, optional
 * model, required kind, group and measure, an optional two-decimal price, notice, audit fields,
 * default flag and the ware cards that refer to it. Setters for stored fields fire change events
 * keyed by the public name constants whenever a property change support object exists, and the
 * constructor sets the key and creation time. Hashing uses only the superclass hash and the name,
 * while equality compares nearly every stored field and treats a null name, model or notice as an
 * empty string.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "WARE_TYPE")
public class WareType extends PersistenceObject implements Serializable, ICompanyDependent,
		IUpdateDependent {
	private static final long serialVersionUID = 1L;

	/**
	 * Database names for the table, its sequence and its key column.
	 */
	public static String SEQ_NAME = "WARE_TYPE_SEQ";
	public static String TABLE_NAME = "WARE_TYPE";
	public static String ID_FIELD_NAME = "WARE_TYPE_ID";

	/**
	 * Property names used as event keys in the setters below.
	 */
	public static String WARE_TYPE_ID = "wareTypeId";
	public static String WARE_TYPE_NAME = "wareTypeName";
	public static String WARE_TYPE_MODEL = "wareTypeModel";
	public static String WARE_KIND = "wareKind";
	public static String WARE_GROUP = "wareGroup";
	public static String MEASURE = "measure";
	public static String NOTICE = "notice";

	/**
	 * These sizes match the column lengths of WARE_TYPE_NAME, WARE_TYPE_MODEL and NOTICE.
	 */
	public static int WARE_TYPE_NAME_SIZE = 120;
	public static int WARE_TYPE_MODEL_SIZE = 30;
	public static int NOTICE_SIZE = 255;

	public static String APP_COMPANY = "appCompany";
	public static String CREATED = "created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	public static String VERSION = "version";
	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
	public static String PRICE = "price";

	@Id
	@Column(name = "WARE_TYPE_ID", length = 36)
	private String wareTypeId;

	@Column(name = "WARE_TYPE_NAME", nullable = false, length = 120)
	private String wareTypeName;

	@Column(name = "WARE_TYPE_MODEL", nullable = true, length = 30)
	private String wareTypeModel;

	@ManyToOne
	@JoinColumn(name = "WARE_KIND_ID", nullable = false)
	private WareKind wareKind;

	@ManyToOne
	@JoinColumn(name = "WARE_GROUP_ID", nullable = false)
	private WareGroup wareGroup;

	@ManyToOne
	@JoinColumn(name = "MEASURE_ID", nullable = false)
	private Measure measure;

	/**
	 * Protected rather than private, so subclasses can reach the owning company and the default
	 * flag directly.
	 */
	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	protected AppCompany appCompany;

	/**
	 * Starts at 0; the cast is needed because a plain int literal cannot be boxed to Short.
	 */
	@Column(name = "DEFAULT_SIGN", nullable = false)
	protected Short defaultSign = (short) 0;

	/**
	 * Up to 16 digits with 2 after the point; the value is optional.
	 */
	@Column(name = "PRICE", nullable = true, precision = 16, scale = 2)
	private BigDecimal price;

	@Column(name = "NOTICE", nullable = true, length = 255)
	private String notice;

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
	 * Inverse side owned by WareCard.wareType; CascadeType.ALL carries persist, merge and remove
	 * on this type to its cards.
	 */
	@OneToMany(mappedBy = "wareType", cascade = CascadeType.ALL)
	private Set<WareCard> wareCardsCollection;

	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	/**
	 * Only the creation time is set here; updated keeps null until setUpdated is called.
	 */
	public WareType() {
		this.wareTypeId = this.getNewUID();
		this.created = new Date();
	}

	@Override
	public Object getId() {
		return getWareTypeId();
	}

	/**
	 * Joins name and model with one space, writing null parts as empty text; for name "Bolt" and
	 * no model it gives "Bolt " with a trailing space, and with both null it gives a single space.
	 */
	@Override
	public String getLinkName() {
		return new StringBuilder(wareTypeName == null ? "" : wareTypeName).append(" ")
				.append(wareTypeModel == null ? "" : wareTypeModel).toString();
	}

	public Set<WareCard> getWareCardsCollection() {
		return wareCardsCollection;
	}

	/**
	 * Replaces the set reference without firing a change event.
	 */
	public void setWareCardsCollection(Set<WareCard> wareCardsCollection) {
		this.wareCardsCollection = wareCardsCollection;
	}

	public String getWareTypeId() {
		return wareTypeId;
	}

	/**
	 * Changes the key without firing a change event.
	 */
	public void setWareTypeId(String wareTypeId) {
		this.wareTypeId = wareTypeId;
	}

	public String getWareTypeName() {
		return wareTypeName;
	}

	public void setWareTypeName(String wareTypeName) {
		Object oldValue = this.wareTypeName;
		this.wareTypeName = wareTypeName;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(WARE_TYPE_NAME, oldValue,
					this.wareTypeName);
	}

	public String getWareTypeModel() {
		return wareTypeModel;
	}

	public void setWareTypeModel(String model) {
		Object oldValue = this.wareTypeModel;
		this.wareTypeModel = model;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(WARE_TYPE_MODEL, oldValue,
					this.wareTypeModel);
	}

	public WareKind getWareKind() {
		return wareKind;
	}

	public void setWareKind(WareKind wareKind) {
		Object oldValue = this.wareKind;
		this.wareKind = wareKind;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(WARE_KIND, oldValue, this.wareKind);
	}

	public Measure getMeasure() {
		return this.measure;
	}

	public void setMeasure(Measure measure) {
		Object oldValue = this.measure;
		this.measure = measure;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(MEASURE, oldValue, this.measure);
	}

	public WareGroup getWareGroup() {
		return wareGroup;
	}

	public void setWareGroup(WareGroup wareGroup) {
		Object oldValue = this.wareGroup;
		this.wareGroup = wareGroup;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(WARE_GROUP, oldValue,
					this.wareGroup);
	}

	public BigDecimal getPrice() {
		return price;
	}

	/**
	 * Fires a PRICE event; BigDecimal keeps the scale, so 1.0 and 1.00 are different values for
	 * the event and for equals.
	 */
	public void setPrice(BigDecimal price) {
		Object oldValue = this.price;
		this.price = price;
		if (propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(PRICE, oldValue, this.price);
	}

	@Override
	public AppCompany getAppCompany() {
		return this.appCompany;
	}

	@Override
	public void setAppCompany(AppCompany appCompany) {
		Object oldValue = this.appCompany;
		this.appCompany = appCompany;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue,
					this.appCompany);
	}

	@Override
	public int getVersion() {
		return version;
	}

	/**
	 * The JPA provider checks and raises this value on each update for optimistic locking.
	 */
	public void setVersion(int version) {
		int oldValue = this.version;
		this.version = version;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(VERSION, oldValue, this.version);
	}

	public Short getDefaultSign() {
		return this.defaultSign;
	}

	public void setDefaultSign(Short defaultSign) {
		Short oldValue = this.defaultSign;
		this.defaultSign = defaultSign;
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue,
					this.defaultSign);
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
			this.propertyChangeSupport.firePropertyChange(CREATED, oldValue, this.created);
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
			this.propertyChangeSupport.firePropertyChange(UPDATED, oldValue, this.updated);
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
			this.propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, this.updatedBy);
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
			this.propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, this.createdBy);
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		Object oldValue = this.notice;
		this.notice = notice;
		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(NOTICE, oldValue, this.notice);
	}

	/**
	 * Uses only the superclass hash and the name, which stays consistent with equals: a null name
	 * adds 0 and "".hashCode() is also 0, so a null name and an empty name hash the same.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((wareTypeName == null) ? 0 : wareTypeName.hashCode());
		return result;
	}

	/**
	 * The class check is exact, so subclass instances never match; the set of ware cards does not
	 * take part.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		WareType other = (WareType) obj;
		if (appCompany == null) {
			if (other.appCompany != null)
				return false;
		} else if (!appCompany.equals(other.appCompany))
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
		if (defaultSign == null) {
			if (other.defaultSign != null)
				return false;
		} else if (!defaultSign.equals(other.defaultSign))
			return false;
		if (measure == null) {
			if (other.measure != null)
				return false;
		} else if (!measure.equals(other.measure))
			return false;
		// BigDecimal.equals also compares scale, so a price of 5.0 does not match 5.00 even though
		// both are the same amount.
		if (price == null) {
			if (other.price != null)
				return false;
		} else if (!price.equals(other.price))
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
		// Version takes part, so two copies of the same row compare unequal once one of them has
		// been updated.
		if (version != other.version)
			return false;
		if (wareGroup == null) {
			if (other.wareGroup != null)
				return false;
		} else if (!wareGroup.equals(other.wareGroup))
			return false;
		if (wareKind == null) {
			if (other.wareKind != null)
				return false;
		} else if (!wareKind.equals(other.wareKind))
			return false;
		if (wareTypeId == null) {
			if (other.wareTypeId != null)
				return false;
		} else if (!wareTypeId.equals(other.wareTypeId))
			return false;
		// A null model, name or notice in either object matches an empty string in the other object.
		if (wareTypeModel == null) {
			if (other.wareTypeModel != null && other.wareTypeModel.length() != 0)
				return false;
		} else if (!wareTypeModel.equals(other.wareTypeModel == null ? "" : other.wareTypeModel))
			return false;
		if (wareTypeName == null) {
			if (other.wareTypeName != null && other.wareTypeName.length() != 0)
				return false;
		} else if (!wareTypeName.equals(other.wareTypeName == null ? "" : other.wareTypeName))
			return false;
		if (notice == null) {
			if (other.notice != null && other.notice.length() != 0)
				return false;
		} else if (!notice.equals(other.notice == null ? "" : other.notice))
			return false;
		return true;
	}

}
