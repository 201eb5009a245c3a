/*
 * A phone-number contact stored in the shared PERSON_CONTACT table under discriminator value "P",
 * which adds an optional PhoneType. The phone number and phone id are views over the inherited
 * contact value and contact id, so writes under either name reach the same columns and events.
 */
package com.fenrozo.model;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

// You can match discriminator values to any string or integer
@Entity
@DiscriminatorValue("P")

public class PersonPhone extends PersonContact {

	private static final long serialVersionUID = 1L;
	
	    // Имена полей для отобр-я
	public static String PHONE_ID="phoneId";
    public static String PHONE_NO="phoneNo";
    public static String PHONE_TYPE="phoneType";
    // Названия сиквенсов
    public static String SEQ_NAME="PHONE_SEQ";	
    public static String TABLE_NAME="PHONE";
    // Названия id-полей таблиц
    public static String ID_FIELD_NAME="PHONE_ID";
    // Максимальные размеры полей-контактных значений
    public static int PHONE_VALUE_SIZE=PersonContact.PERSON_CONTACT_VALUE_SIZE;
    
    /**
     * Reads and writes the inherited personContactId, so the phone id and the contact id are
     * always the same string.
     */
    @Id
    public String getPhoneId() 	{
		return getPersonContactId();
	}

	public void setPhoneId(String phoneId) {
		this.setPersonContactId(phoneId);
	}
	
	@ManyToOne(optional=true)
    @JoinColumn(name="PHONE_TYPE_ID")
	PhoneType phoneType;	
	
	public PersonPhone()  {super();	}	
	
	/**
	 * Sets the number through setContactValue, which may fire a CONTACT_VALUE event, then assigns
	 * phoneType and the inherited contactKind directly, with no events. The id and creation time
	 * come from the PersonContact constructor through this().
	 */
	public PersonPhone( String value, ContactKind contactKind, 
			PhoneType phoneType)
	{ this();
	setPhoneNo(value);
	this.phoneType = phoneType;
	this.contactKind = contactKind;	
	}
	@Override
	public String toString() {
		return new StringBuilder()
		.append("PersonPhone id=")
		.append(getPhoneId())
		.append(", value=")
		.append(getPhoneNo())
		.append(", default=")
		.append(getDefaultSign())
		.toString();
	}
	
	public String getPhoneNo() {
		return this.getContactValue();
	}

	public void setPhoneNo(String phoneNo) {
		this.setContactValue(phoneNo);
	}

	public PhoneType getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(PhoneType phoneType) {
		Object oldValue = this.phoneType;
		this.phoneType = phoneType;
		if (getPropertyChangeSupport() !=  null)
			getPropertyChangeSupport().firePropertyChange(
					PHONE_TYPE, oldValue, phoneType);		
	}

	@Override
	public Object getId() {		
		return getPhoneId();	
	}

	@Override
	public String getLinkName() {
		return getPhoneNo();
	}

	// The Object.equals and Object.hashCode() contracts require that 
    // for two objects to be equal, their hashCode values must be equal.
	@Override
	public boolean  equals(Object obj) {
		// Accepts only PersonPhone instances. With both ids set, equal ids and versions are
		// required; otherwise PersonContact.equals runs, and it passes a missing id on to
		// PersistenceObject.equals.
		if ( !( obj instanceof PersonPhone) ) return false;
		PersonPhone other=(PersonPhone)obj;
		
		 if (getPhoneId()!=null&&other.getPhoneId()!=null)
			 {
			 	if ((getPhoneId().equals(other.getPhoneId()))
			     &&(getVersion()==other.getVersion())) return true;
			 	else return false;
			 } 
		  
		 return super.equals(other);
	}
		
	@Override
	public int hashCode() {
		// The phone id is the contact id, so this yields the same hash as PersonContact.hashCode.
		if(getPhoneId()==null)return super.hashCode();
		int hashCode = getPhoneId().hashCode();
		return hashCode;
	}
	
	
}
