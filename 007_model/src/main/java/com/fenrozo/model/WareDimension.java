/*
 * Defines the JPA entity for the WARE_DIMENSION table: a short name of up to 10 characters with an
 * optional description of up to 30, owned by a company and carrying audit fields. The audit,
 * company and default-flag setters fire property-change events when the inherited
 * propertyChangeSupport exists, while the id, name, description and version setters only assign.
 * Equality uses id and version, and hashing uses the id alone; both fall back to the inherited
 * behaviour when an id is null.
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
@Table(name = "WARE_DIMENSION")
public class WareDimension
extends PersistenceObject
implements Serializable, ICompanyDependent, IUpdateDependent {
	
	private static final long serialVersionUID = 1L;
	
	public static String SEQ_NAME = "WARE_DIMENSION_SEQ";	
	public static String TABLE_NAME = "WARE_DIMENSION";	
	public static String ID_FIELD_NAME = "WARE_DIMENSION_ID";	
	
    public static String WARE_DIMENSION_ID = "wareDimensionId";
    public static String WARE_DIMENSION_NAME = "wareDimensionName"; 
    public static String WARE_DIMENSION_DESCR = "description";  
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String APP_COMPANY = "appCompany";
    public static String DEFAULT_SIGN = "defaultSign";
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
   
    /**
     * These sizes equal the lengths declared on the name and description columns.
     */
    public static int WARE_DIMENSION_NAME_SIZE = 10;
    public static int WARE_DIMENSION_DESCR_SIZE = 30;
    
	@Id
	@Column(name="WARE_DIMENSION_ID", length=36)
	private String wareDimensionId;
	
    @Column(name = "WARE_DIMENSION_NAME", nullable = false, length = 10)
	private String wareDimensionName;
	  
    @Column(name = "WARE_DIMENSION_DESCR", nullable=true, length=30)
	private String description;    
	

	@ManyToOne
	@JoinColumn(name="APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;
	
    @Version 
    @Column(name="OBJ_VERSION")
    private int version;
	
    @Column(name = "CREATE_D", nullable=false)
    @Temporal( TemporalType.TIMESTAMP)
    private Date created;
    
    @ManyToOne
    @JoinColumn(name = "CREATED_BY_ID", nullable = true)
    private AppUser createdBy;    
	
    @Column(name = "UPDATE_D", nullable=false)
    @Temporal( TemporalType.TIMESTAMP)
    private Date updated; 
    
    @ManyToOne
    @JoinColumn(name = "UPDATED_BY_ID", nullable = true)
    private AppUser updatedBy; 	

    /**
     * Starts at 0, so getDefaultSignBool gives false on a new object.
     */
    @Column(name="DEFAULT_SIGN", nullable = false)
    private Short defaultSign = (short) 0;
    

    /**
     * Sets the id and both timestamps, taking the time twice, so created and updated may differ by
     * a few milliseconds.
     */
    public WareDimension() {
        this.wareDimensionId = this.getNewUID();	        
        this.created = new Date();        
        this.updated = new Date();
    }	
	
    @Override
	public Object getId() {
		return getWareDimensionId();
	}
	
    
    @Override
	public String getLinkName() {
		// Name "KG" with description "Kilogram" gives "KG - Kilogram"; without a description only
		// the name is returned, and the name must be non-null when a description is present, since
		// StringBuilder rejects a null string.
		if (this.getDescription() != null)
			return new StringBuilder(this.getWareDimensionName()).append(" - ").append(this.getDescription()).toString();
		else
			return this.getWareDimensionName();
	}    

    
	public String getWareDimensionId() {
		return wareDimensionId;
	}
	/**
	 * Like the name, description and version setters, this one assigns without firing a change
	 * event.
	 */
	public void setWareDimensionId(String wareDimensionId) {
		this.wareDimensionId = wareDimensionId;
	}
	
	public String getWareDimensionName() {
		return wareDimensionName;
	}
	public void setWareDimensionName(String wareDimensionName) {
		this.wareDimensionName = wareDimensionName;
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
		Object oldValue = this.created;
		this.created = created;

		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
	}
	
	@Override
	public Date getUpdated() {
		return updated;
	}

	@Override
	public void setUpdated(Date updated) {
		Object oldValue = this.updated;
		this.updated = updated;

		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
	}
	

	@Override
	public AppUser getUpdatedBy() {
		return updatedBy;
	}

	@Override
	public void setUpdatedBy(AppUser updatedBy) {
		Object oldValue = this.updatedBy;
		this.updatedBy = updatedBy;

		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
	}
	
	@Override
	public AppUser getCreatedBy() {
		return createdBy;
	}

	@Override
	public void setCreatedBy(AppUser createdBy) {
		Object oldValue = this.createdBy;
		this.createdBy = createdBy;
	
		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
	}
    
    public Short getDefaultSign() {
    	return defaultSign;
    }

    public void setDefaultSign(Short defaultSign) {	
    	Short oldValue = this.defaultSign;
        this.defaultSign = defaultSign;

        if (this.getPropertyChangeSupport() != null)
            this.getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
    }  
    
    /**
     * Requires defaultSign to be non-null; only 1 gives true.
     */
    public Boolean getDefaultSignBool() {
        if (getDefaultSign().equals(Short.valueOf("1"))) {
            return true;
        }
        else {
            return false;
        }
    }

	/**
	 * A null argument throws; the event fires through setDefaultSign under DEFAULT_SIGN.
	 */
	public void setDefaultSignBool(Boolean defaultSignBool) {
		if (defaultSignBool.equals(Boolean.TRUE)) {
            this.setDefaultSign(Short.valueOf("1"));
		}
		else {
            this.setDefaultSign(Short.valueOf("0"));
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
	
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);		
	}	

	@Override
	public boolean equals(Object obj){
	// Accepts subclasses through instanceof, and a null argument gives false.
	if (! (obj instanceof WareDimension))
		return false;
		WareDimension other = (WareDimension) obj; 
	// With both ids present, the objects are equal only if id and version both match, so the same
	// row at versions 3 and 4 is unequal; otherwise the inherited equality decides.
	if ((this.getWareDimensionId() != null) && (other.getWareDimensionId() != null)) 
		if (this.getWareDimensionId().equals(other.getWareDimensionId()) && (this.getVersion() == other.getVersion()))	return true;
		else	return false;
	else	return super.equals(other); 
	}

//	Returns a hash code value for the object. 
	@Override
	public int hashCode(){ 
		// Without an id this falls back to the inherited hash, matching the fallback in equals;
		// with an id, equal objects share it, so their hashes agree.
		if (this.getWareDimensionId() == null)	return super.hashCode(); 
		int hashCode = this.getWareDimensionId().hashCode(); 
			// Only the id is hashed, so an object kept in a hash set across an update can still be
			// found there.
	return hashCode; 
	}
}
