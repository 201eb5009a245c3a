/*
 * Maps a row of WARE_KIND to a JPA entity: a kind name and a decimal weight owned by one company,
 * with audit stamps, a default flag and an optimistic-lock version. The constructor gives each
 * instance a new id from getNewUID, the current creation time and a weight of zero, so the
 * non-null weight column is filled from the start. The name, weight, audit, company and
 * default-flag setters publish old and new values through the inherited change support when it is
 * present. Equality needs a matching id and version, while the hash uses only the id.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.math.BigDecimal;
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
@Table(name="WARE_KIND")
public class WareKind extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {

	private static final long serialVersionUID = 1L;
	
	/**
	 * TABLE_NAME and ID_FIELD_NAME duplicate the names in the table and id annotations, so the two
	 * must be edited together.
	 */
	public static String SEQ_NAME="WARE_KIND_SEQ";
	public static String TABLE_NAME="WARE_KIND";
	public static String ID_FIELD_NAME="WARE_KIND_ID";
	
	/**
	 * These property-name keys double as event names in the firing setters and match the Java
	 * field names.
	 */
	public static String WARE_KIND_ID="wareKindId";
	public static String WARE_KIND_NAME="wareKindName";
	public static String WARE_KIND_WEIGHT="wareKindWeight";
	
	public static String CREATED="created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	
	public static String APP_COMPANY="appCompany";
	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
	
	/**
	 * Mirrors the column length of 30 on WARE_KIND_NAME.
	 */
	public static int WARE_KIND_NAME_SIZE = 30;
	
	
	/**
	 * A string key of at most 36 characters, set in the constructor instead of being generated on
	 * insert.
	 */
	@Id
	@Column(name="WARE_KIND_ID", length=36)
	private String wareKindId;
	
	@Column(name="WARE_KIND_NAME", nullable=false, length=30)
	private String wareKindName;
	
	/**
	 * Holds up to 16 digits, 2 of them after the point, so the largest magnitude is
	 * 99999999999999.99. The column does not accept null.
	 */
	@Column(name="WARE_KIND_WEIGHT", precision=16, scale=2, nullable=false)
	private BigDecimal wareKindWeight;

	/**
	 * A non-nullable join, so each kind has to belong to a company before it is stored.
	 */
	@ManyToOne
    @JoinColumn(name="APP_COMPANY_ID", nullable=false)
	private AppCompany appCompany;
	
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
     * Initialized to 0, and only 1 is read as true by getDefaultSignBool.
     */
    @Column(name="DEFAULT_SIGN", nullable=false)
    private Short defaultSign = 0;
	
	/**
	 * Assigns the id, the creation time and a zero weight on every construction, so a new kind has
	 * identity and a valid weight before it is saved.
	 */
	public WareKind(){
		super();
		wareKindId = getNewUID();
		created = new Date();
		wareKindWeight = BigDecimal.ZERO;
	}
	@Override
	public Object getId() {
		return getWareKindId();
	}
	@Override
	public String getLinkName() {
		// Returns the name alone, which is null until a name is set.
		return this.getWareKindName();
	}
	public String getWareKindId() {
		return wareKindId;
	}

	public void setWareKindId(String wareKindId) {
		this.wareKindId = wareKindId;
	}

	public String getWareKindName() {
		return wareKindName;
	}

	public void setWareKindName(String wareKindName) {
		String oldValue = this.wareKindName;
		this.wareKindName = wareKindName;
		if(this.getPropertyChangeSupport()!=null)
			this.getPropertyChangeSupport().firePropertyChange(WARE_KIND_NAME, oldValue, wareKindName);
	}

	public BigDecimal getWareKindWeight() {
		return wareKindWeight;
	}

	public void setWareKindWeight(BigDecimal wareKindWeight) {
		// The previous weight is kept so that the WARE_KIND_WEIGHT event reports both values. A
		// null weight is accepted here, even though the column is non-null.
		BigDecimal oldValue = this.wareKindWeight;
		this.wareKindWeight = wareKindWeight;
		if(this.getPropertyChangeSupport()!=null)
			this.getPropertyChangeSupport().firePropertyChange(WARE_KIND_WEIGHT, oldValue, wareKindWeight);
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
		// The prior value is captured first so that listeners get the old and new values. No event
		// fires without change support.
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
		// Only a stored 1 maps to TRUE, and 0 or any other number such as 9 maps to FALSE. A null
		// defaultSign raises NullPointerException.
		if (this.getDefaultSign().equals(Short.valueOf("1"))){
			return Boolean.TRUE;
		}
		else{
			return Boolean.FALSE;
		}
	}
	public void setDefaultSignBool(Boolean defaultSignBool) {
		// TRUE becomes 1 and FALSE becomes 0, both set via setDefaultSign so that a DEFAULT_SIGN
		// event fires. A null argument raises NullPointerException.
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
		// A null argument fails the instanceof test, so the method returns false.
		if (!(obj instanceof WareKind)) {
			return false;
		}
		WareKind other = (WareKind) obj;
		// With ids on both sides, equality requires the same id and the same version. For example,
		// id K at version 1 is not equal to id K at version 2.
		if (this.getWareKindId()!=null && other.getWareKindId()!=null){
			if ((!this.getWareKindId().equals(other.getWareKindId())) || 
					(!(this.getVersion() == other.getVersion()))) {
				return false;
			}
		}else{
			// If either id is missing, the decision goes to PersistenceObject.equals.
			return super.equals(other);
		}
		return true;
	}
	/**
	 * Matches equals: the id hash alone, e.g. id hash 7 gives 7 at any version.
	 */
	@Override
	public int hashCode() {
		if (this.getWareKindId() == null){
			return super.hashCode();
		}else{
			int hash = this.getWareKindId().hashCode();
			return hash;
		}	        
	}
}
