/*
 * Maps invoice types. Each row belongs to one company and holds a short name, an optional
 * description, a short default flag and audit data for creation and last update. The constructor
 * assigns the id and sets both timestamps to the construction moment, so a new instance carries
 * them before any save. The audit, company and default-sign setters fire a property change with
 * old and new values through the inherited change support, keyed by the public name constants.
 * Equality combines the id with the optimistic-locking version, while the hash uses the id alone.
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

/**
 * Invoice types to be used in an invoicing system.
 */
@Entity
@Table(name = "INVOICE_TYPE")
public class InvoiceType extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {
	private static final long serialVersionUID = 1L;

	public static String SEQ_NAME = "INVOICE_TYPE_SEQ";
	public static String TABLE_NAME = "INVOICE_TYPE";
	public static String ID_FIELD_NAME = "INVOICE_TYPE_ID";
	
	/**
	 * Bean property names; several setters pass these strings as the event name, so listeners must
	 * use the same values.
	 */
	public static String INVOICE_TYPE_ID = "invoiceTypeId";
	public static String INVOICE_TYPE_NAME = "invoiceTypeName";
	public static String INVOICE_TYPE_DESCR = "description";
	
	public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String APP_COMPANY = "appCompany";

	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";

	/**
	 * These limits equal the lengths of the INVOICE_TYPE_NAME and INVOICE_TYPE_DESCR columns and
	 * need to stay in step with them.
	 */
	public static int INVOICE_TYPE_NAME_SIZE = 10;
	public static int INVOICE_TYPE_DESCR_SIZE = 30;

	/**
	 * The primary key is a string of up to 36 characters set by the constructor, not generated on
	 * insert.
	 */
	@Id
	@Column(name = "INVOICE_TYPE_ID", length = 36)
	private String invoiceTypeId;
	@Column(name = "INVOICE_TYPE_NAME", nullable = false, length = 10)
	private String invoiceTypeName;
	@Column(name = "INVOICE_TYPE_DESCR", nullable = true, length = 30)
	private String description;
	
	/**
	 * The owning company is required because the join column is not nullable, so it must be set
	 * before the entity is saved.
	 */
	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;

	/**
	 * The persistence provider manages this field for optimistic locking. Because equals also
	 * reads it, a saved instance no longer equals its earlier copies.
	 */
	@Version
	@Column(name = "OBJ_VERSION")
	private int version;
	@Column(name = "CREATE_D", nullable = false)
	@Temporal (TemporalType.TIMESTAMP)
	private Date created;
	@ManyToOne
    @JoinColumn(name = "CREATED_BY_ID", nullable = true)
	private AppUser createdBy;
	@Column(name = "UPDATE_D", nullable = false)
	@Temporal (TemporalType.TIMESTAMP)
	private Date updated;
	@ManyToOne
    @JoinColumn(name = "UPDATED_BY_ID", nullable = true)
	private AppUser updatedBy;
	
	/**
	 * Stored as a short. The Boolean accessors treat 1 as set and every other value as unset.
	 */
	@Column(name = "DEFAULT_SIGN", nullable = false)
	private Short defaultSign = 0;

	/**
	 * Gives each new instance its id and stamps created and updated with the time of construction.
	 */
	public InvoiceType() {
		invoiceTypeId = getNewUID();
		created = new Date();
		updated = new Date();
	}

	@Override
	public Object getId() {
		return getInvoiceTypeId();
	}
    	
	@Override
	public String getLinkName() {
		// For example, name INV with description Sales gives INV - Sales, and with no description
		// just INV.
		if( getDescription() != null )
			return new StringBuilder(getInvoiceTypeName()).append(" - ").append(getDescription()).toString();
		else
			return getInvoiceTypeName();
	}

	public String getInvoiceTypeId() {
		return invoiceTypeId;
	}

	public void setInvoiceTypeId(String invoiceTypeId) {
		this.invoiceTypeId = invoiceTypeId;
	}

	public String getInvoiceTypeName() {
		return invoiceTypeName;
	}

	public void setInvoiceTypeName(String invoiceTypeName) {
		this.invoiceTypeName = invoiceTypeName;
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

	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public Date getCreated() {
		return created;
	}

    @Override
	public void setCreated(Date created) {
        // The old value is read before the assignment so the event carries both values. When no
        // change support exists, only the field changes.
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

	public Short getDefaultSign() {
		return defaultSign;
	}

    public void setDefaultSign(Short defaultSign) {
        Short oldValue = this.defaultSign;
		this.defaultSign = defaultSign;
        if( getPropertyChangeSupport() != null )
        	getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
	}
	
    /**
     * Compares by value, so a stored 2 or -1 also gives false. defaultSign must not be null here.
     */
    public Boolean getDefaultSignBool() {
    	if( getDefaultSign().equals(Short.valueOf("1")) )
    		return true;
    	else
    		return false;
    }

    /**
     * Any value other than Boolean.TRUE stores 0. The argument must not be null because equals is
     * called on it. The write goes through setDefaultSign, so a DEFAULT_SIGN event fires.
     */
    public void setDefaultSignBool(Boolean defaultSignBool) {
    	if( defaultSignBool.equals(Boolean.TRUE) )
    		setDefaultSign(Short.valueOf("1"));
    	else
    		setDefaultSign(Short.valueOf("0"));
    }

	@Override
	public AppCompany getAppCompany() {
		return appCompany;
	}

    @Override
	public void setAppCompany(AppCompany appCompany) {
        Object oldValue = this.appCompany;
        this.appCompany = appCompany;
        if( getPropertyChangeSupport() != null )
        	getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null, so equals(null) returns false.
		if (!(obj instanceof InvoiceType))
			return false;

		InvoiceType other = (InvoiceType) obj;
		// With both ids present, copies of the same id at versions 3 and 2 are not equal.
		if( getInvoiceTypeId() != null && other.getInvoiceTypeId() != null )
			if (getInvoiceTypeId().equals(other.getInvoiceTypeId())
					&& getVersion() == other.getVersion())
				return true;
			else
				return false;
		else
			//using identity equality
			return super.equals(other);
	}

	@Override
	public int hashCode() {
	    if( getInvoiceTypeId() == null) 
	    	//using identity hash code
	    	return super.hashCode();
	    // Hashing the id alone keeps hashCode consistent with equals, and the hash stays the same
	    // when a save changes the version, so an instance held in a hash set can still be found.
	    int hashCode = getInvoiceTypeId().hashCode();
	    return hashCode;
	}
	
}
