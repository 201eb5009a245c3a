/*
 * JPA entity for an application user, mapped to APP_USER, holding identity, contact details,
 * company links, admin and default flags, audit stamps and an optimistic-lock version. Most
 * setters capture the old value, assign the new one, then fire a property change under one of the
 * name constants when the inherited propertyChangeSupport is non-null. Short 0/1 columns are
 * paired with Boolean accessors that translate them. The password is kept only in Base64 form:
 * setPassword encodes it into storedPassword and getPassword decodes it back, both through the
 * static helpers at the end. Equality uses the id and version, while hashing uses the id alone.
 */
package com.fenrozo.model;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

import org.eclipse.core.internal.preferences.Base64;

/**
 *
 * Database entity for the users of the application.
 */
@Entity
@Table(name="APP_USER")
public class AppUser extends PersistenceObject   {

    /**
     * Property-name keys that the setters pass as the event name to firePropertyChange, so
     * changing a value changes what listeners receive.
     */
    public static String SEQ_NAME = "APP_USER_SEQ";
    public static String TABLE_NAME = "APP_USER";
    public static String ID_FIELD_NAME = "APP_USER_ID";
    public static String NICK_NAME = "nick";
    public static String FIRST_NAME = "firstName";
    public static String LAST_NAME = "lastName";
    public static String EMAIL = "email";
    public static String USER_PASSWORD = "password";
    public static String SELECTED_COMPANY = "selectedCompany";
    public static String ADMIN = "admin";
    public static String Admin_BOOL = "adminBool";
    public static String APP_COMPANY = "appCompany";
    public static String VERSION = "version";
    public static String DEFAULT_SIGN = "defaultSign";
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";

	@Id
    @Column(name="APP_USER_ID",length=36)
    private String appUserId;

    /**
     * Required link: optional=false plus the non-null join column mean a user cannot be saved
     * without a selected company.
     */
    @ManyToOne(optional=false)
    @JoinColumn(name="SELECTED_COMPANY_ID", nullable=false)
    private AppCompany selectedCompany;

	@Column(name="NICK_NAME",length=64,nullable=false)
    private String nick;

    @Column(name="FIRSTNAME",length=64)
    private String firstName;

    @Column(name="LASTNAME",length=64)
    private String lastName;

    /**
     * Email must be present and unique across APP_USER rows, so inserting a second user with the
     * same address fails.
     */
    @Column(name="EMAIL",length=120,nullable=false,unique=true)
    private String email;

    /**
     * Holds the Base64 text produced by getEncodedPassword. At 64 characters the column fits up to
     * 48 password bytes, since Base64 writes 4 characters for every 3 bytes (48 / 3 * 4 = 64).
     */
    @Column(name="USER_PASSWORD",length=64)
    private String storedPassword;

    /**
     * 0/1 flag read through getAdminBool. It starts at 0, so a new user is not an admin and the
     * non-null column already has a value.
     */
    @Column(name="IS_ADMIN",nullable=false)
    private Short admin = 0;

    /**
     * Group membership through the join table APP_USER_GROUP_LIST, which
     * AppUserGroup.appUserCollection also maps from the group side.
     */
    @ManyToMany
    @JoinTable(name = "APP_USER_GROUP_LIST",
            joinColumns = {@JoinColumn(name = "APP_USER_ID")},
            inverseJoinColumns = {@JoinColumn(name = "APP_USER_GROUP_ID")})
    private Set<AppUserGroup> appGroupCollection;

    @ManyToOne
    @JoinColumn(name="APP_COMPANY_ID", nullable=false)
    protected AppCompany appCompany;

    @Column(name="DEFAULT_SIGN",nullable=false)
    protected Short defaultSign = 0;

    @Column(name="CREATE_D",nullable=false)
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date created;

    @ManyToOne
    @JoinColumn(name="CREATED_BY_ID",nullable=true)
    private AppUser createdBy;

    @Column(name="UPDATE_D",nullable=false)
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date updated;

    @ManyToOne
    @JoinColumn(name="UPDATED_BY_ID",nullable=true)
    private AppUser updatedBy;

	private static final long serialVersionUID = 1L;

	/**
	 * JPA optimistic-lock counter, advanced by the provider on each update. It also takes part in
	 * equals.
	 */
	@Version
    @Column(name="OBJ_VERSION")
    private int version;

