/*
 * Maps a row of WARE_GROUP to a JPA entity: a group name owned by one company, with audit stamps,
 * a default flag and an optimistic-lock version. The constructor assigns a new id from getNewUID
 * and the current creation time, and the update stamps are left null until they are set. The name,
 * audit, company and default-flag setters fire property changes through the inherited support
 * whenever it is non-null, using the name constants as event keys. Equality depends on both id and
 * version, but the hash depends on the id only.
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
@Table(name="WARE_GROUP")
public class WareGroup extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {

	private static final long serialVersionUID = 1L;
	
	public static String SEQ_NAME="WARE_GROUP_SEQ";
	public static String TABLE_NAME="WARE_GROUP";
	public static String ID_FIELD_NAME="WARE_GROUP_ID";
	
	/**
	 * These are field names used as property-change event keys, not database column names.
	 */
	public static String WARE_GROUP_ID = "wareGroupId";
	public static String WARE_GROUP_NAME = "wareGroupName";
	public static String WARE_GROUP_WEIGHT = "wareGroupWeight";
	
	public static String CREATED="created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	
	public static String APP_COMPANY="appCompany";
	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
	
	/**
	 * Matches the length of 30 on the WARE_GROUP_NAME column.
	 */
	public static int WARE_GROUP_NAME_SIZE = 30;
	
	/**
	 * A string key of up to 36 characters, filled by the constructor rather than by the provider.
	 */
	@Id
	@Column(name="WARE_GROUP_ID", length=36)
	private String wareGroupId;
	
	@Column(name="WARE_GROUP_NAME", nullable=false, length=30)
	private String wareGroupName;
	
	/**
	 * Every group must reference a company, because the join column is declared non-nullable.
	 */
	@ManyToOne
    @JoinColumn(name="APP_COMPANY_ID", nullable=false)
	private AppCompany appCompany;
	
	/**
	 * Incremented by the JPA provider on each update; feeds equals.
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
     * Defaults to 0, and only a value of 1 counts as true in getDefaultSignBool.
     */
    @Column(name="DEFAULT_SIGN", nullable=false)
    private Short defaultSign = 0;
	
	/**
	 * The id and creation time are set on every construction, so a new group has an identity
	 * before its first save.
	 */
	public WareGroup(){
		super();
		wareGroupId = getNewUID();
		created = new Date();
	}
	@Override
	public Object getId() {
		return getWareGroupId();
	}
	@Override
	public String getLinkName() {
		
		// The link text is just the group name, and it is null while no name has been set.
		return this.getWareGroupName();
	}
	public String getWareGroupId() {
		return wareGroupId;
	}

	public void setWareGroupId(String wareGroupId) {
		this.wareGroupId = wareGroupId;
	}

	public String getWareGroupName() {
		return wareGroupName;
	}

	public void setWareGroupName(String wareGroupName) {
		// Unlike the id and version setters, this records the previous name and fires a
		// WARE_GROUP_NAME event when change support exists.
		String oldValue = this.wareGroupName;
		this.wareGroupName = wareGroupName;
		if(this.getPropertyChangeSupport()!=null)
			this.getPropertyChangeSupport().firePropertyChange(WARE_GROUP_NAME, oldValue, wareGroupName);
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
		// The old value is taken before overwriting so that listeners receive the before and after
		// values. Nothing fires if the support is null.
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
		// A stored 1 yields TRUE, and every other value, such as 0 or 5, yields FALSE. A null
		// defaultSign causes NullPointerException.
		if (this.getDefaultSign().equals(Short.valueOf("1"))){
			return Boolean.TRUE;
		}
		else{
			return Boolean.FALSE;
		}
	}
	public void setDefaultSignBool(Boolean defaultSignBool) {
		// The flag is converted to 1 or 0 and routed through setDefaultSign, so listeners see a
		// DEFAULT_SIGN change. Passing null throws NullPointerException.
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
		// Because of the instanceof check, a null argument gives false.
		if (!(obj instanceof WareGroup)) {
			return false;
		}
		WareGroup other = (WareGroup) obj;
		// With both ids set, a group equals another only at an identical id and an identical
		// version. For example, the same id at versions 2 and 3 compares unequal.
		if (this.getWareGroupId()!=null && other.getWareGroupId()!=null){
			if ((!this.getWareGroupId().equals(other.getWareGroupId())) || 
					(!(this.getVersion() == other.getVersion()))) {
				return false;
			}
		}else{
			// When either side lacks an id, the comparison is left to PersistenceObject.equals.
			return super.equals(other);
		}
		return true;
	}
	/**
	 * The id hash alone, e.g. id hash 40 gives 40 at any version. The value stays the same on a
	 * version bump, so an instance in a hash-based set need not be re-added after an update.
	 */
	@Override
	public int hashCode() {
		if (this.getWareGroupId() == null){
			return super.hashCode();
		}else{
			int hash = this.getWareGroupId().hashCode();
			return hash;
		}	        
	}
}
