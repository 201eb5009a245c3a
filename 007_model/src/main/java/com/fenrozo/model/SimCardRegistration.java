/*
 * JPA entity for one SIM card registration: account number, SIM card number, optional equipment
 * number, service station, registration date, owning company and audit fields. Each setter keeps
 * the old value, stores the new one, then passes both to the inherited property-change support if
 * it exists. The id comes from a table generator. equals compares id plus version, while hashCode
 * uses the id alone.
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
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name = "SIM_CARD_REGISTRATION")
public class SimCardRegistration extends PersistenceObject implements Serializable,ICompanyDependent,IUpdateDependent {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each setter sends the matching property-name constant below as its event name; for example,
	 * setSimCardNo fires SIM_CARD_NO. The annotations repeat their table and sequence names as
	 * literals rather than using these constants.
	 */
	public static String SEQ_NAME 					= "SIM_CARD_REGISTRATION_SEQ";
	public static String TABLE_NAME 				= "SIM_CARD_REGISTRATION";
	public static String ID_FIELD_NAME 				= "SIM_CARD_REGISTRATION_ID";
	public static String REGISTRATION_DATE			= "registrationDate";
	public static String SIM_CARD_REGISTRATION_ID   = "simCardRegistrationId";
	public static String ACCOUNT_NO		            = "accountNo";
	public static String SIM_CARD_NO	         	= "simCardNo";
	public static String EQUIPMENT_NO             	= "equipmentNo";
	public static String SERVICE_STATION			= "serviceStation";
	public static String CREATED                 	= "created";
	public static String CREATED_BY                 = "createdBy";
	public static String UPDATED                     = "updated";
	public static String UPDATED_BY                  = "updatedBy";
	public static String APP_COMPANY				= "appCompany";
    /**
     * These sizes equal the column lengths below (15, 20, 30). ACCOUNT_NO_SIZE is also the width
     * setTrimmedAccountNo pads to.
     */
    public static int ACCOUNT_NO_SIZE				= 15;  
	public static int SIM_CARD_NO_SIZE				= 20;
	public static int EQUIPMENT_NO_SIZE				= 30;
	
	/**
	 * TABLE generation with allocationSize 1 reads the next value from the APP_SEQUENCE row named
	 * SIM_CARD_REGISTRATION_SEQ for each insert, starting at 1. Until the entity is persisted the
	 * id stays null, which is what equals and hashCode test for.
	 */
	@Id
	@Column (name = "SIM_CARD_REGISTRATION_ID")
	@TableGenerator (
			name = "SIM_CARD_REGISTRATION_SEQ", table = "APP_SEQUENCE", initialValue = 1,
			allocationSize = 1)
	@GeneratedValue (strategy = GenerationType.TABLE, generator = "SIM_CARD_REGISTRATION_SEQ")
	private Integer simCardRegistrationId;
    
	@Column (name = "ACCOUNT_NO", length = 15, nullable = false)
	private String accountNo;
    
	@Column (name = "SIM_CARD_NO", length = 20, nullable = false)
	private String simCardNo;
	
	@Column (name = "EQUIPMENT_NO", length = 30, nullable = true)
	private String equipmentNo;
	

	/**
	 * Nullable join, so a registration can exist without a service station.
	 */
	@ManyToOne
	@JoinColumn(name = "SERVICE_STATION_ID", nullable = true)
	private ServiceStation serviceStation;

	@Column(name = "REGISTRATION_DATE", nullable = true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date registrationDate;
	

	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;
		
	/**
	 * JPA increments this on each update, and equals uses it.
	 */
	@Version
	@Column(name = "OBJ_VERSION")
	private int version;
	
	/**
	 * created defaults to construction time. updated has no default while its column is non-null,
	 * so setUpdated must run before the row is written.
	 */
	@Column (name = "CREATE_D", nullable = false)
	@Temporal (TemporalType.TIMESTAMP)
	private Date created = new Date();
	
	@ManyToOne
	@JoinColumn (name = "CREATED_BY_ID", nullable = true)
	private AppUser createdBy;
	
	@Column (name = "UPDATE_D", nullable = false)
	@Temporal (TemporalType.TIMESTAMP)
	private Date updated;
	
	@ManyToOne
	@JoinColumn (name = "UPDATED_BY_ID", nullable = true)
	private AppUser updatedBy;
	
	@Override
	public Object getId(){
		// Delegates so generic code working through getId sees the generated Integer.
		return getSimCardRegistrationId();
	}
	
	public String getAccountNo()
	{
		return accountNo;
	}
	public void setAccountNo(String accountNo)
	{
		// The old value is captured before assignment so listeners receive both the previous and
		// the new account number.
		Object oldValue = this.accountNo;
		this.accountNo = accountNo;
		if (getPropertyChangeSupport() != null)
		    getPropertyChangeSupport().firePropertyChange(ACCOUNT_NO, oldValue, accountNo);
	}
	
	public String getSimCardNo()
	{
		return simCardNo;
	}
	public void setSimCardNo(String _simCardNo)
	{
		Object oldValue = simCardNo;
		simCardNo = _simCardNo;
		if (getPropertyChangeSupport() != null)
			getPropertyChangeSupport().firePropertyChange(SIM_CARD_NO, oldValue, _simCardNo);
	}
	
	public String getEquipmentNo()
	{
		return equipmentNo;
	}
	public void setEquipmentNo(String _equipmentNo)
	{
		Object oldValue = equipmentNo;
		equipmentNo =  _equipmentNo;
		if (getPropertyChangeSupport() != null)
			getPropertyChangeSupport().firePropertyChange(EQUIPMENT_NO, oldValue, _equipmentNo);
	}

	public Date getRegistrationDate()
	{
		return registrationDate;
	}
	public void setRegistrationDate(Date _registrationDate)
	{
		Object oldValue = registrationDate;
		registrationDate = _registrationDate;
		if (getPropertyChangeSupport() != null)
			getPropertyChangeSupport().firePropertyChange(REGISTRATION_DATE, oldValue, _registrationDate);
	}

	public ServiceStation getServiceStation()
	{
		return serviceStation;
	}
	public void setServiceStation(ServiceStation _serviceStation)
	{
		Object oldValue = serviceStation;
		serviceStation = _serviceStation;
		if (getPropertyChangeSupport() != null)
			getPropertyChangeSupport().firePropertyChange(SERVICE_STATION, oldValue, _serviceStation);
	}

	/**
	 * Returns the stored account number as is, including any padding added by setTrimmedAccountNo.
	 */
	@Override
	public String getLinkName()
	{
		return getAccountNo();
	}


	public Integer getSimCardRegistrationId() {
		return simCardRegistrationId;
	}

	public void setSimCardRegistrationId(Integer simCardRegistrationId) {
		this.simCardRegistrationId = simCardRegistrationId;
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
		// Uses the inherited propertyChangeSupport field directly, whereas the earlier setters
		// call getPropertyChangeSupport(); the null check covers either way of reaching it.
		Object oldValue = this.created;
		this.created = created;
		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
	}

	@Override
	public Date getUpdated() {
		return updated;
	}

	@Override
	public void setUpdated(Date updated) {
		Object oldValue = this.updated;
		this.updated = updated;
		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
	}

	@Override
	public AppUser getUpdatedBy() {
		return updatedBy;
	}

	@Override
	public void setUpdatedBy(AppUser updatedBy) {
		Object oldValue = this.updatedBy;
		this.updatedBy = updatedBy;
		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
	}

	@Override
	public AppUser getCreatedBy() {
		return createdBy;
	}

	@Override
	public void setCreatedBy(AppUser createdBy) {
		Object oldValue = this.createdBy;
		this.createdBy = createdBy;
		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
	}

	@Override
	public AppCompany getAppCompany() {
		return appCompany;
	}
	
	@Transient
	public String getTrimmedAccountNo()
	{
		return (accountNo == null) ? "" : accountNo.trim();
	}
	public void setTrimmedAccountNo(String _accountNo)
	{
		// Runs the value through the inherited lpad with a space and ACCOUNT_NO_SIZE (15) before
		// setAccountNo. The stored value and the ACCOUNT_NO event therefore carry the padded form,
		// and getTrimmedAccountNo strips it back off.
		setAccountNo(lpad(_accountNo," ", ACCOUNT_NO_SIZE));
	}
	
	@Override
	public void setAppCompany(AppCompany appCompany) {
		Object oldValue = this.appCompany;
		this.appCompany = appCompany;
		if (getPropertyChangeSupport() != null)
			getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
	}
	
	@Override
	   public boolean equals(Object obj) {
	        // instanceof is false for null, so equals(null) returns false here.
	        if (!(obj instanceof SimCardRegistration))
	            return false;
	      SimCardRegistration other = (SimCardRegistration) obj;
	        // If either side has no id yet, identity falls back to the superclass equals, because
	        // two unsaved entities cannot be told apart by id.
	        if (getSimCardRegistrationId() == null || other.getSimCardRegistrationId() == null)
	            return super.equals(other);
	        else {
	        	// Both id and version must match, so id 10 at version 2 is not equal to id 10 at
	        	// version 3. Both still hash to 10, which hashCode permits.
	        	if (getSimCardRegistrationId().equals(other.getSimCardRegistrationId()) && getVersion() == other.getVersion())
	                return true;
	            else
	                return false;
	        }
	    }

	/**
	 * Matches equals: the id hash alone, e.g. id 10 gives 10 at any version. The value changes
	 * when the id is assigned, but not on a version bump.
	 */
	@Override
	public int hashCode() {
		if (getSimCardRegistrationId() == null)
			return super.hashCode();
		// The same id always gives the same hash, whatever the version, so the hash stays fixed
		// while versions change.
		int hashCode = getSimCardRegistrationId().hashCode();
		return hashCode;
	}

	@Override
	public String toString() {
		// Prints id and account number only, for example "SimCardRegistration id=10, AccountNo="
		// followed by the stored value. Related entities are not printed.
		return new StringBuilder("SimCardRegistration").append(" id=").append(getId()).append(", AccountNo=").append(getAccountNo()).toString();
	}
}
