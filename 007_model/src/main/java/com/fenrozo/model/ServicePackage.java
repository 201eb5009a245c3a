/*
 * Maps a named service package, owned by one company, to the SERV_PACKAGE table, with audit
 * timestamps and users, a 0/1 default flag and an optimistic-lock version. Each setter stores the
 * value and then fires an event keyed by one of the public name constants when the inherited
 * property change support exists. The boolean default accessors convert to and from the short
 * column through the short setter. Equality compares the id and the version, the hash uses only
 * the id, and the superclass handles objects without ids.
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

@Entity
@Table(name = "SERV_PACKAGE")
public class ServicePackage extends PersistenceObject
        implements Serializable, ICompanyDependent, IUpdateDependent {

    /**
     * These are the property names passed to firePropertyChange; nothing here fires
     * DEFAULT_SIGN_BOOL, because the boolean setter goes through setDefaultSign.
     */
    public static String SERVICE_PACKAGE_ID = "servicePackageId";
    public static String SERVICE_PACKAGE_NAME = "servicePackageName";
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String VERSION = "version";
    public static String APP_COMPANY = "appCompany";
    public static String DEFAULT_SIGN = "defaultSign";
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";

    /**
     * These repeat the generator name, table name and id column used in the mapping below; the
     * annotations use their own literal strings and do not read these fields.
     */
    public static String SEQ_NAME = "SERV_PACKAGE_SEQ";
    public static String TABLE_NAME = "SERV_PACKAGE";
    public static String ID_FIELD_NAME = "SERV_PACKAGE_ID";

    /**
     * Matches the length of the SERV_PACKAGE_NAME column, so callers can check input against the
     * column width before persisting.
     */
    public static int SERVICE_PACKAGE_NAME_SIZE = 80;


    /**
     * Ids come from the APP_SEQUENCE row for this generator; allocationSize 1 makes each insert
     * take a single value rather than a cached block.
     */
    @Id
    @Column(name = "SERV_PACKAGE_ID")
    @TableGenerator(name = "SERV_PACKAGE_SEQ", table = "APP_SEQUENCE", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "SERV_PACKAGE_SEQ")
    private Integer servicePackageId;

    @Column(name = "SERV_PACKAGE_NAME", length = 80, nullable = false)
    private String servicePackageName;

    @ManyToOne
    @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
    private AppCompany appCompany;

    /**
     * Only 1 marks the default package; starting at 0 keeps a new package non-default and
     * satisfies the non-null column.
     */
    @Column(name = "DEFAULT_SIGN", nullable = false)
    private Short defaultSign = (short) 0;

    /**
     * Both timestamps start at construction time, so a new object already has values for the
     * non-null CREATE_D and UPDATE_D columns.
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
     * JPA manages this value for optimistic locking, and equals also compares it.
     */
    @Version
    @Column(name = "OBJ_VERSION")
    private int version;


    private static final long serialVersionUID = 1L;

   public ServicePackage() {}

    /**
     * Assigns the fields directly, so no property change events fire during construction, and
     * defaultSign and the timestamps keep their initial values.
     */
    public ServicePackage(Integer servicePackageId, String servicePackageName, AppCompany appCompany) {
        this();
        this.servicePackageId = servicePackageId;
        this.servicePackageName = servicePackageName;
        this.appCompany = appCompany;
    }

    public Integer getServicePackageId() {
        return servicePackageId;
    }

    public void setServicePackageId(Integer servicePackageId) {
        this.servicePackageId = servicePackageId;
    }

    public String getServicePackageName() {
        return servicePackageName;
    }

    /**
     * The old value is captured before the assignment so the event carries both values; the null
     * check skips the event when the inherited support object is absent.
     */
    public void setServicePackageName(String servicePackageName) {
        String oldValue = this.servicePackageName;
        this.servicePackageName = servicePackageName;
        if(this.getPropertyChangeSupport() != null)
            this.getPropertyChangeSupport().firePropertyChange(ServicePackage.SERVICE_PACKAGE_NAME, oldValue, servicePackageName);
    }

    @Override
    public AppCompany getAppCompany() {
        return appCompany;
    }

    @Override
    public void setAppCompany(AppCompany appCompany) {
        AppCompany oldValue = this.appCompany;
        this.appCompany = appCompany;
        if(this.getPropertyChangeSupport() != null)
            this.getPropertyChangeSupport().firePropertyChange(ServicePackage.APP_COMPANY, oldValue, appCompany);
    }

    public Short getDefaultSign() {
        return defaultSign;
    }

    public void setDefaultSign(Short defaultSign) {
        Short oldValue = this.defaultSign;
        this.defaultSign = defaultSign;
        if(this.getPropertyChangeSupport() != null)
            this.getPropertyChangeSupport().firePropertyChange(ServicePackage.DEFAULT_SIGN, oldValue, defaultSign);
    }

    /**
     * Only a stored value of exactly 1 gives true, so 0, 2 or any other short gives false; a null
     * defaultSign throws NullPointerException on the equals call.
     */
    public Boolean getDefaultSignBool() {
       if (getDefaultSign().equals((short) 1)){
           return true;
       } else {
           return false;
       }
    }

    /**
     * Maps true to 1 and false to 0 through setDefaultSign, so listeners receive a DEFAULT_SIGN
     * event; a null argument throws NullPointerException.
     */
    public void setDefaultSignBool(Boolean defaultSignBool) {
       if (defaultSignBool.equals(true)){
           setDefaultSign((short) 1);
       } else {
           setDefaultSign((short) 0);
       }
    }

    @Override
    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        int oldValue = this.version;
        this.version = version;
        if(this.getPropertyChangeSupport() != null)
            this.getPropertyChangeSupport().firePropertyChange(ServicePackage.VERSION, oldValue, version);
    }

    @Override
    public Date getCreated() {
        return created;

    }

    @Override
    public void setCreated(Date created) {
        Date oldValue = this.created;
        this.created = created;
        if (this.propertyChangeSupport != null)
            this.propertyChangeSupport.firePropertyChange(ServicePackage.CREATED, oldValue, created);
    }

    @Override
    public Date getUpdated() {
        return updated;
    }

    @Override
    public void setUpdated(Date updated) {
        Date oldValue = this.updated;
        this.updated = updated;
        if (this.propertyChangeSupport != null)
            this.propertyChangeSupport.firePropertyChange(ServicePackage.UPDATED, oldValue, updated);
    }

    @Override
    public AppUser getUpdatedBy() {
        return updatedBy;
    }

    @Override
    public void setUpdatedBy(AppUser updatedBy) {
        AppUser oldValue = this.updatedBy;
        this.updatedBy = updatedBy;
        if (this.propertyChangeSupport != null)
            this.propertyChangeSupport.firePropertyChange(ServicePackage.UPDATED_BY, oldValue, updatedBy);
    }

    @Override
    public AppUser getCreatedBy() {
        return createdBy;    
    }

    @Override
    public void setCreatedBy(AppUser createdBy) {
        AppUser oldValue = this.createdBy;
        this.createdBy = createdBy;
        if (this.propertyChangeSupport != null)
            this.propertyChangeSupport.firePropertyChange(ServicePackage.CREATED_BY, oldValue, createdBy);
    }

    @Override
    public Object getId() {
        // Returns the generated id, which stays null until it is assigned, and that null sends
        // equals and hashCode to the superclass.
        return getServicePackageId();
    }

    @Override
    public String getLinkName() {
        return getServicePackageName();
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails the instanceof test and returns false.
        if (!(obj instanceof ServicePackage)) {
                return false;
            }

            ServicePackage other = (ServicePackage) obj;

            // without ids on both sides fall back to the inherited comparison
            if (getServicePackageId() == null || other.getServicePackageId() == null) {
                return super.equals(other);
            }

            // Two copies of the same row are equal only at the same version, so id 5 at version 2
            // does not equal id 5 at version 3, though both have the same id-only hash.
            return getServicePackageId().equals(other.getServicePackageId()) && getVersion() == other.getVersion();
    }

    @Override
    public int hashCode() {
            // Before an id is assigned, the hash comes from the superclass. Afterwards it is the
            // id hash alone, so it changes once the id is set but not on a version change.
            if (getServicePackageId() == null) return super.hashCode();
            int result = getServicePackageId().hashCode();
            return result;
   }
}
