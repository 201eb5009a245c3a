/*
 * An abstract JPA base for a person's contact values, all kept in the one PERSON_CONTACT table,
 * where the two-character CONTACT_CODE column tells subclasses apart. Each contact ties a value
 * string and a ContactKind to one Person and one AppCompany, and carries a 0/1 default flag, audit
 * stamps and an optimistic-lock version. The constructor assigns a fresh id and creation time.
 * Most setters fire change events when the inherited support is present. Equality pairs the id
 * with the version, and hashing uses the id alone.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Inheritance(strategy=InheritanceType.SINGLE_TABLE)
@Table(name="PERSON_CONTACT")
@DiscriminatorColumn(discriminatorType=DiscriminatorType.STRING,length=2,
		name="CONTACT_CODE")

public abstract  class PersonContact extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent  {

	private static final long serialVersionUID = 1L;
	
     /**
      * getNewUID supplies the id, and created is set to now. updated has no initializer here,
      * unlike in Person, so it stays null until setUpdated is called.
      */
     public PersonContact(){ 	super();
    personContactId=getNewUID();
    created=new Date();
    	
    }
   
    // Имена полей для отобр-я    
    public static String PERSON_CONTACT_ID="personContactId";
    public static String CONTACT_VALUE="contactValue";
    public static String PERSON="person";
    public static String CREATED="created";
    public static String CREATED_BY="createdBy";
    public static String UPDATED="updated";
    public static String UPDATED_BY="updatedBy";
    public static String VERSION="version";
    public static String APP_COMPANY="appCompany";
    public static String DEFAULT_SIGN = "defaultSign";
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
    // Названия сиквенсов
    public static String SEQ_NAME="PERSON_CONTACT_SEQ";	
    public static String TABLE_NAME="PERSON_CONTACT";
    // Названия id-полей таблиц
    public static String ID_FIELD_NAME="PERSON_CONTACT_ID";
    // Максимальные размеры полей-контактных значений
    public static int PERSON_CONTACT_VALUE_SIZE=64;
    
    @Id
    @Column(name="PERSON_CONTACT_ID",length=36)
    private String personContactId;
    
    /**
     * Package-private, so PersonPhone's constructor assigns it directly; setContactKind fires no
     * change event either.
     */
    @ManyToOne(optional=false)
    @JoinColumn(name="CONTACT_KIND_ID",nullable=false)
    ContactKind contactKind;
    
    @Column(name="CONTACT_VALUE",length=250,nullable=false)
    private String contactValue;
    
    /**
     * Owning side of Person.contactsCollection: this field alone sets the PERSON_ID column, and
     * optional=false together with nullable=false require a person before saving.
     */
    @ManyToOne(optional=false)
    @JoinColumn(name="PERSON_ID",nullable=false)
    private Person person;
    
    @ManyToOne(optional=false) 
	  @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	  private AppCompany appCompany;
    
    /**
     * A Short flag where 1 means default and 0 means not, starting at 0; getDefaultSignBool and
     * setDefaultSignBool map it to and from Boolean.
     */
    @Column(name="DEFAULT_SIGN", nullable=false)
    private Short defaultSign=(short)0;
    
    @Column(name = "CREATE_D", nullable = false)
	  @Temporal(TemporalType.TIMESTAMP)
	  private Date created;
	  
	  @ManyToOne
	  @JoinColumn(name = "CREATED_BY_ID", nullable = true)
	  private AppUser createdBy;
    
    @Column(name = "UPDATE_D", nullable = false)
	  @Temporal(TemporalType.TIMESTAMP)
	  private  Date updated; 
	  
	  @ManyToOne
	  @JoinColumn(name = "UPDATED_BY_ID", nullable = true)
	  private AppUser updatedBy;
	  
	  /**
	   * JPA optimistic-lock counter; also part of equals.
	   */
	  @Version
	  @Column(name="OBJ_VERSION")
	  private int version;    

	public  ContactKind getContactKind() {
		return contactKind;
	}
	public void setContactKind(ContactKind contactKind) {
		this.contactKind = contactKind;
	}
	public String getPersonContactId() 	{
		return personContactId;
	}

	public void setPersonContactId(String PersonContactId) {
		this.personContactId = PersonContactId;
	}
	
	public String getContactValue() {
		return contactValue;
	}

	public void setContactValue(String contactValue) {
		Object oldValue=this.contactValue;
		this.contactValue = contactValue;
		// Goes through getPropertyChangeSupport, while the audit setters below read the
		// propertyChangeSupport field directly; both skip firing when it is null.
		if(getPropertyChangeSupport()!=null)
		getPropertyChangeSupport().firePropertyChange(CONTACT_VALUE, oldValue, contactValue);
	}
	public Person getPerson() {
		return person;
	}

	public void setPerson(Person person) {
		Object oldValue=this.person;
		this.person = person;
		if(getPropertyChangeSupport()!=null)
			getPropertyChangeSupport().firePropertyChange(PERSON, oldValue, person);
	}
	
	@Override
	public AppCompany getAppCompany() {
		return appCompany;
	}

	@Override
	public void setAppCompany(AppCompany appCompany) {
		Object oldValue=this.appCompany;
		this.appCompany = appCompany;
		if(getPropertyChangeSupport()!=null)
			getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
	}

	@Override
	public int getVersion() {
		return version;
	}

	/**
	 * Unlike Person.setVersion, this fires a VERSION event carrying the old and new numbers.
	 */
	public void setVersion(int version) {
		int oldValue=this.version;
		this.version = version;
		if(getPropertyChangeSupport()!=null)
			getPropertyChangeSupport().firePropertyChange(VERSION, oldValue, version);
	}
	@Override
	public Date getCreated() {
		return created;
	}
	@Override
	public void setCreated(Date created) {
		Object oldValue=this.created;
		this.created = created;
		if(propertyChangeSupport!=null)
			propertyChangeSupport.firePropertyChange(CREATED,oldValue,created);
		
	}
	@Override
	public Date getUpdated() {
		return updated;
	}
	@Override
	public void setUpdated(Date updated) {
		Object oldValue=this.updated;
		this.updated = updated;
		if(propertyChangeSupport!=null)
			propertyChangeSupport.firePropertyChange(UPDATED,oldValue,updated);
		
	}
	@Override
	public AppUser getUpdatedBy() {
		return updatedBy;
	}
	@Override
	public void setUpdatedBy(AppUser updatedBy) {
		Object oldValue=this.updatedBy;
		this.updatedBy = updatedBy;
		if(propertyChangeSupport!=null)
			propertyChangeSupport.firePropertyChange(UPDATED_BY,oldValue,updatedBy);
		
	}
	@Override
	public AppUser getCreatedBy() {
		return createdBy;
	}
	@Override
	public void setCreatedBy(AppUser createdBy) {
		Object oldValue=this.createdBy;
		this.createdBy = createdBy;
		if(propertyChangeSupport!=null)
			propertyChangeSupport.firePropertyChange(CREATED_BY,oldValue,createdBy);
		
	}
	public Short getDefaultSign() {
		return defaultSign;
	}

	public void setDefaultSign(Short defaultSign) {
		Short oldValue=this.defaultSign;
		this.defaultSign = defaultSign;
		if(getPropertyChangeSupport()!=null)
			getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
	}
	/**
	 * Only a stored value of exactly 1 reads as true; 0, or any other number such as 2, reads as
	 * false. A null defaultSign makes the equals call throw NullPointerException.
	 */
	public Boolean getDefaultSignBool()
	{   if (getDefaultSign().equals((short)1))
			return true;		else			
			return false;	
	}	
	public void setDefaultSignBool(Boolean defaultSignBool) 
	{
		// true writes 1 and false writes 0 through setDefaultSign, so the event fired is
		// DEFAULT_SIGN, not DEFAULT_SIGN_BOOL; a null argument throws NullPointerException.
		if (defaultSignBool.equals(true)) setDefaultSign( (short) 1);
		else setDefaultSign( (short) 0); 
	}
	
	@Override
	public Object getId() {		
	return getPersonContactId();	}

	/**
	 * The link text is the id itself; toString on a String returns it unchanged, and a null id
	 * throws NullPointerException.
	 */
	@Override
	public String getLinkName() {	return getPersonContactId().toString();}
	
	@Transient
	public String getPersonName()
	{ if (person!=null)
		return person.getFullName();
		
	 return null;
	}

	// The Object.equals and Object.hashCode() contracts require that 
    // for two objects to be equal, their hashCode values must be equal.
	@Override
	public boolean  equals(Object obj) {
		if ( !( obj instanceof PersonContact) ) return false;
		PersonContact other=(PersonContact)obj;
		
		 // When both ids exist, the ids and the versions must both match, so a copy at version 0
		 // and another at version 1 compare unequal while hashCode gives them the same value.
		 if (getPersonContactId()!=null&&other.getPersonContactId()!=null)
			 {
			 	if ((getPersonContactId().equals(other.getPersonContactId()))
			     &&(getVersion()==other.getVersion())) return true;
			 	else return false;
			 } 
		  
		 // If either id is null, PersistenceObject.equals decides.
		 return super.equals(other);
	}
	
	@Override
	public int hashCode() {
		// Hashes the id alone, so the hash stays the same when a save changes the version.
		if(getPersonContactId()==null)return super.hashCode();
		int hashCode = getPersonContactId().hashCode();
		return hashCode;
	}
	@Override
	public String toString() {
		// The value part comes from getLinkName, so here it repeats the id unless a subclass
		// overrides getLinkName.
		return new StringBuilder()
		.append("PersonContact id=")
		.append(getPersonContactId())
		.append(", value=")
		.append(getLinkName())
		.append(", default=")
		.append(getDefaultSign())
		.toString();
	}
         
}  // END of Class
