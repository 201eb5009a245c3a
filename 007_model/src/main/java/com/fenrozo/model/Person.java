/*
 * A JPA entity for a person kept in PERSON, owned by an AppCompany, optionally linked to a Client,
 * and carrying audit stamps and a cascaded set of PersonContact rows. Setters for the name parts,
 * company and audit fields save the old value, assign the new one and then fire a change event
 * under the matching name constant, but only when the inherited propertyChangeSupport is non-null.
 * The setters for id, full name, client, version and contacts only assign. Equality pairs the
 * string id from getNewUID with the optimistic-lock version, while hashing uses the id alone.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * Each row must point to a company through APP_COMPANY_ID, while CLIENT_ID may be null, so a
 * person can exist without a client.
 */
@Entity
@Table(name="PERSON")
public class Person extends PersistenceObject implements Serializable,ICompanyDependent,IUpdateDependent {
	private static final long serialVersionUID = 1L;
	
	// имена свойств
	public static String LASTNAME = "lastName";
	public static String FIRSTNAME = "firstName";
	public static String MIDDLENAME = "middleName";
	public static String FULL_NAME = "fullName";
	public static String APP_COMPANY = "appCompany";
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String CLIENT = "client";
	
	//размеры полей
    public static int FULL_NAME_SIZE = 120;
    public static int LAST_NAME_SIZE = 40;
    public static int MIDDL_NAME_SIZE = 40;
    public static int FIRST_NAME_SIZE = 40;
	
	/**
	 * The initializer fills this from getNewUID as soon as the object is built, so a new Person
	 * already has an id before it is saved; the column holds at most 36 characters.
	 */
	@Id
	@Column(name="PERSON_ID",length=36)
	private  String  personId    = getNewUID();	
	
	@Column(name="LASTNAME", length=40)
	private  String  lastName;
	@Column(name="MIDDLENAME", length=40)
	private  String	 middleName;
	@Column(name="FIRSTNAME",length=40)
	private  String  firstName;
	/**
	 * Full name is the only name column that rejects null. getLinkName and the client-name
	 * comparison read it, and its length of 120 matches FULL_NAME_SIZE, just as the three part
	 * columns match their size constants of 40.
	 */
	@Column(name="FULL_NAME",length=120,nullable=false)
	private  String  fullName ;
	
	// Может привязываться к клиенту
	@ManyToOne
	@JoinColumn(name="CLIENT_ID",nullable=true)
	private Client client;
	
	@ManyToOne
	  @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	  private AppCompany appCompany;

	  /**
	   * JPA optimistic-lock counter; it is also part of equals.
	   */
	  @Version
	  @Column(name="OBJ_VERSION")
	  private int version;

	  /**
	   * Both timestamps start at construction time, so a new object already fills these non-null
	   * columns; the setters overwrite them.
	   */
	  @Column(name = "CREATE_D", nullable = false)
	  @Temporal(TemporalType.TIMESTAMP)
	  private Date created = new Date();

	  @ManyToOne
	  @JoinColumn(name = "CREATED_BY_ID", nullable = true)
	  private AppUser createdBy;
	
	  @Column(name = "UPDATE_D", nullable = false)
	  @Temporal(TemporalType.TIMESTAMP)
	  private  Date updated = new Date();
	  
	  @ManyToOne
	  @JoinColumn(name = "UPDATED_BY_ID", nullable = true)
	  private AppUser updatedBy;
	  
	  /**
	   * This is the inverse side, and PersonContact.person decides the PERSON_ID column, so adding
	   * a contact here without calling setPerson on it does not link it. CascadeType.ALL applies
	   * every entity operation on the person to each contact in the set.
	   */
	  @OneToMany(mappedBy = "person",cascade=CascadeType.ALL)
	  private Set<PersonContact> contactsCollection;

    public Person() { 	super(); }

	public String getPersonId() 
	{return personId;}
	
	public void setPersonId(String personId) 
	{this.personId = personId;}	
	
	public String getFullName() {return fullName;}
	public void setFullName(String fullName) { this.fullName = fullName;}
	
	/**
	 * Returns an empty string when the client has a non-null name exactly equal to the full name,
	 * and otherwise the full name, which may be null. For example, client name "X" with full name
	 * "X" gives "", and full name "Y" gives "Y".
	 */
	public String getFullNameNotEqualsClientName(){
		if(getClient()!=null&& getClient().getClientName()!=null)
		{if(getClient().getClientName().equals(getFullName())) return ""; }
		  	return getFullName();
		
	}
	
	public String getFirstName() {return firstName;}
	
	public void setFirstName(String firstName) {
		// The old value is read before assignment so the event carries both values; with no change
		// support attached, the field still changes but no listener is told.
		Object oldValue=this.firstName;
		this.firstName = firstName;
		if(propertyChangeSupport!=null)
			propertyChangeSupport.firePropertyChange(FIRSTNAME, oldValue, firstName);
	}
	public String getMiddleName() {return middleName;}
	
	public void setMiddleName(String middleName) {
		Object oldValue=this.middleName;
		this.middleName = middleName;
		if(propertyChangeSupport!=null)
			propertyChangeSupport.firePropertyChange(	MIDDLENAME,oldValue,middleName);
	}
	
	public String getLastName() {return lastName;}
	
	public void setLastName(String lastName) {
		Object oldValue=this.lastName;
		this.lastName = lastName;
		if(propertyChangeSupport!=null)
			propertyChangeSupport.firePropertyChange(LASTNAME,oldValue,lastName);
	}
	
	public Client getClient() { return client;	}
	public void setClient(Client client) { this.client=client;}
//=======================ICompanyDependent=================================================================
	@Override
	public AppCompany getAppCompany() {
		return appCompany;
	}
	@Override
	public void setAppCompany(AppCompany appCompany) {
		Object oldValue=this.appCompany;
		this.appCompany = appCompany;
		if(propertyChangeSupport!=null)
			propertyChangeSupport.firePropertyChange(APP_COMPANY,oldValue,appCompany);
	}
	
	@Override
	public int getVersion() {
		return version;
	}
	/**
	 * Unlike the other audit setters, this one fires no event; the JPA provider writes this field
	 * on versioned updates, and a changed value changes what equals returns.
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
	/**
	 * Коллекция Контактов
	 */
	public Set<PersonContact> getContactsCollection() {
		return contactsCollection;
	}
	public void setContactsCollection(Set<PersonContact> contactsCollection) {
		this.contactsCollection = contactsCollection;
	}

	@Override
	public Object getId() {		return getPersonId();	}

	@Override
	public String getLinkName() {return getFullName();}

	@Override
	public boolean  equals(Object obj) {
		if ( !( obj instanceof Person) ) return false;
		Person other=(Person)obj;
		
		 // When both ids are set, the objects are equal only if the ids and the versions both
		 // match. Two copies of id "a" at versions 3 and 4 are unequal, yet they share one hash
		 // code.
		 if (getPersonId()!=null&&other.getPersonId()!=null)
			 {
			 	if ((getPersonId().equals(other.getPersonId()))
			     &&(getVersion()==other.getVersion())) return true;
			 	else return false;
			 } 
		  
		 // If either id is null, PersistenceObject.equals decides.
		 return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashing the id alone is consistent with equals, which also compares versions. A version
		// change leaves the hash unchanged, so hashed collections still find the object.
		if(getPersonId()==null)return super.hashCode();
		
		int hashCode = getPersonId().hashCode();
		// хеш-код зависит только от id, не от версии
		return hashCode;
	}

}
