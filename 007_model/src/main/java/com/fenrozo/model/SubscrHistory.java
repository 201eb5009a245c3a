/*
 * Maps a row of the SUBSCR_HIST table to a JPA entity that holds a subscription service, the
 * service and date of its activation, an optional till date, an optional deactivation service and
 * date, and a notice. Its integer id comes from a table generator at persist time, so a new
 * instance has a null id until the provider saves it. The timestamps are stamped where they are
 * declared, and the constructors only fill references and dates. Each setter except the id setter
 * stores the value and then notifies listeners through the inherited property change support.
 * Equality is by id and version, and the superclass decides while either id is null.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * The persistent class for the SUBSCR_HIST database table.
 * 
 */
@Entity
@Table(name = "SUBSCR_HIST")
public class SubscrHistory extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {

  /**
   * These are the event names the setters pass, and each one matches the name of its field.
   */
  public static String SUBSCR_HISTICE_ID = "subscrHistoryId";
  public static String NOTICE = "notice";
  public static String ACTIVATION_DATE = "activationDate";
  public static String TILL_DATE = "tillDate";
  public static String DEACTIVATION_DATE = "deactivationDate";
  public static String APP_COMPANY = "appCompany";
  public static String SUBSCR_SERVICE = "subscrService";
  public static String ACTIVATION_SERVICE = "activationService";
  public static String DEACTIVATION_SERVICE = "deactivationService";
  public static String CREATED = "created";
  public static String CREATED_BY = "createdBy";
  public static String UPDATED = "updated";
  public static String UPDATED_BY = "updatedBy";
  public static String VERSION = "version";

  /**
   * The id is generated on persist. The table generator SUBSCR_HIST_SEQ keeps its counter in
   * APP_SEQUENCE, and allocationSize 1 makes the provider take one value per insert instead of
   * reserving a block.
   */
  @Id
  @Column(name = "SUBSCR_HIST_ID")
  @TableGenerator(name = "SUBSCR_HIST_SEQ", table = "APP_SEQUENCE", allocationSize = 1)
  @GeneratedValue(strategy = GenerationType.TABLE, generator = "SUBSCR_HIST_SEQ")
  private Integer subscrHistoryId;
  
  @ManyToOne
  @JoinColumn(name = "SUBSCR_SERV_ID", nullable = false)
  private SubscrService subscrService;
  
  /**
   * The activation service is required by its column. The deactivation service and date below are
   * both nullable, so a row can exist without them.
   */
  @ManyToOne
  @JoinColumn(name = "ACTIVATION_SERV_ID", nullable = false)
  private Service activationService;
  
  @Column(name = "ACTIVATION_DATE", nullable = false)
  @Temporal(TemporalType.TIMESTAMP)
  private Date activationDate;

  @Column(name = "TILL_DATE", nullable = true)
  @Temporal(TemporalType.TIMESTAMP)
  private Date tillDate;

  @ManyToOne
  @JoinColumn(name = "DEACTIVATION_SERV_ID", nullable = true)
  private Service deactivationService;

  @Column(name = "DEACTIVATION_DATE", nullable = true)
  @Temporal(TemporalType.TIMESTAMP)
  private Date deactivationDate;

  /**
   * The column holds up to 255 characters.
   */
  @Column(name = "NOTICE", length = 255, nullable = true)
  private String notice;

  @ManyToOne
  @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
  private AppCompany appCompany;

  /**
   * Like updated below, this is stamped when the object is created, because neither constructor
   * sets it.
   */
  @Column(name = "CREATE_D", nullable = false)
  @Temporal(TemporalType.TIMESTAMP)
  private Date created = new Date();

  @ManyToOne
  @JoinColumn(name = "CREATED_BY_ID", nullable = true)
  private AppUser createdBy;

  @Column(name = "UPDATE_D", nullable = false)
  @Temporal(TemporalType.TIMESTAMP)
  private Date updated = new Date();
  
  @ManyToOne
  @JoinColumn(name = "UPDATED_BY_ID", nullable = true)
  private AppUser updatedBy;  
  
  /**
   * The provider increments this on each update. It also takes part in equals.
   */
  @Version
  @Column(name = "OBJ_VERSION")
  private int version;

  private static final long serialVersionUID = 1L;

  /**
   * Leaves the id null for the generator and every reference unset. subscrService,
   * activationService, activationDate and appCompany map to non-null columns and must be set
   * before persisting.
   */
  public SubscrHistory() {
  }

  /**
   * Fills every non-null column that is not an audit field. tillDate may be null, because its
   * column allows it.
   */
  public SubscrHistory(SubscrService subscrService, Service activationService, Date activationDate, Date tillDate, AppCompany appCompany) {
    this();
    this.subscrService = subscrService;
    this.activationService = activationService;
    this.activationDate = activationDate;
    this.tillDate = tillDate;
    this.appCompany = appCompany;
  }

