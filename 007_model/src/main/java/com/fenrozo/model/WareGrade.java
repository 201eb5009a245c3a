/*
 * Maps a row of WARE_GRADE to a JPA entity: a short grade name and an optional description, owned
 * by one company, with audit stamps, a default flag and an optimistic-lock version. The
 * constructor gives each instance a new id from getNewUID and the current time as its creation
 * stamp, and the update stamps stay null until they are set. The audit, company and default-flag
 * setters report old and new values through the inherited change support when one exists, using
 * the property-name constants as event names. Equality compares id and version, while the hash
 * uses the id alone.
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
@Table(name="WARE_GRADE")
public class WareGrade extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {

	private static final long serialVersionUID = 1L;
	
	/**
	 * TABLE_NAME and ID_FIELD_NAME repeat the table and id column names written in the mapping
	 * annotations, so a rename has to change both places.
	 */
	public static String SEQ_NAME="WARE_GRADE_SEQ";
	public static String TABLE_NAME="WARE_GRADE";
	public static String ID_FIELD_NAME="WARE_GRADE_ID";
	
	/**
	 * These are the Java field names, not the column names; the firing setters use them as event
	 * names, and WARE_GRADE_DESCR names the field description.
	 */
	public static String WARE_GRADE_ID = "wareGradeId";
	public static String WARE_GRADE_NAME = "wareGradeName";
	public static String WARE_GRADE_DESCR = "description";
	
	public static String CREATED="created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	
	public static String APP_COMPANY="appCompany";
	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
	
	/**
	 * Keep these equal to the column lengths of the name (10) and description (30) mappings below.
	 */
	public static int WARE_GRADE_NAME_SIZE = 10;
	public static int WARE_GRADE_DESCR_SIZE = 30;
	
	/**
	 * A 36-character string key that the constructor assigns, rather than one generated by the
	 * provider.
	 */
	@Id
	@Column(name="WARE_GRADE_ID", length=36)
	private String wareGradeId;
	
	@Column(name="WARE_GRADE_NAME", nullable=false, length=10)
	private String wareGradeName;
	
	@Column(name="WARE_GRADE_DESCR", nullable=true, length=30)
	private String description;
	
	/**
	 * The owning company is required, because the join column is not nullable.
	 */
	@ManyToOne
    @JoinColumn(name="APP_COMPANY_ID", nullable=false)
	private AppCompany appCompany;
	
	/**
	 * Managed by the JPA provider for optimistic locking and also part of equals.
	 */
	@Version
    @Column(name="OBJ_VERSION")
    private int version;     
	
	@Column(name="CREATE_D", nullable=false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date created;
    
    @ManyToOne
    @JoinColumn(name="CREATED_BY_ID", nullable=true)
    private AppUser createdBy;
    
    @Column(name="UPDATE_D", nullable=false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date updated;
    
    @ManyToOne
    @JoinColumn(name="UPDATED_BY_ID", nullable=true)
    private AppUser updatedBy;
    
    /**
     * Starts at 0, and getDefaultSignBool reads only the value 1 as true.
     */
    @Column(name="DEFAULT_SIGN", nullable=false)
    private Short defaultSign = 0;
	
	/**
	 * Every construction draws a new id and the current time, so a fresh grade can be used as a
	 * key before it is persisted.
	 */
	public WareGrade(){
		super();
		wareGradeId = getNewUID();
		created = new Date();
	}
	@Override
	public Object getId() {
		return getWareGradeId();
	}
	@Override
	public String getLinkName() {
		// The description is appended only when it is non-null. For example, name "A1" with
		// description "Top" gives "A1 - Top", and name "A1" with no description gives "A1". An
		// empty description still adds the " - " separator.
		if (this.getDescription()!=null){
			return new StringBuilder(this.getWareGradeName()).
					append(" - ").append(this.getDescription()).toString();
		}
		return this.getWareGradeName();
	}
	public String getWareGradeId() {
		return wareGradeId;
	}

	public void setWareGradeId(String wareGradeId) {
		this.wareGradeId = wareGradeId;
	}

	public String getWareGradeName() {
		return wareGradeName;
	}

	/**
	 * The name and description setters assign the value and fire no change event, unlike the audit
	 * and company setters.
	 */
	public void setWareGradeName(String wareGradeName) {
		this.wareGradeName = wareGradeName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
	public Date getCreated() {
		return created;
	}
	public void setCreated(Date created) {
		// The old value is captured before the assignment so that the event carries both values.
		// No event is sent while the change support is null.
		Date oldValue = this.created;
		this.created = created;
		if (propertyChangeSupport!=null){
			propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
		}
	}
	public Date getUpdated() {
		return updated;
	}
	public void setUpdated(Date updated) {
		Date oldValue = this.updated;
		this.updated = updated;
		if (propertyChangeSupport!=null){
			propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
		}
	}
	public AppUser getUpdatedBy() {
		return updatedBy;
	}
	public void setUpdatedBy(AppUser updatedBy) {
		AppUser oldValue = this.updatedBy;
		this.updatedBy = updatedBy;
		if(propertyChangeSupport!=null){
			propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
		}
	}
	public AppUser getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(AppUser createdBy) {
		AppUser oldValue = this.createdBy;
		this.createdBy = createdBy;
		if (propertyChangeSupport!=null){
			propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
		}
	}
	public Short getDefaultSign() {
		return defaultSign;
	}
	public void setDefaultSign(Short defaultSign) {
		Short oldValue = this.defaultSign;
		this.defaultSign = defaultSign;
		if (this.getPropertyChangeSupport()!=null)
			this.getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
	}
	public Boolean getDefaultSignBool() {
		// Only a stored 1 gives TRUE, while 0 or any other value such as 2 gives FALSE. A null
		// defaultSign throws NullPointerException here.
		if (this.getDefaultSign().equals(Short.valueOf("1"))){
			return Boolean.TRUE;
		}
		else{
			return Boolean.FALSE;
		}
	}
	public void setDefaultSignBool(Boolean defaultSignBool) {
		// TRUE stores 1 and FALSE stores 0, both through setDefaultSign, so a DEFAULT_SIGN event
		// is fired rather than DEFAULT_SIGN_BOOL. A null argument throws NullPointerException.
		if (defaultSignBool.equals(Boolean.TRUE)){
			this.setDefaultSign(Short.valueOf("1"));
		}
		else {
			this.setDefaultSign(Short.valueOf("0"));
		}
		
	}
	public AppCompany getAppCompany() {
		return appCompany;
	}
	public void setAppCompany(AppCompany appCompany) {
		AppCompany oldValue = this.appCompany;
		this.appCompany = appCompany;
		if(this.getPropertyChangeSupport()!=null)
			this.getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
	}
	@Override
	public boolean equals(Object obj) {
		// The instanceof test also returns false for null.
		if (!(obj instanceof WareGrade)) {
			return false;
		}
		WareGrade other = (WareGrade) obj;
		// When both ids are present, two objects match only if they have the same id and the same
		// version. For example, id X at version 3 does not equal id X at version 4.
		if (this.getWareGradeId()!=null && other.getWareGradeId()!=null){
			if ((!this.getWareGradeId().equals(other.getWareGradeId())) || 
					(!(this.getVersion() == other.getVersion()))) {
				return false;
			}
		}else{
			// If either id is null, the result comes from PersistenceObject.equals.
			return super.equals(other);
		}
		return true;
	}
	/**
	 * Kept consistent with equals: the id hash alone, e.g. id hash 100 gives 100 at any version.
	 * The hash stays the same when the version changes.
	 */
	@Override
	public int hashCode() {
		if (this.getWareGradeId() == null){
			return super.hashCode();
		}else{
			int hash = this.getWareGradeId().hashCode();
			return hash;
		}	        
	}
}
