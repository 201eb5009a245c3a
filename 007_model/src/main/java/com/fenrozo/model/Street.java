/*
 * Maps a row of the STREET table to a JPA entity that belongs to a city, a street type and a
 * company, and carries audit fields for who created and last updated it. The no-argument
 * constructor gives each new instance its id from the inherited getNewUID and sets its created and
 * updated timestamps, and the three-argument constructor chains to it first. Most setters store
 * the new value and then notify listeners through the inherited property change support, using the
 * name constants declared at the top. Equality is by id and version, while hashCode uses the id
 * alone.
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
@Table(name = "STREET")
public class Street extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {

  private static final long serialVersionUID = 1L;
  public static String SEQ_NAME = "STREET_SEQ";
  public static String TABLE_NAME = "STREET";
  public static String ID_FIELD_NAME = "STREET_ID";
  /**
   * The property names below are the event names the setters fire, and each one matches the field
   * it names.
   */
  public static String STREET_ID = "streetId";
  public static String STREET_NAME = "streetName";
  public static String STREET_CODE = "streetCode";
  public static String CREATED = "created";
  public static String CREATED_BY = "createdBy";
  public static String UPDATED = "updated";
  public static String UPDATED_BY = "updatedBy";
  public static String APP_COMPANY = "appCompany";

  public static final String CITY = "city";

  public static final String STREET_TYPE = "streetType";

  public static String DEFAULT_SIGN = "defaultSign";

  public static String DEFAULT_SIGN_BOOL = "defaultSignBool";

  /**
   * Mirrors the STREET_CODE column length, as STREET_NAME_SIZE mirrors the STREET_NAME column, so
   * each constant must change together with its column.
   */
  public static int STREET_CODE_SIZE = 5;

  public static int STREET_NAME_SIZE = 100;

  /**
   * The constructor assigns this rather than the provider generating it, so an instance has an id
   * before it is persisted. The column holds up to 36 characters.
   */
  @Id
  @Column(name = "STREET_ID", length = 36)
  private String streetId;

  @Column(name = "STREET_NAME", nullable = true, length = 100)
  private String streetName;

  @Column(name = "STREET_CODE", nullable = false, length = 5)
  private String streetCode;

  /**
   * Holds 0 or 1 and is read through the Bool accessors below. It starts at 0 so that
   * getDefaultSignBool does not fail on a new instance.
   */
  @Column(name = "DEFAULT_SIGN", nullable = false)
  private Short defaultSign = 0;

  @ManyToOne
  @JoinColumn(name = "CITY_ID", referencedColumnName = "CITY_ID", nullable = false)
  private City city;

  @ManyToOne
  @JoinColumn(name = "STREET_TYPE_ID", referencedColumnName = "STREET_TYPE_ID", nullable = false)
  private StreetType streetType;
  
  @ManyToOne
  @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
  private AppCompany appCompany;

  /**
   * The provider bumps this on each update. It also takes part in equals.
   */
  @Version
  @Column(name = "OBJ_VERSION")
  private int version;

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
   * Only the three-argument constructor and its own setter write this field, and it plays no part
   * in equals or hashCode.
   */
  @Column(name = "OLD_STREET_ID", nullable = true)
  private Integer oldStreetId;

  /**
   * The two timestamps come from separate Date calls, so on a new instance they can differ by a
   * millisecond.
   */
  public Street() {
    this.streetId = getNewUID();
    this.created = new Date();
    this.updated = new Date();
  }

  /**
   * Calls this() first so the id and timestamps exist before the given fields are stored. City,
   * street type and company stay null and must be set before persisting, because their join
   * columns are not nullable.
   */
  public Street(Integer oldStreetId, String streetName, String streetCode) {
    this();
    this.oldStreetId = oldStreetId;
    this.streetName = streetName;
    this.streetCode = streetCode;
  }

  @Override
  public Object getId() {
    return this.getStreetId();
  }

  @Override
  public String getLinkName() {
    return this.getStreetName();
  }

  public String getStreetId() {
    return streetId;
  }

  public void setStreetId(String streetId) {
    this.streetId = streetId;
  }

  public String getStreetName() {
    return streetName;
  }

  /**
   * Stores the value first and fires afterwards, so a listener that reads the bean sees the new
   * name. The null check lets the setter work when no change support exists.
   */
  public void setStreetName(String streetName) {
    Object oldValue = this.streetName;
    this.streetName = streetName;
    if (getPropertyChangeSupport() != null) {
      getPropertyChangeSupport().firePropertyChange(Street.STREET_NAME, oldValue, streetName);
    }
  }

  public String getStreetCode() {
    return streetCode;
  }

  public void setStreetCode(String streetCode) {
    Object oldValue = this.streetCode;
    this.streetCode = streetCode;
    if (getPropertyChangeSupport() != null) {
      getPropertyChangeSupport().firePropertyChange(Street.STREET_CODE, oldValue, streetCode);
    }
  }

  @Override
  public AppCompany getAppCompany() {
    return this.appCompany;
  }

  @Override
  public void setAppCompany(AppCompany appCompany) {
    Object oldValue = this.appCompany;
    this.appCompany = appCompany;
    if (getPropertyChangeSupport() != null) {
      getPropertyChangeSupport().firePropertyChange(Street.APP_COMPANY, oldValue, appCompany);
    }
  }

  public City getCity() {
    return city;
  }

  public void setCity(City city) {
    Object oldValue = this.city;
    this.city = city;
    if (getPropertyChangeSupport() != null) {
      getPropertyChangeSupport().firePropertyChange(Street.CITY, oldValue, city);
    }
  }

  @Override
  public int getVersion() {
    return this.version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  @Override
  public Date getCreated() {
    return this.created;
  }

  @Override
  public void setCreated(Date created) {
    Object oldValue = this.created;
    this.created = created;
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
    }
  }

  @Override
  public Date getUpdated() {
    return this.updated;
  }

  @Override
  public void setUpdated(Date updated) {
    Object oldValue = this.updated;
    this.updated = updated;
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
    }
  }

  @Override
  public AppUser getUpdatedBy() {
    return this.updatedBy;
  }

  @Override
  public void setUpdatedBy(AppUser updatedBy) {
    Object oldValue = this.updatedBy;
    this.updatedBy = updatedBy;
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
    }
  }

  @Override
  public AppUser getCreatedBy() {
    return this.createdBy;
  }

  @Override
  public void setCreatedBy(AppUser createdBy) {
    Object oldValue = this.createdBy;
    this.createdBy = createdBy;
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
    }
  }

  public StreetType getStreetType() {
    return streetType;
  }

  /**
   * Stores the type without firing a change event, unlike the city setter.
   */
  public void setStreetType(StreetType streetType) {
    this.streetType = streetType;
  }

  public Short getDefaultSign() {
    return defaultSign;
  }

  public void setDefaultSign(Short defaultSign) {
    Short oldValue = this.defaultSign;
    this.defaultSign = defaultSign;
    if (getPropertyChangeSupport() != null) {
      getPropertyChangeSupport().firePropertyChange(Street.DEFAULT_SIGN, oldValue, defaultSign);
    }
  }

  /**
   * Returns TRUE only when defaultSign equals 1, so 0 or 2 both give FALSE. A null defaultSign
   * throws a NullPointerException here.
   */
  public Boolean getDefaultSignBool() {
    if (getDefaultSign().equals(Short.valueOf("1"))) {
      return Boolean.TRUE;
    } else {
      return Boolean.FALSE;
    }
  }

  /**
   * Maps TRUE to 1 and anything else to 0 through setDefaultSign, so the event that fires is
   * DEFAULT_SIGN and not DEFAULT_SIGN_BOOL. A null argument throws a NullPointerException.
   */
  public void setDefaultSignBool(Boolean defaultSignBool) {
    if (defaultSignBool.equals(Boolean.TRUE)) {
      setDefaultSign(Short.valueOf("1"));
    } else {
      setDefaultSign(Short.valueOf("0"));
    }
  }
  
  public Integer getOldStreetId() {
    return oldStreetId;
  }

  public void setOldStreetId(Integer oldStreetId) {
    this.oldStreetId = oldStreetId;
  }  

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof Street)) {
      return false;
    }
    Street other = (Street) obj;
    // When both ids are set, equality needs the same id and the same version. Id A at versions 3
    // and 3 is equal, but at versions 3 and 4 it is not. If either id is null, the superclass
    // decides.
    if (this.getStreetId() != null && other.getStreetId() != null) {
      if (this.getStreetId().equals(other.getStreetId()) && this.getVersion() == other.getVersion()) {
        return true;
      } else {
        return false;
      }
    } else {
      return super.equals(other);
    }
  }

  @Override
  public int hashCode() {
    // Must agree with equals: the id hash alone, so the hash stays the same after a versioned
    // update.
    if (this.getStreetId() == null) {
      // A null id falls back to the superclass hash, to match the superclass branch of equals.
      return super.hashCode();
    }
    int hashCode = this.getStreetId().hashCode();
    return hashCode;
  }

}
