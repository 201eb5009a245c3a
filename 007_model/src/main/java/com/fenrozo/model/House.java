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
 * A House object contains all relevant information about a house.
 */
@Entity
@Table(name = "HOUSE")
public class House extends PersistenceObject implements Serializable,
		ICompanyDependent, IUpdateDependent {

	private static final long serialVersionUID = 1L;

	/** house id. */
	@Id
	@Column(name = "HOUSE_ID", length = 36)
	private String houseId = getNewUID();

	/** app company. */
	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;

	/** house no. */
	@Column(name = "HOUSE_NO", nullable = true, length = 10)
	private String houseNo;

	/** zip code. */
	@Column(name = "ZIP_CODE", length = 10, nullable = true)
	private String zipCode;

	/** flat quantity; 1 if it's a house with one flat, 2 if two, ... */
	@Column(name = "FLAT_QUANTITY", nullable = false)
	private Integer flatQuantity;

	/**
	 * Maintained by JPA for optimistic locking; equals reads it too, so an updated House no
	 * longer equals its earlier copy.
	 */
	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	@Column(name="OLD_HOUSE_ID", nullable=false)
	private Long oldHouseId;

	/**
	 * Country, region, city, street and area are all required by their join columns and must be
	 * set before the house is persisted.
	 */
	@ManyToOne
	@JoinColumn(name = "COUNTRY_ID", referencedColumnName = "COUNTRY_ID",
			nullable = false)
	private Country country;

	@ManyToOne
	@JoinColumn(name = "REGION_ID", referencedColumnName = "REGION_ID",
			nullable = false)
	private Region region;

	@ManyToOne
	@JoinColumn(name = "CITY_ID", referencedColumnName = "CITY_ID",
			nullable = false)
	private City city;

	@ManyToOne
	@JoinColumn(name = "STREET_ID", referencedColumnName = "STREET_ID",
			nullable = false)
	private Street street;

	@ManyToOne
	@JoinColumn(name = "AREA_ID", referencedColumnName = "AREA_ID",
			nullable = false)
	private Area area;

	/** the name of the id field. */
	public static String HOUSE_ID = "houseId";

	/** the name of the house no. */
	public static String HOUSE_NO = "houseNo";

	/** the name of the street field. */
	public static final String STREET = "street";

	/** the name of the zip code field. */
	public static final String ZIP_CODE = "zipCode";

	/** the name of the house city field. */
	public static final String CITY = "city";

	/** the name of the house region field. */
	public static final String REGION = "region";

	/** the name of the house area field. */
	public static final String AREA = "area";

	/** the name of the house country field. */
	public static final String COUNTRY = "country";

	/** the name of the flat quantity field. */
	public static final String FLAT_QUANTITY = "flatQuantity";

	/** the name of the created field. */
	public static String CREATED = "created";

	/** the name of the createdBy field. */
	public static String CREATED_BY = "createdBy";

	/** the name of the updated field. */
	public static String UPDATED = "updated";

	/** the name of the updatedBy field. */
	public static String UPDATED_BY = "updatedBy";

	/** the name of the application company field. */
	public static String APP_COMPANY = "appCompany";

	/** maximum character size of the zip code field. */
	public static int ZIP_CODE_SIZE = 10;

	/** created. */
	@Column(name="CREATE_D", nullable=false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date created = new Date();

	/**
	 * Creator and updater may stay null, while the timestamps beside them are non-null and start
	 * at construction time.
	 */
	@ManyToOne
	@JoinColumn(name="CREATED_BY_ID", nullable=true)
	private AppUser createdBy;

	/** updated. */
	@Column(name="UPDATE_D", nullable=false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updated = new Date();

	@ManyToOne
	@JoinColumn(name="UPDATED_BY_ID", nullable=true)
	private AppUser updatedBy;

	/**
	 * Constructor.
	 */
	public House() {
		super();
		// FLAT_QUANTITY is non-null, so a new house counts as one flat until told otherwise.
		this.setFlatQuantity(Integer.valueOf(1));

		// OLD_HOUSE_ID is non-null, so -1 stands for no old id; passing null to setOldHouseId
		// would break that column.
		oldHouseId = new Long(-1L);
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.model.PersistenceObject#getId()
	 */
	@Override
	public Object getId() {
		return getHouseId();
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.model.PersistenceObject#getLinkName()
	 */
	@Override
	public String getLinkName() {
		// The link text is the house number, which may be null.
		return getHouseNo();
	}

	/**
	 * Getter method for house id.
	 * @return the house id.
	 */
	public String getHouseId() {
		return houseId;
	}

	/**
	 * Setter method for house id.
	 * @param houseId the house id to set.
	 */
	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	/**
	 * Getter method for appCompany.
	 * @return the app Company.
	 */
	public AppCompany getAppCompany() {
		return appCompany;
	}

	/**
	 * Setter method for appCompany.
	 * @param appCompany the appCompany to set.
	 */
	public void setAppCompany(AppCompany appCompany) {
		Object oldValue = this.appCompany;
		this.appCompany = appCompany;

		// Property change support may be absent, so events fire only when it exists; every
		// notifying setter uses the same guard.
		if (getPropertyChangeSupport() != null)
			getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
	}

	/**
	 * Getter method for house no.
	 * @return the houseNo.
	 */
	public String getHouseNo() {
		return houseNo;
	}

	/**
	 * Setter method for houseNo.
	 * @param houseNo the houseNo to set.
	 */
	public void setHouseNo(String houseNo) {
		// Unlike the address setters, this one fires no property change, so bound listeners do not
		// see house number edits.
		this.houseNo = houseNo;
	}

	public Integer getFlatQuantity() {
		return flatQuantity;
	}

	/**
	 * No change event; null here would break the non-null FLAT_QUANTITY column.
	 */
	public void setFlatQuantity(Integer flatQuantity) {
		this.flatQuantity = flatQuantity;
	}

	/**
	 * Getter method for zip code.
	 * @return the zipcode.
	 */
	public String getZipCode() {
		return zipCode;
	}

	/**
	 * Setter method for zipcode.
	 * @param zipcode the zipcode to set.
	 */
	public void setZipCode(String zipcode) {
		Object oldValue = this.zipCode;
		this.zipCode = zipcode;

		if (getPropertyChangeSupport() != null)
			getPropertyChangeSupport().firePropertyChange(ZIP_CODE, oldValue, zipcode);
	}

	/**
	 * Getter method for street.
	 * @return the street.
	 */
	public Street getStreet() {
		return street;
	}

	/**
	 * Setter method for street.
	 * @param street the street to set.
	 */
	public void setStreet(Street street) {
		Object oldValue = this.street;
		this.street = street;

		if (getPropertyChangeSupport() != null)
			getPropertyChangeSupport().firePropertyChange(STREET, oldValue, street);
	}

	/**
	 * Getter method for area.
	 * @return the area.
	 */
	public Area getArea() {
		return area;
	}

	/**
	 * Setter method for area.
	 * @param area the area to set.
	 */
	public void setArea(Area area) {
		Object oldValue = this.area;
		this.area = area;

		if (getPropertyChangeSupport() != null)
			getPropertyChangeSupport().firePropertyChange(AREA, oldValue, area);
	}

	/**
	 * Getter method for country.
	 * @return the country.
	 */
	public Country getCountry() {
		return country;
	}

	/**
	 * Setter method for country.
	 * @param country the country to set.
	 */
	public void setCountry(Country country) {
		Object oldValue = this.country;
		this.country = country;

		if (getPropertyChangeSupport() != null)
			getPropertyChangeSupport().firePropertyChange(COUNTRY, oldValue, country);
	}

	/**
	 * Getter method for region.
	 * @return the region.
	 */
	public Region getRegion() {
		return region;
	}

	/**
	 * Setter method for region.
	 * @param region the region to set.
	 */
	public void setRegion(Region region) {
		Object oldValue = this.region;
		this.region = region;

		if (getPropertyChangeSupport() != null)
			getPropertyChangeSupport().firePropertyChange(REGION, oldValue, region);
	}

	/**
	 * Getter method for city.
	 * @return the city.
	 */
	public City getCity() {
		return city;
	}

	/**
	 * Setter method for city.
	 * @param city the city to set.
	 */
	public void setCity(City city) {
		Object oldValue = this.city;
		this.city = city;

		if (getPropertyChangeSupport() != null)
			getPropertyChangeSupport().firePropertyChange(CITY, oldValue, city);
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.model.PersistenceObject#getVersion()
	 */
	@Override
	public int getVersion() {
		return version;
	}

	/**
	 * Setting this by hand alters equals and the optimistic lock check at once.
	 */
	public void setVersion(int version) {
		this.version = version;
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.model.IUpdateDependent#getCreated()
	 */
	@Override
	public Date getCreated() {
		return created;
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.model.IUpdateDependent#setCreated(java.util.Date)
	 */
	@Override
	public void setCreated(Date created) {
		Object oldValue = this.created;
		this.created = created;

		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.model.IUpdateDependent#getUpdated()
	 */
	@Override
	public Date getUpdated() {
		return updated;
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.model.IUpdateDependent#setUpdated(java.util.Date)
	 */
	@Override
	public void setUpdated(Date updated) {
		Object oldValue = this.updated;
		this.updated = updated;

		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.model.IUpdateDependent#getUpdatedBy()
	 */
	@Override
	public AppUser getUpdatedBy() {
		return updatedBy;
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.model.IUpdateDependent#setUpdatedBy(com.fenrozo.model.AppUser)
	 */
	@Override
	public void setUpdatedBy(AppUser updatedBy) {
		Object oldValue = this.updatedBy;
		this.updatedBy = updatedBy;

		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.model.IUpdateDependent#getCreatedBy()
	 */
	@Override
	public AppUser getCreatedBy() {
		return createdBy;
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.model.IUpdateDependent#setCreatedBy(com.fenrozo.model.AppUser)
	 */
	@Override
	public void setCreatedBy(AppUser createdBy) {
		Object oldValue = this.createdBy;
		this.createdBy = createdBy;

		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
	}

	public Long getOldHouseId() {
		return oldHouseId;
	}

	public void setOldHouseId(Long oldHouseId) {
		this.oldHouseId = oldHouseId;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// An instanceof test rather than getClass, so a subclass instance with the same id and
		// version also compares equal.
		if (!(obj instanceof House))
			return false;

		final House other = (House) obj;

		// When either side has no id, the decision is left to the superclass.
		if ((this.getHouseId() == null) || (other.getHouseId() == null))
			return super.equals(other);

		if (!this.getHouseId().equals(other.getHouseId()))
			return false;

		// Same houseId but a different version means not equal, so a stale copy and the reloaded
		// row compare unequal.
		if (this.getVersion() != other.getVersion())
			return false;

		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		if (this.getHouseId() == null)
			return super.hashCode();

		int hash = this.getHouseId().hashCode();
		// Only the houseId is hashed, so a House kept in a hashed collection across an update still
		// hashes to where it was stored; equals still compares the version.

		return hash;
	} 
}
