/*
 * Maps a row of the STREET_TYPE table to a JPA entity owned by a company, with a short name, an
 * optional description, a default flag and audit fields. The no-argument constructor assigns the
 * id through the inherited getNewUID and stamps both timestamps. The setters for the audit fields,
 * company and default sign notify listeners through the inherited property change support, while
 * the name and description setters do not. getLinkName builds the display text from name and
 * description, and equality is by id and version while hashCode uses the id alone.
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
@Table(name = "STREET_TYPE")
public class StreetType extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {

  private static final long serialVersionUID = 1L;
  
  public static String SEQ_NAME = "STREET_TYPE_SEQ";
  public static String TABLE_NAME = "STREET_TYPE";
  public static String ID_FIELD_NAME = "STREET_TYPE_ID";
  public static String STREET_TYPE_ID = "streetTypeId";
  public static String STREET_TYPE_NAME = "streetTypeName";
  public static String STREET_TYPE_DESCR = "description";
  public static String CREATED = "created";
  public static String CREATED_BY = "createdBy";
  public static String UPDATED = "updated";
  public static String UPDATED_BY = "updatedBy";
  public static String APP_COMPANY = "appCompany";

  public static String DEFAULT_SIGN = "defaultSign";

  public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
  
  /**
   * These mirror the lengths of the STREET_TYPE_NAME and STREET_TYPE_DESCR columns, 10 and 30, so
   * each must change together with its column.
   */
  public static int STREET_TYPE_NAME_SIZE = 10;  
  public static int STREET_TYPE_DESCR_SIZE = 30;
  
  /**
   * The constructor assigns this rather than the provider generating it, so equals and hashCode
   * see an id even before the instance is persisted.
   */
  @Id
  @Column(name = "STREET_TYPE_ID", length = 36)
  private String streetTypeId;

  @Column(name = "STREET_TYPE_NAME", nullable = false, length = 10)
  private String streetTypeName;

  @Column(name = "STREET_TYPE_DESCR", nullable = true, length = 30)
  private String description;

  @ManyToOne
  @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
  private AppCompany appCompany;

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
   * Starts at 0 so getDefaultSignBool works on a new instance. The Bool accessors read and write
   * it as 0 or 1.
   */
  @Column(name = "DEFAULT_SIGN", nullable = false)
  private Short defaultSign = 0;
  
  /**
   * Leaves the name and company null, and both columns are not nullable, so callers must set them
   * before persisting.
   */
  public StreetType() {
    this.streetTypeId = getNewUID();
    this.created = new Date();
    this.updated = new Date();
  }

  @Override
  public Object getId() {
    return this.getStreetTypeId();
  }

  /**
   * With a description, the result is the name, then " - ", then the description, so name "Ave"
   * and description "Avenue" give "Ave - Avenue". Without a description it is the name alone. A
   * null name with a non-null description throws a NullPointerException in the StringBuilder
   * constructor.
   */
  @Override
  public String getLinkName() {
    if (this.getDescription() != null) {
      return new StringBuilder(this.getStreetTypeName()).append(" - ").append(this.getDescription()).toString();
    }
    return this.getStreetTypeName();
  }

  public String getStreetTypeId() {
    return streetTypeId;
  }

  public void setStreetTypeId(String streetTypeId) {
    this.streetTypeId = streetTypeId;
  }

  public String getStreetTypeName() {
    return streetTypeName;
  }

  /**
   * The name and description setters fire no change event, unlike the audit setters.
   */
  public void setStreetTypeName(String streetTypeName) {
    this.streetTypeName = streetTypeName;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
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
      this.propertyChangeSupport.firePropertyChange(StreetType.CREATED, oldValue, created);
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
      this.propertyChangeSupport.firePropertyChange(StreetType.UPDATED, oldValue, updated);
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
      this.propertyChangeSupport.firePropertyChange(StreetType.UPDATED_BY, oldValue, updatedBy);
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
      this.propertyChangeSupport.firePropertyChange(StreetType.CREATED_BY, oldValue, createdBy);
    }
  }

  public Short getDefaultSign() {
    return defaultSign;
  }

  public void setDefaultSign(Short defaultSign) {
    Short oldValue = this.defaultSign;
    this.defaultSign = defaultSign;
    if (getPropertyChangeSupport() != null) {
      getPropertyChangeSupport().firePropertyChange(StreetType.DEFAULT_SIGN, oldValue, defaultSign);
    }
  }

  /**
   * Returns TRUE only for a value of 1. A null value throws a NullPointerException.
   */
  public Boolean getDefaultSignBool() {
    if (getDefaultSign().equals(Short.valueOf("1"))) {
      return Boolean.TRUE;
    } else {
      return Boolean.FALSE;
    }
  }

  /**
   * TRUE sets 1 and FALSE sets 0, and the DEFAULT_SIGN event fires through setDefaultSign. A null
   * argument throws.
   */
  public void setDefaultSignBool(Boolean defaultSignBool) {
    if (defaultSignBool.equals(Boolean.TRUE)) {
      setDefaultSign(Short.valueOf("1"));
    } else {
      setDefaultSign(Short.valueOf("0"));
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
      getPropertyChangeSupport().firePropertyChange(StreetType.APP_COMPANY, oldValue, appCompany);
    }
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof StreetType)) {
      return false;
    }
    StreetType other = (StreetType) obj;
    // When both ids are present, equality needs the same id and the same version, so a copy loaded
    // before an update differs from one loaded after it. A missing id on either side hands the
    // decision to the superclass.
    if (this.getStreetTypeId() != null && other.getStreetTypeId() != null) {
      if (this.getStreetTypeId().equals(other.getStreetTypeId()) && this.getVersion() == other.getVersion()) {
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
    // Must agree with equals: the id hash alone, which stays the same when the version changes.
    if (this.getStreetTypeId() == null) {
      // A null id uses the superclass hash, to match the superclass branch of equals.
      return super.hashCode();
    }
    int hashCode = this.getStreetTypeId().hashCode();
    return hashCode;
  }

}