  /**
   * Returns the generated id field. getId, getLinkName, equals and hashCode all read the id
   * through this getter.
   */
  public Integer getSubscrServiceId() {
    return this.subscrHistoryId;
  }

  /**
   * Overwrites the id directly and fires no event.
   */
  public void setSubscrServiceId(Integer subscrServiceId) {
    this.subscrHistoryId = subscrServiceId;
  }

  public Date getActivationDate() {
    return this.activationDate;
  }

  /**
   * Stores the value first and fires afterwards, so a listener that reads the bean sees the new
   * date. The event is skipped when no change support exists.
   */
  public void setActivationDate(Date activationDate) {
    Object oldValue = this.activationDate;
    this.activationDate = activationDate;
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.firePropertyChange(SubscrHistory.ACTIVATION_DATE, oldValue, activationDate);
    }
  }

  public Date getTillDate() {
    return this.tillDate;
  }

  public void setTillDate(Date tillDate) {
    Object oldValue = this.tillDate;
    this.tillDate = tillDate;
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.firePropertyChange(SubscrHistory.TILL_DATE, oldValue, tillDate);
    }
  }

  public Date getDeactivationDate() {
    return this.deactivationDate;
  }

  public void setDeactivationDate(Date deactivationDate) {
    Object oldValue = this.deactivationDate;
    this.deactivationDate = deactivationDate;
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.firePropertyChange(SubscrHistory.DEACTIVATION_DATE, oldValue, deactivationDate);
    }
  }

  public String getNotice() {
    return this.notice;
  }

  public void setNotice(String notice) {
    Object oldValue = this.notice;
    this.notice = notice;
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.firePropertyChange(SubscrHistory.NOTICE, oldValue, notice);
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
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.firePropertyChange(SubscrHistory.APP_COMPANY, oldValue, appCompany);
    }
  }

  public SubscrService getSubscrService() {
    return subscrService;
  }

  public void setSubscrService(SubscrService subscrService) {
    Object oldValue = this.subscrService;
    this.subscrService = subscrService;
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.firePropertyChange(SubscrHistory.SUBSCR_SERVICE, oldValue, subscrService);
    }
  }

  public Service getActivationService() {
    return activationService;
  }

  public void setActivationService(Service activationService) {
    Object oldValue = this.activationService;
    this.activationService = activationService;
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.firePropertyChange(SubscrHistory.ACTIVATION_SERVICE, oldValue, activationService);
    }
  }

  public Service getDeactivationService() {
    return deactivationService;
  }

  public void setDeactivationService(Service deactivationService) {
    Object oldValue = this.deactivationService;
    this.deactivationService = deactivationService;
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.firePropertyChange(SubscrHistory.DEACTIVATION_SERVICE, oldValue, deactivationService);
    }
  }

  @Override
  public int getVersion() {
    return this.version;
  }

  /**
   * Changing the version by hand changes the result of equals, because equals compares versions.
   */
  public void setVersion(int version) {
    int oldValue = this.version;
    this.version = version;
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.firePropertyChange(SubscrHistory.VERSION, oldValue, version);
    }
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
      this.propertyChangeSupport.firePropertyChange(SubscrHistory.CREATED, oldValue, created);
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
    if (propertyChangeSupport != null) {
      propertyChangeSupport.firePropertyChange(SubscrHistory.UPDATED, oldValue, updated);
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
      this.propertyChangeSupport.firePropertyChange(SubscrHistory.UPDATED_BY, oldValue, updatedBy);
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
    if (propertyChangeSupport != null) {
      propertyChangeSupport.firePropertyChange(SubscrHistory.CREATED_BY, oldValue, createdBy);
    }
  }

  /**
   * Returns the Integer id, which is null until the instance is persisted.
   */
  @Override
  public Object getId() {
    return this.getSubscrServiceId();
  }

  /**
   * Converts the id to text, so id 10 gives "10". Before persist the id is null and this throws a
   * NullPointerException.
   */
  @Override
  public String getLinkName() {
    return this.getSubscrServiceId().toString();
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof SubscrHistory)) {
      return false;
    }
    SubscrHistory other = (SubscrHistory) obj;
    // When both ids are set, equality needs the same id and the same version. Id 10 at version 2
    // equals id 10 at version 2 but not id 10 at version 3. Two unsaved instances, or one saved
    // and one unsaved, are compared by the superclass.
    if (this.getSubscrServiceId() != null && other.getSubscrServiceId() != null) {
      if (this.getSubscrServiceId().equals(other.getSubscrServiceId()) && this.getVersion() == other.getVersion()) {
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
    // Unsaved instances use the superclass hash. Once the id exists, the hash is the id hash alone:
    // id 10 gives 10. The hash therefore changes on persist but not on an update.
    if (this.getSubscrServiceId() == null) {
      return super.hashCode();
    }
    int hashCode = this.getSubscrServiceId().hashCode();
    return hashCode;
  }
}
