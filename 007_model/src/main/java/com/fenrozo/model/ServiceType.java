/*
 * Persistent record of a service type owned by one company, stored in SERV_TYPE. It holds a name,
 * a legacy integer code, six on/off flags stored as Short 0/1, and audit fields for who changed it
 * and when. Each flag has a Short accessor and a Boolean view: the view reads 1 as true, and its
 * setter writes true as 1 and false as 0, always through the Short setter. Several setters report
 * changes through the inherited property change support under the names in the constants, but only
 * when that support exists. equals combines the string id with the optimistic-lock version, while
 * hashCode uses the id alone.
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
@Table(name = "SERV_TYPE")
public class ServiceType extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {
    // Constants
    public static String SERVICE_TYPE_ID = "serviceTypeId";
    /**
     * These property names are the event names passed to firePropertyChange by the setters that
     * notify. For example, setServiceTypeName fires SERVICE_TYPE_NAME. The *_BOOL names match the
     * Boolean view accessors such as getDefaultSignBool.
     */
    public static String SERVICE_TYPE_NAME = "serviceTypeName";
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String VERSION = "version";
    public static String APP_COMPANY = "appCompany";
    public static String DEFAULT_SIGN = "defaultSign";
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
    public static String ACTIVATION = "activation";
    public static String ACTIVATION_BOOL = "activationBool";
    public static String REACTIVATION = "reactivation";
    public static String REACTIVATION_BOOL = "reactivationBool";
    public static String DEACTIVATION = "deactivation";
    public static String DEACTIVATION_BOOL = "deactivationBool";
    public static String SUBSCRIBE = "subscribe";
    public static String SUBSCRIBE_BOOL = "subscribeBool";
    public static String SINGLE = "single";
    public static String SINGLE_BOOL = "singleBool";

    public static String SEQ_NAME = "SERV_TYPE_SEQ";
    public static String TABLE_NAME = "SERV_TYPE";
    public static String ID_FIELD_NAME = "SERV_TYPE_ID";

    /**
     * This matches the length of the SERV_TYPE_NAME column, so it is the longest name the column
     * takes: 60 characters.
     */
    public static int SERVICE_TYPE_NAME_SIZE = 60;

    /**
     * The string key holds at most 36 characters in its column. The no-argument constructor fills
     * it from getNewUID, so an instance has an id before it is persisted.
     */
    @Id
    @Column(name = "SERV_TYPE_ID", length = 36)
    private String serviceTypeId;
    /**
     * The legacy integer code is kept in OLD_SERV_TYPE_ID. It starts at -1 so the non-null column
     * gets a value even when no code is supplied.
     */
    @Column(name = "OLD_SERV_TYPE_ID", nullable = false)
    private Integer serviceTypeCode = -1; // integer id
    @Column(name = "SERV_TYPE_NAME", length = 60, nullable = false)
    private String serviceTypeName;
    @ManyToOne
    @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
    private AppCompany appCompany;
    /**
     * Each flag starts at 0 to satisfy its non-null column. The Bool accessors compare against 1
     * only, so a stored 2 reads as false.
     */
    @Column(name = "DEFAULT_SIGN", nullable = false)
    private Short defaultSign = 0;
    @Column(name = "IS_ACTIV", nullable = false)
    private Short activation = 0;
    @Column(name = "IS_REAACTIV", nullable = false)
    private Short reactivation = 0;
    @Column(name = "IS_DEACTIV", nullable = false)
    private Short deactivation = 0;
    @Column(name = "IS_SUBSCRIBE", nullable = false)
    private Short subscribe = 0;
    @Column(name = "IS_SINGLE", nullable = false)
    private Short single = 0;

    /**
     * The no-argument constructor sets both audit timestamps. The user references may stay null,
     * because their join columns allow it.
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
     * JPA manages this optimistic-lock counter on each update. equals compares it, so the same row
     * loaded before and after an update is not equal.
     */
    @Version
    @Column(name = "OBJ_VERSION")
    private int version;

    private static final long serialVersionUID = 1L;

    /**
     * Two separate new Date() calls fill created and updated, so the two values can differ by a
     * millisecond.
     */
    public ServiceType() {
        super();
        this.serviceTypeId = getNewUID();
        this.created = new Date();
        this.updated = new Date();
    }

    /**
     * this() runs first, so the id and timestamps are set before the given values. defaultSign is
     * not a parameter and stays 0. The flag parameters come in the order activation, deactivation,
     * subscribe, single, reactivation, which differs from the field order.
     */
    public ServiceType(Integer oldServiceTypeCode, String serviceTypeName, AppCompany appCompany,
                       Short activation, Short deactivation, Short subscribe, Short single, Short reactivation) {
        this();
        this.serviceTypeCode = oldServiceTypeCode;
        this.serviceTypeName = serviceTypeName;
        this.appCompany = appCompany;
        this.activation = activation;
        this.deactivation = deactivation;
        this.subscribe = subscribe;
        this.single = single;
        this.reactivation = reactivation;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    /**
     * The old value is kept before assignment so the event carries both values. The null check
     * lets the setter work when no change support has been set up.
     */
    public void setServiceTypeName(String serviceTypeName) {
        Object oldValue = this.serviceTypeName;
        this.serviceTypeName = serviceTypeName;
        if (this.getPropertyChangeSupport() != null) {
            this.getPropertyChangeSupport().firePropertyChange(SERVICE_TYPE_NAME, oldValue, serviceTypeName);
        }
    }

    public Short getDefaultSign() {
        return defaultSign;
    }

    public void setDefaultSign(Short defaultSign) {
        Short oldValue = this.defaultSign;
        this.defaultSign = defaultSign;
        if (this.getPropertyChangeSupport() != null) {
            this.getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
        }
    }

    /**
     * The stored value is compared with equals against 1: a 1 gives TRUE, and 0 or any other
     * number gives FALSE. The field must not be null here, since equals is called on it.
     */
    public Boolean getDefaultSignBool() {
        if (this.getDefaultSign().equals(Short.valueOf("1"))) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * This writes 1 for TRUE and 0 for FALSE through setDefaultSign, so the event fires under
     * DEFAULT_SIGN, not DEFAULT_SIGN_BOOL. The argument must not be null.
     */
    public void setDefaultSignBool(Boolean defaultSign) {
        if (defaultSign.equals(Boolean.TRUE)) {
            this.setDefaultSign(Short.valueOf("1"));
        } else {
            this.setDefaultSign(Short.valueOf("0"));
        }
    }

    public Short getDeactivation() {
        return deactivation;
    }

    /**
     * This assigns without firing an event, unlike setDefaultSign. The same holds for the
     * activation, reactivation, subscribe and single setters, and so for their Bool setters.
     */
    public void setDeactivation(Short deactivation) {
        this.deactivation = deactivation;
    }

    public Boolean getDeactivationBool() {
        if (this.getDeactivation().equals(Short.valueOf("1"))) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    public void setDeactivationBool(Boolean deactivation) {
        if (deactivation.equals(Boolean.TRUE)) {
            this.setDeactivation(Short.valueOf("1"));
        } else {
            this.setDeactivation(Short.valueOf("0"));
        }
    }

    public Short getActivation() {
        return activation;
    }

    public void setActivation(Short activation) {
        this.activation = activation;
    }

    public Boolean getActivationBool() {
        if (this.getActivation().equals(Short.valueOf("1"))) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    public void setActivationBool(Boolean activation) {
        if (activation.equals(Boolean.TRUE)) {
            this.setActivation(Short.valueOf("1"));
        } else {
            this.setActivation(Short.valueOf("0"));
        }
    }

    public Short getReactivation() {
        return reactivation;
    }

    public void setReactivation(Short reactivation) {
        this.reactivation = reactivation;
    }

    public Boolean getReactivationBool() {
        if (this.getReactivation().equals(Short.valueOf("1"))) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    public void setReactivationBool(Boolean reactivation) {
        if (reactivation.equals(Boolean.TRUE)) {
            this.setReactivation(Short.valueOf("1"));
        } else {
            this.setReactivation(Short.valueOf("0"));
        }
    }

    public Short getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(Short subscribe) {
        this.subscribe = subscribe;
    }

    public Boolean getSubscribeBool() {
        if (this.getSubscribe().equals(Short.valueOf("1"))) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    public void setSubscribeBool(Boolean subscribe) {
        if (subscribe.equals(Boolean.TRUE)) {
            this.setSubscribe(Short.valueOf("1"));
        } else {
            this.setSubscribe(Short.valueOf("0"));
        }
    }

    public Short getSingle() {
        return single;
    }

    public void setSingle(Short single) {
        this.single = single;
    }

    public Boolean getSingleBool() {
        if (this.getSingle().equals(Short.valueOf("1"))) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    public void setSingleBool(Boolean single) {
        if (single.equals(Boolean.TRUE)) {
            this.setSingle(Short.valueOf("1"));
        } else {
            this.setSingle(Short.valueOf("0"));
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
            this.getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
        }
    }

    @Override
    public int getVersion() {
        return version;
    }

    /**
     * This fires VERSION on change. Because JPA sets this value on update, setting it by hand
     * changes what equals compares.
     */
    public void setVersion(int version) {
        int oldValue = this.version;
        this.version = version;
        if (this.getPropertyChangeSupport() != null) {
            this.getPropertyChangeSupport().firePropertyChange(VERSION, oldValue, version);
        }
    }


    @Override
    public Date getCreated() {
        return created;
    }

    @Override
    public void setCreated(Date created) {
        Object oldValue = this.created;
        this.created = created;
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
        Object oldValue = this.updated;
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
        Object oldValue = this.updatedBy;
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
        Object oldValue = this.createdBy;
        this.createdBy = createdBy;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
        }
    }

    public Integer getServiceTypeCode() {
        return serviceTypeCode;
    }

    /**
     * The value goes into serviceTypeCode, mapped to OLD_SERV_TYPE_ID, and no event is fired.
     */
    public void setServiceTypeCode(Integer oldServiceTypeCode) {
        this.serviceTypeCode = oldServiceTypeCode;
    }

    /**
     * The string id serves as the generic identifier, and getLinkName below returns the name as
     * the display text.
     */
    @Override
    public Object getId() {
        return this.getServiceTypeId();
    }

    @Override
    public String getLinkName() {
        return this.getServiceTypeName();
    }

    /**
     * Only another ServiceType can be equal, and null fails the instanceof test. When both ids are
     * set, equality needs the same id and the same version: equal ids with versions 3 and 4 give
     * false. If either id is null, the decision goes to the superclass.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ServiceType)) return false;
        ServiceType other = (ServiceType) obj;
        if ((this.getServiceTypeId() != null) && (other.getServiceTypeId() != null)) {
            if (this.getServiceTypeId().equals(other.getServiceTypeId()) && this.getVersion() == other.getVersion()) {
                return true;
            } else return false;
        } else return super.equals(other);
    }

    @Override
    public int hashCode() {
        // The hash is the id hash alone, so it stays the same when the version changes and
        // instances can stay in hash-based collections across updates.
        if (this.getServiceTypeId() == null) return super.hashCode();
        // Equal instances share their id and therefore this hash. Instances that differ only in
        // version also share it, which is allowed.
        int hashCode = this.getServiceTypeId().hashCode();
        return hashCode;
    }
}
