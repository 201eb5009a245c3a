/*
 * Maps one row of WARE_STRUCTURE: a name of up to 10 characters with an optional description of up
 * to 30, owned by a company, plus audit stamps, a 0/1 default flag and an optimistic-lock version.
 * A new instance gets its key and creation time in the constructor, while updated remains null
 * until set. Setters for the audit stamps, company and flag fire property-change events when a
 * support object is present; the other setters only assign. equals compares key and version once
 * both keys exist, and hashCode uses the key only.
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
@Table(name = "WARE_STRUCTURE")
public class WareStructure extends PersistenceObject
        implements Serializable, ICompanyDependent, IUpdateDependent {

    /**
     * These strings name the table, columns and bean properties, and the setters reuse the
     * property names as event names. The size limits mirror the column lengths declared below.
     */
    private static final long serialVersionUID = 1L;
    public static String SEQ_NAME = "WARE_STRUCTURE_SEQ";
    public static String TABLE_NAME = "WARE_STRUCTURE";
    public static String ID_FIELD_NAME = "WARE_STRUCTURE_ID";
    public static String WARE_STRUCTURE_ID = "wareStructureId";
    public static String WARE_STRUCTURE_NAME = "wareStructureName";
    public static String WARE_STRUCTURE_DESCR = "description";
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String APP_COMPANY = "appCompany";
    public static String DEFAULT_SIGN = "defaultSign";       // bool
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
    // limits
    public static int WARE_STRUCTURE_NAME_SIZE = 10;
    public static int WARE_STRUCTURE_DESCR_SIZE = 30;
    /**
     * The key is assigned by the constructor through getNewUID rather than by a generator
     * annotation.
     */
    @Id
    @Column(name = "WARE_STRUCTURE_ID", length = 36)
    private String wareStructureId;
    @Column(name = "WARE_STRUCTURE_NAME", nullable = false, length = 10)
    private String wareStructureName;
    @Column(name = "WARE_STRUCTURE_DESCR", nullable = true, length = 30)
    private String description;
    @ManyToOne
    @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
    private AppCompany appCompany;
    /**
     * The provider advances this counter on update for optimistic locking. It takes part in equals
     * but not in hashCode.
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
     * Starts at 0 and is read as a boolean by getDefaultSignBool, where only 1 counts as TRUE.
     */
    @Column(name = "DEFAULT_SIGN", nullable = false)
    private Short defaultSign = 0;

    /**
     * Sets only the key and created; updated stays null until setUpdated is called. Loading a row
     * replaces these values through field access.
     */
    public WareStructure() {
        super();
        wareStructureId = getNewUID();
        created = new Date();
    }

    @Override
    public Object getId() {
        return getWareStructureId();
    }

    /**
     * With a description, returns name, " - ", then description, e.g. "RK1" and "Rack row one"
     * give "RK1 - Rack row one", and an empty description gives "RK1 - ". Without a description,
     * returns the name alone. The name must be set when a description is present.
     */
    @Override
    public String getLinkName() {
        if (getDescription() != null) {
            return new StringBuilder(getWareStructureName()).
                    append(" - ").append(getDescription()).toString();
        }
        return getWareStructureName();
    }

    public String getWareStructureId() {
        return wareStructureId;
    }

    public void setWareStructureId(String wareStructureId) {
        this.wareStructureId = wareStructureId;
    }

    public String getWareStructureName() {
        return wareStructureName;
    }

    /**
     * Plain assignment with no change event.
     */
    public void setWareStructureName(String wareStructureName) {
        this.wareStructureName = wareStructureName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int getVersion() {
        return version;
    }

    /**
     * Writes the value that equals compares. The provider also manages this field.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public Date getCreated() {
        return created;
    }

    @Override
    public void setCreated(Date created) {
        final Object oldValue = this.created;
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
        final Object oldValue = this.updated;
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
        final Object oldValue = this.updatedBy;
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
        final Object oldValue = this.createdBy;
        this.createdBy = createdBy;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
        }
    }

    // default sign
    public Short getDefaultSign() {
        return defaultSign;
    }

    public void setDefaultSign(Short defaultSign) {
        final Short oldValue = this.defaultSign;
        this.defaultSign = defaultSign;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().
                    firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
        }
    }

    /**
     * Requires a non-null defaultSign. A value of 1 yields TRUE; 0 and every other value yield
     * FALSE.
     */
    public Boolean getDefaultSignBool() {
        if (getDefaultSign().equals(new Short("1"))) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Must not receive null. TRUE becomes 1 and FALSE becomes 0, passed through setDefaultSign so
     * the DEFAULT_SIGN event fires.
     */
    public void setDefaultSignBool(Boolean defaultSignBool) {
        if (defaultSignBool.equals(Boolean.TRUE)) {
            setDefaultSign(new Short("1"));
        } else {
            setDefaultSign(new Short("0"));
        }
    }

    @Override
    public AppCompany getAppCompany() {
        return appCompany;
    }

    @Override
    public void setAppCompany(AppCompany appCompany) {
        final Object oldValue = this.appCompany;
        this.appCompany = appCompany;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().
                    firePropertyChange(APP_COMPANY, oldValue, appCompany);
        }
    }

    /**
     * Non-WareStructure arguments, including null, give false, while subclasses pass the
     * instanceof test. When either key is null, the inherited equals is used. Otherwise both key
     * and version must agree: the same key at versions 5 and 6 is unequal yet hashes the same.
     */
    @Override
    public boolean equals(Object obj
    ) {
        if (!(obj instanceof WareStructure)) {
            return false;
        }
        final WareStructure other = (WareStructure) obj;
        // check by entity's id
        if ((getWareStructureId() == null) || (other.getWareStructureId() == null)) {
            return super.equals(other);
        }
        return ((getWareStructureId().equals(other.getWareStructureId()))
                && (getVersion() == other.getVersion()));
    }

    /**
     * Hashes the key alone, so the hash stays the same when a save changes the version.
     */
    @Override
    public int hashCode() {
        // Falls back to the inherited hash only when the key is null.
        if (getWareStructureId() == null) {
            return super.hashCode();
        }
        int hashCode = getWareStructureId().hashCode();
        return hashCode;
    }
}
