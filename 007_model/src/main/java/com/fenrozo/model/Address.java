/*
 * Maps one row of the ADDRESS table as a JPA entity. Each address belongs to an AppCompany and may
 * point to a House, and it holds a flat number, a default flag stored as a short, timestamps and
 * an optimistic-lock version. Each setter here except setAddressId first stores the new value.
 * Then, when the inherited change support is present, it fires a property change under one of the
 * public name constants. Identity rests on the id assigned in the constructor: equals compares id
 * and version, while hashCode uses the id alone.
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
@Table(name = "ADDRESS")
public class Address extends PersistenceObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Names passed to firePropertyChange by the setters, so listeners can tell which property an
     * event is about.
     */
    public static final String TYPE = "type";
    public static final String FLAT_NO = "flatNo";
    public static final String HOUSE = "house";
    public static String APP_COMPANY = "appCompany";
    public static String CREATED = "created";
    public static String UPDATED = "updated";
    public static String VERSION = "version";

    /**
     * The boolean view has no event of its own; setDefaultSignBool goes through setDefaultSign, so
     * its listeners receive a DEFAULT_SIGN event.
     */
    public static String DEFAULT_SIGN = "defaultSign";
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";

    @Id
    @Column(name = "ADDRESS_ID", length = 36)
    private String addressId;
    @ManyToOne
    @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
    private AppCompany appCompany;
    @Column(name = "FLAT_NO", length = 10, nullable = false)
    private String flatNo;
    /**
     * Unlike appCompany, this join column sets no nullable=false, so an address may exist without
     * a house.
     */
    @ManyToOne
    @JoinColumn(name = "HOUSE_ID", referencedColumnName = "HOUSE_ID")
    private House house;
    /**
     * The JPA provider raises this on each flushed update for optimistic locking. That also
     * changes what equals returns for this instance.
     */
    @Version
    @Column(name = "OBJ_VERSION")
    private int version;

    /**
     * Holds 1 for the default address and 0 otherwise; getDefaultSignBool treats only the value 1
     * as true.
     */
    @Column(name = "DEFAULT_SIGN", nullable = false)
    protected Short defaultSign = 0;
    @Column(name = "CREATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    protected Date created;
    @Column(name = "UPDATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    protected Date updated;

    /**
     * The id is taken from getNewUID() at construction, so equals and hashCode have an id before
     * the entity is ever persisted. flatNo starts as an empty string to meet its non-null column,
     * while created and updated stay null until set.
     */
    public Address() {
        super();
        addressId = getNewUID();
        flatNo = "";
    }

    @Override
    public String getId() {
        return getAddressId();
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(final String addressId) {
        this.addressId = addressId;
    }

    public AppCompany getAppCompany() {
        return appCompany;
    }

    public void setAppCompany(final AppCompany appCompany) {
        Object oldValue = this.appCompany;
        this.appCompany = appCompany;
        // Change support can be absent, so each setter checks before firing; the field is updated
        // either way.
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
        }
    }

    public String getFlatNo() {
        return flatNo;
    }

    public void setFlatNo(final String flatNo) {
        Object oldValue = this.flatNo;
        this.flatNo = flatNo;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(FLAT_NO, oldValue, flatNo);
        }
    }

    public House getHouse() {
        return house;
    }

    public void setHouse(final House house) {
        Object oldValue = this.house;
        this.house = house;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(HOUSE, oldValue, house);
        }
    }

    @Override
    public int getVersion() {
        return version;
    }

    public void setVersion(final int version) {
        int oldValue = this.version;
        this.version = version;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(VERSION, oldValue, version);
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof Address)) {
            return false;
        }
        final Address of = (Address) obj;
        // If either side has no id, the result comes from the superclass equals instead.
        if ((this.getId() == null) || (of.getId() == null)) {
            return super.equals(of);
        }
        // Example: two copies with the same id at version 3 are equal; once one is flushed and
        // reaches version 4, they no longer are, though both still hash alike.
        return this.getId().equals(of.getId())
                && (this.getVersion() == of.getVersion());
    }
    
    @Override
    public int hashCode() {
        if (this.getId() == null) {
            return super.hashCode();
        }
        // Hashes the id alone, so the hash stays the same when a save changes the version.
        int hash = this.getId().hashCode();
        return hash;
    }

    @Override
    public String getLinkName() {
        return getFlatNo();
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(final Date created) {
        Object oldValue = this.created;
        this.created = created;
        // Reads the inherited field directly rather than through getPropertyChangeSupport(), with
        // the same null check.
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
        }
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(final Date updated) {
        Object oldValue = this.updated;
        this.updated = updated;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
        }
    }

    public Short getDefaultSign() {
        return defaultSign;
    }

    public void setDefaultSign(final Short defaultSign) {
        Object oldValue = this.defaultSign;
        this.defaultSign = defaultSign;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
        }
    }

    public Boolean getDefaultSignBool() {
        // Only the value 1 maps to true; 0 or any other number gives false, and a null defaultSign
        // throws NullPointerException here.
        if (getDefaultSign().equals(Short.valueOf("1"))) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    public void setDefaultSignBool(final Boolean defaultSignBool) {
        // A null argument throws NullPointerException; false maps to 0, and going through
        // setDefaultSign fires a DEFAULT_SIGN event.
        if (defaultSignBool.equals(Boolean.TRUE)) {
            this.setDefaultSign(Short.valueOf("1"));
        } else {
            this.setDefaultSign(Short.valueOf("0"));
        }
    }
}