    /**
     * Gives the user an id and a creation time at once, so a new instance can be compared and
     * hashed by id before it is persisted.
     */
    public AppUser() {
    	appUserId = PersistenceObject.getNewUID();
    	this.created = new Date();
    }

    public AppUser(String nick,String password) {
    	// this() runs first so the id and created stamp exist before the password is encoded into
    	// storedPassword.
    	this();
    	this.nick = nick;
    	this.setPassword(password);    	
    }
    
    public Object getId() {
        return getAppUserId();
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String userId) {
        this.appUserId = userId;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nickName) {
    	// The old value is captured before assignment so the event carries both values. No event
    	// fires when propertyChangeSupport is null, and PropertyChangeSupport itself skips events
    	// whose old and new values are equal and non-null.
    	Object oldValue = this.nick;
        this.nick = nickName;
  	  	if (propertyChangeSupport != null) {
  		  	propertyChangeSupport.firePropertyChange(NICK_NAME,oldValue,this.nick);
  	  	}
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String userEmail) {
    	Object oldValue = this.email;
        this.email = userEmail;
  	  	if (propertyChangeSupport != null) {
  		  	propertyChangeSupport.firePropertyChange(EMAIL,oldValue,this.email);
  	  	}
    }    
    public Set<AppUserGroup> getAppGroupCollection() {
    	return this.appGroupCollection;
    }

    public void setAppGroupCollection(Set<AppUserGroup> appGroupCollection) {
    	this.appGroupCollection = appGroupCollection;
    }

    public AppCompany getSelectedCompany() {
    	return this.selectedCompany;
    }

    public void setSelectedCompany(AppCompany selectedCompany) {
    	Object oldValue = this.selectedCompany;
    	this.selectedCompany = selectedCompany;
  	  	if (propertyChangeSupport != null) {
  		  	propertyChangeSupport.firePropertyChange(SELECTED_COMPANY,oldValue,selectedCompany);
  	  	}
    }

    /**
     * @return the admin sign
     */
    public Short getAdmin() {
        return admin;
    }
    
    /**
     * @param defaultSign the admin sign to set
     */
    public void setAdmin(Short defaultSign) {
        Short oldValue = this.admin;
    	this.admin = defaultSign;
        if (this.getPropertyChangeSupport() != null) {
            this.getPropertyChangeSupport().firePropertyChange(ADMIN, oldValue, defaultSign);
        }
    }
    
    public Boolean getAdminBool() {
    	// Only a stored 1 reads as true and any other number reads as false. A null admin throws
    	// NullPointerException from equals.
    	if(getAdmin().equals(Short.valueOf("1")))
    		return Boolean.TRUE;
    	else
    		return Boolean.FALSE;
    }

    public void setAdminBool(Boolean defaultSignBool) {
    	// TRUE maps to 1 and FALSE to 0, and a null argument throws NullPointerException. The
    	// change goes through setAdmin, so listeners get an ADMIN event rather than Admin_BOOL.
    	if(defaultSignBool.equals(Boolean.TRUE))
    		this.setAdmin(Short.valueOf("1"));
    	else
    		this.setAdmin(Short.valueOf("0"));
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AppUser)) {
            return false;
        }
        AppUser other = (AppUser) obj;
        // When either id is null, the test falls back to the superclass equals.
        if ((this.getAppUserId() == null) || (other.getAppUserId() == null)) {
            return super.equals(other);
        }
        // Both id and version must match, so the same row read before and after an update, for
        // example at versions 3 and 4, compares unequal.
        if (this.getAppUserId().equals(other.getAppUserId()) && (this.getVersion() == other.getVersion())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (this.getAppUserId() == null) {
            return super.hashCode();
        }
        // The hash uses the id alone and leaves out the version, so an object keeps its hash
        // across updates, and objects equal by id and version still hash the same.
        int hash = this.getAppUserId().hashCode();
        return hash;
    }

    public String getLinkName() {
        return this.getNick();
    } 
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AppUser");
        sb.append(" id=");
        sb.append(this.getId());
        sb.append(", nick=");
        sb.append(this.getNick());
        return sb.toString();
    }

    public AppCompany getAppCompany() {
        return appCompany;
    }

    public void setAppCompany(AppCompany appCompany) {
        Object oldValue = this.appCompany;
    	this.appCompany = appCompany;
        if (this.getPropertyChangeSupport() != null) {
            this.getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
        }
    }

    /**
     * @return the version
     */
    public int getVersion() {
        return version;
    }

    /**
     * @param version the version to set
     */
    public void setVersion(int version) {
        int oldValue = this.version;
    	this.version = version;
        if (this.getPropertyChangeSupport() != null) {
            this.getPropertyChangeSupport().firePropertyChange(VERSION, oldValue, version);
        }
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
    	Object oldValue = this.created;
        this.created = created;
  	  	if (propertyChangeSupport != null) {
  		  	propertyChangeSupport.firePropertyChange(CREATED,oldValue,created);
  	  	}
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
    	Object oldValue = this.updated;
        this.updated = updated;
  	  	if (propertyChangeSupport != null) {
  		  	propertyChangeSupport.firePropertyChange(UPDATED,oldValue,updated);
  	  	}
    }

    public AppUser getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(AppUser updatedBy) {
    	Object oldValue = this.updatedBy;
        this.updatedBy = updatedBy;		
  	  	if (propertyChangeSupport != null) {
  		  	propertyChangeSupport.firePropertyChange(UPDATED_BY,oldValue,updatedBy);
  	  	}
    }

    public AppUser getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(AppUser createdBy) {
    	Object oldValue = this.createdBy;
        this.createdBy = createdBy;
  	  	if (propertyChangeSupport != null) {
  		  	propertyChangeSupport.firePropertyChange(CREATED_BY,oldValue,createdBy);
  	  	}		
    }

    /**
     * @return the defaultSign
     */
    public Short getDefaultSign() {
        return defaultSign;
    }

    /**
     * @param defaultSign the defaultSign to set
     */
    public void setDefaultSign(Short defaultSign) {
        Short oldValue = this.defaultSign;
    	this.defaultSign = defaultSign;
        if (this.getPropertyChangeSupport() != null) {
            this.getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
        }
    }
    
    public Boolean getDefaultSignBool() {
    	if(getDefaultSign().equals(Short.valueOf("1")))
    		return Boolean.TRUE;
    	else
    		return Boolean.FALSE;
    }

    public void setDefaultSignBool(Boolean defaultSignBool) {
    	if(defaultSignBool.equals(Boolean.TRUE))
    		this.setDefaultSign(Short.valueOf("1"));
    	else
    		this.setDefaultSign(Short.valueOf("0"));
    }
    
    public String getStoredPassword() {
		return storedPassword;
	}

	public void setStoredPassword(String storedPassword) {
		this.storedPassword = storedPassword;
	}
    
    public String getPassword() {
    	return getDecodedPassword(this.storedPassword);    	
    }
    
    public void setPassword(String password) {
    	// oldValue is the decoded current password, and the event carries the plain new one, so
    	// listeners see plain values while storedPassword gets the encoded form.
    	Object oldValue = this.getPassword();
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
    	// A null password makes getEncodedPassword return null, which clears storedPassword.
    	this.storedPassword = getEncodedPassword(password);
    	if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(USER_PASSWORD, oldValue, password);
        }	
    }
    
    public static String getEncodedPassword(String password) {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        String pass = "";
		if (password!=null){
        try {
        	// writeBytes keeps only the low 8 bits of each char, so characters up to U+00FF
        	// round-trip and others lose their high byte.
        	dos.writeBytes(password);
            // Base64 output is ASCII, so reading it as ISO-8859-1 maps each byte to one char. For
            // example, the three bytes of "abc" become the four characters YWJj.
            pass = new String( Base64.encode(baos.toByteArray()), "ISO-8859-1");
            return pass;
            } catch (IOException e) {
            	// On IOException the trace is printed and the method falls through to return null.
            	// A null input also returns null.
            	e.printStackTrace();
            }
        }
        return null;
    }
    
    public static String getDecodedPassword(String password) {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        String pass = "";
        if (password!=null){
        try {
            // The stored text is turned back into bytes the same way and then Base64-decoded.
            // ISO-8859-1 makes each decoded byte one char, so YWJj yields abc again.
            dos.writeBytes(password);
            pass = new String( Base64.decode(baos.toByteArray()), "ISO-8859-1");            
            return pass;
        } catch (IOException e) {
        	e.printStackTrace();
        }
        }
        return null;
    }

}
